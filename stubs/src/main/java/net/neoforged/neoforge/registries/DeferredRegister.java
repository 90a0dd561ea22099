// Stand-in for NeoForge's DeferredRegister: entries that one mod puts into a registry when RegisterEvent is posted.
package net.neoforged.neoforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {
    private final ResourceKey<? extends Registry<T>> registryKey;
    private final String namespace;
    private final Map<DeferredHolder<T, ?>, Supplier<?>> entries = new LinkedHashMap<>();
    private final Map<DeferredHolder<T, ?>, String> names = new LinkedHashMap<>();

    protected DeferredRegister(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
        this.registryKey = registryKey;
        this.namespace = namespace;
    }

    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
        return new DeferredRegister<>(registryKey, namespace);
    }

    public static Items createItems(String namespace) {
        return new Items(namespace);
    }

    protected <I extends T> DeferredHolder<T, I> createHolder() {
        return new DeferredHolder<>();
    }

    /**
     * Accepts a repeated name and entries added after the event has fired; NeoForge throws in both
     * cases.
     */
    public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> supplier) {
        DeferredHolder<T, I> holder = createHolder();
        entries.put(holder, supplier);
        names.put(holder, name);
        return holder;
    }

    /**
     * Can be called again, adding another listener each time, where NeoForge allows one bus only.
     */
    public void register(IEventBus bus) {
        // Fills on every RegisterEvent, without NeoForge's check that the event is for this
        // registry.
        bus.addListener(RegisterEvent.class, event -> {
            Registry<T> registry = RegistryAccess.INSTANCE.registryOrThrow(registryKey);
            entries.forEach((holder, supplier) -> fill(registry, holder, supplier.get()));
        });
    }

    @SuppressWarnings("unchecked")
    private <I extends T> void fill(Registry<T> registry, DeferredHolder<T, I> holder, Object value) {
        holder.value = registry.register(ResourceLocation.fromNamespaceAndPath(namespace, names.get(holder)), (I) value);
    }

    public static class Items extends DeferredRegister<net.minecraft.world.item.Item> {
        protected Items(String namespace) {
            super(Registries.ITEM, namespace);
        }

        @Override
        @SuppressWarnings("unchecked")
        protected <I extends net.minecraft.world.item.Item> DeferredHolder<net.minecraft.world.item.Item, I> createHolder() {
            return (DeferredHolder<net.minecraft.world.item.Item, I>) new DeferredItem<>();
        }

        @Override
        public <I extends net.minecraft.world.item.Item> DeferredItem<I> register(String name, Supplier<? extends I> supplier) {
            return (DeferredItem<I>) super.register(name, supplier);
        }
    }
}
