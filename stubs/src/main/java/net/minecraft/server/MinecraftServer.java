// Stand-in for Minecraft's MinecraftServer: the integrated server, with its one level.
package net.minecraft.server;

import net.minecraft.core.RegistryAccess;
import net.minecraft.server.level.ServerLevel;

public class MinecraftServer {
    public final ServerLevel overworld = new ServerLevel();

    public RegistryAccess registryAccess() {
        return overworld.registryAccess();
    }
}
