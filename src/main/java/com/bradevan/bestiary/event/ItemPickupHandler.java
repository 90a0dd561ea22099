/*
 * Records items a server player gains by pickup, crafting or smelting into that player's bestiary
 * data and pushes each change to the client. The three listeners only narrow the player to
 * ServerPlayer and choose the stack. recordItem applies the remaining filters, creates or grows
 * the ItemEntry keyed by the item's registry id, stores it and sends it through BestiaryUpdates.
 * Because recordItem is public and does its own filtering, any direct caller gets the same checks.
 */
package com.bradevan.bestiary.event;

import com.bradevan.bestiary.data.ItemEntry;
import com.bradevan.bestiary.data.PlayerBestiaryData;
import com.bradevan.bestiary.init.BradevanBestiaryAttachments;
import com.bradevan.bestiary.init.BradevanBestiaryTags;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.util.FakePlayer;
import net.neoforged.neoforge.event.entity.player.ItemEntityPickupEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

/**
 * 物品采集事件处理器。
 * <ul>
 *   <li>{@link ItemEntityPickupEvent.Post} —— 玩家拾取</li>
 *   <li>{@link PlayerEvent.ItemCraftedEvent} —— 合成</li>
 *   <li>{@link PlayerEvent.ItemSmeltedEvent} —— 熔炼</li>
 * </ul>
 * <p>统一过滤：非服务端玩家 / 假人 / 空物品 / 位于 {@link BradevanBestiaryTags#EXCLUDED_ITEMS} 的 item。
 */
@EventBusSubscriber(modid = "renribestiary")
public class ItemPickupHandler {

    @SubscribeEvent
    public static void onItemPickup(ItemEntityPickupEvent.Post event) {
        if (!(event.getPlayer() instanceof ServerPlayer player)) return;
        // Records only what was picked up: the stack before pickup less what remains on the ground.
        ItemStack original = event.getOriginalStack();
        // The count recorded is the original count less what is left in the world: picking 24 from
        // a stack of 64 leaves 40, so 24 is recorded. If nothing was taken, the copy has count 0,
        // is empty, and recordItem returns early.
        recordItem(player, original.copyWithCount(original.getCount() - event.getCurrentStack().getCount()));
    }

    @SubscribeEvent
    public static void onItemCrafted(PlayerEvent.ItemCraftedEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        recordItem(player, event.getCrafting());
    }

    @SubscribeEvent
    public static void onItemSmelted(PlayerEvent.ItemSmeltedEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        recordItem(player, event.getSmelting());
    }

    public static void recordItem(ServerPlayer player, ItemStack stack) {
        // The fake-player, empty and excluded-tag checks live here rather than in the listeners,
        // so they cover every source of items.
        if (player instanceof FakePlayer) return;
        if (stack.isEmpty()) return;
        if (stack.is(BradevanBestiaryTags.EXCLUDED_ITEMS)) return;

        ResourceLocation id = BuiltInRegistries.ITEM.getKey(stack.getItem());
        PlayerBestiaryData data = player.getData(BradevanBestiaryAttachments.BESTIARY_DATA);

        ItemEntry existing = data.items().get(id);
        boolean isNew = existing == null;
        ItemEntry merged;
        if (isNew) {
            // A first record stores the stack's count, never below 1, and the current game time;
            // crafting 4 items first gives a count of 4.
            int count = Math.max(1, stack.getCount());
            merged = new ItemEntry(true, count, player.level().getGameTime());
        } else {
            // An existing entry grows by the stack count through addCount, so pickups, crafts and
            // smelts of the same item add to one total.
            merged = existing.addCount(Math.max(1, stack.getCount()));
        }
        // The entry is stored before it is sent; isNew tells the client whether this is a first
        // discovery or only a count increase.
        data.items().put(id, merged);

        // 推送客户端（新条目 / 数量增长通知）
        BestiaryUpdates.sendItem(player, id, merged, isNew);
    }
}
