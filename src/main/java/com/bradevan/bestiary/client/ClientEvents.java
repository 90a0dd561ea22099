/*
 * Client game-bus handlers that open the bestiary screen from a configurable key or from a button
 * added to the pause menu. On logout they reset every client-side cache.
 */
package com.bradevan.bestiary.client;

import com.bradevan.bestiary.BradevanBestiaryMod;
import com.bradevan.bestiary.client.gui.BradevanBestiaryBookScreen;
import com.bradevan.bestiary.data.BradevanBestiarySpawnDatabase;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;

@EventBusSubscriber(modid = BradevanBestiaryMod.MODID, value = Dist.CLIENT)
public class ClientEvents {

    /**
     * Shared by the key handler and the pause button; it does nothing when there is no local
     * player.
     */
    private static void openBook() {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player != null) {
            mc.setScreen(new BradevanBestiaryBookScreen());
        }
    }

    @SubscribeEvent
    public static void onLoggingOut(ClientPlayerNetworkEvent.LoggingOut event) {
        // All three client caches are cleared so that data from one server or world cannot carry
        // into the next session.
        ClientBestiaryCache.clear();
        BradevanBestiarySpawnDatabase.clear();
        BradevanBestiaryBookScreen.clearEntityCache();
    }

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        // The loop drains every press queued this tick. Presses made while another screen is open
        // are consumed and discarded, not replayed later.
        while (BestiaryKeyMappings.OPEN_BOOK.consumeClick()) {
            if (mc.player != null && mc.screen == null) {
                openBook();
            }
        }
    }

    /** PauseScreen 左下角添加「打开图鉴」按钮。 */
    @SubscribeEvent
    public static void onScreenInit(ScreenEvent.Init.Post event) {
        if (!(event.getScreen() instanceof PauseScreen pause)) return;

        // The button sits 8 px from the left and 28 px above the bottom edge; with a scaled height
        // of 240, the 120×20 button spans y 212 to 232.
        Button button = Button.builder(
                        Component.translatable("gui.renribestiary.open_book"),
                        btn -> openBook())
                .bounds(8, pause.height - 28, 120, 20)
                .build();

        event.addListener(button);
    }
}
