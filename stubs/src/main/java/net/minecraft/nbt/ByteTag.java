// Stand-in for Minecraft's ByteTag: an NBT byte.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public record ByteTag(byte data) implements NumericTag {
    public byte getId() {
        return 1;
    }

    public void write(DataOutput out) throws IOException {
        out.writeByte(data);
    }

    public Number getAsNumber() {
        return data;
    }
}
