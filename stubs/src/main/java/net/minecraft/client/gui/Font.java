// Stand-in for Minecraft's Font: a fixed font, 6 px a character and 9 px a line.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public class Font {
    public final int lineHeight = 9;

    /**
     * Counts every character as 6 px, formatting codes included, whereas the game's font gives
     * each glyph its own width and skips § codes.
     */
    public int width(String text) {
        return text.length() * 6;
    }

    public int width(Component text) {
        return width(text.getString());
    }

    public int width(FormattedCharSequence text) {
        return width(text.text());
    }

    public String plainSubstrByWidth(String text, int maxWidth) {
        return text.substring(0, Math.min(text.length(), Math.max(0, maxWidth / 6)));
    }

    // Word wrap: words move whole to the next line; a word wider than a line is cut.
    public List<FormattedCharSequence> split(Component text, int maxWidth) {
        List<FormattedCharSequence> lines = new ArrayList<>();
        int perLine = Math.max(1, maxWidth / 6);
        for (String paragraph : text.getString().split("\n", -1)) {
            String line = "";
            for (String word : paragraph.split(" ", -1)) {
                String joined = line.isEmpty() ? word : line + " " + word;
                if (joined.length() <= perLine) {
                    line = joined;
                    continue;
                }
                if (!line.isEmpty()) lines.add(new FormattedCharSequence(line));
                for (line = word; line.length() > perLine; line = line.substring(perLine)) {
                    lines.add(new FormattedCharSequence(line.substring(0, perLine)));
                }
            }
            lines.add(new FormattedCharSequence(line));
        }
        return lines;
    }
}
