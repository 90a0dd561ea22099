// Stand-in for Minecraft's NbtOps: DynamicOps over NBT tags.
package net.minecraft.nbt;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class NbtOps implements DynamicOps<Tag> {
    public static final NbtOps INSTANCE = new NbtOps();

    public Tag createNumeric(Number n) {
        if (n instanceof Byte b) return new ByteTag(b);
        if (n instanceof Integer i) return new IntTag(i);
        if (n instanceof Long l) return new LongTag(l);
        // A Short or Float ends up as a DoubleTag in this stub, unlike Minecraft's NbtOps, which
        // writes ShortTag and FloatTag.
        return new DoubleTag(n.doubleValue());
    }

    public Tag createString(String s) {
        return new StringTag(s);
    }

    public Tag createList(List<Tag> list) {
        ListTag tag = new ListTag();
        tag.addAll(list);
        return tag;
    }

    public Tag createMap(Map<String, Tag> map) {
        CompoundTag tag = new CompoundTag();
        map.forEach(tag::put);
        return tag;
    }

    public DataResult<Number> getNumberValue(Tag input) {
        return input instanceof NumericTag n ? DataResult.success(n.getAsNumber()) : DataResult.error(() -> "Not a number: " + input);
    }

    public DataResult<String> getStringValue(Tag input) {
        return input instanceof StringTag s ? DataResult.success(s.data()) : DataResult.error(() -> "Not a string: " + input);
    }

    public DataResult<List<Tag>> getList(Tag input) {
        return input instanceof ListTag l ? DataResult.success(l) : DataResult.error(() -> "Not a list: " + input);
    }

    public DataResult<Map<String, Tag>> getMap(Tag input) {
        if (!(input instanceof CompoundTag c)) return DataResult.error(() -> "Not a map: " + input);
        Map<String, Tag> map = new LinkedHashMap<>();
        for (String key : c.getAllKeys()) map.put(key, c.get(key));
        return DataResult.success(map);
    }
}
