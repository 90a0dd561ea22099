// Stand-in for DataFixerUpper's Codec: encodes A to and decodes it from any DynamicOps format.
package com.mojang.serialization;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public interface Codec<A> {
    <T> DataResult<T> encodeStart(DynamicOps<T> ops, A value);

    <T> DataResult<A> parse(DynamicOps<T> ops, T input);

    Codec<Boolean> BOOL = number(n -> n.byteValue() != 0, b -> (byte) (b ? 1 : 0));
    Codec<Integer> INT = number(Number::intValue, i -> i);
    Codec<Long> LONG = number(Number::longValue, l -> l);
    Codec<Double> DOUBLE = number(Number::doubleValue, d -> d);
    Codec<String> STRING = new Codec<>() {
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, String value) {
            return DataResult.success(ops.createString(value));
        }

        public <T> DataResult<String> parse(DynamicOps<T> ops, T input) {
            return ops.getStringValue(input);
        }
    };

    /**
     * A RuntimeException from to becomes an error result here; DataFixerUpper's xmap does not
     * catch it.
     */
    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return new Codec<>() {
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, S value) {
                return Codec.this.encodeStart(ops, from.apply(value));
            }

            public <T> DataResult<S> parse(DynamicOps<T> ops, T input) {
                return Codec.this.parse(ops, input).flatMap(a -> {
                    try {
                        return DataResult.success(to.apply(a));
                    } catch (RuntimeException e) {
                        return DataResult.error(() -> e.getMessage() != null ? e.getMessage() : e.toString());
                    }
                });
            }
        };
    }

    default Codec<List<A>> listOf() {
        return new Codec<>() {
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, List<A> value) {
                return each(value, a -> Codec.this.encodeStart(ops, a)).map(ops::createList);
            }

            // The first element that fails ends the parse with only its error, where
            // DataFixerUpper keeps decoding and returns a partial list.
            public <T> DataResult<List<A>> parse(DynamicOps<T> ops, T input) {
                return ops.getList(input).flatMap(list -> each(list, t -> Codec.this.parse(ops, t)));
            }
        };
    }

    default MapCodec<A> fieldOf(String name) {
        return new MapCodec<>(this, name, null, false);
    }

    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return new MapCodec<>(this, name, defaultValue, true);
    }

    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keyCodec, Codec<V> valueCodec) {
        return new Codec<>() {
            // Keys must encode to strings here; DataFixerUpper passes encoded keys to the ops as
            // they are.
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Map<K, V> value) {
                return each(value.entrySet(), e -> keyCodec.encodeStart(ops, e.getKey()).flatMap(ops::getStringValue)
                        .flatMap(k -> valueCodec.encodeStart(ops, e.getValue()).map(v -> Map.entry(k, v))))
                        .map(es -> ops.createMap(toMap(es)));
            }

            public <T> DataResult<Map<K, V>> parse(DynamicOps<T> ops, T input) {
                return ops.getMap(input).flatMap(m -> each(m.entrySet(), e -> keyCodec.parse(ops, ops.createString(e.getKey()))
                        .flatMap(k -> valueCodec.parse(ops, e.getValue()).map(v -> Map.entry(k, v))))).map(Codec::toMap);
            }
        };
    }

    private static <A> Codec<A> number(Function<Number, A> from, Function<A, Number> to) {
        return new Codec<>() {
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, A value) {
                return DataResult.success(ops.createNumeric(to.apply(value)));
            }

            public <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
                return ops.getNumberValue(input).map(from);
            }
        };
    }

    private static <X, Y> DataResult<List<Y>> each(Collection<X> xs, Function<X, DataResult<Y>> f) {
        DataResult<List<Y>> acc = DataResult.success(new ArrayList<>());
        for (X x : xs) acc = acc.flatMap(list -> f.apply(x).map(y -> {
            list.add(y);
            return list;
        }));
        return acc;
    }

    private static <K, V> Map<K, V> toMap(List<Map.Entry<K, V>> entries) {
        Map<K, V> map = new LinkedHashMap<>();
        entries.forEach(e -> map.put(e.getKey(), e.getValue()));
        return map;
    }
}
