// Stand-in for Minecraft's SoundManager: prints the id of each sound played.
package net.minecraft.client.sounds;

import net.minecraft.client.main.Main;
import net.minecraft.client.resources.sounds.SoundInstance;

public class SoundManager {
    public void play(SoundInstance sound) {
        Main.out.println("sound " + sound.getLocation());
    }
}
