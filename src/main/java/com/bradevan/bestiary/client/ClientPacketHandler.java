/*
 * Applies server packets on the client. Full syncs replace ClientBestiaryCache or the spawn
 * database wholesale, and open-book packets show the bestiary screen. Per-entry updates decode
 * their NBT through the matching entry codec, store the result, and raise a DiscoveryToast for new
 * discoveries when the common config's toast switch is on.
 */
package com.bradevan.bestiary.client;

import com.bradevan.bestiary.client.gui.BradevanBestiaryBookScreen;
import com.bradevan.bestiary.data.BiomeEntry;
import com.bradevan.bestiary.data.ItemEntry;
import com.bradevan.bestiary.data.MobEntry;
import com.bradevan.bestiary.data.BradevanBestiarySpawnDatabase;
import com.bradevan.bestiary.init.BradevanBestiaryConfig;
import com.bradevan.bestiary.network.OpenBookPacket;
import com.bradevan.bestiary.network.SyncBestiaryPacket;
import com.bradevan.bestiary.network.SyncSpawnDbPacket;
import com.bradevan.bestiary.network.UpdateEntryPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.NbtOps;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SpawnEggItem;

/**
 * 客户端收包处理：数据落缓存 + 发现即推送 Toast 提示。
 */
public final class ClientPacketHandler {

    private ClientPacketHandler() {}

    /** 全量同步覆盖缓存。 */
    public static void handleSync(SyncBestiaryPacket packet) {
        // The packet's data object itself becomes the cache, so later putMob, putItem and putBiome
        // calls mutate it directly.
        ClientBestiaryCache.set(packet.data());
    }

    /** 全量分布库同步，覆盖本地缓存。 */
    public static void handleSpawnDb(SyncSpawnDbPacket packet) {
        BradevanBestiarySpawnDatabase.setAll(packet.mobToBiomes());
    }

    /** 服务端通知 → 客户端打开书籍界面。 */
    public static void handleOpenBook(OpenBookPacket packet) {
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.player != null) {
            minecraft.setScreen(new BradevanBestiaryBookScreen());
        }
    }

    /** 增量更新单条目；若为新发现则弹 Toast。 */
    public static void handleUpdate(UpdateEntryPacket packet) {
        switch (packet.kind()) {
            case MOB -> {
                // When the NBT fails to decode, the update is dropped without notice: the cache
                // keeps its previous entry and no toast appears.
                var opt = MobEntry.CODEC.parse(NbtOps.INSTANCE, packet.entryNbt()).result();
                if (opt.isEmpty()) return;
                MobEntry entry = opt.get();
                ClientBestiaryCache.putMob(packet.id(), entry);

                if (packet.newlyDiscovered()) {
                    // The packet id is looked up as an entity type, and that type's display name
                    // becomes the toast subtitle.
                    EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.get(packet.id());
                    Component subtitle = type.getDescription().copy();
                    ItemStack icon = ItemStack.EMPTY;
                    // Icon choice: the spawn egg registered for this type if one exists, otherwise
                    // a writable book.
                    SpawnEggItem egg = SpawnEggItem.byId(type);
                    if (egg != null) {
                        icon = new ItemStack(egg);
                    }
                    if (icon.isEmpty()) {
                        icon = new ItemStack(Items.WRITABLE_BOOK);
                    }
                    toast(Component.translatable("gui.renribestiary.toast.mob"), subtitle, icon);
                }
            }
            case ITEM -> {
                var opt = ItemEntry.CODEC.parse(NbtOps.INSTANCE, packet.entryNbt()).result();
                if (opt.isEmpty()) return;
                ItemEntry entry = opt.get();
                ClientBestiaryCache.putItem(packet.id(), entry);

                if (packet.newlyDiscovered()) {
                    // Item toasts use the discovered item both for the name and as the icon.
                    Item item = BuiltInRegistries.ITEM.get(packet.id());
                    Component subtitle = item.getDescription().copy();
                    toast(Component.translatable("gui.renribestiary.toast.item"), subtitle,
                            new ItemStack(item));
                }
            }
            case BIOME -> {
                var opt = BiomeEntry.CODEC.parse(NbtOps.INSTANCE, packet.entryNbt()).result();
                if (opt.isEmpty()) return;
                BiomeEntry entry = opt.get();
                ClientBestiaryCache.putBiome(packet.id(), entry);

                if (packet.newlyDiscovered()) {
                    // Biomes have no item form, so the name comes from the translation key built
                    // by biomeKey and the icon is a filled map.
                    Component subtitle = Component.translatable(biomeKey(packet.id()));
                    toast(Component.translatable("gui.renribestiary.toast.biome"), subtitle,
                            new ItemStack(Items.FILLED_MAP));
                }
            }
        }
    }

    /** 将 ResourceLocation 转换为生物群系翻译键。 */
    public static String biomeKey(ResourceLocation id) {
        // Example: minecraft:plains becomes biome.minecraft.plains.
        return "biome." + id.getNamespace() + "." + id.getPath();
    }

    /**
     * 新发现时弹出 Toast 提示（受配置开关控制）。
     */
    private static void toast(Component title, Component subtitle, ItemStack icon) {
        // The switch is read each time a toast is requested. The cache has already been updated
        // before this check, so turning toasts off never skips data.
        if (!BradevanBestiaryConfig.SHOW_DISCOVERY_TOASTS.get()) return;
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.getToasts().addToast(new DiscoveryToast(title, subtitle, icon));
    }
}
