/*
 * Carries a full PlayerBestiaryData to the client, reusing the same CODEC the attachment uses to
 * save it.
 */
package com.bradevan.bestiary.network;

import com.bradevan.bestiary.BradevanBestiaryMod;
import com.bradevan.bestiary.data.PlayerBestiaryData;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/** Server → client: full data sync. */
public record SyncBestiaryPacket(PlayerBestiaryData data) implements CustomPacketPayload {

    public static final Type<SyncBestiaryPacket> TYPE = new Type<>(BradevanBestiaryMod.id("sync_bestiary"));
    /**
     * fromCodec encodes the data through its Codec into the buffer, while map wraps decoded data
     * in the record and unwraps the record when encoding.
     */
    public static final StreamCodec<ByteBuf, SyncBestiaryPacket> STREAM_CODEC =
            ByteBufCodecs.fromCodec(PlayerBestiaryData.CODEC)
                    .map(SyncBestiaryPacket::new, SyncBestiaryPacket::data);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
