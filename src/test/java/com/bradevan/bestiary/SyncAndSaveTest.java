/*
 * Checks that login sends the spawn database and the player's data to the client, and that both
 * survive logout and death. It also checks two codecs: the spawn packet skips bad palette indices,
 * and the saved data needs all three maps but fills in missing entry fields.
 */
package com.bradevan.bestiary;

import static org.junit.jupiter.api.Assertions.*;

import com.bradevan.bestiary.client.ClientBestiaryCache;
import com.bradevan.bestiary.data.*;
import com.bradevan.bestiary.network.SyncSpawnDbPacket;
import com.bradevan.bestiary.rarity.RarityTier;
import java.nio.file.Path;
import java.util.Map;
import java.util.Set;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SyncAndSaveTest {
    @TempDir
    static Path dir;

    @BeforeAll
    static void load() throws Exception {
        Game.load(dir);
    }

    static ResourceLocation rl(String id) {
        return ResourceLocation.parse(id);
    }

    @Test
    void loginSyncsAndDataSurvivesLogoutAndDeath() {
        // A one-slot array lets the lambda hand out the map the server built.
        Object[] built = new Object[1];
        // LOWEST priority makes this listener run after the other ServerStartedEvent listeners.
        NeoForge.EVENT_BUS.addListener(EventPriority.LOWEST, ServerStartedEvent.class,
                e -> built[0] = BradevanBestiarySpawnDatabase.getAll());
        Game.play("login", "kill minecraft:zombie minecraft:rotten_flesh", "pickup minecraft:bread 3", "tick 20");
        var db = BradevanBestiarySpawnDatabase.getAll();
        // the client's copy is the decoded packet, equal to the server's map
        assertNotSame(built[0], db);
        assertEquals(built[0], db);
        assertEquals(Set.of(rl("plains"), rl("forest"), rl("desert")), db.get(rl("zombie")));
        assertEquals(Set.of(rl("plains"), rl("forest")), db.get(rl("cow")));
        MobEntry zombie = new MobEntry(true, 1, RarityTier.UNCOMMON, 20, 3, 2, Set.of(rl("rotten_flesh")));
        // The first pass logs out plainly and the second dies first; the data must come back after
        // each.
        for (String s : new String[] {"", "die"}) {
            Game.play(s, "logout");
            // Logout empties the client copies, so the checks below must come from the new login's
            // sync.
            assertTrue(ClientBestiaryCache.get().mobs().isEmpty() && BradevanBestiarySpawnDatabase.getAll().isEmpty());
            Game.play("login");
            PlayerBestiaryData d = ClientBestiaryCache.get();
            assertEquals(Map.of(rl("zombie"), zombie), d.mobs());
            assertEquals(3, d.items().get(rl("bread")).obtainedCount());
            assertEquals(new BiomeEntry(true, 20), d.biomes().get(rl("plains")));
            assertEquals(db, BradevanBestiarySpawnDatabase.getAll());
        }
        Game.play("logout");
    }

    @Test
    void outOfRangePaletteIndexIsSkipped() {
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
        // Hand-built packet: a biome palette of plains and forest, one mob, then that mob's four
        // palette indices.
        buf.writeVarInt(2).writeResourceLocation(rl("plains")).writeResourceLocation(rl("forest"));
        buf.writeVarInt(1).writeResourceLocation(rl("zombie"));
        // Of 1, 2, -1 and 0, only 1 and 0 fall inside the two-entry palette, giving forest and
        // plains.
        buf.writeVarInt(4).writeVarInt(1).writeVarInt(2).writeVarInt(-1).writeVarInt(0);
        assertEquals(Map.of(rl("zombie"), Set.of(rl("forest"), rl("plains"))),
                SyncSpawnDbPacket.STREAM_CODEC.decode(buf).mobToBiomes());
    }

    @Test
    void missingMapFailsAndMissingFieldsTakeDefaults() {
        CompoundTag tag = new CompoundTag();
        // Each map gets one entry whose compound is empty, keyed minecraft:mobs or
        // minecraft:items.
        for (String k : new String[] {"mobs", "items"}) {
            CompoundTag entries = new CompoundTag();
            entries.put("minecraft:" + k, new CompoundTag());
            tag.put(k, entries);
        }
        // Without a biomes map the whole parse fails.
        assertTrue(PlayerBestiaryData.CODEC.parse(NbtOps.INSTANCE, tag).result().isEmpty());
        // Reusing the items map gives biomes one empty entry keyed minecraft:items.
        tag.put("biomes", tag.get("items"));
        PlayerBestiaryData d = PlayerBestiaryData.CODEC.parse(NbtOps.INSTANCE, tag).result().orElseThrow();
        // Every entry field falls back: true, zeros, COMMON and an empty drop set.
        assertEquals(new MobEntry(true, 0, RarityTier.COMMON, 0, 0, 0, Set.of()), d.mobs().get(rl("mobs")));
        assertEquals(new ItemEntry(true, 0, 0), d.items().get(rl("items")));
        assertEquals(new BiomeEntry(true, 0), d.biomes().get(rl("items")));
    }
}
