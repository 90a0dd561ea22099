// Stand-in for NeoForge's FakePlayer: a server player that no person controls.
package net.neoforged.neoforge.common.util;

import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class FakePlayer extends ServerPlayer {
    public FakePlayer(ServerLevel level) {
        super(level, UUID.randomUUID());
    }
}
