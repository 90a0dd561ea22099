/*
 * Keeps one static map from entity id to the sorted set of biome ids whose spawn settings list
 * that entity. build fills the map from a registry access, setAll installs a received map, clear
 * resets it to an immutable empty map, and readers use getAll or getBiomesFor. Each writer swaps
 * the whole reference instead of editing the map in place.
 */
package com.bradevan.bestiary.data;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;

/**
 * 静态分布库：mob → biomes 映射。
 * <p>
 * 数据来自 {@link net.minecraft.core.registries.Registries#BIOME Registries.BIOME}
 * 中各生物群系的生成设置，<b>与游戏内进度完全无关</b>。
 * <p>
 * 可由 {@link #build} 构建，或通过 {@link com.bradevan.bestiary.network.SyncSpawnDbPacket
 * SyncSpawnDbPacket} 收到后经 {@link #setAll} 整体替换，供 UI 层消费。
 */
public final class BradevanBestiarySpawnDatabase {

    // volatile：写入与读取可能发生在不同线程
    private static volatile Map<ResourceLocation, Set<ResourceLocation>> mobToBiomes = Map.of();

    private BradevanBestiarySpawnDatabase() {}

    /**
     * 从 {@link RegistryAccess} 构建 mob → biomes 映射并缓存。
     * <p>
     * 注意：此处只遍历所有 Biome 上暴露的 {@link MobSpawnSettings.SpawnerData} 列表
     * （主动生成），通过其他机制生成的生物不计入。
     */
    public static void build(RegistryAccess access) {
        // The map is built locally and published only at the end, so readers never see a
        // half-filled result.
        Map<ResourceLocation, Set<ResourceLocation>> result = new HashMap<>();
        Registry<Biome> biomeRegistry = access.registryOrThrow(Registries.BIOME);

        for (var biomeRef : biomeRegistry.holders().toList()) {
            ResourceLocation biomeId = biomeRef.key().location();
            Biome biome = biomeRef.value();

            // Every mob category is scanned. An entity listed under several categories or biomes
            // is merged into one set, and the TreeSet keeps biome ids sorted and free of
            // duplicates.
            for (MobCategory category : MobCategory.values()) {
                for (MobSpawnSettings.SpawnerData entry : biome.getMobSettings().getMobs(category).unwrap()) {
                    ResourceLocation mobId = EntityType.getKey(entry.type);
                    result.computeIfAbsent(mobId, k -> new TreeSet<>()).add(biomeId);
                }
            }
        }

        mobToBiomes = result;
    }

    /** 从网络载荷重建；本次调用会<b>完全替换</b>原有缓存，不做累加。 */
    public static void setAll(Map<ResourceLocation, Set<ResourceLocation>> data) {
        mobToBiomes = data;
    }

    /** 返回当前映射；外部不应修改返回值。 */
    public static Map<ResourceLocation, Set<ResourceLocation>> getAll() {
        return mobToBiomes;
    }

    /** 查询一只 mob 对应的生物群系，若无则返回空集合。 */
    public static Set<ResourceLocation> getBiomesFor(ResourceLocation entityId) {
        // Unknown entities, and any query made before build or setAll, get an empty immutable set.
        return mobToBiomes.getOrDefault(entityId, Set.of());
    }

    /** 清空缓存。 */
    public static void clear() {
        mobToBiomes = Map.of();
    }
}
