/*
 * Record of a visited biome. Its codec reads discovered and first_visited_at as optional fields
 * with defaults of true and 0, so sparse NBT still decodes.
 */
package com.bradevan.bestiary.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

/**
 * 生物群系条目。
 *
 * @param discovered      是否已发现（默认 true）
 * @param firstVisitedAt  首次踏入该生物群系的时间
 */
public record BiomeEntry(boolean discovered, long firstVisitedAt) {

    public static final Codec<BiomeEntry> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.BOOL.optionalFieldOf("discovered", true).forGetter(BiomeEntry::discovered),
            Codec.LONG.optionalFieldOf("first_visited_at", 0L).forGetter(BiomeEntry::firstVisitedAt)
    ).apply(instance, BiomeEntry::new));
}
