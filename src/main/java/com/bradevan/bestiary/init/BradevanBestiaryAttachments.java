package com.bradevan.bestiary.init;

import com.bradevan.bestiary.data.PlayerBestiaryData;

import java.util.function.Supplier;

import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * Registers the bestiary data attachment.
 */
public class BradevanBestiaryAttachments {

    /**
     * Attachment types register under the "renribestiary" namespace, so this one's key is
     * renribestiary:bestiary_book's sibling renribestiary:bestiary_data; the register must be on
     * the mod bus before BESTIARY_DATA resolves.
     */
    public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES =
            DeferredRegister.create(NeoForgeRegistries.Keys.ATTACHMENT_TYPES, "renribestiary");

    /**
     * Stores {@link PlayerBestiaryData} on every player. Serialized via {@link PlayerBestiaryData#CODEC},
     * and preserved across deaths via {@code copyOnDeath()}.
     */
    public static final Supplier<AttachmentType<PlayerBestiaryData>> BESTIARY_DATA =
            ATTACHMENT_TYPES.register("bestiary_data",
                    () -> AttachmentType.builder(PlayerBestiaryData::new)
                            .serialize(PlayerBestiaryData.CODEC)
                            .copyOnDeath()
                            .build());
}
