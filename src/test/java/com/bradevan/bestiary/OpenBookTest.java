/*
 * Checks the three ways to open the book screen: the item, a bound key in game, and the pause
 * menu. Each is checked through the printed session log. It also checks that logging out empties
 * the client cache, the spawn database and the screen's entity preview cache.
 */
package com.bradevan.bestiary;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.bradevan.bestiary.client.ClientBestiaryCache;
import com.bradevan.bestiary.client.gui.BradevanBestiaryBookScreen;
import com.bradevan.bestiary.data.BradevanBestiarySpawnDatabase;

class OpenBookTest {
    static final String OPENED = "screen opened: BradevanBestiaryBookScreen\n";
    static final String CLICK = "sound minecraft:ui.button.click\n";

    @TempDir
    static Path dir;

    @BeforeAll
    static void load() throws Exception {
        Game.load(dir);
    }

    @Test
    void bookItemOpensScreen() {
        assertTrue(Game.play("login", "use renribestiary:bestiary_book", "logout").contains(OPENED));
    }

    @Test
    void boundKeyOpensScreenInGameOnly() {
        // Before binding, B prints nothing beyond the join line.
        assertEquals("joined the world\n", Game.play("login", "press B"));
        // While paused, B opens nothing; once Esc closes the pause screen, B opens the book.
        assertEquals("screen opened: PauseScreen\nscreen closed\n" + OPENED,
                Game.play("bind key.renribestiary.open_book B", "pause", "press B", "esc", "press B"));
        // Close lines are dropped, leaving only the leave line to compare.
        assertEquals("left the world\n", Game.play("esc", "logout", "press B").replace("screen closed\n", ""));
    }

    @Test
    void pauseButtonOpensScreen() {
        // no world: the button does nothing
        assertEquals("screen opened: PauseScreen\n" + CLICK + "screen closed\n", Game.play("pause", "click 8 212", "esc"));
        assertEquals("joined the world\nscreen opened: PauseScreen\n" + CLICK + OPENED,
                Game.play("login", "pause", "click 128 212", "click 8 232", "click 127 231"));
        Game.play("logout");
    }

    @Test
    void logoutClearsClientState() throws Exception {
        // Selecting the first mob row fills the preview cache.
        Game.play("login", "kill minecraft:zombie", "use renribestiary:bestiary_book", "click 100 78");
        // ENTITY_CACHE is private and static, so reflection reads it with a null receiver.
        Field f = BradevanBestiaryBookScreen.class.getDeclaredField("ENTITY_CACHE");
        f.setAccessible(true);
        Map<?, ?> previews = (Map<?, ?>) f.get(null);
        assertFalse(ClientBestiaryCache.get().mobs().isEmpty() || BradevanBestiarySpawnDatabase.getAll().isEmpty()
                || previews.isEmpty());
        Game.play("logout");
        assertTrue(ClientBestiaryCache.get().mobs().isEmpty() && BradevanBestiarySpawnDatabase.getAll().isEmpty()
                && previews.isEmpty());
    }
}
