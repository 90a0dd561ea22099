/*
 * Checks biome discovery as the client cache sees it. A biome is recorded once, stamped with the
 * tick of the poll that found it, and shows a toast the first time. The excluded forest and fake
 * players add nothing. The tests expect polls every 20 ticks and a fresh login from
 * FreshSessionTest.
 */
package com.bradevan.bestiary;

import static org.junit.jupiter.api.Assertions.*;

import com.bradevan.bestiary.client.ClientBestiaryCache;
import com.bradevan.bestiary.data.BiomeEntry;
import java.nio.file.*;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.util.FakePlayer;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class BiomeTest extends FreshSessionTest {
    @TempDir static Path dir;

    @BeforeAll
    static void load() throws Exception {
        // Forest is tagged excluded, which excludedBiomeAndFakePlayerNeverRecorded relies on.
        Game.load(dir, "datapacks/t/data/renribestiary/tags/worldgen/biome/excluded.json", "{\"values\": [\"minecraft:forest\"]}");
    }

    static Map<ResourceLocation, BiomeEntry> biomes() {
        return ClientBestiaryCache.get().biomes();
    }

    static BiomeEntry at(long time) {
        return new BiomeEntry(true, time);
    }

    static final ResourceLocation PLAINS = ResourceLocation.parse("minecraft:plains");

    @Test
    void biomesRecordedOnceAtPollTimeWithToast() {
        String out = Game.play("tick 20", "screen");
        assertTrue(out.contains("text \"New biome discovered!\"") && out.contains("text \"Plains\""), out);
        assertTrue(out.contains("item minecraft:filled_map"), out);
        // Tick 39 is one short of the poll at 40, so desert is not recorded yet.
        Game.play("goto minecraft:desert", "tick 19");
        assertEquals(Map.of(PLAINS, at(20)), biomes());
        out = Game.play("tick", "screen");
        assertTrue(out.contains("text \"Desert\""), out);
        // a second plains toast at 60 would still show at 140
        assertFalse(Game.play("goto minecraft:plains", "tick 100", "screen").contains("New biome"));
        // Plains keeps its first stamp of 20 after the revisit.
        assertEquals(Map.of(PLAINS, at(20), ResourceLocation.parse("minecraft:desert"), at(40)), biomes());
    }

    @Test
    void excludedBiomeAndFakePlayerNeverRecorded() {
        Game.play("goto minecraft:forest", "tick 40");
        // The fake player's tick event is posted straight to the bus rather than through a session
        // action.
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(new FakePlayer(new ServerLevel())));
        assertEquals(Map.of(), biomes());
    }

    @Test
    void firstPollAfterReloginChecksAgain() throws Exception {
        Game.play("tick 20", "logout");
        // With the save gone the relogin starts empty, so plains can only come back through a
        // fresh poll.
        Files.delete(dir.resolve("world/player.dat"));
        Game.play("login", "tick 20");
        assertEquals(Map.of(PLAINS, at(20)), biomes());
    }
}
