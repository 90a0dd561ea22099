// Stand-in for Minecraft's IntTag: an NBT int.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public record IntTag(int data) implements NumericTag {
    public byte getId() {
        return 3;
    }

    public void write(DataOutput out) throws IOException {
        out.writeInt(data);
    }

    public Number getAsNumber() {
        return data;
    }
}
