// Stand-in for Minecraft's Registry: ids to values, with the tags bound to it.
package net.minecraft.core;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public class Registry<T> implements Iterable<T> {
    static final Map<ResourceLocation, Registry<?>> ALL = new HashMap<>();

    private final ResourceKey<? extends Registry<T>> key;
    private final ResourceLocation defaultId;
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> ids = new HashMap<>();
    private final Map<ResourceLocation, Set<ResourceLocation>> tags = new HashMap<>();

    /** A defaulted registry answers an unknown id with the value under defaultId. */
    public Registry(ResourceKey<? extends Registry<T>> key, ResourceLocation defaultId) {
        this.key = key;
        this.defaultId = defaultId;
        ALL.put(key.location(), this);
    }

    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    /**
     * Re-registering an id just overwrites here; Minecraft's registries reject duplicate ids and
     * frozen registries.
     */
    public <V extends T> V register(ResourceLocation id, V value) {
        byId.put(id, value);
        ids.put(value, id);
        return value;
    }

    public T get(ResourceLocation id) {
        T value = byId.get(id);
        return value != null || defaultId == null ? value : byId.get(defaultId);
    }

    public Optional<T> getOptional(ResourceLocation id) {
        return Optional.ofNullable(byId.get(id));
    }

    /**
     * An unknown value gives null even in a defaulted registry; Minecraft's defaulted registry
     * returns the default id.
     */
    public ResourceLocation getKey(T value) {
        return ids.get(value);
    }

    public Holder.Reference<T> wrapAsHolder(T value) {
        return new Holder.Reference<>(this, ResourceKey.create(key, ids.get(value)), value);
    }

    public Stream<Holder.Reference<T>> holders() {
        return byId.values().stream().map(this::wrapAsHolder);
    }

    @Override
    public Iterator<T> iterator() {
        return byId.values().iterator();
    }

    public void bindTag(ResourceLocation tag, Set<ResourceLocation> values) {
        tags.computeIfAbsent(tag, t -> new HashSet<>()).addAll(values);
    }

    boolean isIn(TagKey<T> tag, ResourceLocation id) {
        return tags.getOrDefault(tag.location(), Set.of()).contains(id);
    }
}
