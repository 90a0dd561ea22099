package com.bradevan.bestiary;

import java.nio.file.Files;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/** Each test starts logged in with no saved data and ends logged out. */
abstract class FreshSessionTest {

    @BeforeEach
    void login() throws Exception {
        Files.deleteIfExists(Game.dir.resolve("world/player.dat"));
        Game.play("login");
    }

    @AfterEach
    void logout() {
        Game.play("logout");
    }
}
