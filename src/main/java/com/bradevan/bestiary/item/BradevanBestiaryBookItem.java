/*
 * Used on the server by a ServerPlayer, the book sends that player an OpenBookPacket, and opening
 * the screen is left to whatever handles that packet on the client; use always reports success
 * with the held stack.
 */
package com.bradevan.bestiary.item;

import com.bradevan.bestiary.network.OpenBookPacket;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * The bestiary book. Using it asks the server to open the book screen on that player's client.
 */
public class BradevanBestiaryBookItem extends Item {

    public BradevanBestiaryBookItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        // The client half of the same use call sends nothing, so each use sends exactly one
        // packet.
        if (!level.isClientSide() && player instanceof ServerPlayer serverPlayer) {
            PacketDistributor.sendToPlayer(serverPlayer, new OpenBookPacket());
        }
        return InteractionResultHolder.success(player.getItemInHand(hand));
    }
}
