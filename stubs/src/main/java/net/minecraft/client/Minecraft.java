// Stand-in for Minecraft's Minecraft: the client's state (player, level, open screen, toasts, sounds, options).
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.toasts.ToastComponent;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public Player player;
    public Level level;
    public Screen screen;
    public final Font font = new Font();
    public final Options options = new Options();
    public int guiWidth = 427;
    public int guiHeight = 240;
    private final ToastComponent toasts = new ToastComponent(this);
    private final SoundManager soundManager = new SoundManager();

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    /**
     * Null just closes the screen, whereas the game opens the title screen when no level is
     * loaded.
     */
    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) screen.init(this, guiWidth, guiHeight);
    }

    public ToastComponent getToasts() {
        return toasts;
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }
}
