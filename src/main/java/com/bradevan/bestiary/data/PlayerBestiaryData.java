/*
 * Mutable per-player container of three maps keyed by resource location: mobs, items and biomes.
 * The codec requires all three fields and builds through the map constructor, which copies each
 * map into a fresh HashMap so the maps are writable whatever map type the codec produced. The
 * accessors return the live maps, and callers such as the client cache put entries into them
 * directly.
 */
package com.bradevan.bestiary.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

/**
 * 玩家图鉴数据容器：生物、物品、生物群系三类条目。
 */
public class PlayerBestiaryData {

    private final Map<ResourceLocation, MobEntry> mobs;
    private final Map<ResourceLocation, ItemEntry> items;
    private final Map<ResourceLocation, BiomeEntry> biomes;

    public static final Codec<PlayerBestiaryData> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.unboundedMap(ResourceLocation.CODEC, MobEntry.CODEC).fieldOf("mobs")
                    .forGetter(d -> d.mobs),
            Codec.unboundedMap(ResourceLocation.CODEC, ItemEntry.CODEC).fieldOf("items")
                    .forGetter(d -> d.items),
            Codec.unboundedMap(ResourceLocation.CODEC, BiomeEntry.CODEC).fieldOf("biomes")
                    .forGetter(d -> d.biomes)
    ).apply(instance, PlayerBestiaryData::new));

    public PlayerBestiaryData() {
        this.mobs = new HashMap<>();
        this.items = new HashMap<>();
        this.biomes = new HashMap<>();
    }

    public PlayerBestiaryData(
            Map<ResourceLocation, MobEntry> mobs,
            Map<ResourceLocation, ItemEntry> items,
            Map<ResourceLocation, BiomeEntry> biomes
    ) {
        // Because of these copies, later changes to the caller's maps do not reach this object,
        // and changes here do not reach the caller's maps.
        this.mobs = new HashMap<>(mobs);
        this.items = new HashMap<>(items);
        this.biomes = new HashMap<>(biomes);
    }

    public Map<ResourceLocation, MobEntry> mobs() {
        return mobs;
    }

    public Map<ResourceLocation, ItemEntry> items() {
        return items;
    }

    public Map<ResourceLocation, BiomeEntry> biomes() {
        return biomes;
    }
}
