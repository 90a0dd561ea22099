/*
 * An empty client-bound payload whose arrival alone tells the client to open the bestiary book.
 */
package com.bradevan.bestiary.network;

import com.bradevan.bestiary.BradevanBestiaryMod;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/** Server → client: tells the client to open the bestiary book. */
public record OpenBookPacket() implements CustomPacketPayload {

    public static final Type<OpenBookPacket> TYPE = new Type<>(BradevanBestiaryMod.id("open_book"));
    /**
     * The record has no fields, so the unit codec writes no bytes and decodes to this one shared
     * instance.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, OpenBookPacket> STREAM_CODEC =
            StreamCodec.unit(new OpenBookPacket());

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
