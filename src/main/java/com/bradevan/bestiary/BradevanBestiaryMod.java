/*
 * Mod entry point. The constructor runs once with the mod event bus. It attaches the item and
 * attachment deferred registers to that bus, adds network payload registration and creative-tab
 * filling as bus listeners, and registers the common config spec. The id helper builds resource
 * locations in this mod's namespace.
 */
package com.bradevan.bestiary;

import com.bradevan.bestiary.init.BradevanBestiaryAttachments;
import com.bradevan.bestiary.init.BradevanBestiaryConfig;
import com.bradevan.bestiary.init.BradevanBestiaryItems;
import com.bradevan.bestiary.network.BradevanBestiaryNetwork;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;

/**
 * 图鉴 — NeoForge 入口类。
 * <p>
 * 注册物品、Attachment、网络、创造模式物品栏及通用配置。
 */
@Mod(BradevanBestiaryMod.MODID)
public class BradevanBestiaryMod {

    public static final String MODID = "renribestiary";

    public BradevanBestiaryMod(IEventBus modEventBus, ModContainer modContainer) {
        BradevanBestiaryItems.ITEMS.register(modEventBus);
        BradevanBestiaryAttachments.ATTACHMENT_TYPES.register(modEventBus);

        modEventBus.addListener(BradevanBestiaryNetwork::register);
        modEventBus.addListener(this::addCreative);

        modContainer.registerConfig(ModConfig.Type.COMMON, BradevanBestiaryConfig.SPEC);
    }

    private void addCreative(BuildCreativeModeTabContentsEvent event) {
        // Only the vanilla tools_and_utilities tab gets the bestiary book; builds of every other
        // tab pass through untouched.
        if (event.getTabKey().location().equals(ResourceLocation.withDefaultNamespace("tools_and_utilities"))) {
            event.accept(BradevanBestiaryItems.BESTIARY_BOOK.get());
        }
    }

    /**
     * Example: id("book") gives renribestiary:book.
     */
    public static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath(MODID, path);
    }
}
