/*
 * Checks item discovery through the client cache. Pickups, crafts and smelts of one item add to a
 * single obtained count, and only the first gain shows a toast. An empty stack, a fake player, a
 * zero count and the excluded bone record nothing.
 */
package com.bradevan.bestiary;

import static org.junit.jupiter.api.Assertions.*;

import com.bradevan.bestiary.client.ClientBestiaryCache;
import com.bradevan.bestiary.data.ItemEntry;
import java.nio.file.*;
import java.util.Map;
import java.util.UUID;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.util.FakePlayer;
import net.neoforged.neoforge.event.entity.player.ItemEntityPickupEvent;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class ItemTest extends FreshSessionTest {
    @TempDir static Path dir;

    @BeforeAll
    static void load() throws Exception {
        // Bone is tagged excluded for emptyFakePlayerAndExcludedRecordNothing.
        Game.load(dir, "datapacks/t/data/renribestiary/tags/item/excluded.json", "{\"values\": [\"minecraft:bone\"]}");
    }

    static Map<ResourceLocation, ItemEntry> items() {
        return ClientBestiaryCache.get().items();
    }

    @Test
    void pickupsCraftsAndSmeltsAddUpWithToastOnFirst() {
        String out = Game.play("tick 3", "pickup minecraft:diamond 3", "screen");
        assertTrue(out.contains("text \"New item discovered!\"") && out.contains("text \"Diamond\""), out);
        assertTrue(out.contains("item minecraft:diamond"), out);
        out = Game.play("craft minecraft:bread 2", "smelt minecraft:iron_ingot", "screen");
        assertTrue(out.contains("text \"Bread\"") && out.contains("item minecraft:bread"), out);
        assertTrue(out.contains("text \"Iron Ingot\"") && out.contains("item minecraft:iron_ingot"), out);
        // Every item here is already known, so none of these gains shows a toast.
        out = Game.play("tick 100", "screen", "pickup minecraft:diamond 2", "craft minecraft:diamond",
                "smelt minecraft:diamond 4", "craft minecraft:bread", "screen");
        assertFalse(out.contains("New item"), out);
        // Diamond totals 3 + 2 + 1 + 4 = 10 and bread 2 + 1 = 3; the last value is 3 for all
        // three, matching the 3 ticks played before the first pickup.
        assertEquals(Map.of(ResourceLocation.parse("minecraft:diamond"), new ItemEntry(true, 10, 3),
                ResourceLocation.parse("minecraft:bread"), new ItemEntry(true, 3, 3),
                ResourceLocation.parse("minecraft:iron_ingot"), new ItemEntry(true, 1, 3)), items());
    }

    @Test
    void partialPickupCountsOnlyWhatWasTaken() {
        ServerLevel level = new ServerLevel();
        // The entity keeps 2 of the 5 diamonds in the event's stack, so 5 - 2 = 3 were taken.
        ItemEntity left = new ItemEntity(level, new ItemStack(Items.DIAMOND, 2));
        NeoForge.EVENT_BUS.post(new ItemEntityPickupEvent.Post(new ServerPlayer(level, UUID.randomUUID()), left, new ItemStack(Items.DIAMOND, 5)));
        assertEquals(3, items().get(ResourceLocation.parse("minecraft:diamond")).obtainedCount());
    }

    @Test
    void emptyFakePlayerAndExcludedRecordNothing() {
        ServerLevel level = new ServerLevel();
        ItemStack stack = new ItemStack(Items.DIAMOND);
        // The entity's stack is empty and the picker is a fake player.
        NeoForge.EVENT_BUS.post(new ItemEntityPickupEvent.Post(new FakePlayer(level), new ItemEntity(level, ItemStack.EMPTY), stack));
        // A zero-count pickup and every bone gain must be ignored, since bone is tagged excluded.
        Game.play("pickup minecraft:diamond 0", "pickup minecraft:bone", "craft minecraft:bone 2", "smelt minecraft:bone");
        assertEquals(Map.of(), items());
    }
}
