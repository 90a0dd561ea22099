// Stand-in for NeoForge's KeyConflictContext: in game means no screen is open.
package net.neoforged.neoforge.client.settings;

import net.minecraft.client.Minecraft;

public enum KeyConflictContext implements IKeyConflictContext {
    UNIVERSAL {
        public boolean isActive() {
            return true;
        }
    },
    IN_GAME {
        public boolean isActive() {
            return Minecraft.getInstance().screen == null;
        }
    }
}
