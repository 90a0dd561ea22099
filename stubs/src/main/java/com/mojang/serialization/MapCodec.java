// Stand-in for DataFixerUpper's MapCodec: one named field of a map, required or with a default.
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.Map;
import java.util.function.Function;

public final class MapCodec<A> {
    private final Codec<A> codec;
    private final String name;
    private final A defaultValue;
    private final boolean optional;

    MapCodec(Codec<A> codec, String name, A defaultValue, boolean optional) {
        this.codec = codec;
        this.name = name;
        this.defaultValue = defaultValue;
        this.optional = optional;
    }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(this, getter);
    }

    public <T> DataResult<A> decode(DynamicOps<T> ops, Map<String, T> input) {
        T value = input.get(name);
        if (value != null) return codec.parse(ops, value);
        return optional ? DataResult.success(defaultValue) : DataResult.error(() -> "No key " + name);
    }

    public <T> DataResult<T> encode(A value, DynamicOps<T> ops, Map<String, T> out) {
        // Writes the field even when it equals the default, whereas DFU's optionalFieldOf leaves
        // such a value out of the map.
        return codec.encodeStart(ops, value).map(t -> {
            out.put(name, t);
            return t;
        });
    }
}
