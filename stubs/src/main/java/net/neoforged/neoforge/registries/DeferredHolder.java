// Stand-in for NeoForge's DeferredHolder: a registry entry that exists once the registries are filled.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
    T value;

    @Override
    public T get() {
        if (value == null) throw new IllegalStateException("Registry entry not present yet");
        return value;
    }
}
