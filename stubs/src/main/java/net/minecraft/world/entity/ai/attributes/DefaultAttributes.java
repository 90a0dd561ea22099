// Stand-in for Minecraft's DefaultAttributes: each living entity type's base attribute values.
package net.minecraft.world.entity.ai.attributes;

import static net.minecraft.world.entity.ai.attributes.Attributes.ARMOR;
import static net.minecraft.world.entity.ai.attributes.Attributes.ATTACK_DAMAGE;
import static net.minecraft.world.entity.ai.attributes.Attributes.MAX_HEALTH;

import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.EntityType;

public final class DefaultAttributes {
    /**
     * Each type lists at most three attributes, while Minecraft's suppliers also hold movement
     * speed, follow range and others, which getAttribute here reports as absent.
     */
    private static final Map<EntityType<?>, Map<Holder<Attribute>, Double>> SUPPLIERS = Map.of(
            EntityType.PLAYER, Map.of(MAX_HEALTH, 20.0, ATTACK_DAMAGE, 1.0, ARMOR, 0.0),
            EntityType.ZOMBIE, Map.of(MAX_HEALTH, 20.0, ATTACK_DAMAGE, 3.0, ARMOR, 2.0),
            EntityType.SKELETON, Map.of(MAX_HEALTH, 20.0, ATTACK_DAMAGE, 2.0, ARMOR, 0.0),
            EntityType.COW, Map.of(MAX_HEALTH, 10.0, ARMOR, 0.0),
            EntityType.CHICKEN, Map.of(MAX_HEALTH, 4.0, ARMOR, 0.0),
            EntityType.ENDER_DRAGON, Map.of(MAX_HEALTH, 200.0, ARMOR, 0.0),
            EntityType.WITHER, Map.of(MAX_HEALTH, 300.0, ARMOR, 4.0));

    public static Map<Holder<Attribute>, Double> getSupplier(EntityType<?> type) {
        return SUPPLIERS.get(type);
    }

    public static boolean hasSupplier(EntityType<?> type) {
        return SUPPLIERS.containsKey(type);
    }
}
