// Stand-in for Minecraft's KeyMapping (with NeoForge's conflict context): a named action bound to a key.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.platform.InputConstants;

import net.neoforged.neoforge.client.settings.IKeyConflictContext;

public class KeyMapping {
    public static final List<KeyMapping> ALL = new ArrayList<>();

    private final String name;
    private final IKeyConflictContext context;
    private InputConstants.Key key;
    private boolean down;
    private int clickCount;

    public KeyMapping(String name, IKeyConflictContext context, InputConstants.Type type, int keyCode, String category) {
        this.name = name;
        this.context = context;
        this.key = new InputConstants.Key(type, keyCode);
    }

    public String getName() {
        return name;
    }

    public void setKey(InputConstants.Key key) {
        this.key = key;
    }

    /** A press of a key counts for each mapping bound to it whose context is active. */
    public static void click(InputConstants.Key key) {
        for (KeyMapping mapping : ALL) {
            if (mapping.key.equals(key) && mapping.context.isActive()) mapping.clickCount++;
        }
    }

    public boolean consumeClick() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    public boolean isDown() {
        return down;
    }

    public void setDown(boolean down) {
        this.down = down;
    }
}
