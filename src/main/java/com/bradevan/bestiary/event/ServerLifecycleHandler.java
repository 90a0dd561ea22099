/*
 * Ties the spawn database's lifetime to the server and sends starting state to each player on
 * login. The database is built from the server's registry access once the server has started and
 * cleared once it stops. On login a ServerPlayer gets two packets: the whole bestiary data
 * attachment and the full spawn database.
 */
package com.bradevan.bestiary.event;

import com.bradevan.bestiary.data.BradevanBestiarySpawnDatabase;
import com.bradevan.bestiary.init.BradevanBestiaryAttachments;
import com.bradevan.bestiary.network.SyncBestiaryPacket;
import com.bradevan.bestiary.network.SyncSpawnDbPacket;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * 服务端生命周期事件处理。
 * <ul>
 *   <li>{@link ServerStartedEvent} —— 构建生物出生数据库索引</li>
 *   <li>{@link ServerStoppedEvent} —— 清理生物出生数据库，释放内存</li>
 *   <li>{@link PlayerEvent.PlayerLoggedInEvent} —— 同步图鉴 + 出生数据库到客户端</li>
 * </ul>
 */
@EventBusSubscriber(modid = "renribestiary")
public class ServerLifecycleHandler {

    /**
     * 服务端启动完成后构建生物出生数据库索引。
     */
    @SubscribeEvent
    public static void onServerStarted(ServerStartedEvent event) {
        // Building waits until the server has started so the registry access passed in is the
        // server's.
        BradevanBestiarySpawnDatabase.build(event.getServer().registryAccess());
    }

    /** 服务端停止时清理内存索引。 */
    @SubscribeEvent
    public static void onServerStopped(ServerStoppedEvent event) {
        BradevanBestiarySpawnDatabase.clear();
    }

    /**
     * 玩家登录时同步图鉴数据 + 生物出生数据库到客户端。
     */
    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        // The player's full bestiary data goes first, then the spawn database; later changes
        // arrive one entry at a time through BestiaryUpdates.
        PacketDistributor.sendToPlayer(player,
                new SyncBestiaryPacket(player.getData(BradevanBestiaryAttachments.BESTIARY_DATA)));
        PacketDistributor.sendToPlayer(player,
                new SyncSpawnDbPacket(BradevanBestiarySpawnDatabase.getAll()));
    }
}
