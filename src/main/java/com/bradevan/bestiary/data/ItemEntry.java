/*
 * Immutable record of a collected item. All three codec fields are optional, so partial NBT
 * decodes with discovered set to true and a zero count and timestamp.
 */
package com.bradevan.bestiary.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

/**
 * 物品条目。
 *
 * @param discovered      是否已发现（默认 true）
 * @param obtainedCount   累计获得物品数量
 * @param firstObtainedAt 首次获得时间
 */
public record ItemEntry(boolean discovered, long obtainedCount, long firstObtainedAt) {

    public static final Codec<ItemEntry> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.BOOL.optionalFieldOf("discovered", true).forGetter(ItemEntry::discovered),
            Codec.LONG.optionalFieldOf("obtained_count", 0L).forGetter(ItemEntry::obtainedCount),
            Codec.LONG.optionalFieldOf("first_obtained_at", 0L).forGetter(ItemEntry::firstObtainedAt)
    ).apply(instance, ItemEntry::new));

    /**
     * Returns a new entry that is always marked discovered. For example, a count of 3 plus 2 gives
     * 5, and the first-obtained time carries over unchanged.
     */
    public ItemEntry addCount(long amount) {
        return new ItemEntry(true, this.obtainedCount + amount, this.firstObtainedAt);
    }
}
