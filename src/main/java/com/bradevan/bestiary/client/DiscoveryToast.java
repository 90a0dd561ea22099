/*
 * Toast drawn on the vanilla advancement toast sprite, with an item icon, a gold title line and a
 * white subtitle line. It stays visible for five seconds.
 */
package com.bradevan.bestiary.client;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.toasts.Toast;
import net.minecraft.client.gui.components.toasts.ToastComponent;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/**
 * 新发现提示 Toast（进度框样式）。
 */
public class DiscoveryToast implements Toast {

    private static final ResourceLocation BACKGROUND_SPRITE = ResourceLocation.withDefaultNamespace("toast/advancement");
    /**
     * Compared against the elapsed milliseconds passed to render; once 5000 ms have passed, render
     * returns HIDE.
     */
    private static final long DISPLAY_TIME_MS = 5000;

    private final Component title;
    private final Component subtitle;
    private final ItemStack icon;

    public DiscoveryToast(Component title, Component subtitle, ItemStack icon) {
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
    }

    @Override
    public Visibility render(GuiGraphics guiGraphics, ToastComponent toastComponent, long timeSinceLastVisible) {
        // The background is drawn first. The text starts at x=30 so it clears the 16 px icon drawn
        // at (8, 8).
        guiGraphics.blitSprite(BACKGROUND_SPRITE, 0, 0, this.width(), this.height());
        guiGraphics.drawString(toastComponent.getMinecraft().font, this.title, 30, 7, 0xFFC95F, false);
        guiGraphics.drawString(toastComponent.getMinecraft().font, this.subtitle, 30, 18, 0xFFFFFF, false);
        guiGraphics.renderFakeItem(this.icon, 8, 8);
        return timeSinceLastVisible >= DISPLAY_TIME_MS ? Visibility.HIDE : Visibility.SHOW;
    }
}
