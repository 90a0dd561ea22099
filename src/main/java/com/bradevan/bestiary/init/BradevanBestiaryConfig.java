/*
 * Declares the mod's settings as one NeoForge ModConfigSpec. A static initializer defines every
 * value on a single builder: the six rarity-scoring doubles go under "rarity", and the biome poll
 * interval and toast switch go under "collection". SPEC is then built from that builder, and
 * callers read the typed value handles once the spec is registered and loaded.
 */
package com.bradevan.bestiary.init;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Config values for rarity scoring and discovery collection.
 */
public class BradevanBestiaryConfig {

    /**
     * Built only after every value below is defined, so each handle belongs to this spec.
     */
    public static final ModConfigSpec SPEC;

    public static final ModConfigSpec.DoubleValue UNCOMMON_THRESHOLD;
    public static final ModConfigSpec.DoubleValue RARE_THRESHOLD;
    public static final ModConfigSpec.DoubleValue EPIC_THRESHOLD;
    public static final ModConfigSpec.DoubleValue LEGENDARY_THRESHOLD;
    public static final ModConfigSpec.DoubleValue BOSS_BONUS;
    public static final ModConfigSpec.DoubleValue MODDED_BONUS;

    public static final ModConfigSpec.IntValue BIOME_POLL_INTERVAL;
    public static final ModConfigSpec.BooleanValue SHOW_DISCOVERY_TOASTS;

    static {
        // Each push groups the definitions that follow into a named section until pop, so keys are
        // stored as, for example, rarity.uncommonThreshold.
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();

        builder.push("rarity");
        UNCOMMON_THRESHOLD = builder
                .comment("Score at or above which a mob is at least Uncommon.")
                .defineInRange("uncommonThreshold", 10.0D, 0D, 100000D);
        RARE_THRESHOLD = builder
                .comment("Score at or above which a mob is at least Rare.")
                .defineInRange("rareThreshold", 30.0D, 0D, 100000D);
        EPIC_THRESHOLD = builder
                .comment("Score at or above which a mob is at least Epic.")
                .defineInRange("epicThreshold", 60.0D, 0D, 100000D);
        LEGENDARY_THRESHOLD = builder
                .comment("Score at or above which a mob is Legendary.")
                .defineInRange("legendaryThreshold", 100.0D, 0D, 100000D);
        BOSS_BONUS = builder
                .comment("Score bonus for entities in the renribestiary:boss_like tag.")
                .defineInRange("bossBonus", 50.0D, 0D, 100000D);
        MODDED_BONUS = builder
                .comment("Score bonus for non-vanilla entities.")
                .defineInRange("moddedBonus", 5.0D, 0D, 100000D);
        builder.pop();

        builder.push("collection");
        // The range of 1 to 1200 ticks allows at most 60 seconds at 20 ticks per second, and the
        // default of 20 checks once a second.
        BIOME_POLL_INTERVAL = builder
                .comment("How often (in ticks) player biome visits are checked.")
                .defineInRange("biomePollIntervalTicks", 20, 1, 1200);
        SHOW_DISCOVERY_TOASTS = builder
                .comment("Show a toast notification when something new is discovered.")
                .define("showDiscoveryToasts", true);
        builder.pop();

        // This line must stay last, because values defined after build would not be part of SPEC.
        SPEC = builder.build();
    }
}
