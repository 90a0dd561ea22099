// Stand-in for Minecraft's MobSpawnSettings: a biome's spawn list per mob category.
package net.minecraft.world.level.biome;

import java.util.List;
import java.util.Map;

import net.minecraft.util.random.WeightedRandomList;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

public class MobSpawnSettings {
    private final Map<MobCategory, List<SpawnerData>> spawners;

    public MobSpawnSettings(Map<MobCategory, List<SpawnerData>> spawners) {
        this.spawners = spawners;
    }

    public WeightedRandomList<SpawnerData> getMobs(MobCategory category) {
        return new WeightedRandomList<>(spawners.getOrDefault(category, List.of()));
    }

    public static class SpawnerData {
        public final EntityType<?> type;
        public final int minCount;
        public final int maxCount;
        public final int weight;

        public SpawnerData(EntityType<?> type, int weight, int minCount, int maxCount) {
            // The type is kept as given, unlike Minecraft, which stores the pig in place of a type
            // whose category is MISC.
            this.type = type;
            this.weight = weight;
            this.minCount = minCount;
            this.maxCount = maxCount;
        }
    }
}
