/*
 * Rates a living entity into a rarity tier. calculate reads max health, attack damage and armor (a
 * missing attribute counts as zero), adds configured bonuses for types tagged boss-like and for
 * types outside the "minecraft" namespace, then maps the weighted score onto the configured
 * thresholds.
 */
package com.bradevan.bestiary.rarity;

import com.bradevan.bestiary.init.BradevanBestiaryConfig;
import com.bradevan.bestiary.init.BradevanBestiaryTags;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;

public final class RarityCalculator {

    private RarityCalculator() {
    }

    public static RarityTier calculate(LivingEntity entity) {
        double maxHealth = getAttrOrZero(entity, Attributes.MAX_HEALTH);
        double attackDamage = getAttrOrZero(entity, Attributes.ATTACK_DAMAGE);
        double armor = getAttrOrZero(entity, Attributes.ARMOR);
        boolean bossLike = entity.getType().is(BradevanBestiaryTags.BOSS_LIKE);
        boolean modded = !EntityType.getKey(entity.getType()).getNamespace().equals("minecraft");

        // The weights are health x1, damage x2 and armor x1.5, so 20 health, 3 damage and 2 armor
        // give 20 + 6 + 3 = 29 before any bonus.
        double score = maxHealth * 1.0
                + attackDamage * 2.0
                + armor * 1.5
                + (bossLike ? BradevanBestiaryConfig.BOSS_BONUS.get() : 0.0)
                + (modded ? BradevanBestiaryConfig.MODDED_BONUS.get() : 0.0);

        return scoreToTier(score);
    }

    public static double getAttrOrZero(LivingEntity entity, Holder<Attribute> attribute) {
        // An entity without this attribute gets 0.0 instead of an error, so it scores only on the
        // stats it has.
        AttributeInstance instance = entity.getAttribute(attribute);
        return instance == null ? 0.0 : instance.getValue();
    }

    /**
     * Thresholds are checked from LEGENDARY down, so the highest threshold the score reaches wins,
     * and any score below UNCOMMON falls to COMMON.
     */
    private static RarityTier scoreToTier(double score) {
        if (score >= BradevanBestiaryConfig.LEGENDARY_THRESHOLD.get()) {
            return RarityTier.LEGENDARY;
        } else if (score >= BradevanBestiaryConfig.EPIC_THRESHOLD.get()) {
            return RarityTier.EPIC;
        } else if (score >= BradevanBestiaryConfig.RARE_THRESHOLD.get()) {
            return RarityTier.RARE;
        } else if (score >= BradevanBestiaryConfig.UNCOMMON_THRESHOLD.get()) {
            return RarityTier.UNCOMMON;
        }
        return RarityTier.COMMON;
    }
}
