// Stand-in for Minecraft's FriendlyByteBuf: a heap byte buffer with var-ints, ids and NBT.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import io.netty.buffer.UnpooledByteBufAllocator;
import io.netty.buffer.UnpooledHeapByteBuf;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;

public class FriendlyByteBuf extends UnpooledHeapByteBuf {
    public FriendlyByteBuf() {
        // This stub is itself a growable heap buffer that starts at 256 bytes, whereas Minecraft's
        // FriendlyByteBuf wraps a ByteBuf passed to its constructor.
        super(UnpooledByteBufAllocator.DEFAULT, 256, Integer.MAX_VALUE);
    }

    public FriendlyByteBuf writeVarInt(int value) {
        while ((value & ~0x7F) != 0) {
            writeByte(value & 0x7F | 0x80);
            value >>>= 7;
        }
        writeByte(value);
        return this;
    }

    public int readVarInt() {
        int value = 0;
        // No length limit here, unlike Minecraft, which throws once a VarInt runs past five bytes.
        for (int shift = 0; ; shift += 7) {
            byte b = readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return value;
        }
    }

    public FriendlyByteBuf writeResourceLocation(ResourceLocation id) {
        byte[] bytes = id.toString().getBytes(StandardCharsets.UTF_8);
        writeVarInt(bytes.length);
        writeBytes(bytes);
        return this;
    }

    public ResourceLocation readResourceLocation() {
        return ResourceLocation.parse(readCharSequence(readVarInt(), StandardCharsets.UTF_8).toString());
    }

    public FriendlyByteBuf writeNbt(Tag tag) {
        writeAnyTag(this, tag);
        return this;
    }

    public CompoundTag readNbt() {
        return (CompoundTag) readAnyTag(this);
    }

    // Binary NBT on any buffer; null stands for the end tag.
    public static void writeAnyTag(ByteBuf buf, Tag tag) {
        try {
            NbtIo.writeUnnamedTag(tag, new ByteBufOutputStream(buf));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static Tag readAnyTag(ByteBuf buf) {
        try {
            return NbtIo.readUnnamedTag(new ByteBufInputStream(buf));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
