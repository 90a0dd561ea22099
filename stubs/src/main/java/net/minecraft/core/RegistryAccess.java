// Stand-in for Minecraft's RegistryAccess: finds a registry by its key.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public class RegistryAccess {
    /**
     * One global instance here; Minecraft's comes from a level.
     */
    public static final RegistryAccess INSTANCE = new RegistryAccess();

    @SuppressWarnings("unchecked")
    public <E> Registry<E> registryOrThrow(ResourceKey<? extends Registry<? extends E>> key) {
        Registry<E> registry = (Registry<E>) Registry.ALL.get(key.location());
        if (registry == null) throw new IllegalStateException("Missing registry: " + key.location());
        return registry;
    }
}
