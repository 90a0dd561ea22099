package com.bradevan.bestiary;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.main.Main;

/** Loads the mod on the stand-in game (once per test JVM) and plays session actions, returning what they print. */
public final class Game {

    /** The game directory of this test JVM. */
    static Path dir;

    private Game() {
    }

    /** Loads the mod with the given game directory; files are written into it before loading. */
    public static void load(Path dir, String... files) throws Exception {
        for (int i = 0; i < files.length; i += 2) {
            Path file = dir.resolve(files[i]);
            Files.createDirectories(file.getParent());
            Files.writeString(file, files[i + 1]);
        }
        Game.dir = dir;
        Main.load(dir);
    }

    public static String play(String... actions) {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        Main.out = new PrintStream(buffer, true);
        for (String action : actions) Main.act(action);
        Main.out = System.out;
        return buffer.toString();
    }
}
