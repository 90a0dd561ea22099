/*
 * Defines five ordered rarity tiers. Each has a serialized name, an ARGB display color and a star
 * count from 1 to 5, and the name also builds the translation key and drives CODEC.
 */
package com.bradevan.bestiary.rarity;

import com.mojang.serialization.Codec;

import net.minecraft.util.StringRepresentable;

public enum RarityTier implements StringRepresentable {
    /**
     * The colors are ARGB with a fully opaque 0xFF alpha byte.
     */
    COMMON("common", 0xFFAAAAAA, 1),
    UNCOMMON("uncommon", 0xFF55FF55, 2),
    RARE("rare", 0xFF55AAFF, 3),
    EPIC("epic", 0xFFCC55FF, 4),
    LEGENDARY("legendary", 0xFFFFAA00, 5);

    private final String name;
    private final int color;
    private final int stars;

    RarityTier(String name, int color, int stars) {
        this.name = name;
        this.color = color;
        this.stars = stars;
    }

    @Override
    public String getSerializedName() {
        return this.name;
    }

    public int stars() {
        return this.stars;
    }

    public int color() {
        return this.color;
    }

    public String translationKey() {
        return "gui.renribestiary.rarity." + this.name;
    }

    /**
     * Scans the tiers in order, and an unknown or null name falls back to COMMON.
     */
    public static RarityTier byName(String name) {
        for (RarityTier tier : RarityTier.values()) {
            if (tier.name.equals(name)) {
                return tier;
            }
        }
        return COMMON;
    }

    /**
     * Encodes and decodes a tier as its serialized name.
     */
    public static final Codec<RarityTier> CODEC = StringRepresentable.fromEnum(RarityTier::values);
}
