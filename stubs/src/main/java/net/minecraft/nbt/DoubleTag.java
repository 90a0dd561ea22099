// Stand-in for Minecraft's DoubleTag: an NBT double.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public record DoubleTag(double data) implements NumericTag {
    public byte getId() {
        return 6;
    }

    public void write(DataOutput out) throws IOException {
        out.writeDouble(data);
    }

    public Number getAsNumber() {
        return data;
    }
}
