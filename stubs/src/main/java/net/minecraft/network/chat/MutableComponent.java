// Stand-in for Minecraft's MutableComponent: a literal text or a translation key with its arguments, and a style.
package net.minecraft.network.chat;

import java.util.function.UnaryOperator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private static final Pattern ARG = Pattern.compile("%(?:(\\d+)\\$)?([s%])");

    private final String text;
    private final Object[] args; // null for a literal
    private Style style;

    MutableComponent(String text, Object[] args, Style style) {
        this.text = text;
        this.args = args;
        this.style = style;
    }

    @Override
    public String getString() {
        if (args == null) return text;
        Matcher m = ARG.matcher(Language.get(text));
        StringBuilder sb = new StringBuilder();
        int next = 0;
        while (m.find()) {
            String rep = m.group();
            if (m.group(2).equals("%")) {
                rep = "%";
            } else {
                int i = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
                if (i >= 0 && i < args.length) rep = args[i] instanceof Component c ? c.getString() : String.valueOf(args[i]);
            }
            m.appendReplacement(sb, Matcher.quoteReplacement(rep));
        }
        return m.appendTail(sb).toString();
    }

    @Override
    public MutableComponent copy() {
        return new MutableComponent(text, args, style);
    }

    public MutableComponent withStyle(UnaryOperator<Style> op) {
        style = op.apply(style);
        return this;
    }

    public MutableComponent withStyle(ChatFormatting format) {
        // Only the colour is kept here, while Minecraft's withStyle also applies bold, italic and
        // the other non-colour formats.
        style = style.withColor(format.getColor());
        return this;
    }
}
