// Stand-in for Minecraft's Language: the en_us translations of the loaded namespaces.
package net.minecraft.locale;

import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class Language {
    private static final Map<String, String> TABLE = new HashMap<>();

    /**
     * Loads only en_us, later files overriding earlier keys; Minecraft also loads the chosen
     * language over en_us.
     */
    public static void load(Collection<String> namespaces) {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        try {
            for (String ns : namespaces) {
                for (URL url : Collections.list(loader.getResources("assets/" + ns + "/lang/en_us.json"))) {
                    try (Reader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                        JsonParser.parseReader(in).getAsJsonObject().entrySet()
                                .forEach(e -> TABLE.put(e.getKey(), e.getValue().getAsString()));
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static String get(String key) {
        return TABLE.getOrDefault(key, key);
    }
}
