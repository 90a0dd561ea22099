/*
 * Carries one changed bestiary entry to the client: its kind, id, NBT body and whether it was just
 * discovered. Encode and decode handle the fields in the same fixed order, and both sides must
 * keep that order.
 */
package com.bradevan.bestiary.network;

import com.bradevan.bestiary.BradevanBestiaryMod;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/** Server → client: single bestiary entry update. */
public record UpdateEntryPacket(Kind kind, ResourceLocation id, CompoundTag entryNbt, boolean newlyDiscovered)
        implements CustomPacketPayload {

    public enum Kind {
        MOB, ITEM, BIOME;

        /**
         * floorMod maps any int into range, so a bad index never throws; with three kinds, 4 gives
         * ITEM and -1 gives BIOME.
         */
        public static Kind byIndex(int index) {
            Kind[] values = Kind.values();
            return values[Math.floorMod(index, values.length)];
        }
    }

    public static final Type<UpdateEntryPacket> TYPE = new Type<>(BradevanBestiaryMod.id("update_entry"));
    public static final StreamCodec<RegistryFriendlyByteBuf, UpdateEntryPacket> STREAM_CODEC = StreamCodec.of(
            UpdateEntryPacket::encode,
            UpdateEntryPacket::decode);

    private static void encode(RegistryFriendlyByteBuf buf, UpdateEntryPacket packet) {
        // Sending the ordinal ties the wire format to the enum's declaration order, so reordering
        // or inserting kinds changes what sent indices decode to.
        buf.writeVarInt(packet.kind.ordinal());
        buf.writeResourceLocation(packet.id);
        buf.writeNbt(packet.entryNbt);
        buf.writeBoolean(packet.newlyDiscovered);
    }

    private static UpdateEntryPacket decode(RegistryFriendlyByteBuf buf) {
        Kind kind = Kind.byIndex(buf.readVarInt());
        ResourceLocation id = buf.readResourceLocation();
        CompoundTag tag = buf.readNbt();
        boolean newlyDiscovered = buf.readBoolean();
        // readNbt can return null, so a missing tag becomes an empty CompoundTag and entryNbt is
        // never null after decoding.
        return new UpdateEntryPacket(kind, id, tag == null ? new CompoundTag() : tag, newlyDiscovered);
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
