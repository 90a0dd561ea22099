// Stand-in for Minecraft's NbtIo: binary NBT (type id, name, payload) to and from streams and files.
package net.minecraft.nbt;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public final class NbtIo {
    public static void write(CompoundTag tag, Path path) throws IOException {
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(Files.newOutputStream(path)))) {
            writeUnnamedTag(tag, out);
        }
    }

    public static CompoundTag read(Path path) throws IOException {
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(Files.newInputStream(path)))) {
            // A non-compound root fails with ClassCastException; Minecraft throws IOException
            // instead.
            return (CompoundTag) readUnnamedTag(in);
        }
    }

    // A null tag is written as the end tag (a lone 0 byte) and read back as null.
    public static void writeUnnamedTag(Tag tag, DataOutput out) throws IOException {
        out.writeByte(tag == null ? 0 : tag.getId());
        if (tag == null) return;
        out.writeUTF("");
        tag.write(out);
    }

    public static Tag readUnnamedTag(DataInput in) throws IOException {
        byte id = in.readByte();
        // The end tag comes back as null; Minecraft returns its EndTag instance.
        if (id == 0) return null;
        in.readUTF();
        return readPayload(id, in);
    }

    private static Tag readPayload(byte id, DataInput in) throws IOException {
        switch (id) {
            case 1: return new ByteTag(in.readByte());
            case 3: return new IntTag(in.readInt());
            case 4: return new LongTag(in.readLong());
            case 6: return new DoubleTag(in.readDouble());
            case 8: return new StringTag(in.readUTF());
            case 9:
                ListTag list = new ListTag();
                byte type = in.readByte();
                for (int n = in.readInt(); n > 0; n--) list.add(readPayload(type, in));
                return list;
            case 10:
                CompoundTag compound = new CompoundTag();
                for (byte t = in.readByte(); t != 0; t = in.readByte()) compound.put(in.readUTF(), readPayload(t, in));
                return compound;
            // Short, float, array and other ids throw here, though Minecraft reads them.
            default: throw new IOException("Unsupported NBT tag type " + id);
        }
    }
}
