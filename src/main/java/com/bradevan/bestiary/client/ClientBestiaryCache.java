/*
 * Holds the client's single copy of the player's bestiary data in a static field. Full syncs swap
 * the whole object, incremental updates write single entries into its maps, and logging out
 * replaces it with a fresh empty instance.
 */
package com.bradevan.bestiary.client;

import com.bradevan.bestiary.data.BiomeEntry;
import com.bradevan.bestiary.data.ItemEntry;
import com.bradevan.bestiary.data.MobEntry;
import com.bradevan.bestiary.data.PlayerBestiaryData;

import net.minecraft.resources.ResourceLocation;

/** 客户端侧的图鉴数据缓存，由 {@link ClientPacketHandler} 填充。 */
public final class ClientBestiaryCache {

    private static PlayerBestiaryData data = new PlayerBestiaryData();

    private ClientBestiaryCache() {}

    public static PlayerBestiaryData get() {
        return data;
    }

    public static void set(PlayerBestiaryData newData) {
        data = newData;
    }

    /**
     * Writes into whichever object was installed last, so an update that arrives before the full
     * sync lands in the empty default and is lost when set replaces it.
     */
    public static void putMob(ResourceLocation id, MobEntry entry) {
        data.mobs().put(id, entry);
    }

    public static void putItem(ResourceLocation id, ItemEntry entry) {
        data.items().put(id, entry);
    }

    public static void putBiome(ResourceLocation id, BiomeEntry entry) {
        data.biomes().put(id, entry);
    }

    public static void clear() {
        data = new PlayerBestiaryData();
    }
}
