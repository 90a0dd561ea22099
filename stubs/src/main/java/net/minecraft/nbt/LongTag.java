// Stand-in for Minecraft's LongTag: an NBT long.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public record LongTag(long data) implements NumericTag {
    public byte getId() {
        return 4;
    }

    public void write(DataOutput out) throws IOException {
        out.writeLong(data);
    }

    public Number getAsNumber() {
        return data;
    }
}
