// Stand-in for Minecraft's WeightedRandomList: a list of weighted entries.
package net.minecraft.util.random;

import java.util.List;

public record WeightedRandomList<E>(List<E> unwrap) {
}
