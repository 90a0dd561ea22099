package com.bradevan.bestiary.init;

import com.bradevan.bestiary.item.BradevanBestiaryBookItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Registers the bestiary book item. Use as a deferred item registry.
 */
public class BradevanBestiaryItems {

    /**
     * Items register under the "renribestiary" namespace, so the book's id is
     * renribestiary:bestiary_book.
     */
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("renribestiary");

    /** The Bradevan Bestiary book. It does not stack. */
    public static final DeferredItem<Item> BESTIARY_BOOK = ITEMS.register("bestiary_book", () ->
            new BradevanBestiaryBookItem(new Item.Properties()
                    .stacksTo(1)
                    .rarity(Rarity.UNCOMMON)));
}
