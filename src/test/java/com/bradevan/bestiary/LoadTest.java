/*
 * Loads the mod into an empty temporary game directory and checks, from what the creative action
 * prints, that the bestiary book appears under one tab only.
 */
package com.bradevan.bestiary;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LoadTest {

    @Test
    void bookIsListedInToolsAndUtilitiesOnly(@TempDir Path dir) throws Exception {
        Game.load(dir);
        // One line per tab is expected, with empty tabs still listed, so the book showing up in
        // any other tab fails the match.
        assertEquals("building_blocks: \ntools_and_utilities: renribestiary:bestiary_book\ncombat: \n",
                Game.play("creative"));
    }
}
