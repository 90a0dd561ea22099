// Stand-in for Minecraft's LivingEntity: an entity with attributes and body and head rotations.
package net.minecraft.world.entity;

import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    public float yBodyRot;
    public float yBodyRotO;
    public float yHeadRot;
    public float yHeadRotO;
    private final Map<Holder<Attribute>, Double> attributes;

    public LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = DefaultAttributes.getSupplier(type);
    }

    @Nullable
    public AttributeInstance getAttribute(Holder<Attribute> attribute) {
        Double base = attributes.get(attribute);
        // Each call builds a new instance from the base value alone, whereas Minecraft returns the
        // entity's live instance, whose value includes modifiers.
        return base == null ? null : new AttributeInstance(base);
    }
}
