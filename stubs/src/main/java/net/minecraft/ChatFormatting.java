// Stand-in for Minecraft's ChatFormatting: named text colours.
package net.minecraft;

public enum ChatFormatting {
    DARK_GRAY(0x555555);

    private final int color;

    ChatFormatting(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
