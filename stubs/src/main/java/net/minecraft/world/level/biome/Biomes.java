// Stand-in for Minecraft's Biomes: the stand-in game's biome registry, with the real game's spawn lists for its mobs.
package net.minecraft.world.level.biome;

import java.util.List;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.MobSpawnSettings.SpawnerData;

/**
 * Unlike Minecraft's Biomes, which only declares resource keys and leaves the biome values to data
 * packs, this stub builds each biome and registers it at class load, in declaration order.
 */
public final class Biomes {
    public static final Registry<Biome> REGISTRY = new Registry<>(Registries.BIOME, null);
    public static final ResourceKey<Biome> PLAINS = register("plains", 0x91BD59, Map.of(
            MobCategory.MONSTER, List.of(new SpawnerData(EntityType.ZOMBIE, 95, 4, 4), new SpawnerData(EntityType.SKELETON, 100, 4, 4)),
            MobCategory.CREATURE, List.of(new SpawnerData(EntityType.CHICKEN, 10, 4, 4), new SpawnerData(EntityType.COW, 8, 4, 4))));
    public static final ResourceKey<Biome> FOREST = register("forest", 0x79C05A, Map.of(
            MobCategory.MONSTER, List.of(new SpawnerData(EntityType.ZOMBIE, 95, 4, 4), new SpawnerData(EntityType.SKELETON, 100, 4, 4)),
            MobCategory.CREATURE, List.of(new SpawnerData(EntityType.CHICKEN, 10, 4, 4), new SpawnerData(EntityType.COW, 8, 4, 4))));
    public static final ResourceKey<Biome> DESERT = register("desert", 0xBFB755, Map.of(
            MobCategory.MONSTER, List.of(new SpawnerData(EntityType.ZOMBIE, 19, 4, 4), new SpawnerData(EntityType.SKELETON, 100, 4, 4))));
    public static final ResourceKey<Biome> THE_END = register("the_end", 0x8EB971, Map.of());

    private static ResourceKey<Biome> register(String path, int grassColor, Map<MobCategory, List<SpawnerData>> spawns) {
        ResourceLocation id = ResourceLocation.withDefaultNamespace(path);
        REGISTRY.register(id, new Biome(new MobSpawnSettings(spawns), grassColor));
        return ResourceKey.create(Registries.BIOME, id);
    }
}
