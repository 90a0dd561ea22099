// Stand-in for Minecraft's SimpleSoundInstance: a sound played once, here only UI sounds.
package net.minecraft.client.resources.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public class SimpleSoundInstance implements SoundInstance {
    private final ResourceLocation location;

    private SimpleSoundInstance(ResourceLocation location) {
        this.location = location;
    }

    /**
     * This stub drops pitch; Minecraft's forUI keeps it.
     */
    public static SimpleSoundInstance forUI(Holder<SoundEvent> sound, float pitch) {
        return new SimpleSoundInstance(sound.value().location());
    }

    @Override
    public ResourceLocation getLocation() {
        return location;
    }
}
