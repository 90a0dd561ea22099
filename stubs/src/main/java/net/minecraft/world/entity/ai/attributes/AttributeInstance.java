// Stand-in for Minecraft's AttributeInstance: one entity's value of an attribute (no modifiers here).
package net.minecraft.world.entity.ai.attributes;

public record AttributeInstance(double getValue) {
}
