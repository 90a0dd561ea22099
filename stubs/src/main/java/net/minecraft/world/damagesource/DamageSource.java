// Stand-in for Minecraft's DamageSource: what dealt the damage, and the entity credited with it.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;

public record DamageSource(@Nullable Entity getEntity) {
}
