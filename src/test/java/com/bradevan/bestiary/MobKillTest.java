/*
 * Checks mob discovery from NeoForge death and drop events, posted through session kills or
 * straight to the bus. A kill records the count, tier, stats and drop ids, with one toast. Drops
 * alone make a zero-kill entry. Kills without a real player killer, kills of players, kills in a
 * level made with true and kills of the excluded skeleton record nothing.
 */
package com.bradevan.bestiary;

import static org.junit.jupiter.api.Assertions.*;

import com.bradevan.bestiary.client.ClientBestiaryCache;
import com.bradevan.bestiary.data.MobEntry;
import com.bradevan.bestiary.rarity.RarityTier;
import java.nio.file.*;
import java.util.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.*;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.util.FakePlayer;
import net.neoforged.neoforge.event.entity.living.*;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class MobKillTest extends FreshSessionTest {
    @TempDir static Path dir;
    static final ServerLevel level = new ServerLevel();

    @BeforeAll
    static void load() throws Exception {
        // 250 = dragon 200 + boss bonus 50: legendary only with the bonus
        Game.load(dir, "config/renribestiary-common.toml", "[rarity]\nlegendaryThreshold = 250.0\n",
                "datapacks/t/data/renribestiary/tags/entity_type/excluded.json", "{\"values\": [\"minecraft:skeleton\"]}");
    }

    static Map<ResourceLocation, MobEntry> mobs() {
        return ClientBestiaryCache.get().mobs();
    }

    static MobEntry mob(String path) {
        return mobs().get(rl(path));
    }

    /**
     * Wraps each stack in an item entity and posts one drops event crediting killer.
     */
    static void drops(LivingEntity victim, Entity killer, ItemStack... stacks) {
        List<ItemEntity> list = new ArrayList<>();
        for (ItemStack s : stacks) list.add(new ItemEntity(level, s));
        NeoForge.EVENT_BUS.post(new LivingDropsEvent(victim, new DamageSource(killer), list));
    }

    /**
     * Posts the death and then a drop of one bone, so an ignored kill is tested against both
     * events.
     */
    static void die(LivingEntity victim, Entity killer) {
        NeoForge.EVENT_BUS.post(new LivingDeathEvent(victim, new DamageSource(killer)));
        drops(victim, killer, new ItemStack(Items.BONE));
    }

    static ResourceLocation rl(String path) {
        return ResourceLocation.withDefaultNamespace(path);
    }

    @Test
    void killsRecordTierStatsCountAndDropsWithOneToast() {
        String out = Game.play("kill minecraft:zombie minecraft:rotten_flesh minecraft:rotten_flesh", "screen");
        assertTrue(out.contains("text \"New mob discovered!\"") && out.contains("text \"Zombie\""), out);
        assertTrue(out.contains("item minecraft:zombie_spawn_egg"), out);
        // The fields read as in the book screen: 1 kill, Uncommon, HP 20, ATK 3, ARM 2, then the
        // drop ids as a set, so two rotten flesh give one id.
        assertEquals(new MobEntry(true, 1, RarityTier.UNCOMMON, 20, 3, 2, Set.of(rl("rotten_flesh"))), mob("zombie"));
        out = Game.play("kill minecraft:zombie minecraft:bone minecraft:rotten_flesh", "screen");
        // The -1 limit keeps trailing empty pieces, so the piece count minus one counts the toasts
        // exactly.
        assertEquals(1, out.split("New mob discovered!", -1).length - 1, out);
        // The second kill adds bone to the drop set and takes the kill count to 2.
        assertEquals(new MobEntry(true, 2, RarityTier.UNCOMMON, 20, 3, 2, Set.of(rl("rotten_flesh"), rl("bone"))), mob("zombie"));
        assertFalse(Game.play("tick 100", "screen").contains("New mob"));
        Game.play("kill minecraft:ender_dragon");
        assertEquals(RarityTier.LEGENDARY, mob("ender_dragon").rarity());
    }

    @Test
    void dropsWithoutKillMakeZeroKillEntry() {
        ServerPlayer killer = new ServerPlayer(level, UUID.randomUUID());
        ItemStack beef = new ItemStack(Items.BEEF);
        // The empty stack adds nothing and the two beef stacks give one id; the chicken, with no
        // drops, gets no entry.
        drops(EntityType.COW.create(level), killer, ItemStack.EMPTY, beef, beef);
        drops(EntityType.CHICKEN.create(level), killer);
        // Cow shows 0 kills, HP 10, and 0 attack and armour.
        assertEquals(Map.of(rl("cow"), new MobEntry(true, 0, RarityTier.UNCOMMON, 10, 0, 0, Set.of(rl("beef")))), mobs());
    }

    @Test
    void ignoredKillsRecordNothing() {
        ServerPlayer other = new ServerPlayer(level, UUID.randomUUID());
        // In order: no killer, a fake player killer, a player victim, and a zombie in a level
        // created with true.
        die(EntityType.ZOMBIE.create(level), null);
        die(EntityType.ZOMBIE.create(level), new FakePlayer(level));
        die(new ServerPlayer(level, UUID.randomUUID()), other);
        die(EntityType.ZOMBIE.create(new Level(true)), other);
        // Skeleton is tagged excluded in the datapack above.
        Game.play("kill minecraft:skeleton minecraft:bone");
        assertEquals(Map.of(), mobs());
    }
}
