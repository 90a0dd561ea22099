// Stand-in for Minecraft's EntityType: the stand-in game's entity kinds.
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    /**
     * Only these eight types are registered here, whereas Minecraft registers every vanilla entity
     * type; the sizes and categories match the vanilla values.
     */
    public static final EntityType<Player> PLAYER = register("player", null, MobCategory.MISC, 0.6F, 1.8F);
    public static final EntityType<ItemEntity> ITEM = register("item", ItemEntity::new, MobCategory.MISC, 0.25F, 0.25F);
    public static final EntityType<LivingEntity> ZOMBIE = register("zombie", LivingEntity::new, MobCategory.MONSTER, 0.6F, 1.95F);
    public static final EntityType<LivingEntity> SKELETON = register("skeleton", LivingEntity::new, MobCategory.MONSTER, 0.6F, 1.99F);
    public static final EntityType<LivingEntity> COW = register("cow", LivingEntity::new, MobCategory.CREATURE, 0.9F, 1.4F);
    public static final EntityType<LivingEntity> CHICKEN = register("chicken", LivingEntity::new, MobCategory.CREATURE, 0.4F, 0.7F);
    public static final EntityType<LivingEntity> ENDER_DRAGON = register("ender_dragon", LivingEntity::new, MobCategory.MONSTER, 16.0F, 8.0F);
    public static final EntityType<LivingEntity> WITHER = register("wither", LivingEntity::new, MobCategory.MONSTER, 0.9F, 3.5F);

    private final EntityFactory<T> factory;
    private final MobCategory category;
    final float width;
    final float height;

    public EntityType(@Nullable EntityFactory<T> factory, MobCategory category, float width, float height) {
        this.factory = factory;
        this.category = category;
        this.width = width;
        this.height = height;
    }

    private static <T extends Entity> EntityType<T> register(String path, EntityFactory<T> factory, MobCategory category,
                                                             float width, float height) {
        return BuiltInRegistries.ENTITY_TYPE.register(ResourceLocation.withDefaultNamespace(path),
                new EntityType<>(factory, category, width, height));
    }

    public static ResourceLocation getKey(EntityType<?> type) {
        return BuiltInRegistries.ENTITY_TYPE.getKey(type);
    }

    public boolean is(TagKey<EntityType<?>> tag) {
        return BuiltInRegistries.ENTITY_TYPE.wrapAsHolder(this).is(tag);
    }

    public MobCategory getCategory() {
        return category;
    }

    public Component getDescription() {
        ResourceLocation id = getKey(this);
        return Component.translatable("entity." + id.getNamespace() + "." + id.getPath());
    }

    @Nullable
    public T create(Level level) {
        return factory == null ? null : factory.create(this, level);
    }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }
}
