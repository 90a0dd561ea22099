// Stand-in for Minecraft's ToastComponent: the toasts on screen, stacked down the top-right corner.
package net.minecraft.client.gui.components.toasts;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;

public class ToastComponent {
    private record Shown(Toast toast, long addedAt) {}

    private final Minecraft minecraft;
    private final List<Shown> toasts = new ArrayList<>();

    public ToastComponent(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public Minecraft getMinecraft() {
        return minecraft;
    }

    public void addToast(Toast toast) {
        toasts.add(new Shown(toast, Util.getMillis()));
    }

    // A toast that answers HIDE is dropped, and what it drew in that frame is not seen.
    public void render(GuiGraphics g) {
        int y = 0;
        for (Iterator<Shown> it = toasts.iterator(); it.hasNext(); ) {
            Shown shown = it.next();
            int before = g.seen().size();
            g.pose().pushPose();
            g.pose().translate(minecraft.guiWidth - shown.toast().width(), y, 0);
            Toast.Visibility visibility = shown.toast().render(g, this, Util.getMillis() - shown.addedAt());
            g.pose().popPose();
            if (visibility == Toast.Visibility.HIDE) {
                it.remove();
                g.seen().subList(before, g.seen().size()).clear();
            } else {
                y += shown.toast().height();
            }
        }
    }
}
