// Stand-in for NeoForge's ModConfigSpec: typed config values under section paths, read from a TOML file.
package net.neoforged.neoforge.common;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import com.electronwill.nightconfig.core.Config;

public class ModConfigSpec {
    private final List<ConfigValue<?>> values;

    private ModConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    /** Takes each value from the config; a missing or invalid one keeps its default. */
    public void acceptConfig(Config config) {
        for (ConfigValue<?> value : values) value.load(config.get(value.path));
    }

    public static class Builder {
        private final List<String> section = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();

        public Builder push(String name) {
            section.add(name);
            return this;
        }

        public Builder pop() {
            section.remove(section.size() - 1);
            return this;
        }

        /**
         * Ignores the text, unlike NeoForge, which keeps it and writes it above the next value in
         * the file.
         */
        public Builder comment(String comment) {
            return this;
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return add(new DoubleValue(path(name), defaultValue,
                    o -> o instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max));
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(path(name), defaultValue, o -> (o instanceof Integer || o instanceof Long)
                    && ((Number) o).longValue() >= min && ((Number) o).longValue() <= max));
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(path(name), defaultValue, o -> o instanceof Boolean));
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(values);
        }

        private List<String> path(String name) {
            List<String> path = new ArrayList<>(section);
            path.add(name);
            return path;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            return value;
        }
    }

    public static class ConfigValue<T> {
        private final List<String> path;
        private final T defaultValue;
        private final Predicate<Object> valid;
        protected Object value;

        ConfigValue(List<String> path, T defaultValue, Predicate<Object> valid) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.valid = valid;
        }

        void load(Object raw) {
            value = valid.test(raw) ? raw : null;
        }

        @SuppressWarnings("unchecked")
        public T get() {
            // Gives the default before any load, where NeoForge throws because the config is not
            // loaded yet.
            return value == null ? defaultValue : (T) value;
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(List<String> path, double defaultValue, Predicate<Object> valid) {
            super(path, defaultValue, valid);
        }

        @Override
        public Double get() {
            return value == null ? super.get() : ((Number) value).doubleValue();
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, int defaultValue, Predicate<Object> valid) {
            super(path, defaultValue, valid);
        }

        @Override
        public Integer get() {
            return value == null ? super.get() : ((Number) value).intValue();
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, boolean defaultValue, Predicate<Object> valid) {
            super(path, defaultValue, valid);
        }
    }
}
