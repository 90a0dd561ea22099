// Stand-in launcher: loads the mods as FML would, then plays the session of actions read from standard input.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.net.URL;
import java.nio.file.FileSystemNotFoundException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.Util;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.locale.Language;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.nbt.NbtOps;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;
import net.neoforged.neoforge.event.entity.player.ItemEntityPickupEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class Main {
    public static PrintStream out = System.out;

    private static final UUID PLAYER_UUID = UUID.nameUUIDFromBytes("Player".getBytes());
    /**
     * Only entity type, item and biome tag files are read, whereas the game loads tags for every
     * registry.
     */
    private static final Pattern TAG_FILE = Pattern.compile("([^/]+)/tags/(entity_type|item|worldgen/biome)/(.+)\\.json");
    private static final Map<ResourceLocation, List<ItemStack>> TABS = new LinkedHashMap<>();
    private static Path gameDir;
    private static MinecraftServer server;
    private static ServerPlayer player;
    private static double mouseX;
    private static double mouseY;

    private Main() {
    }

    public static void main(String[] args) throws Exception {
        // Takes the game directory as the only argument, run by default, then plays one action per
        // line of standard input and logs out at its end, whereas Minecraft's Main parses named
        // options such as --gameDir and opens the game window.
        load(Path.of(args.length > 0 ? args[0] : "run"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) act(line);
        if (player != null) act("logout");
    }

    /** Loads every mod whose neoforge.mods.toml is on the classpath, as HOST.md's "Loading the mod" describes. */
    public static void load(Path dir) throws Exception {
        gameDir = dir;
        Stream.of(Items.AIR, EntityType.PLAYER, Biomes.PLAINS, NeoForgeRegistries.ATTACHMENT_TYPES).count();
        NeoForge.EVENT_BUS = BusBuilder.builder().build();
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        List<IEventBus> modBuses = new ArrayList<>();
        for (URL url : Collections.list(loader.getResources("META-INF/neoforge.mods.toml"))) {
            Config toml;
            try (Reader reader = new InputStreamReader(url.openStream())) {
                toml = new TomlParser().parse(reader);
            }
            Path root = path(url).getParent().getParent();
            List<Class<?>> classes = new ArrayList<>();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                    String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                    classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, loader));
                }
            }
            for (Config info : toml.<List<Config>>get("mods")) {
                String modId = info.get("modId");
                ModContainer container = new ModContainer(modId, info.getOrElse("displayName", modId));
                ModList.get().mods.put(modId, container);
                IEventBus modBus = BusBuilder.builder().build();
                modBuses.add(modBus);
                for (Class<?> type : classes) {
                    EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
                    if (subscriber != null && subscriber.modid().equals(modId) && List.of(subscriber.value()).contains(Dist.CLIENT)) {
                        (subscriber.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(type);
                    }
                }
                for (Class<?> type : classes) {
                    Mod mod = type.getAnnotation(Mod.class);
                    if (mod != null && mod.value().equals(modId)) {
                        // Needs a public constructor taking exactly an IEventBus and a
                        // ModContainer, whereas NeoForge's loader also accepts other parameter
                        // lists, such as one that also takes a Dist.
                        type.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, container);
                    }
                }
            }
        }
        // Only these three vanilla tabs get the event, once per mod bus, whereas the game has more
        // creative tabs.
        for (String tab : List.of("building_blocks", "tools_and_utilities", "combat")) {
            TABS.put(ResourceLocation.withDefaultNamespace(tab), new ArrayList<>());
        }
        for (IEventBus modBus : modBuses) {
            modBus.post(new RegisterEvent());
            modBus.post(new RegisterPayloadHandlersEvent());
            modBus.post(new RegisterKeyMappingsEvent());
            TABS.forEach((id, items) -> modBus.post(new BuildCreativeModeTabContentsEvent(
                    ResourceKey.create(Registries.CREATIVE_MODE_TAB, id), items)));
        }
        for (ModContainer container : ModList.get().mods.values()) {
            container.configs.forEach((type, spec) -> {
                // Reads every config type, server included, from config/ at load and skips a
                // missing file, whereas NeoForge writes missing files with defaults and loads
                // server configs from the world's serverconfig folder.
                Path file = dir.resolve("config").resolve(container.getModId() + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml");
                if (Files.exists(file)) {
                    try (Reader reader = Files.newBufferedReader(file)) {
                        spec.acceptConfig(new TomlParser().parse(reader));
                    } catch (Exception e) {
                        out.println("error: config " + file + ": " + e.getMessage());
                    }
                }
            });
        }
        List<Path> dataRoots = new ArrayList<>();
        for (URL url : Collections.list(loader.getResources("data"))) dataRoots.add(path(url));
        if (Files.isDirectory(dir.resolve("datapacks"))) {
            try (Stream<Path> packs = Files.list(dir.resolve("datapacks"))) {
                packs.map(pack -> pack.resolve("data")).filter(Files::isDirectory).forEach(dataRoots::add);
            }
        }
        for (Path data : dataRoots) bindTags(data);
        List<String> namespaces = new ArrayList<>(List.of("minecraft"));
        namespaces.addAll(ModList.get().mods.keySet());
        Language.load(namespaces);
    }

    private static Path path(URL url) throws Exception {
        if (url.getProtocol().equals("jar")) {
            try {
                FileSystems.getFileSystem(url.toURI());
            } catch (FileSystemNotFoundException e) {
                FileSystems.newFileSystem(url.toURI(), Map.of());
            }
        }
        return Path.of(url.toURI());
    }

    private static void bindTags(Path data) throws Exception {
        try (Stream<Path> files = Files.walk(data)) {
            for (Path file : files.toList()) {
                Matcher m = TAG_FILE.matcher(data.relativize(file).toString().replace(file.getFileSystem().getSeparator(), "/"));
                if (!m.matches()) continue;
                Registry<?> registry = RegistryAccess.INSTANCE.registryOrThrow(switch (m.group(2)) {
                    case "entity_type" -> Registries.ENTITY_TYPE;
                    case "item" -> Registries.ITEM;
                    default -> Registries.BIOME;
                });
                Set<ResourceLocation> values = new HashSet<>();
                try (Reader reader = Files.newBufferedReader(file)) {
                    for (JsonElement value : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("values")) {
                        values.add(ResourceLocation.parse(value.getAsString()));
                    }
                }
                registry.bindTag(ResourceLocation.fromNamespaceAndPath(m.group(1), m.group(3)), values);
            }
        }
    }

    /** Plays one action of the session; a bad one prints one error line. */
    public static void act(String line) {
        String[] a = line.trim().split("\\s+");
        Minecraft mc = Minecraft.getInstance();
        Screen before = mc.screen;
        try {
            if (!a[0].isEmpty()) perform(mc, a);
        } catch (Exception e) {
            out.println("error: " + e.getMessage());
        }
        // The game draws a frame after every input; only the screen action prints one.
        if (mc.screen != null) mc.screen.render(new GuiGraphics(), (int) mouseX, (int) mouseY, 0);
        if (mc.screen != before) out.println(mc.screen == null ? "screen closed" : "screen opened: " + mc.screen.getClass().getSimpleName());
    }

    private static void perform(Minecraft mc, String[] a) throws Exception {
        switch (a[0]) {
            case "creative" -> TABS.forEach((id, items) -> out.println(id.getPath() + ": "
                    + String.join(" ", items.stream().map(s -> BuiltInRegistries.ITEM.getKey(s.getItem()).toString()).toList())));
            case "login" -> login(mc);
            case "logout" -> logout(mc);
            case "kill" -> {
                Entity victim = known(BuiltInRegistries.ENTITY_TYPE, a[1]).create(player().level());
                if (!(victim instanceof LivingEntity living) || victim instanceof Player) throw new IllegalArgumentException("cannot kill " + a[1]);
                List<ItemEntity> drops = new ArrayList<>();
                for (int i = 2; i < a.length; i++) drops.add(new ItemEntity(player.level(), new ItemStack(known(BuiltInRegistries.ITEM, a[i]))));
                DamageSource source = new DamageSource(player);
                NeoForge.EVENT_BUS.post(new LivingDeathEvent(living, source));
                // The drops come from the listed items and are posted even if the death event was
                // cancelled, whereas in the game a cancelled death stops the drops, which come
                // from the loot table.
                NeoForge.EVENT_BUS.post(new LivingDropsEvent(living, source, drops));
            }
            case "pickup", "craft", "smelt" -> {
                ItemStack stack = new ItemStack(known(BuiltInRegistries.ITEM, a[1]), a.length > 2 ? Integer.parseInt(a[2]) : 1);
                NeoForge.EVENT_BUS.post(switch (a[0]) {
                    case "pickup" -> new ItemEntityPickupEvent.Post(player(), new ItemEntity(player.level(), ItemStack.EMPTY), stack);
                    case "craft" -> new PlayerEvent.ItemCraftedEvent(player(), stack);
                    default -> new PlayerEvent.ItemSmeltedEvent(player(), stack);
                });
            }
            case "goto" -> moveTo(player(), known(Biomes.REGISTRY, a[1]));
            case "tick" -> tick(a.length > 1 ? Integer.parseInt(a[1]) : 1);
            case "use" -> {
                Item item = known(BuiltInRegistries.ITEM, a[1]);
                player().setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item));
                // Calls use only on the server player, whereas the game calls it on the client
                // first and then on the server.
                item.use(player.level(), player, InteractionHand.MAIN_HAND);
            }
            case "die" -> {
                ServerPlayer respawned = new ServerPlayer((ServerLevel) player().level(), player.getUUID());
                player.attachments.forEach((type, value) -> {
                    if (type.copyOnDeath) respawned.attachments.put(type, value);
                });
                player = respawned;
                moveTo(player, Biomes.REGISTRY.get(Biomes.PLAINS.location()));
                out.println("you died and respawned");
            }
            case "bind" -> KeyMapping.ALL.stream().filter(k -> k.getName().equals(a[1])).findFirst()
                    .orElseThrow(() -> new IllegalArgumentException("unknown key mapping " + a[1])).setKey(key(a[2]));
            case "press" -> {
                if (mc.screen == null) KeyMapping.click(key(a[1]));
                tick(1);
            }
            case "pause" -> mc.setScreen(new PauseScreen());
            case "esc" -> mc.setScreen(null);
            case "shift" -> mc.options.keyShift.setDown(a[1].equals("on"));
            case "resize" -> {
                mc.guiWidth = Integer.parseInt(a[1]);
                mc.guiHeight = Integer.parseInt(a[2]);
                if (mc.screen != null) mc.screen.resize(mc, mc.guiWidth, mc.guiHeight);
            }
            case "type" -> {
                for (char c : String.join(" ", List.of(a).subList(1, a.length)).toCharArray()) screen(mc).charTyped(c, 0);
            }
            case "screen" -> {
                if (a.length > 2) mouse(a);
                GuiGraphics graphics = new GuiGraphics();
                if (mc.screen != null) mc.screen.render(graphics, (int) mouseX, (int) mouseY, 0);
                mc.getToasts().render(graphics);
                graphics.seen().forEach(out::println);
            }
            case "click", "release", "drag", "scroll" -> {
                Screen screen = screen(mc);
                double lastX = mouseX;
                double lastY = mouseY;
                mouse(a);
                switch (a[0]) {
                    case "click" -> screen.mouseClicked(mouseX, mouseY, 0);
                    case "release" -> screen.mouseReleased(mouseX, mouseY, 0);
                    case "drag" -> screen.mouseDragged(mouseX, mouseY, 0, mouseX - lastX, mouseY - lastY);
                    default -> screen.mouseScrolled(mouseX, mouseY, a.length > 4 ? Double.parseDouble(a[4]) : 0, Double.parseDouble(a[3]));
                }
            }
            default -> throw new IllegalArgumentException("unknown action " + a[0]);
        }
    }

    private static void login(Minecraft mc) throws Exception {
        if (player != null) throw new IllegalStateException("already in the world");
        if (server == null) {
            server = new MinecraftServer();
            NeoForge.EVENT_BUS.post(new ServerStartedEvent(server));
        }
        player = new ServerPlayer(server.overworld, PLAYER_UUID);
        moveTo(player, Biomes.REGISTRY.get(Biomes.PLAINS.location()));
        Path save = gameDir.resolve("world/player.dat");
        if (Files.exists(save)) {
            CompoundTag saved = NbtIo.read(save);
            for (String key : saved.getAllKeys()) {
                AttachmentType<?> type = NeoForgeRegistries.ATTACHMENT_TYPES.get(ResourceLocation.parse(key));
                if (type != null && type.codec != null) restore(type, saved, key);
            }
        }
        mc.level = new Level(true);
        mc.player = new Player(mc.level, PLAYER_UUID);
        out.println("joined the world");
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    private static <T> void restore(AttachmentType<T> type, CompoundTag saved, String key) {
        type.codec.parse(NbtOps.INSTANCE, saved.get(key)).result().ifPresentOrElse(value -> player.setData(type, value),
                () -> out.println("error: saved " + key + " could not be read"));
    }

    private static void logout(Minecraft mc) throws Exception {
        player();
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        mc.setScreen(null);
        mc.player = null;
        mc.level = null;
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        // Only attachments are saved, each under its registry id in world/player.dat, whereas the
        // game keeps them inside the player's full saved data.
        CompoundTag saved = new CompoundTag();
        player.attachments.forEach((type, value) -> save(type, value, saved));
        Files.createDirectories(gameDir.resolve("world"));
        NbtIo.write(saved, gameDir.resolve("world/player.dat"));
        player = null;
        NeoForge.EVENT_BUS.post(new ServerStoppedEvent(server));
        server = null;
        out.println("left the world");
    }

    @SuppressWarnings("unchecked")
    private static <T> void save(AttachmentType<T> type, Object value, CompoundTag saved) {
        if (type.codec == null) return;
        type.codec.encodeStart(NbtOps.INSTANCE, (T) value).result()
                .ifPresent(tag -> saved.put(NeoForgeRegistries.ATTACHMENT_TYPES.getKey(type).toString(), tag));
    }

    private static void tick(int count) {
        Minecraft mc = Minecraft.getInstance();
        for (int i = 0; i < count; i++) {
            if (server != null) server.overworld.gameTime++;
            if (mc.level != null) mc.level.gameTime++;
            if (player != null) NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
            NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
            Util.millis += 50;
        }
    }

    private static void moveTo(Entity entity, Biome biome) {
        List<Holder.Reference<Biome>> biomes = Biomes.REGISTRY.holders().toList();
        int band = biomes.indexOf(biomes.stream().filter(h -> h.value() == biome).findFirst().orElseThrow());
        entity.setPos(band * Level.BIOME_WIDTH + Level.BIOME_WIDTH / 2.0, 64, 0);
    }

    private static <T> T known(Registry<T> registry, String id) {
        return registry.getOptional(ResourceLocation.parse(id)).orElseThrow(() -> new IllegalArgumentException("unknown id " + id));
    }

    private static ServerPlayer player() {
        if (player == null) throw new IllegalStateException("not in a world");
        return player;
    }

    private static Screen screen(Minecraft mc) {
        if (mc.screen == null) throw new IllegalStateException("no screen open");
        return mc.screen;
    }

    private static InputConstants.Key key(String name) {
        // Only a single letter names a key, and its upper-case code is GLFW's code for that
        // letter, whereas the game can bind any key.
        if (name.length() != 1 || !Character.isLetter(name.charAt(0))) throw new IllegalArgumentException("unknown key " + name);
        return new InputConstants.Key(InputConstants.Type.KEYSYM, Character.toUpperCase(name.charAt(0)));
    }

    private static void mouse(String[] a) {
        mouseX = Double.parseDouble(a[1]);
        mouseY = Double.parseDouble(a[2]);
    }
}
