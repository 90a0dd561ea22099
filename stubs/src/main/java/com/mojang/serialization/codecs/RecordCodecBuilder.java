// Stand-in for DataFixerUpper's RecordCodecBuilder: a codec for an object made of named fields.
package com.mojang.serialization.codecs;

import com.mojang.datafixers.util.Function3;
import com.mojang.datafixers.util.Function7;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

public final class RecordCodecBuilder<O, F> {
    private final MapCodec<F> field;
    private final Function<O, F> getter;

    public RecordCodecBuilder(MapCodec<F> field, Function<O, F> getter) {
        this.field = field;
        this.getter = getter;
    }

    public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    public static final class Instance<O> {
        /**
         * Only groups of two, three or seven fields exist here, whereas DFU's builder has group
         * overloads for one to sixteen fields.
         */
        public <F1, F2> P2<O, F1, F2> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2) {
            return new P2<>(List.of(f1, f2));
        }

        public <F1, F2, F3> P3<O, F1, F2, F3> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2,
                                                    RecordCodecBuilder<O, F3> f3) {
            return new P3<>(List.of(f1, f2, f3));
        }

        public <F1, F2, F3, F4, F5, F6, F7> P7<O, F1, F2, F3, F4, F5, F6, F7> group(
                RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2, RecordCodecBuilder<O, F3> f3,
                RecordCodecBuilder<O, F4> f4, RecordCodecBuilder<O, F5> f5, RecordCodecBuilder<O, F6> f6,
                RecordCodecBuilder<O, F7> f7) {
            return new P7<>(List.of(f1, f2, f3, f4, f5, f6, f7));
        }
    }

    @SuppressWarnings("unchecked")
    public record P2<O, F1, F2>(List<RecordCodecBuilder<O, ?>> fields) {
        public Codec<O> apply(Instance<O> instance, BiFunction<F1, F2, O> ctor) {
            return build(fields, a -> ctor.apply((F1) a[0], (F2) a[1]));
        }
    }

    @SuppressWarnings("unchecked")
    public record P3<O, F1, F2, F3>(List<RecordCodecBuilder<O, ?>> fields) {
        public Codec<O> apply(Instance<O> instance, Function3<F1, F2, F3, O> ctor) {
            return build(fields, a -> ctor.apply((F1) a[0], (F2) a[1], (F3) a[2]));
        }
    }

    @SuppressWarnings("unchecked")
    public record P7<O, F1, F2, F3, F4, F5, F6, F7>(List<RecordCodecBuilder<O, ?>> fields) {
        public Codec<O> apply(Instance<O> instance, Function7<F1, F2, F3, F4, F5, F6, F7, O> ctor) {
            return build(fields, a -> ctor.apply((F1) a[0], (F2) a[1], (F3) a[2], (F4) a[3], (F5) a[4], (F6) a[5], (F7) a[6]));
        }
    }

    private <T> DataResult<T> encode(O value, DynamicOps<T> ops, Map<String, T> out) {
        return field.encode(getter.apply(value), ops, out);
    }

    private static <O> Codec<O> build(List<RecordCodecBuilder<O, ?>> fields, Function<Object[], O> ctor) {
        return new Codec<>() {
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, O value) {
                Map<String, T> out = new LinkedHashMap<>();
                DataResult<?> r = DataResult.success(out);
                for (RecordCodecBuilder<O, ?> f : fields) r = r.flatMap(x -> f.encode(value, ops, out));
                return r.map(x -> ops.createMap(out));
            }

            public <T> DataResult<O> parse(DynamicOps<T> ops, T input) {
                return ops.getMap(input).flatMap(map -> {
                    Object[] args = new Object[fields.size()];
                    DataResult<?> r = DataResult.success(args);
                    for (int i = 0; i < args.length; i++) {
                        int j = i;
                        // Decoding stops at the first field that fails and reports only its error,
                        // whereas DFU's builder still tries the other fields and joins the
                        // messages of all that fail.
                        r = r.flatMap(x -> fields.get(j).field.decode(ops, map).map(v -> args[j] = v));
                    }
                    return r.map(x -> ctor.apply(args));
                });
            }
        };
    }
}
