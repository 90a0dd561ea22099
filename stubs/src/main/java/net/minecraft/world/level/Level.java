// Stand-in for Minecraft's Level: a world with a clock; its biomes lie in bands 1000 blocks wide along x, in registry order.
package net.minecraft.world.level;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.biome.Biome;

public class Level {
    public static final int BIOME_WIDTH = 1000;

    private final boolean clientSide;
    public long gameTime;

    public Level(boolean clientSide) {
        this.clientSide = clientSide;
    }

    public boolean isClientSide() {
        return clientSide;
    }

    public long getGameTime() {
        return gameTime;
    }

    public RegistryAccess registryAccess() {
        return RegistryAccess.INSTANCE;
    }

    public Holder<Biome> getBiome(BlockPos pos) {
        List<? extends Holder<Biome>> biomes = registryAccess().registryOrThrow(Registries.BIOME).holders().toList();
        return biomes.get(Math.floorMod(Math.floorDiv(pos.getX(), BIOME_WIDTH), biomes.size()));
    }
}
