/*
 * Immutable record of what the player knows about one mob type, serialized by a codec in which
 * every field is optional with a default. withKill and withDrop return new records and leave the
 * original untouched.
 */
package com.bradevan.bestiary.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.bradevan.bestiary.rarity.RarityTier;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public record MobEntry(
        boolean discovered,
        int killCount,
        RarityTier rarity,
        double health,
        double attack,
        double armor,
        Set<ResourceLocation> knownDrops
) {

    /**
     * known_drops is stored as a list and turned into a LinkedHashSet on decode, which keeps
     * first-seen order and drops repeats; for example, [a, b, a] decodes to {a, b}.
     */
    public static final Codec<MobEntry> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.BOOL.optionalFieldOf("discovered", true).forGetter(MobEntry::discovered),
            Codec.INT.optionalFieldOf("kill_count", 0).forGetter(MobEntry::killCount),
            RarityTier.CODEC.optionalFieldOf("rarity", RarityTier.COMMON).forGetter(MobEntry::rarity),
            Codec.DOUBLE.optionalFieldOf("health", 0.0).forGetter(MobEntry::health),
            Codec.DOUBLE.optionalFieldOf("attack", 0.0).forGetter(MobEntry::attack),
            Codec.DOUBLE.optionalFieldOf("armor", 0.0).forGetter(MobEntry::armor),
            ResourceLocation.CODEC.listOf()
                    .xmap(
                            list -> (Set<ResourceLocation>) new LinkedHashSet<>(list),
                            ArrayList::new
                    )
                    .optionalFieldOf("known_drops", new LinkedHashSet<>()).forGetter(MobEntry::knownDrops)
    ).apply(instance, MobEntry::new));

    public MobEntry withKill() {
        // A kill marks the entry discovered and adds exactly one to the count, so 4 becomes 5.
        return new MobEntry(true, this.killCount + 1, this.rarity, this.health, this.attack, this.armor, this.knownDrops);
    }

    public MobEntry withDrop(ResourceLocation dropId) {
        // The set is copied before adding, so the original record's set is never mutated. Adding
        // an id that is already present leaves the set unchanged.
        LinkedHashSet<ResourceLocation> newDrops = new LinkedHashSet<>(this.knownDrops);
        newDrops.add(dropId);
        return new MobEntry(this.discovered, this.killCount, this.rarity, this.health, this.attack, this.armor, newDrops);
    }
}
