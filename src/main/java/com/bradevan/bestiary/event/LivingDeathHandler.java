/*
 * Counts a server player's kills per entity type in that player's bestiary data. A death is
 * counted only on the server, only when the damage source's entity is a non-fake ServerPlayer, and
 * only when the victim is neither a player nor in the excluded tag. The first kill creates a
 * MobEntry with a kill count of 1 and a profile read from the victim; later kills go through
 * withKill. The result is stored and pushed with BestiaryUpdates.sendMob.
 */
package com.bradevan.bestiary.event;

import com.bradevan.bestiary.data.MobEntry;
import com.bradevan.bestiary.data.PlayerBestiaryData;
import com.bradevan.bestiary.init.BradevanBestiaryAttachments;
import com.bradevan.bestiary.init.BradevanBestiaryTags;
import com.bradevan.bestiary.rarity.RarityCalculator;
import com.bradevan.bestiary.rarity.RarityTier;

import java.util.LinkedHashSet;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.util.FakePlayer;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;

/**
 * 生物死亡事件处理器。
 * <ul>
 *   <li>仅处理 {@code ServerPlayer} 造成的击杀</li>
 *   <li>排除 {@link FakePlayer} 击杀与被击杀的 {@code Player}</li>
 *   <li>排除位于 {@link BradevanBestiaryTags#EXCLUDED_ENTITIES} 的实体类型</li>
 *   <li>击杀计数 +1；首次击杀初始化完整画像</li>
 * </ul>
 */
@EventBusSubscriber(modid = "renribestiary")
public class LivingDeathHandler {

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        LivingEntity victim = event.getEntity();
        if (victim.level().isClientSide()) return;

        // Deaths with no entity behind the damage, or with a non-player killer, are not counted.
        if (!(event.getSource().getEntity() instanceof ServerPlayer player)) return;
        if (player instanceof FakePlayer) return;
        if (victim instanceof Player) return;

        EntityType<?> type = victim.getType();
        if (type.is(BradevanBestiaryTags.EXCLUDED_ENTITIES)) return;

        ResourceLocation key = EntityType.getKey(type);
        PlayerBestiaryData data = player.getData(BradevanBestiaryAttachments.BESTIARY_DATA);

        MobEntry existing = data.mobs().get(key);
        boolean isNew = existing == null;
        MobEntry updated;
        if (isNew) {
            // The tier and attribute values come from this one victim and are captured only on the
            // first kill; later kills keep them unchanged.
            RarityTier tier = RarityCalculator.calculate(victim);
            updated = new MobEntry(
                    true,
                    1,
                    tier,
                    RarityCalculator.getAttrOrZero(victim, Attributes.MAX_HEALTH),
                    RarityCalculator.getAttrOrZero(victim, Attributes.ATTACK_DAMAGE),
                    RarityCalculator.getAttrOrZero(victim, Attributes.ARMOR),
                    new LinkedHashSet<>());
        } else {
            // If LivingDropsHandler already created the entry with a kill count of 0, this branch
            // is taken and withKill is applied to that entry.
            updated = existing.withKill();
        }
        data.mobs().put(key, updated);

        // 推送客户端
        BestiaryUpdates.sendMob(player, key, updated, isNew);
    }
}
