/*
 * Sends one mob, item or biome entry to a single player as an UpdateEntryPacket carrying the entry
 * kind, its id, the entry encoded to NBT and a new-entry flag. Each public sender encodes with its
 * entry type's codec and passes the result to the shared private send, which builds and sends the
 * packet. The handlers in this package call these senders right after storing the entry, so the
 * client receives the value that was just saved.
 */
package com.bradevan.bestiary.event;

import com.bradevan.bestiary.data.BiomeEntry;
import com.bradevan.bestiary.data.ItemEntry;
import com.bradevan.bestiary.data.MobEntry;
import com.bradevan.bestiary.network.UpdateEntryPacket;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * 条目更新下推帮手 —— 将"NBT 编码 + 构造 UpdateEntryPacket + 发送"样板
 * 收敛为单入口，避免每个事件处理器都重复一套。
 *
 * <p>所有条目变更 (新记录 / 击杀数 / 掉落 / 数量 / 生物群系) 都经过这里下推。
 * 编码失败时退回空的 {@link CompoundTag}。
 */
public final class BestiaryUpdates {

    private BestiaryUpdates() {
    }

    public static void sendMob(ServerPlayer player, ResourceLocation id,
                               MobEntry entry, boolean isNew) {
        // If the codec gives no result, an empty CompoundTag is used, so the packet still goes out
        // with the id and flag but no entry fields.
        Tag tag = MobEntry.CODEC.encodeStart(NbtOps.INSTANCE, entry)
                .result().orElse(new CompoundTag());
        send(player, UpdateEntryPacket.Kind.MOB, id, tag, isNew);
    }

    public static void sendItem(ServerPlayer player, ResourceLocation id,
                                ItemEntry entry, boolean isNew) {
        Tag tag = ItemEntry.CODEC.encodeStart(NbtOps.INSTANCE, entry)
                .result().orElse(new CompoundTag());
        send(player, UpdateEntryPacket.Kind.ITEM, id, tag, isNew);
    }

    public static void sendBiome(ServerPlayer player, ResourceLocation id,
                                 BiomeEntry entry, boolean isNew) {
        Tag tag = BiomeEntry.CODEC.encodeStart(NbtOps.INSTANCE, entry)
                .result().orElse(new CompoundTag());
        send(player, UpdateEntryPacket.Kind.BIOME, id, tag, isNew);
    }

    private static void send(ServerPlayer player, UpdateEntryPacket.Kind kind,
                             ResourceLocation id, Tag tag, boolean isNew) {
        // The packet takes a CompoundTag, so a codec result of any other tag type is replaced with
        // an empty compound instead of failing the send.
        CompoundTag compound = (tag instanceof CompoundTag ct) ? ct : new CompoundTag();
        PacketDistributor.sendToPlayer(player,
                new UpdateEntryPacket(kind, id, compound, isNew));
    }
}
