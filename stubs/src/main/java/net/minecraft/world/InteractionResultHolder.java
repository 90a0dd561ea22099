// Stand-in for Minecraft's InteractionResultHolder: the outcome of using an item, with the stack after it.
package net.minecraft.world;

public record InteractionResultHolder<T>(boolean success, T getObject) {
    public static <T> InteractionResultHolder<T> success(T object) {
        return new InteractionResultHolder<>(true, object);
    }

    public static <T> InteractionResultHolder<T> pass(T object) {
        return new InteractionResultHolder<>(false, object);
    }
}
