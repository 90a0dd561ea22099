// Stand-in for Minecraft's GuiGraphics: draws nothing, lists what would be seen (text, items, entities, tooltips) in order.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.main.Main;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;
import org.joml.Vector3f;

public class GuiGraphics {
    private static final Set<String> CHECKED = new HashSet<>();

    private final PoseStack pose = new PoseStack();
    private final List<String> seen = new ArrayList<>();
    private final Deque<float[]> scissors = new ArrayDeque<>();

    public PoseStack pose() {
        return pose;
    }

    public List<String> seen() {
        return seen;
    }

    private Vector3f at(float x, float y) {
        return pose.matrix().transformPosition(new Vector3f(x, y, 0));
    }

    private static String pos(Vector3f p) {
        return Math.round(p.x) + "," + Math.round(p.y);
    }

    // Lists an element at x, y whose box is x1, y1 to x2, y2 (before the pose) unless the scissor hides it all.
    public void see(String what, float x, float y, float x1, float y1, float x2, float y2) {
        Vector3f a = at(x1, y1), b = at(x2, y2);
        float[] s = scissors.peek();
        if (s != null && (Math.max(a.x, b.x) <= s[0] || Math.min(a.x, b.x) >= s[2]
                || Math.max(a.y, b.y) <= s[1] || Math.min(a.y, b.y) >= s[3])) return;
        seen.add(what + " " + pos(at(x, y)));
    }

    /**
     * Colour and shadow are ignored, and only the text and its position are listed, whereas the
     * game draws the glyphs in that colour.
     */
    public void drawString(Font font, String text, int x, int y, int color, boolean shadow) {
        if (!text.isEmpty()) see("text \"" + text + "\"", x, y, x, y, x + font.width(text), y + font.lineHeight);
    }

    public void drawString(Font font, Component text, int x, int y, int color, boolean shadow) {
        drawString(font, text.getString(), x, y, color, shadow);
    }

    public void drawString(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) {
        drawString(font, text.text(), x, y, color, shadow);
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        String s = text.getString();
        drawString(font, s, x - font.width(s) / 2, y, color, true);
    }

    /**
     * Draws and lists nothing, whereas the game fills the rectangle with the colour.
     */
    public void fill(int x1, int y1, int x2, int y2, int color) {
    }

    public void renderFakeItem(ItemStack stack, int x, int y) {
        if (!stack.isEmpty()) see("item " + BuiltInRegistries.ITEM.getKey(stack.getItem()), x, y, x, y, x + 16, y + 16);
    }

    public void renderTooltip(Font font, Component text, int x, int y) {
        seen.add("tooltip \"" + text.getString() + "\" " + pos(at(x, y)));
    }

    public void renderTooltip(Font font, ItemStack stack, int x, int y) {
        renderTooltip(font, stack.getHoverName(), x, y);
    }

    public void enableScissor(int x1, int y1, int x2, int y2) {
        Vector3f a = at(x1, y1), b = at(x2, y2);
        float[] box = {a.x, a.y, b.x, b.y};
        float[] outer = scissors.peek();
        if (outer != null) {
            box = new float[] {Math.max(box[0], outer[0]), Math.max(box[1], outer[1]),
                    Math.min(box[2], outer[2]), Math.min(box[3], outer[3])};
        }
        scissors.push(box);
    }

    public void disableScissor() {
        scissors.pop();
    }

    /**
     * Only checks that the texture file exists, whereas the game draws that region of the texture;
     * it is never listed here.
     */
    public void blit(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        check(texture.getNamespace(), texture.getPath());
    }

    public void blitSprite(ResourceLocation sprite, int x, int y, int width, int height) {
        check(sprite.getNamespace(), "textures/gui/sprites/" + sprite.getPath() + ".png");
    }

    // The game logs a texture it cannot find once; so does this.
    private static void check(String namespace, String path) {
        if (CHECKED.add(namespace + ":" + path)
                && Thread.currentThread().getContextClassLoader().getResource("assets/" + namespace + "/" + path) == null) {
            Main.out.println("missing texture " + namespace + ":" + path);
        }
    }
}
