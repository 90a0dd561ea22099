// Stand-in for FML's ModContainer: one loaded mod, its metadata and its registered configs.
package net.neoforged.fml;

import java.util.LinkedHashMap;
import java.util.Map;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforgespi.language.IModInfo;

/**
 * Built here straight from an id and a display name, while FML's container is abstract and made by
 * the loader.
 */
public class ModContainer {
    private final IModInfo info;
    public final Map<ModConfig.Type, ModConfigSpec> configs = new LinkedHashMap<>();

    public ModContainer(String modId, String displayName) {
        this.info = new IModInfo() {
            public String getModId() {
                return modId;
            }

            public String getDisplayName() {
                return displayName;
            }
        };
    }

    public String getModId() {
        return info.getModId();
    }

    public IModInfo getModInfo() {
        return info;
    }

    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
        configs.put(type, spec);
    }
}
