// Stand-in for Minecraft's ByteBufCodecs: stream codecs that send a Codec's value as binary NBT.
package net.minecraft.network.codec;

import com.mojang.serialization.Codec;
import io.netty.buffer.ByteBuf;
import net.minecraft.nbt.NbtOps;
import net.minecraft.network.FriendlyByteBuf;

public final class ByteBufCodecs {
    public static <T> StreamCodec<ByteBuf, T> fromCodec(Codec<T> codec) {
        return StreamCodec.of(
                (buf, value) -> FriendlyByteBuf.writeAnyTag(buf, codec.encodeStart(NbtOps.INSTANCE, value).getOrThrow()),
                buf -> codec.parse(NbtOps.INSTANCE, FriendlyByteBuf.readAnyTag(buf)).getOrThrow());
    }
}
