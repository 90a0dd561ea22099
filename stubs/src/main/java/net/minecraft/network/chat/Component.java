// Stand-in for Minecraft's Component: a chat text, literal or translated.
package net.minecraft.network.chat;

public interface Component {
    String getString();

    MutableComponent copy();

    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(key, args, Style.EMPTY);
    }

    static MutableComponent literal(String text) {
        return new MutableComponent(text, null, Style.EMPTY);
    }
}
