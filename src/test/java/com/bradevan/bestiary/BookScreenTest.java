/*
 * Drives the book screen through scripted clicks, wheel scrolls, typing and resizes, then checks
 * the screen dumps. Each dump lists every text or item with its x,y, and the tooltips show that it
 * takes the pointer position. open() gives each test the same start: a fresh login, kills of a
 * zombie dropping rotten flesh, a cow and the ender dragon, a rotten flesh pickup, and the book
 * opened at 427x240.
 */
package com.bradevan.bestiary;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BookScreenTest {
    @TempDir
    static Path dir;

    @BeforeAll
    static void load() throws Exception {
        Game.load(dir);
    }

    static String open() throws Exception {
        Game.play("logout", "resize 427 240"); // in case an earlier test stopped midway
        // Without the save, only the actions below are on record.
        Files.deleteIfExists(dir.resolve("world/player.dat"));
        return Game.play("login", "kill minecraft:zombie minecraft:rotten_flesh", "kill minecraft:cow",
                "kill minecraft:ender_dragon", "pickup minecraft:rotten_flesh", "tick 120",
                "use renribestiary:bestiary_book", "screen 0 0");
    }

    /**
     * Fails by naming the first missing part together with the whole dump; returning out lets a
     * call be wrapped in has and then assigned.
     */
    static String has(String out, String... parts) {
        for (String p : parts) assertTrue(out.contains(p), p + " not in\n" + out);
        return out;
    }

    @Test
    void browse() throws Exception {
        // Mob rows sit 16 pixels apart from y 78, here Cow, Ender Dragon, Zombie, then the
        // undiscovered ???; three of six mobs gives 50.0%.
        has(open(), "\"Mobs\"", "\"Items\"", "\"Biomes\"", "\"Cow\" 113,78", "\"Ender Dragon\" 113,94",
                "\"Zombie\" 113,110", "\"???\" 113,126", "\"3 / 6 (50.0%)\" 211,207");
        has(Game.play("click 100 110", "screen 222 185"), "entity minecraft:zombie", "★★☆☆☆ Uncommon",
                "HP 20 ATK 3 ARM 2", "Mod: Minecraft", "Kills: 1", "item minecraft:rotten_flesh 215,177",
                "tooltip \"Rotten Flesh\"");
        has(Game.play("scroll 250 150 -1", "scroll 250 150 -1", "screen 0 0"), "- Desert", "- Forest", "- Plains");
        has(Game.play("click 100 94", "scroll 250 150 -1", "screen 0 0"), "Does not spawn");
        // item detail, then sideways by shift + wheel, a dx, and the bar
        has(Game.play("pickup renribestiary:bestiary_book", "click 180 45", "click 100 94", "shift on",
                "scroll 250 150 -1", "shift off", "screen 0 0"), "\"Bestiary\" 113,78", "\"minecraft:rotten_flesh\" 197,135",
                "Obtained: 1");
        // A horizontal wheel step of 1 moves the id 18 pixels back to the right, undoing the
        // earlier shift scroll.
        has(Game.play("scroll 250 150 0 1", "screen 0 0"), "\"minecraft:rotten_flesh\" 215,135");
        // Clicking the bar at 332,204 returns the id to 197, and three wheel steps over the list
        // move the Bestiary row away from 113,78.
        String s = has(Game.play("click 332 204", "scroll 204 100 -3", "screen 0 0"), "\"minecraft:rotten_flesh\" 197,135");
        assertFalse(s.contains("\"Bestiary\" 113,78"));
        has(Game.play("click 260 45", "click 100 78", "screen 0 0"), "First visited: day 1", "Mobs here", "- Cow",
                "- Zombie");
        // The filter button at 250,62 cycles Discovered, Undiscovered, All with one click sound
        // each, so three sounds split the output into four parts.
        s = Game.play("click 250 62", "screen 0 0", "click 250 62", "screen 0 0", "click 250 62", "screen 0 0");
        assertEquals(4, s.split("sound minecraft:ui.button.click\n").length);
        assertTrue(s.indexOf("Show: Discovered") < s.indexOf("Show: Undiscovered")
                && s.indexOf("Show: Undiscovered") < s.lastIndexOf("Show: All"));
        // search by name, kept through a resize (book now at 122,50)
        s = has(Game.play("click 100 45", "click 150 64", "type ender d", "resize 500 300", "screen 0 0"),
                "\"ender d\" 134,89", "\"Ender Dragon\" 150,108");
        assertFalse(s.contains("Zombie") || s.contains("???"));
        Game.play("logout");
    }

    @Test
    void rules() throws Exception {
        open();
        has(Game.play("screen 150 110"), "tooltip \"minecraft:zombie\"");
        // zombie selected, hidden by the undiscovered filter: progress unchanged, no tooltip on ??? rows
        String s = has(Game.play("click 100 110", "click 250 62", "click 250 62", "screen 150 78"),
                "Show: Undiscovered", "Select an entry", "\"3 / 6 (50.0%)\"");
        assertFalse(s.contains("tooltip"));
        // Back on All, the zombie is still selected.
        has(Game.play("click 250 62", "screen 0 0"), "HP 20 ATK 3 ARM 2");
        // Switching to items and back to mobs drops the selection.
        has(Game.play("click 180 45", "click 100 45", "screen 0 0"), "Select an entry");
        // the placeholder never matches; ids and mod names do; progress ignores the search
        s = has(Game.play("click 150 64", "type ???", "screen 0 0"), "\"3 / 6 (50.0%)\"");
        assertFalse(s.contains("113,78"));
        s = has(Game.play("use renribestiary:bestiary_book", "click 150 64", "type _", "screen 0 0"),
                "\"Ender Dragon\" 113,78");
        assertFalse(s.contains("113,94"));
        // The typed text matches one item by its mod name, and the count stays at 1 / 16 as
        // without a search, with 1/16 rounding to 6.3%.
        s = has(Game.play("use renribestiary:bestiary_book", "click 180 45", "click 150 64", "type bradevan",
                "screen 0 0"), "\"???\" 113,78", "\"1 / 16 (6.3%)\"");
        assertFalse(s.contains("113,94"));
        Game.play("logout");
    }
}
