// Stand-in for Minecraft's Player: a player entity holding an item in each hand.
package net.minecraft.world.entity.player;

import java.util.EnumMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final Map<InteractionHand, ItemStack> hands = new EnumMap<>(InteractionHand.class);

    public Player(Level level, UUID uuid) {
        super(EntityType.PLAYER, level);
        this.uuid = uuid;
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        // The hands are a plain map here, while Minecraft reads the main hand from the selected
        // hotbar slot.
        return hands.getOrDefault(hand, ItemStack.EMPTY);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        hands.put(hand, stack);
    }
}
