/*
 * Adds the item ids a mob really drops to the killing player's MobEntry for that entity type. It
 * applies the same player, victim and tag filters as LivingDeathHandler and also skips an empty
 * drop list. When no entry exists it creates one with a kill count of 0 and a profile from the
 * victim. It then merges each unseen drop id, storing and sending the entry only if something
 * changed.
 */
package com.bradevan.bestiary.event;

import com.bradevan.bestiary.data.MobEntry;
import com.bradevan.bestiary.data.PlayerBestiaryData;
import com.bradevan.bestiary.init.BradevanBestiaryAttachments;
import com.bradevan.bestiary.init.BradevanBestiaryTags;
import com.bradevan.bestiary.rarity.RarityCalculator;

import java.util.LinkedHashSet;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.util.FakePlayer;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;

/**
 * 生物掉落事件处理器。
 * 记录实际掉落的物品到对应生物画像。
 */
@EventBusSubscriber(modid = "renribestiary")
public class LivingDropsHandler {

    /**
     * Lowest priority makes this run after other listeners have changed or cancelled the drop
     * list, so it records the final drops.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onLivingDrops(LivingDropsEvent event) {
        // 若事件被取消，掉落不会真正发生，不写条目。
        if (event.isCanceled()) return;

        LivingEntity victim = event.getEntity();
        if (victim.level().isClientSide()) return;

        if (!(event.getSource().getEntity() instanceof ServerPlayer player)) return;
        if (player instanceof FakePlayer) return;
        // An empty drop list returns before any entry is created, so a kill with no drops adds
        // nothing here.
        if (victim instanceof Player || event.getDrops().isEmpty()) return;

        EntityType<?> type = victim.getType();
        if (type.is(BradevanBestiaryTags.EXCLUDED_ENTITIES)) return;

        ResourceLocation key = EntityType.getKey(type);
        PlayerBestiaryData data = player.getData(BradevanBestiaryAttachments.BESTIARY_DATA);
        MobEntry entry = data.mobs().get(key);
        boolean createdNew = entry == null;

        if (createdNew) {
            entry = new MobEntry(
                    true,
                    0,   // 尚无击杀记录，killCount=0
                    RarityCalculator.calculate(victim),
                    RarityCalculator.getAttrOrZero(victim, Attributes.MAX_HEALTH),
                    RarityCalculator.getAttrOrZero(victim, Attributes.ATTACK_DAMAGE),
                    RarityCalculator.getAttrOrZero(victim, Attributes.ARMOR),
                    new LinkedHashSet<>()
            );
        }

        // changed starts true for a new entry, so that entry is saved even if every drop is
        // skipped below.
        boolean changed = createdNew;
        for (ItemEntity drop : event.getDrops()) {
            // Null or empty drop stacks give no item id and are skipped.
            if (drop == null || drop.getItem().isEmpty()) continue;

            ResourceLocation dropId = BuiltInRegistries.ITEM.getKey(drop.getItem().getItem());
            // Only unseen ids are added: with bone known and drops of bone and arrow, only arrow
            // goes through withDrop; with drops of bone alone, nothing is written or sent.
            if (!entry.knownDrops().contains(dropId)) {
                entry = entry.withDrop(dropId);
                changed = true;
            }
        }

        if (changed) {
            data.mobs().put(key, entry);
            // The new-entry flag is always false here, even when the entry was created above.
            BestiaryUpdates.sendMob(player, key, entry, false);
        }
    }
}
