// Stand-in for Minecraft's InventoryScreen: only its entity preview helper.
package net.minecraft.client.gui.screens.inventory;

import javax.annotation.Nullable;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import org.joml.Quaternionf;
import org.joml.Vector3f;

public class InventoryScreen {
    // Lists the entity standing at x, y (its feet), its bounding box scaled by scale.
    public static void renderEntityInInventory(GuiGraphics g, float x, float y, float scale, Vector3f translate,
            Quaternionf pose, @Nullable Quaternionf cameraOrientation, LivingEntity entity) {
        float w = scale * entity.getBbWidth(), h = scale * entity.getBbHeight();
        g.see("entity " + EntityType.getKey(entity.getType()), x, y, x - w / 2, y - h, x + w / 2, y);
    }
}
