package com.bradevan.bestiary.network;

import com.bradevan.bestiary.BradevanBestiaryMod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/**
 * Server → client: mob→biome spawn database.
 *
 * <h2>Wire format (palette-compressed)</h2>
 * <pre>
 *   VarInt(biomeCount)
 *   biomeCount × RL(biomeId)                    // unique biome IDs, sent once
 *
 *   VarInt(mobCount)
 *   mobCount × {
 *       RL(mobId)
 *       VarInt(mobBiomeCount)
 *       mobBiomeCount × VarInt(index→biomeList) // small int into the packet's biome list
 *   }
 * </pre>
 * Each biome ID appears once on the wire; per-mob biome lists are sent as VarInt indices.
 * Out-of-range indices are skipped when decoding.
 */
public record SyncSpawnDbPacket(Map<ResourceLocation, Set<ResourceLocation>> mobToBiomes)
        implements CustomPacketPayload {

    public static final Type<SyncSpawnDbPacket> TYPE = new Type<>(BradevanBestiaryMod.id("sync_spawn_db"));

    public static final StreamCodec<RegistryFriendlyByteBuf, SyncSpawnDbPacket> STREAM_CODEC = StreamCodec.of(
            SyncSpawnDbPacket::encode,
            SyncSpawnDbPacket::decode);

    private static void encode(RegistryFriendlyByteBuf buf, SyncSpawnDbPacket p) {
        // Build a local palette: assign each unique biome an integer index.
        ArrayList<ResourceLocation> palette = new ArrayList<>();
        // Each biome gets the index of its first appearance. Example: {a:[plains,forest],
        // b:[forest,desert]} gives palette [plains,forest,desert], and b is sent as indices 1,2.
        HashMap<ResourceLocation, Integer> indexOf = new HashMap<>();
        for (Set<ResourceLocation> biomes : p.mobToBiomes.values()) {
            for (ResourceLocation b : biomes) {
                if (!indexOf.containsKey(b)) {
                    indexOf.put(b, palette.size());
                    palette.add(b);
                }
            }
        }

        // Write palette
        buf.writeVarInt(palette.size());
        for (ResourceLocation b : palette) {
            buf.writeResourceLocation(b);
        }

        // Write mob entries with biome indices
        buf.writeVarInt(p.mobToBiomes.size());
        // The whole palette must precede the mob entries, because decode reads every biome id
        // before resolving any index.
        for (Map.Entry<ResourceLocation, Set<ResourceLocation>> entry : p.mobToBiomes.entrySet()) {
            buf.writeResourceLocation(entry.getKey());
            buf.writeVarInt(entry.getValue().size());
            for (ResourceLocation b : entry.getValue()) {
                // Every biome here was indexed in the first pass over the same sets, so this
                // lookup finds a value as long as the map is unchanged between passes.
                buf.writeVarInt(indexOf.get(b));
            }
        }
    }

    private static SyncSpawnDbPacket decode(RegistryFriendlyByteBuf buf) {
        // Read palette
        int paletteSize = buf.readVarInt();
        ArrayList<ResourceLocation> palette = new ArrayList<>(paletteSize);
        for (int i = 0; i < paletteSize; i++) {
            palette.add(buf.readResourceLocation());
        }

        // Read mob entries, resolving biome indices back to ResourceLocations
        int mobCount = buf.readVarInt();
        // Capacity is doubled so mobCount entries fit under the default 0.75 load factor without
        // rehashing.
        HashMap<ResourceLocation, Set<ResourceLocation>> result = new HashMap<>(mobCount * 2);
        for (int i = 0; i < mobCount; i++) {
            ResourceLocation mobId = buf.readResourceLocation();
            int biomeCount = buf.readVarInt();
            // LinkedHashSet keeps biomes in wire order, which is the sender's iteration order of
            // its set.
            LinkedHashSet<ResourceLocation> biomes = new LinkedHashSet<>(biomeCount * 2);
            for (int b = 0; b < biomeCount; b++) {
                int idx = buf.readVarInt();
                // Dropping a bad index instead of throwing means a mob's set can end up smaller
                // than biomeCount, or empty.
                if (idx >= 0 && idx < palette.size()) biomes.add(palette.get(idx));
            }
            // A repeated mob id replaces its earlier entry.
            result.put(mobId, biomes);
        }
        return new SyncSpawnDbPacket(result);
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
