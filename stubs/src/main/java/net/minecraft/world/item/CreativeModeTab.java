// Stand-in for Minecraft's CreativeModeTab: a tab of the creative inventory (its items are kept by the launcher).
package net.minecraft.world.item;

public class CreativeModeTab {
}
