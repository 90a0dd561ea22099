package com.bradevan.bestiary.init;

import com.bradevan.bestiary.BradevanBestiaryMod;

import net.minecraft.core.registries.Registries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.biome.Biome;

/**
 * Data-driven exclusion tags. Datapacks can add entries to
 * {@code data/renribestiary/tags/entity_type/excluded.json},
 * {@code data/renribestiary/tags/item/excluded.json}, and
 * {@code data/renribestiary/tags/worldgen/biome/excluded.json} to opt entries out
 * of the bestiary.
 */
public class BradevanBestiaryTags {

    /** Entity types excluded from the bestiary. */
    public static final TagKey<EntityType<?>> EXCLUDED_ENTITIES =
            TagKey.create(Registries.ENTITY_TYPE, BradevanBestiaryMod.id("excluded"));

    /** Entity types with this tag are flagged as boss-tier and get the boss score bonus. */
    public static final TagKey<EntityType<?>> BOSS_LIKE =
            TagKey.create(Registries.ENTITY_TYPE, BradevanBestiaryMod.id("boss_like"));

    /** Items excluded from the bestiary. */
    public static final TagKey<Item> EXCLUDED_ITEMS =
            TagKey.create(Registries.ITEM, BradevanBestiaryMod.id("excluded"));

    /** Biomes excluded from the bestiary. */
    public static final TagKey<Biome> EXCLUDED_BIOMES =
            TagKey.create(Registries.BIOME, BradevanBestiaryMod.id("excluded"));
}
