// Stand-in for Minecraft's Options: the game's own key mappings.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.neoforged.neoforge.client.settings.KeyConflictContext;

public class Options {
    public final KeyMapping keyShift = new KeyMapping("key.sneak", KeyConflictContext.UNIVERSAL, InputConstants.Type.KEYSYM, 340, "key.categories.movement");
}
