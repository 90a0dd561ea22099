// Stand-in for Minecraft's EditBox: a one-line text field that takes focus when clicked.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;
import javax.annotation.Nullable;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private boolean bordered = true;
    private int textColor = 0xE0E0E0;
    @Nullable
    private Component hint;
    @Nullable
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void setBordered(boolean bordered) {
        this.bordered = bordered;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public void setHint(Component hint) {
        this.hint = hint;
    }

    public void setResponder(Consumer<String> responder) {
        this.responder = responder;
    }

    public String getValue() {
        return value;
    }

    /**
     * No length limit applies, and an unchanged value skips the responder, whereas the game's box
     * cuts text to 32 characters by default and calls the responder on every set.
     */
    public void setValue(String text) {
        if (text.equals(value)) return;
        value = text;
        if (responder != null) responder.accept(text);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        return isMouseOver(mouseX, mouseY);
    }

    @Override
    public boolean charTyped(char c, int modifiers) {
        if (!isFocused()) return false;
        setValue(value + c);
        return true;
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        int tx = bordered ? x + 4 : x;
        int ty = bordered ? y + (height - 8) / 2 : y;
        if (value.isEmpty() && !isFocused() && hint != null) g.drawString(font, hint, tx, ty, textColor, false);
        else g.drawString(font, value, tx, ty, textColor, true);
    }
}
