// Stand-in for NeoForge's ItemEntityPickupEvent: a player picked up an item entity.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;

public abstract class ItemEntityPickupEvent extends Event {
    public static class Post extends ItemEntityPickupEvent {
        private final Player player;
        private final ItemEntity item;
        private final ItemStack originalStack;

        public Post(Player player, ItemEntity item, ItemStack originalStack) {
            this.player = player;
            this.item = item;
            this.originalStack = originalStack;
        }

        public Player getPlayer() {
            return player;
        }

        public ItemStack getOriginalStack() {
            return originalStack;
        }

        /** What is left on the ground after the pickup. */
        public ItemStack getCurrentStack() {
            return item.getItem();
        }
    }
}
