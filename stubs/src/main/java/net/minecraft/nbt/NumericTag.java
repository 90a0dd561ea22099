// Stand-in for Minecraft's NumericTag: an NBT tag holding a number.
package net.minecraft.nbt;

public interface NumericTag extends Tag {
    Number getAsNumber();
}
