// Stand-in for Minecraft's Attributes: the attributes the stand-in game's entities carry.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

public final class Attributes {
    public static final Holder<Attribute> MAX_HEALTH = Holder.direct(new Attribute("max_health"));
    public static final Holder<Attribute> ATTACK_DAMAGE = Holder.direct(new Attribute("attack_damage"));
    public static final Holder<Attribute> ARMOR = Holder.direct(new Attribute("armor"));
}
