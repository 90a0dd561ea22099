/*
 * Declares the client-only key mapping that opens the bestiary and registers it when the mod bus
 * fires the key-mapping registration event. ClientEvents polls this mapping every client tick.
 */
package com.bradevan.bestiary.client;

import com.mojang.blaze3d.platform.InputConstants;
import com.bradevan.bestiary.BradevanBestiaryMod;

import net.minecraft.client.KeyMapping;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.settings.KeyConflictContext;

/**
 * 客户端快捷键注册。
 * 默认不绑定 —— 玩家可在「选项 → 控制」中自行指定。
 */
@EventBusSubscriber(modid = BradevanBestiaryMod.MODID, bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class BestiaryKeyMappings {

    /**
     * Translation key for the controls-menu category that groups this mod's key.
     */
    public static final String CATEGORY = "key.categories.renribestiary";

    /** 打开图鉴 */
    public static final KeyMapping OPEN_BOOK = new KeyMapping(
            "key.renribestiary.open_book",
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            InputConstants.UNKNOWN.getValue(),
            CATEGORY);

    private BestiaryKeyMappings() {}

    /**
     * Without this registration the mapping never appears in the controls menu and consumeClick
     * never reports presses.
     */
    @SubscribeEvent
    public static void onRegister(RegisterKeyMappingsEvent event) {
        event.register(OPEN_BOOK);
    }
}
