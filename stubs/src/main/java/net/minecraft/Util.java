// Stand-in for Minecraft's Util: the millisecond clock, moved on by the session 50 ms a tick.
package net.minecraft;

public final class Util {
    public static long millis;

    public static long getMillis() {
        return millis;
    }
}
