/*
 * Discovers biomes for each non-fake server player by reading the biome at the player's block
 * position on a configured tick interval. A per-player last-biome map, keyed by UUID and cleared
 * on logout, skips polls where the biome has not changed. On a change, excluded biomes and biomes
 * already in the player's data are skipped. Otherwise a BiomeEntry with the current game time is
 * stored and sent as new.
 */
package com.bradevan.bestiary.event;

import com.bradevan.bestiary.data.BiomeEntry;
import com.bradevan.bestiary.data.PlayerBestiaryData;
import com.bradevan.bestiary.init.BradevanBestiaryAttachments;
import com.bradevan.bestiary.init.BradevanBestiaryConfig;
import com.bradevan.bestiary.init.BradevanBestiaryTags;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.biome.Biome;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.util.FakePlayer;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * 生物群系采集处理器。
 * <p>
 * 按配置的轮询间隔对每位服务端玩家查询一次当前所处群系，
 * 首次发现 → 记录条目并推送客户端。
 * </p>
 * <p>
 * 排除 {@link BradevanBestiaryTags#EXCLUDED_BIOMES} tag 内的群系。
 * </p>
 */
@EventBusSubscriber(modid = "renribestiary")
public class PlayerTickBiomeHandler {

    /** 每玩家上次所处群系缓存，避免每 tick 都写入。 */
    private static final Map<UUID, ResourceKey<Biome>> LAST_BIOME = new ConcurrentHashMap<>();

    /**
     * 使用 {@link PlayerTickEvent.Post}（玩家 tick 尾部）进行群系查询。
     */
    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (player instanceof FakePlayer) return;

        // 节流：按 config 间隔
        int interval = Math.max(1, BradevanBestiaryConfig.BIOME_POLL_INTERVAL.get());
        if (player.level().getGameTime() % interval != 0L) return;

        // 按玩家脚下的 BlockPos 查询当前群系 Key
        Holder<Biome> biome = player.level().getBiome(player.blockPosition());
        // A biome holder with no registry key cannot be recorded and is skipped.
        ResourceKey<Biome> current = biome.unwrapKey().orElse(null);
        if (current == null) return;

        // 避免同一群系持续计数：仅当换群系 + 首次进入时记录
        ResourceKey<Biome> last = LAST_BIOME.get(player.getUUID());
        if (current.equals(last)) return;
        // The cache is updated before the exclusion check, so going plains, then an excluded
        // biome, then plains counts as two changes; the second plains reaches the known-biome
        // check and stops there.
        LAST_BIOME.put(player.getUUID(), current);

        // 排除黑名单
        if (biome.is(BradevanBestiaryTags.EXCLUDED_BIOMES)) return;

        ResourceLocation id = current.location();
        PlayerBestiaryData data = player.getData(BradevanBestiaryAttachments.BESTIARY_DATA);
        // A biome already in the player's data is never overwritten, so its stored game time stays
        // that of first discovery.
        if (data.biomes().containsKey(id)) return;

        BiomeEntry entry = new BiomeEntry(true, player.level().getGameTime());
        data.biomes().put(id, entry);

        // 推送客户端：新发现的群系
        BestiaryUpdates.sendBiome(player, id, entry, true);
    }

    /** 玩家退出时清理缓存，避免长期累积。 */
    @SubscribeEvent
    public static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        // A player who logs back in has no cached biome, so the first poll after rejoining always
        // reaches the data check.
        LAST_BIOME.remove(event.getEntity().getUUID());
    }
}
