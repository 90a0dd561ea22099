// Stand-in for Minecraft's Biome: its spawn lists and grass colour.
package net.minecraft.world.level.biome;

public class Biome {
    private final MobSpawnSettings mobSettings;
    private final int grassColor;

    public Biome(MobSpawnSettings mobSettings, int grassColor) {
        this.mobSettings = mobSettings;
        this.grassColor = grassColor;
    }

    public MobSpawnSettings getMobSettings() {
        return mobSettings;
    }

    public int getGrassColor(double x, double z) {
        return grassColor;
    }
}
