// Stand-in for Minecraft's Holder: a value, with its registry key when it has one.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public interface Holder<T> {
    T value();

    Optional<ResourceKey<T>> unwrapKey();

    boolean is(TagKey<T> tag);

    /**
     * This gives a keyless Reference; Minecraft returns its own Holder.Direct type.
     */
    static <T> Holder<T> direct(T value) {
        return new Reference<>(null, null, value);
    }

    class Reference<T> implements Holder<T> {
        private final Registry<T> registry;
        private final ResourceKey<T> key;
        private final T value;

        Reference(Registry<T> registry, ResourceKey<T> key, T value) {
            this.registry = registry;
            this.key = key;
            this.value = value;
        }

        public ResourceKey<T> key() {
            return key;
        }

        @Override
        public T value() {
            return value;
        }

        @Override
        public Optional<ResourceKey<T>> unwrapKey() {
            return Optional.ofNullable(key);
        }

        @Override
        public boolean is(TagKey<T> tag) {
            return registry != null && registry.isIn(tag, key.location());
        }
    }
}
