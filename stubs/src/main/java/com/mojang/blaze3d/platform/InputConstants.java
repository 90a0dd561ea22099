// Stand-in for Mojang's InputConstants: key codes (GLFW numbering: a letter is its upper-case character).
package com.mojang.blaze3d.platform;

public class InputConstants {
    public static final Key UNKNOWN = new Key(Type.KEYSYM, -1);

    public enum Type {
        KEYSYM, MOUSE
    }

    public record Key(Type type, int getValue) {
    }
}
