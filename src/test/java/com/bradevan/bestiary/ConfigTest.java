/*
 * Loads a config that sets some rarity values, a 40-tick biome poll and no toasts, plus a tag
 * marking chicken boss_like. After a few kills it checks the rarity tiers, the polling and that no
 * toast appears.
 */
package com.bradevan.bestiary;

import static org.junit.jupiter.api.Assertions.*;

import com.bradevan.bestiary.client.ClientBestiaryCache;
import com.bradevan.bestiary.rarity.RarityTier;
import java.nio.file.Path;
import net.minecraft.resources.ResourceLocation;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigTest {
    @Test
    void configFileSetsRarityPollingAndToasts(@TempDir Path dir) throws Exception {
        // uncommonThreshold and bossBonus are out of range, so 10 and 50 stay
        Game.load(dir, "config/renribestiary-common.toml", """
                [rarity]
                legendaryThreshold = 20.0
                uncommonThreshold = 200000.0
                bossBonus = -10.0
                [collection]
                biomePollIntervalTicks = 40
                showDiscoveryToasts = false
                """, "datapacks/p/data/renribestiary/tags/entity_type/boss_like.json",
                "{\"values\": [\"minecraft:chicken\"]}");
        // At tick 20 the 40-tick interval has run no poll, so no biome is recorded yet.
        Game.play("login", "kill minecraft:zombie", "kill minecraft:cow", "kill minecraft:chicken", "tick 20");
        var d = ClientBestiaryCache.get();
        // With toasts off the screen dump is empty.
        assertEquals("", Game.play("screen"));
        assertTrue(d.biomes().isEmpty());
        // Each pair is a mob path and the tier expected under the loaded config.
        for (String s : new String[] {"zombie:LEGENDARY", "cow:UNCOMMON", "chicken:LEGENDARY"}) {
            String[] m = s.split(":");
            assertEquals(RarityTier.valueOf(m[1]), d.mobs().get(ResourceLocation.parse(m[0])).rarity(), m[0]);
        }
        Game.play("tick 20");
        // The next 20 ticks reach tick 40, the first poll, which stamps plains.
        assertEquals(40, d.biomes().get(ResourceLocation.parse("plains")).firstVisitedAt());
        Game.play("logout");
    }
}
