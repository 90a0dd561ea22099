package com.bradevan.bestiary.network;

import com.bradevan.bestiary.client.ClientPacketHandler;

import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * Central registration hub for all Bradevan Bestiary network packets.
 *
 * <p>Each packet type is self-contained (TYPE + STREAM_CODEC fields); this class only wires
 * the handler lambda for each type.
 */
public final class BradevanBestiaryNetwork {

    private BradevanBestiaryNetwork() {}

    /**
     * Registers all client-bound payloads under protocol version "1".
     * Handlers run on the main thread via {@code enqueueWork}.
     */
    public static void register(RegisterPayloadHandlersEvent event) {
        // Both sides must register the same version string; changing "1" on one side only stops
        // the payload channel from matching.
        PayloadRegistrar registrar = event.registrar("1");

        // Handlers touch client state, so each defers to the main thread instead of running on the
        // network thread that decoded the packet.
        registrar.playToClient(SyncBestiaryPacket.TYPE, SyncBestiaryPacket.STREAM_CODEC,
                (payload, ctx) -> ctx.enqueueWork(() -> ClientPacketHandler.handleSync(payload)));

        registrar.playToClient(UpdateEntryPacket.TYPE, UpdateEntryPacket.STREAM_CODEC,
                (payload, ctx) -> ctx.enqueueWork(() -> ClientPacketHandler.handleUpdate(payload)));

        registrar.playToClient(SyncSpawnDbPacket.TYPE, SyncSpawnDbPacket.STREAM_CODEC,
                (payload, ctx) -> ctx.enqueueWork(() -> ClientPacketHandler.handleSpawnDb(payload)));

        registrar.playToClient(OpenBookPacket.TYPE, OpenBookPacket.STREAM_CODEC,
                (payload, ctx) -> ctx.enqueueWork(() -> ClientPacketHandler.handleOpenBook(payload)));
    }
}
