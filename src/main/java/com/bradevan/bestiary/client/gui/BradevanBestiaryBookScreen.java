/*
 * Renders a three-tab book screen (mobs, items, biomes) over the client's cached discovery data,
 * with a searchable, filterable list on the left and a detail panel for the selected row on the
 * right. rebuildEntries turns the registries plus ClientBestiaryCache into the sorted entries list
 * and the progress totals; it runs on init, on each search edit, on tab change and on filter
 * change. render draws the panels in a fixed order, and each detail renderer reports the content
 * height and width it drew, which the next frame and the scroll handlers use for clamping. Mouse
 * handlers change the tab, filter, selection and the list and detail scroll offsets.
 */
package com.bradevan.bestiary.client.gui;

import com.bradevan.bestiary.BradevanBestiaryMod;
import com.bradevan.bestiary.client.ClientBestiaryCache;
import com.bradevan.bestiary.client.ClientPacketHandler;
import com.bradevan.bestiary.data.BiomeEntry;
import com.bradevan.bestiary.data.ItemEntry;
import com.bradevan.bestiary.data.MobEntry;
import com.bradevan.bestiary.data.PlayerBestiaryData;
import com.bradevan.bestiary.data.BradevanBestiarySpawnDatabase;
import com.bradevan.bestiary.init.BradevanBestiaryTags;
import com.bradevan.bestiary.rarity.RarityTier;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.level.biome.Biome;
import net.neoforged.fml.ModList;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public class BradevanBestiaryBookScreen extends Screen {
    private static final ResourceLocation TEXTURE = BradevanBestiaryMod.id("textures/gui/bestiary_book.png");
    /**
     * Size of the book background in GUI pixels; init centres it with these, so on a 480 by 270
     * window leftPos is 112 and topPos is 35.
     */
    private static final int IMAGE_W = 256;
    private static final int IMAGE_H = 200;
    /**
     * List panel offsets relative to leftPos and topPos; with 16 px rows and 8 visible rows the
     * list spans 128 px, from y 54 to 182.
     */
    private static final int LIST_X = 8;
    private static final int LIST_Y = 54;
    private static final int LIST_W = 108;
    private static final int ROW_H = 16;
    private static final int VISIBLE_ROWS = 8;
    /**
     * The detail panel sits right of the list and its 4 px scrollbar (the list ends at 116, the
     * bar covers 118 to 122), starting at 126 and ending at 248 inside the 256 px image.
     */
    private static final int DETAIL_X = 126;
    private static final int DETAIL_Y = LIST_Y;
    private static final int DETAIL_W = 122;
    /**
     * Works out to 8 * 16 = 128, so the detail panel is exactly as tall as the visible list; the
     * DETAIL_Y terms cancel.
     */
    private static final int DETAIL_H = LIST_Y + (VISIBLE_ROWS * ROW_H) - DETAIL_Y;
    /**
     * Three 80 px tabs start at LIST_X, giving x offsets 8, 88 and 168, with the last ending at
     * 248.
     */
    private static final int TAB_W = 80;
    private static final int TAB_H = 16;
    /**
     * Colours are ARGB; the text, border and button colours are opaque with alpha 0xFF, while the
     * row highlights use alpha 0x1E and 0x50 so the book texture shows through.
     */
    private static final int COL_TEXT = 0xFF3B2F1E;
    private static final int COL_TEXT_DIM = 0xFF8A7A5E;
    private static final int COL_ACCENT = 0xFF8A5A00;
    private static final int COL_ROW_HOVER = 0x1E5A3A10;
    private static final int COL_ROW_SELECTED = 0x50C9A227;
    private static final int COL_INSET_BG = 0xFFEFE4C8;
    private static final int COL_INSET_BORDER = 0xFF8B7355;
    private static final int COL_BTN_BG = 0xFFE2D3AE;
    private static final int COL_BTN_BG_HOVER = 0xFFEADFC0;

    /**
     * Preview entities shared by every instance of this screen and keyed by entity type id; each
     * is created once in the current client level and then reused every frame. clearEntityCache
     * empties this map and ENTITY_FAILED together.
     */
    private static final Map<ResourceLocation, LivingEntity> ENTITY_CACHE = new HashMap<>();
    /**
     * Ids whose preview could not be built or rendered; cachedEntity returns null for these at
     * once, so a failing type is tried only once until the caches are cleared.
     */
    private static final Set<ResourceLocation> ENTITY_FAILED = new HashSet<>();

    /**
     * Kept across init calls so the typed query survives the widget being rebuilt.
     */
    @Nullable
    private EditBox searchBox;
    /**
     * Each tab carries its translation key and the item drawn as its icon; ordinal order sets both
     * the on-screen tab order and, through tabX, each tab's x position.
     */
    private enum Tab {
        MOBS("gui.renribestiary.tab.mobs", new ItemStack(Items.ZOMBIE_HEAD)),
        ITEMS("gui.renribestiary.tab.items", new ItemStack(Items.DIAMOND)),
        BIOMES("gui.renribestiary.tab.biomes", new ItemStack(Items.OAK_SAPLING));
        final String key;
        final ItemStack icon;
        Tab(String key, ItemStack icon) { this.key = key; this.icon = icon; }
    }

    /**
     * Cycled by the filter button; next wraps by ordinal, so ALL goes to DISCOVERED, then
     * UNDISCOVERED, then back to ALL.
     */
    private enum FilterMode {
        ALL("gui.renribestiary.filter.all"),
        DISCOVERED("gui.renribestiary.filter.discovered"),
        UNDISCOVERED("gui.renribestiary.filter.undiscovered");
        final String key;
        FilterMode(String key) { this.key = key; }
        FilterMode next() { FilterMode[] a = values(); return a[(ordinal() + 1) % a.length]; }
    }

    /**
     * One list row. displayName holds the localized name for discovered entries and the translated
     * unknown text otherwise, so undiscovered rows never carry the real name.
     */
    private record EntryRef(ResourceLocation id, boolean discovered, String displayName) {}

    private int leftPos;
    private int topPos;
    private Tab tab = Tab.MOBS;
    private FilterMode filter = FilterMode.ALL;
    /**
     * Rebuilt wholesale by rebuildEntries; holds only rows that pass both the search query and the
     * filter, in display order.
     */
    private final List<EntryRef> entries = new ArrayList<>();
    /**
     * Index of the first visible row, kept within 0 to entries.size() - 8 by rebuildEntries and
     * mouseScrolled.
     */
    private int scrollOffset = 0;
    /**
     * Selection is stored by id rather than by index, so it survives rebuilds; if the rebuilt list
     * no longer contains that id, renderDetail shows the hint instead.
     */
    @Nullable
    private ResourceLocation selectedId = null;

    /**
     * Vertical detail scroll in pixels; renderDetail clamps it against the height measured on the
     * previous frame.
     */
    private int detailScroll = 0;
    /**
     * Height in pixels that the last detail render reported; zero means nothing has been measured
     * yet, which makes the scroll range zero.
     */
    private int detailContentHeight = 0;

    /**
     * Horizontal scroll and the widest line measured by the detail renderers; the width starts at
     * the panel width, so no horizontal bar shows until something wider is drawn.
     */
    private int detailScrollX = 0;
    private int detailContentWidth = DETAIL_W;

    /**
     * Geometry of the horizontal bar as last drawn, used by mouseClicked for hit testing and by
     * updateHBarFromMouse; hBarTrackW is zeroed whenever no bar is shown, which disables the hit
     * test.
     */
    private int hBarTrackX, hBarTrackY, hBarTrackW, hBarThumbW;
    private boolean draggingHBar = false;

    /**
     * Progress for the whole current tab, recomputed on every rebuild.
     */
    private int discoveredCount = 0;
    private int totalCount = 0;

    public BradevanBestiaryBookScreen() {
        super(Component.translatable("gui.renribestiary.title"));
    }

    /**
     * Drops every cached preview entity and every failure mark, so the next preview of each type
     * builds a fresh entity.
     */
    public static void clearEntityCache() {
        ENTITY_CACHE.clear();
        ENTITY_FAILED.clear();
    }

    @Override
    protected void init() {
        // Centres the book; these offsets are the origin for every other position on the screen
        // and are recomputed whenever init runs.
        leftPos = (width - IMAGE_W) / 2;
        topPos = (height - IMAGE_H) / 2;

        // Captures the query from any previous search box so that a repeated init keeps it.
        String previous = searchBox == null ? "" : searchBox.getValue();
        // Borderless; the inset behind it is drawn in renderSearchInset.
        searchBox = new EditBox(font, leftPos + LIST_X + 4, topPos + 39, LIST_W - 8, 10,
                Component.translatable("gui.renribestiary.search"));
        searchBox.setBordered(false);
        searchBox.setTextColor(COL_TEXT);
        searchBox.setHint(Component.translatable("gui.renribestiary.search").withStyle(s -> s.withColor(0x8A7A5E)));
        // The value is set before the responder is attached, so restoring the text does not
        // trigger a rebuild that would reset the scroll.
        searchBox.setValue(previous);
        // Every edit rebuilds the list and jumps back to the top, since the old offset may point
        // past the end of a shorter result.
        searchBox.setResponder(text -> rebuildEntries(true));
        addRenderableWidget(searchBox);

        // Scroll is kept here; rebuildEntries still clamps it to the new list length.
        rebuildEntries(false);
    }

    @Override
    public boolean isPauseScreen() {
        // Returning false keeps a singleplayer game running while the book is open.
        return false;
    }

    private void rebuildEntries(boolean resetScroll) {
        entries.clear();
        if (resetScroll) scrollOffset = 0;
        // Lower-cased with the root locale to match the lower-cased names and ids compared in
        // matches; a null box is treated as an empty query, which matches everything.
        String query = searchBox == null ? "" : searchBox.getValue().trim().toLowerCase(Locale.ROOT);
        PlayerBestiaryData data = ClientBestiaryCache.get();
        switch (tab) {
            case MOBS -> buildMobEntries(data, query);
            case ITEMS -> buildItemEntries(data, query);
            case BIOMES -> buildBiomeEntries(data, query);
        }
        // Discovered rows come first, because !discovered is false for them and false sorts before
        // true. Discovered rows are then ordered by lower-cased name, while undiscovered rows,
        // whose names are all the same unknown text, are ordered by id string so their order stays
        // stable.
        entries.sort(Comparator.<EntryRef, Boolean>comparing(e -> !e.discovered())
                .thenComparing(e -> e.discovered() ? e.displayName().toLowerCase(Locale.ROOT) : e.id().toString()));

        // Progress counts the whole tab, not the visible list: computeTotals ignores both the
        // search query and the filter mode.
        int[] totals = computeTotals(data);
        discoveredCount = totals[0];
        totalCount = totals[1];

        // With 20 entries the largest offset is 12, so the last page still shows 8 full rows; with
        // 8 or fewer entries it is 0.
        int maxScroll = Math.max(0, entries.size() - VISIBLE_ROWS);
        scrollOffset = Mth.clamp(scrollOffset, 0, maxScroll);
    }

    /**
     * Lists every eligible mob, marked discovered when the cached data holds a mob entry for its
     * id; the shown name comes from the entity type, or falls back to the id string for ids with
     * no registered type.
     */
    private void buildMobEntries(PlayerBestiaryData data, String query) {
        for (ResourceLocation id : eligibleMobIds(data)) {
            MobEntry mobEntry = data.mobs().get(id);
            boolean discovered = mobEntry != null;
            String name = discovered ? entityName(id) : Component.translatable("gui.renribestiary.unknown").getString();
            if (matches(query, discovered, name, id) && passesFilter(discovered)) {
                entries.add(new EntryRef(id, discovered, name));
            }
        }
    }

    /**
     * Walks the whole item registry, skipping air and anything tagged as excluded; an item counts
     * as discovered when its id is a key in the cached item map.
     */
    private void buildItemEntries(PlayerBestiaryData data, String query) {
        for (Item item : BuiltInRegistries.ITEM) {
            if (item == Items.AIR) continue;
            ResourceLocation id = BuiltInRegistries.ITEM.getKey(item);
            if (BuiltInRegistries.ITEM.wrapAsHolder(item).is(BradevanBestiaryTags.EXCLUDED_ITEMS)) continue;
            boolean discovered = data.items().containsKey(id);
            String name = discovered ? item.getDescription().getString() : Component.translatable("gui.renribestiary.unknown").getString();
            if (matches(query, discovered, name, id) && passesFilter(discovered)) {
                entries.add(new EntryRef(id, discovered, name));
            }
        }
    }

    /**
     * Biomes are read from the current client level's registry; with no level loaded the tab stays
     * empty.
     */
    private void buildBiomeEntries(PlayerBestiaryData data, String query) {
        Registry<Biome> registry = biomeRegistry();
        if (registry == null) return;
        for (Holder.Reference<Biome> holder : registry.holders().toList()) {
            if (holder.is(BradevanBestiaryTags.EXCLUDED_BIOMES)) continue;
            ResourceLocation id = holder.key().location();
            boolean discovered = data.biomes().containsKey(id);
            String name = discovered ? Component.translatable(ClientPacketHandler.biomeKey(id)).getString() : Component.translatable("gui.renribestiary.unknown").getString();
            if (matches(query, discovered, name, id) && passesFilter(discovered)) {
                entries.add(new EntryRef(id, discovered, name));
            }
        }
    }

    /**
     * Returns {discovered, total} for the current tab, using the same eligibility rules as the
     * build methods but ignoring search and filter, so the progress line does not change while the
     * player types. When no level is loaded the biome tab gives {0, 0}.
     */
    private int[] computeTotals(PlayerBestiaryData data) {
        switch (tab) {
            case MOBS -> {
                Set<ResourceLocation> ids = eligibleMobIds(data);
                int disc = 0;
                for (ResourceLocation id : ids) if (data.mobs().containsKey(id)) disc++;
                return new int[] {disc, ids.size()};
            }
            case ITEMS -> {
                int total = 0;
                int disc = 0;
                for (Item item : BuiltInRegistries.ITEM) {
                    if (item == Items.AIR) continue;
                    if (BuiltInRegistries.ITEM.wrapAsHolder(item).is(BradevanBestiaryTags.EXCLUDED_ITEMS)) continue;
                    total++;
                    if (data.items().containsKey(BuiltInRegistries.ITEM.getKey(item))) disc++;
                }
                return new int[] {disc, total};
            }
            default -> {
                Registry<Biome> registry = biomeRegistry();
                if (registry == null) return new int[] {0, 0};
                int total = 0;
                int disc = 0;
                for (Holder.Reference<Biome> holder : registry.holders().toList()) {
                    if (holder.is(BradevanBestiaryTags.EXCLUDED_BIOMES)) continue;
                    total++;
                    if (data.biomes().containsKey(holder.key().location())) disc++;
                }
                return new int[] {disc, total};
            }
        }
    }

    /**
     * Starts from every registered entity type that has default attributes or a category other
     * than MISC, then adds every mob the spawn database knows and every mob already recorded for
     * the player. The final pass strips the player and excluded types again, since the two added
     * sets may contain them. Ids with no registered type are kept, so such recorded ids still
     * appear.
     */
    private Set<ResourceLocation> eligibleMobIds(PlayerBestiaryData data) {
        Set<ResourceLocation> ids = new HashSet<>();
        for (EntityType<?> type : BuiltInRegistries.ENTITY_TYPE) {
            if (type == EntityType.PLAYER || type.is(BradevanBestiaryTags.EXCLUDED_ENTITIES)) continue;
            boolean eligible;
            // hasSupplier is wrapped so that a failure there cannot abort the whole list; the
            // fallback decides by category alone.
            try {
                eligible = DefaultAttributes.hasSupplier(type) || type.getCategory() != MobCategory.MISC;
            } catch (Throwable ignored) {
                eligible = type.getCategory() != MobCategory.MISC;
            }
            if (eligible) ids.add(EntityType.getKey(type));
        }
        ids.addAll(BradevanBestiarySpawnDatabase.getAll().keySet());
        ids.addAll(data.mobs().keySet());
        ids.removeIf(id -> {
            var type = BuiltInRegistries.ENTITY_TYPE.getOptional(id).orElse(null);
            return type != null && (type == EntityType.PLAYER || type.is(BradevanBestiaryTags.EXCLUDED_ENTITIES));
        });
        return ids;
    }

    /**
     * An empty query matches every row. A discovered row also matches on its shown name, but any
     * row can match on its full id string or on its mod's display name, so typing a namespace
     * finds undiscovered entries too; for example the query minecraft matches every row in that
     * namespace.
     */
    private boolean matches(String query, boolean discovered, String name, ResourceLocation id) {
        if (query.isEmpty()) return true;
        if (discovered && name.toLowerCase(Locale.ROOT).contains(query)) return true;
        return id.toString().contains(query) || modName(id).toLowerCase(Locale.ROOT).contains(query);
    }

    private boolean passesFilter(boolean discovered) {
        return switch (filter) {
            case ALL -> true;
            case DISCOVERED -> discovered;
            case UNDISCOVERED -> !discovered;
        };
    }

    /**
     * Returns null when no client level is loaded; registryOrThrow is reached only once a level
     * exists.
     */
    @Nullable
    private Registry<Biome> biomeRegistry() {
        Minecraft mc = Minecraft.getInstance();
        return mc.level == null ? null : mc.level.registryAccess().registryOrThrow(Registries.BIOME);
    }

    /**
     * Uses the type's translated description, or the raw id string when the id has no registered
     * type.
     */
    private String entityName(ResourceLocation id) {
        var type = BuiltInRegistries.ENTITY_TYPE.getOptional(id).orElse(null);
        return type == null ? id.toString() : type.getDescription().getString();
    }

    /**
     * The minecraft namespace is shown as Minecraft; other namespaces use the loaded mod's display
     * name, or the namespace itself when no mod with that id is loaded.
     */
    private String modName(ResourceLocation id) {
        String ns = id.getNamespace();
        if (ns.equals("minecraft")) return "Minecraft";
        return ModList.get().getModContainerById(ns)
                .map(container -> container.getModInfo().getDisplayName()).orElse(ns);
    }

    /**
     * Draws the source-mod line at x + 4 and returns maxWidth widened to that line's width plus 8
     * px of margin, so callers can chain it into their content width.
     */
    private int drawModLine(GuiGraphics g, ResourceLocation id, int x, int y, int maxWidth) {
        String line = Component.translatable("gui.renribestiary.source_mod", modName(id)).getString();
        g.drawString(font, line, x + 4, y, 0xFF808080, false);
        return Math.max(maxWidth, font.width(line) + 8);
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // Draw order matters: background, book texture and title first, then the panels, then the
        // widgets, so the search box sits on top of its inset.
        renderBackground(g, mouseX, mouseY, partialTick);
        g.blit(TEXTURE, leftPos, topPos, 0, 0, IMAGE_W, IMAGE_H);
        g.drawCenteredString(font, this.title, leftPos + IMAGE_W / 2, topPos + 6, 0xFFF3E2B0);

        renderTabs(g, mouseX, mouseY);
        renderSearchInset(g);
        renderFilterButton(g, mouseX, mouseY);
        renderList(g, mouseX, mouseY);
        // Cleared just before renderDetail because renderMobDetail refills it with this frame's
        // drop icon positions; stale slots would show tooltips for a different mob.
        dropIconSlots.clear();
        renderDetail(g, mouseX, mouseY);
        renderProgress(g);

        for (Renderable renderable : this.renderables) {
            renderable.render(g, mouseX, mouseY, partialTick);
        }

        // Tooltips last so they float above every panel, widget and decorative icon.
        renderListTooltips(g, mouseX, mouseY);
        for (DropIconSlot slot : dropIconSlots) {
            // Drop slots are recorded even when they are scrolled outside the scissored panel, so
            // the panel bounds are checked as well; otherwise hovering just outside the panel
            // could show a tooltip for a hidden icon.
            if (isOverDetailPanel(mouseX, mouseY)
                    && mouseX >= slot.x && mouseX < slot.x + 16
                    && mouseY >= slot.y && mouseY < slot.y + 16) {
                g.renderTooltip(font, slot.stack, mouseX, mouseY);
            }
        }
    }

    /**
     * Tabs are drawn as flat fills, lighter for the selected tab and the hover colour otherwise,
     * with top and side borders. The selected tab gets a 2 px gold underline in place of the 1 px
     * bottom border, which marks it as active.
     */
    private void renderTabs(GuiGraphics g, int mouseX, int mouseY) {
        for (Tab candidate : Tab.values()) {
            int tx = tabX(candidate);
            int ty = topPos + 17;
            boolean selected = candidate == tab;
            boolean hovered = mouseX >= tx && mouseX < tx + TAB_W && mouseY >= ty && mouseY < ty + TAB_H;

            int fill = selected ? 0xFFF7EDD2 : (hovered ? COL_BTN_BG_HOVER : COL_BTN_BG);
            g.fill(tx, ty, tx + TAB_W, ty + TAB_H, fill);
            g.fill(tx, ty, tx + TAB_W, ty + 1, COL_INSET_BORDER);
            g.fill(tx, ty, tx + 1, ty + TAB_H, COL_INSET_BORDER);
            g.fill(tx + TAB_W - 1, ty, tx + TAB_W, ty + TAB_H, COL_INSET_BORDER);
            if (selected) {
                // Accent underline on the active tab.
                g.fill(tx, ty + TAB_H - 2, tx + TAB_W, ty + TAB_H, 0xFFC9A227);
            } else {
                g.fill(tx, ty + TAB_H - 1, tx + TAB_W, ty + TAB_H, COL_INSET_BORDER);
            }

            // The icon sits at the left edge and the label starts 22 px in, past the 16 px icon.
            g.renderFakeItem(candidate.icon, tx + 3, ty);
            g.drawString(font, Component.translatable(candidate.key), tx + 22, ty + 4,
                    selected ? COL_TEXT : COL_TEXT_DIM, false);
        }
    }

    /**
     * For the ITEMS tab (ordinal 1) this gives leftPos + 8 + 80 = leftPos + 88; mouseClicked uses
     * the same method, so the hit areas match what is drawn.
     */
    private int tabX(Tab candidate) {
        return leftPos + LIST_X + candidate.ordinal() * TAB_W;
    }

    /**
     * A 14 px inset at y 36 behind the borderless search box, which init places at y 39, 3 px
     * inside it.
     */
    private void renderSearchInset(GuiGraphics g) {
        int x = leftPos + LIST_X;
        int y = topPos + 36;
        g.fill(x, y, x + LIST_W, y + 14, COL_INSET_BG);
        drawBorder(g, x, y, LIST_W, 14, COL_INSET_BORDER);
    }

    /**
     * The filter button spans the detail column above the detail panel and shows the current
     * mode's label; its hit area is isOverFilterButton, which must stay in step with these
     * coordinates.
     */
    private void renderFilterButton(GuiGraphics g, int mouseX, int mouseY) {
        int x = leftPos + DETAIL_X;
        int y = topPos + 36;
        boolean hovered = isOverFilterButton(mouseX, mouseY);
        g.fill(x, y, x + DETAIL_W, y + 14, hovered ? COL_BTN_BG_HOVER : COL_BTN_BG);
        drawBorder(g, x, y, DETAIL_W, 14, COL_INSET_BORDER);
        drawCenteredNoShadow(g, Component.translatable(filter.key).getString(), x + DETAIL_W / 2, y + 3, COL_TEXT);
    }

    /**
     * Centres by subtracting half the text width; integer division means odd widths lean one pixel
     * to the left.
     */
    private void drawCenteredNoShadow(GuiGraphics g, String text, int centerX, int y, int color) {
        g.drawString(font, text, centerX - font.width(text) / 2, y, color, false);
    }

    private boolean isOverFilterButton(double mouseX, double mouseY) {
        int x = leftPos + DETAIL_X;
        int y = topPos + 36;
        return mouseX >= x && mouseX < x + DETAIL_W && mouseY >= y && mouseY < y + 14;
    }

    /**
     * Four 1 px fills along the inner edge of the w by h box, so the border does not enlarge the
     * box.
     */
    private void drawBorder(GuiGraphics g, int x, int y, int w, int h, int color) {
        g.fill(x, y, x + w, y + 1, color);
        g.fill(x, y + h - 1, x + w, y + h, color);
        g.fill(x, y, x + 1, y + h, color);
        g.fill(x + w - 1, y, x + w, y + h, color);
    }

    /**
     * Rows are clipped to the list area by the scissor, and at most eight rows starting at
     * scrollOffset are drawn; the loop stops early on a short list. A selected row keeps the
     * selected tint even while hovered.
     */
    private void renderList(GuiGraphics g, int mouseX, int mouseY) {
        int x = leftPos + LIST_X;
        int y = topPos + LIST_Y;
        g.enableScissor(x, y, x + LIST_W, y + VISIBLE_ROWS * ROW_H);
        for (int row = 0; row < VISIBLE_ROWS; row++) {
            int index = scrollOffset + row;
            if (index >= entries.size()) break;
            EntryRef entry = entries.get(index);
            int rowY = y + row * ROW_H;
            boolean hovered = mouseX >= x && mouseX < x + LIST_W && mouseY >= rowY && mouseY < rowY + ROW_H;
            if (entry.id().equals(selectedId)) {
                g.fill(x, rowY, x + LIST_W, rowY + ROW_H, COL_ROW_SELECTED);
            } else if (hovered) {
                g.fill(x, rowY, x + LIST_W, rowY + ROW_H, COL_ROW_HOVER);
            }
            renderRowIcon(g, entry, x + 1, rowY);
            // Truncated to 86 px (LIST_W - 22) so the name fits between the icon column and the
            // scrollbar.
            String name = font.plainSubstrByWidth(entry.displayName(), LIST_W - 22);
            g.drawString(font, name, x + 20, rowY + 4, entry.discovered() ? COL_TEXT : COL_TEXT_DIM, false);
        }
        g.disableScissor();
        // Thumb height is proportional to the visible share, with an 8 px minimum. With 40
        // entries, thumbH = max(8, 128 * 8 / 40) = 25 and maxScroll = 32, so at offset 16 the
        // thumb top is y + 103 * 16 / 32 = y + 51.
        if (entries.size() > VISIBLE_ROWS) {
            int barX = x + LIST_W + 2;
            int barH = DETAIL_H;
            int thumbH = Math.max(8, barH * VISIBLE_ROWS / entries.size());
            int maxScroll = entries.size() - VISIBLE_ROWS;
            int thumbY = y + (barH - thumbH) * scrollOffset / Math.max(1, maxScroll);
            g.fill(barX, y, barX + 4, y + barH, 0xFFD9CBA6);
            g.fill(barX, thumbY, barX + 4, thumbY + thumbH, COL_INSET_BORDER);
        }
    }

    /**
     * Undiscovered rows show only a dimmed question mark, so nothing about the entry is revealed.
     */
    private void renderRowIcon(GuiGraphics g, EntryRef entry, int x, int y) {
        if (!entry.discovered()) {
            drawCenteredNoShadow(g, "?", x + 8, y + 4, COL_TEXT_DIM);
            return;
        }
        switch (tab) {
            // Mobs use their spawn egg; types without one, and ids with no registered type, get a
            // filled dot in the accent colour.
            case MOBS -> {
                ItemStack spawnEgg = mobIcon(entry.id());
                if (!spawnEgg.isEmpty()) g.renderFakeItem(spawnEgg, x, y);
                else drawCenteredNoShadow(g, "\u25CF", x + 8, y + 4, COL_ACCENT);
            }
            case ITEMS -> {
                Item item = BuiltInRegistries.ITEM.get(entry.id());
                g.renderFakeItem(new ItemStack(item), x, y);
            }
            case BIOMES -> {
                int color = biomeColor(entry.id());
                // The grass colour carries no alpha, so 0xFF000000 is ORed in to make the swatch
                // opaque; a translucent white line along the top adds a highlight.
                g.fill(x + 2, y + 2, x + 14, y + 14, 0xFF000000 | color);
                g.fill(x + 2, y + 2, x + 14, y + 3, 0x66FFFFFF);
            }
        }
    }

    /**
     * Returns an empty stack when the id has no registered type or the type has no spawn egg;
     * callers test isEmpty rather than null.
     */
    private ItemStack mobIcon(ResourceLocation mobId) {
        var type = BuiltInRegistries.ENTITY_TYPE.getOptional(mobId).orElse(null);
        if (type == null) return ItemStack.EMPTY;
        SpawnEggItem egg = SpawnEggItem.byId(type);
        return egg == null ? ItemStack.EMPTY : new ItemStack(egg);
    }

    /**
     * Samples the grass colour at 0,0; a failure there, an unloaded level or an unknown id falls
     * back to one fixed colour.
     */
    private int biomeColor(ResourceLocation biomeId) {
        Registry<Biome> registry = biomeRegistry();
        if (registry != null) {
            Biome biome = registry.getOptional(biomeId).orElse(null);
            if (biome != null) {
                try { return biome.getGrassColor(0, 0); } catch (Throwable ignored) { return 0x7CBD6B; }
            }
        }
        return 0x7CBD6B;
    }

    /**
     * The percent is guarded against a zero total and formatted to one decimal with the root
     * locale; 37 of 120 gives 30.8.
     */
    private void renderProgress(GuiGraphics g) {
        double percent = totalCount == 0 ? 0 : 100.0 * discoveredCount / totalCount;
        MutableComponent text = Component.translatable("gui.renribestiary.progress",
                discoveredCount, totalCount, String.format(Locale.ROOT, "%.1f", percent));
        g.drawString(font, text, leftPos + DETAIL_X, topPos + 187, COL_TEXT_DIM, false);
    }

    /**
     * The selected entry is looked up in the current list each frame, so when search or filter
     * hides it the panel resets its scroll state and shows the hint. Clamping uses the height and
     * width measured on the last frame, and this frame's render then stores new measurements.
     */
    private void renderDetail(GuiGraphics g, int mouseX, int mouseY) {
        int x = leftPos + DETAIL_X;
        int y = topPos + DETAIL_Y;
        EntryRef selected = entries.stream().filter(e -> e.id().equals(selectedId)).findFirst().orElse(null);
        if (selected == null) {
            detailScroll = 0;
            detailScrollX = 0;
            detailContentHeight = 0;
            detailContentWidth = DETAIL_W;
            drawWrapped(g, Component.translatable("gui.renribestiary.select_hint").getString(), x + 4, y + 8, DETAIL_W - 8, COL_TEXT_DIM);
            return;
        }

        int maxScroll = Math.max(0, detailContentHeight - DETAIL_H);
        detailScroll = Mth.clamp(detailScroll, 0, maxScroll);
        int maxScrollX = Math.max(0, detailContentWidth - DETAIL_W);
        detailScrollX = Mth.clamp(detailScrollX, 0, maxScrollX);

        // Content is drawn shifted left and up by the scroll amounts, and the scissor clips it to
        // the panel.
        int drawX = x - detailScrollX;
        int drawY = y - detailScroll;
        g.enableScissor(x, y, x + DETAIL_W, y + DETAIL_H);
        detailContentHeight = switch (tab) {
            case MOBS -> renderMobDetail(g, selected, drawX, drawY);
            case ITEMS -> renderItemDetail(g, selected, drawX, drawY);
            case BIOMES -> renderBiomeDetail(g, selected, drawX, drawY);
        };
        g.disableScissor();

        if (detailContentHeight > DETAIL_H) {
            int barX = x + DETAIL_W - 5;
            // Same proportional thumb as the list. With 256 px of content, thumbH = max(8, 128 *
            // 128 / 256) = 64, and at scroll 64 of the 128 px range the thumb top is y + 64 * 64 /
            // 128 = y + 32.
            int thumbH = Math.max(8, DETAIL_H * DETAIL_H / detailContentHeight);
            int thumbY = y + (DETAIL_H - thumbH) * detailScroll / Math.max(1, detailContentHeight - DETAIL_H);
            g.fill(barX, y, barX + 4, y + DETAIL_H, 0xFFD9CBA6);
            g.fill(barX, thumbY, barX + 4, thumbY + thumbH, COL_INSET_BORDER);
        }

        // The horizontal bar sits 1 px below the panel; content 244 px wide gives a thumb of 122 *
        // 122 / 244 = 61 px. Its geometry is stored for dragging, and hBarTrackW is zeroed when no
        // bar is drawn.
        if (detailContentWidth > DETAIL_W) {
            int barY = y + DETAIL_H + 1;
            int thumbW = Math.max(8, DETAIL_W * DETAIL_W / detailContentWidth);
            int thumbX = x + (DETAIL_W - thumbW) * detailScrollX / Math.max(1, detailContentWidth - DETAIL_W);
            g.fill(x, barY, x + DETAIL_W, barY + 4, 0xFFD9CBA6);
            g.fill(thumbX, barY, thumbX + thumbW, barY + 4, COL_INSET_BORDER);
            hBarTrackX = x;
            hBarTrackY = barY;
            hBarTrackW = DETAIL_W;
            hBarThumbW = thumbW;
        } else {
            hBarTrackW = 0;
        }
    }

    /**
     * Maps the mouse so that the thumb's centre follows it. With a 122 px track and a 61 px thumb
     * (content 244, max scroll 122), a mouse at trackX + 61 gives ratio (61 - 30.5) / 61 = 0.5 and
     * a scroll of 61. If the thumb fills the track, the scroll is reset to 0.
     */
    private void updateHBarFromMouse(double mouseX) {
        int maxScroll = Math.max(0, detailContentWidth - DETAIL_W);
        if (hBarTrackW <= hBarThumbW) {
            detailScrollX = 0;
            return;
        }
        double ratio = (mouseX - hBarTrackX - hBarThumbW / 2.0) / (hBarTrackW - hBarThumbW);
        ratio = Mth.clamp(ratio, 0.0, 1.0);
        detailScrollX = (int) Math.round(ratio * maxScroll);
    }

    /**
     * Hit test for the visible detail area only, excluding the horizontal bar below it.
     */
    private boolean isOverDetailPanel(double mouseX, double mouseY) {
        int x = leftPos + DETAIL_X;
        int y = topPos + DETAIL_Y;
        return mouseX >= x && mouseX < x + DETAIL_W && mouseY >= y && mouseY < y + DETAIL_H;
    }

    /**
     * Returns the content height it drew and sets detailContentWidth; undiscovered or missing
     * entries return exactly DETAIL_H, so no vertical bar appears. The layout stacks preview,
     * name, rarity, stats, mod, kills, drops and biomes down a running cursorY, and each text line
     * widens contentWidth to its own width plus 8 px.
     */
    private int renderMobDetail(GuiGraphics g, EntryRef ref, int x, int y) {
        if (!ref.discovered()) {
            drawCenteredNoShadow(g, Component.translatable("gui.renribestiary.unknown").getString(), x + DETAIL_W / 2, y + 24, COL_TEXT_DIM);
            drawWrapped(g, Component.translatable("gui.renribestiary.unknown_hint.mob").getString(), x + 4, y + 44, DETAIL_W - 8, COL_TEXT_DIM);
            return DETAIL_H;
        }
        MobEntry mobEntry = ClientBestiaryCache.get().mobs().get(ref.id());
        if (mobEntry == null) return DETAIL_H;

        int contentWidth = DETAIL_W - 8;
        // The preview is anchored by its bottom at y + 38, just above the name line at y + 43.
        renderEntityPreview(g, ref.id(), x + DETAIL_W / 2, y + 38);
        int cursorY = y + 43;
        g.drawString(font, ref.displayName(), x + 4, cursorY, COL_TEXT, false);
        contentWidth = Math.max(contentWidth, font.width(ref.displayName()) + 8);
        cursorY += 10;
        RarityTier rarity = mobEntry.rarity();
        // Filled stars for the tier's count and hollow stars for the rest of five; a two-star tier
        // shows two filled stars, then three hollow ones.
        String stars = "\u2605".repeat(rarity.stars()) + "\u2606".repeat(5 - rarity.stars());
        String rarityLine = stars + " " + Component.translatable(rarity.translationKey()).getString();
        g.drawString(font, rarityLine, x + 4, cursorY, rarity.color(), false);
        contentWidth = Math.max(contentWidth, font.width(rarityLine) + 8);
        cursorY += 10;
        String stats = Component.translatable("gui.renribestiary.stats",
                formatStat(mobEntry.health()), formatStat(mobEntry.attack()), formatStat(mobEntry.armor())).getString();
        g.drawString(font, stats, x + 4, cursorY, COL_TEXT, false);
        contentWidth = Math.max(contentWidth, font.width(stats) + 8);
        cursorY += 10;
        contentWidth = drawModLine(g, ref.id(), x, cursorY, contentWidth);
        cursorY += 10;
        String kills = Component.translatable("gui.renribestiary.kills", mobEntry.killCount()).getString();
        g.drawString(font, kills, x + 4, cursorY, COL_TEXT, false);
        contentWidth = Math.max(contentWidth, font.width(kills) + 8);
        cursorY += 11;

        g.drawString(font, Component.translatable("gui.renribestiary.drops"), x + 4, cursorY, COL_ACCENT, false);
        cursorY += 9;
        // Up to five drop icons, 18 px apart. Drops whose ids are not registered items are skipped
        // without using a slot, and each drawn icon's position is recorded for the tooltip pass in
        // render.
        int slotX = x + 4;
        int drawn = 0;
        for (ResourceLocation dropId : mobEntry.knownDrops()) {
            if (drawn >= 5) break;
            Item drop = BuiltInRegistries.ITEM.getOptional(dropId).orElse(null);
            if (drop == null) continue;
            ItemStack dropStack = new ItemStack(drop);
            g.renderFakeItem(dropStack, slotX, cursorY);
            dropIconSlots.add(new DropIconSlot(slotX, cursorY, dropStack));
            slotX += 18;
            drawn++;
        }
        // A placeholder slot with a question mark always follows the known drops.
        g.fill(slotX, cursorY, slotX + 16, cursorY + 16, COL_BTN_BG);
        drawBorder(g, slotX, cursorY, 16, 16, COL_INSET_BORDER);
        drawCenteredNoShadow(g, "?", slotX + 8, cursorY + 4, COL_TEXT_DIM);
        // Counts every known drop that was not drawn, including skipped unregistered ones. With
        // seven known drops, five icons are drawn, the placeholder sits at x + 94, and +2 follows
        // it.
        if (mobEntry.knownDrops().size() > drawn) {
            String extra = "+" + (mobEntry.knownDrops().size() - drawn);
            g.drawString(font, extra, slotX + 19, cursorY + 4, COL_TEXT_DIM, false);
            contentWidth = Math.max(contentWidth, (slotX + 19 + font.width(extra) + 4) - x);
        }
        cursorY += 18;

        g.drawString(font, Component.translatable("gui.renribestiary.biomes"), x + 4, cursorY, COL_ACCENT, false);
        cursorY += 9;
        // Biomes come from the spawn database; an empty set shows the special-spawn text instead,
        // measured through drawWrappedForMeasure.
        Set<ResourceLocation> biomes = BradevanBestiarySpawnDatabase.getBiomesFor(ref.id());
        if (biomes.isEmpty()) {
            cursorY = drawWrappedForMeasure(g, Component.translatable("gui.renribestiary.special_spawn").getString(), x + 4, cursorY, DETAIL_W - 8, COL_TEXT_DIM);
        } else {
            List<String> names = new ArrayList<>();
            for (ResourceLocation biomeId : biomes) {
                names.add(Component.translatable(ClientPacketHandler.biomeKey(biomeId)).getString());
            }
            // Sorted by translated name, ignoring case, so the list reads alphabetically in the
            // player's language.
            names.sort(String.CASE_INSENSITIVE_ORDER);
            for (String biome : names) {
                String line = "- " + biome;
                g.drawString(font, line, x + 4, cursorY, COL_TEXT, false);
                contentWidth = Math.max(contentWidth, font.width(line) + 8);
                cursorY += 9;
            }
        }
        detailContentWidth = contentWidth;
        // Height relative to the scrolled origin, plus 4 px of bottom padding; renderDetail stores
        // it as detailContentHeight.
        return cursorY - y + 4;
    }

    /**
     * Same contract as renderMobDetail: returns the drawn height, sets detailContentWidth, and
     * returns DETAIL_H for undiscovered or missing entries.
     */
    private int renderItemDetail(GuiGraphics g, EntryRef ref, int x, int y) {
        if (!ref.discovered()) {
            drawCenteredNoShadow(g, Component.translatable("gui.renribestiary.unknown").getString(), x + DETAIL_W / 2, y + 24, COL_TEXT_DIM);
            drawWrappedForMeasure(g, Component.translatable("gui.renribestiary.unknown_hint.item").getString(), x + 4, y + 44, DETAIL_W - 8, COL_TEXT_DIM);
            return DETAIL_H;
        }
        ItemEntry itemEntry = ClientBestiaryCache.get().items().get(ref.id());
        if (itemEntry == null) return DETAIL_H;

        Item item = BuiltInRegistries.ITEM.get(ref.id());
        ItemStack stack = new ItemStack(item);
        int contentWidth = DETAIL_W - 8;
        // Draws the item at twice its size; the 16 px icon becomes 32 px, so shifting left by 16
        // centres it in the panel.
        g.pose().pushPose();
        g.pose().translate(x + DETAIL_W / 2f - 16, y + 8, 0);
        g.pose().scale(2f, 2f, 2f);
        g.renderFakeItem(stack, 0, 0);
        g.pose().popPose();

        int cursorY = y + 46;
        cursorY = drawWrappedForMeasure(g, ref.displayName(), x + 4, cursorY, DETAIL_W - 8, COL_TEXT);
        cursorY += 6;
        String idLine = ref.id().toString();
        g.drawString(font, idLine, x + 4, cursorY, COL_TEXT_DIM, false);
        contentWidth = Math.max(contentWidth, font.width(idLine) + 8);
        cursorY += 14;
        contentWidth = drawModLine(g, ref.id(), x, cursorY, contentWidth);
        cursorY += 10;
        // The first-obtained value is stored as a raw time and shown as a day number through
        // gameDay.
        String first = Component.translatable("gui.renribestiary.first_obtained", gameDay(itemEntry.firstObtainedAt())).getString();
        g.drawString(font, first, x + 4, cursorY, COL_TEXT, false);
        contentWidth = Math.max(contentWidth, font.width(first) + 8);
        cursorY += 10;
        String obtained = Component.translatable("gui.renribestiary.obtained", itemEntry.obtainedCount()).getString();
        g.drawString(font, obtained, x + 4, cursorY, COL_TEXT, false);
        contentWidth = Math.max(contentWidth, font.width(obtained) + 8);
        cursorY += 10;
        detailContentWidth = contentWidth;
        return cursorY - y + 4;
    }

    /**
     * Same contract as the other detail renderers; the 32 px square swatch uses the biome's grass
     * colour.
     */
    private int renderBiomeDetail(GuiGraphics g, EntryRef ref, int x, int y) {
        if (!ref.discovered()) {
            drawCenteredNoShadow(g, Component.translatable("gui.renribestiary.unknown").getString(), x + DETAIL_W / 2, y + 24, COL_TEXT_DIM);
            drawWrappedForMeasure(g, Component.translatable("gui.renribestiary.unknown_hint.biome").getString(), x + 4, y + 44, DETAIL_W - 8, COL_TEXT_DIM);
            return DETAIL_H;
        }
        BiomeEntry biomeEntry = ClientBestiaryCache.get().biomes().get(ref.id());
        if (biomeEntry == null) return DETAIL_H;

        int contentWidth = DETAIL_W - 8;
        int color = biomeColor(ref.id());
        g.fill(x + DETAIL_W / 2 - 16, y + 6, x + DETAIL_W / 2 + 16, y + 38, 0xFF000000 | color);
        g.fill(x + DETAIL_W / 2 - 16, y + 6, x + DETAIL_W / 2 + 16, y + 8, 0x66FFFFFF);

        int cursorY = y + 44;
        cursorY = drawWrappedForMeasure(g, ref.displayName(), x + 4, cursorY, DETAIL_W - 8, COL_TEXT);
        cursorY += 8;
        String first = Component.translatable("gui.renribestiary.first_visited", gameDay(biomeEntry.firstVisitedAt())).getString();
        g.drawString(font, first, x + 4, cursorY, COL_TEXT, false);
        contentWidth = Math.max(contentWidth, font.width(first) + 8);
        cursorY += 14;

        // Builds the reverse of the spawn database: every mob whose biome set contains this biome.
        List<ResourceLocation> mobsHere = new ArrayList<>();
        for (Map.Entry<ResourceLocation, Set<ResourceLocation>> spawn : BradevanBestiarySpawnDatabase.getAll().entrySet()) {
            if (spawn.getValue().contains(ref.id())) mobsHere.add(spawn.getKey());
        }
        if (!mobsHere.isEmpty()) {
            g.drawString(font, Component.translatable("gui.renribestiary.mobs_here"), x + 4, cursorY, COL_ACCENT, false);
            cursorY += 10;
            // Sorted by id string, so the order does not change as mobs are discovered and their
            // names replace the unknown text.
            mobsHere.sort(Comparator.comparing(ResourceLocation::toString));
            PlayerBestiaryData cache = ClientBestiaryCache.get();
            for (ResourceLocation id : mobsHere) {
                boolean mobKnown = cache.mobs().containsKey(id);
                String mobName = mobKnown ? entityName(id) : Component.translatable("gui.renribestiary.unknown").getString();
                String line = "- " + mobName;
                g.drawString(font, line, x + 4, cursorY, mobKnown ? COL_TEXT : COL_TEXT_DIM, false);
                contentWidth = Math.max(contentWidth, font.width(line) + 8);
                cursorY += 9;
            }
        }
        detailContentWidth = contentWidth;
        return cursorY - y + 4;
    }

    /**
     * Draws the cached entity turning once every 8 seconds; if no entity can be built it falls
     * back to a double-size spawn egg, and if there is no egg either, nothing is drawn.
     */
    private void renderEntityPreview(GuiGraphics g, ResourceLocation id, int centerX, int bottomY) {
        LivingEntity entity = cachedEntity(id);
        if (entity == null) {
            ItemStack egg = mobIcon(id);
            if (!egg.isEmpty()) {
                g.pose().pushPose();
                g.pose().translate(centerX - 16, bottomY - 40, 0);
                g.pose().scale(2f, 2f, 2f);
                g.renderFakeItem(egg, 0, 0);
                g.pose().popPose();
            }
            return;
        }
        try {
            float entityScale = Math.max(entity.getBbWidth(), entity.getBbHeight());
            // Fits the larger bounding-box side to about 32 px, clamped to 4 through 40. An entity
            // 2 blocks tall gets 16; a 0.5-block one would get 64 and is cut to 40; a 10-block one
            // would get 3.2 and is raised to 4.
            float scale = Mth.clamp(32 / Math.max(0.1f, entityScale), 4f, 40f);
            // One full turn per 8000 ms, so at 2000 ms into the cycle the facing is 90 degrees.
            float facing = (Util.getMillis() % 8000L) / 8000f * 360f;
            entity.setYRot(facing);
            // The previous-tick rotation fields get the same value, so render interpolation does
            // not blend toward an old angle.
            entity.yRotO = facing;
            entity.yBodyRot = facing;
            entity.yBodyRotO = facing;
            entity.yHeadRot = facing;
            entity.yHeadRotO = facing;
            entity.setXRot(0f);
            entity.xRotO = 0f;

            // A half turn about Z puts the model upright in GUI space, where y grows downward; the
            // -15 degree tilt about X is then applied on top.
            Quaternionf base = new Quaternionf().rotateZ((float) Math.PI);
            Quaternionf tilt = new Quaternionf().rotateX((float) Math.toRadians(-15.0));
            base.mul(tilt);

            // Clips the preview to an 88 by 38 px box so large models do not spill over the text
            // below; the inner finally always pops the scissor, even when rendering throws.
            g.enableScissor(centerX - 44, bottomY - 36, centerX + 44, bottomY + 2);
            try {
                InventoryScreen.renderEntityInInventory(g, centerX, bottomY, scale, new Vector3f(), base, null, entity);
            } finally {
                g.disableScissor();
            }
        } catch (Throwable ignored) {
            ENTITY_CACHE.remove(id);
            ENTITY_FAILED.add(id);
        }
    }

    /**
     * Creates a living entity of the given type in the current client level, places it at the
     * origin and caches it. Unregistered ids, non-living types and creation failures are all
     * marked failed; with no level loaded it returns null without marking, so a later call can try
     * again.
     */
    @Nullable
    private LivingEntity cachedEntity(ResourceLocation id) {
        if (ENTITY_FAILED.contains(id)) return null;
        LivingEntity cached = ENTITY_CACHE.get(id);
        if (cached != null) return cached;
        Minecraft mc = Minecraft.getInstance();
        if (mc.level == null) return null;
        try {
            var type = BuiltInRegistries.ENTITY_TYPE.getOptional(id).orElse(null);
            if (type == null) {
                ENTITY_FAILED.add(id);
                return null;
            }
            if (type.create(mc.level) instanceof LivingEntity livingEntity) {
                livingEntity.setPos(0, 0, 0);
                ENTITY_CACHE.put(id, livingEntity);
                return livingEntity;
            }
            ENTITY_FAILED.add(id);
            return null;
        } catch (Throwable ignored) {
            ENTITY_FAILED.add(id);
            return null;
        }
    }

    /**
     * Screen position and stack of a drop icon drawn this frame, used for hit testing in render.
     */
    private record DropIconSlot(int x, int y, ItemStack stack) {}
    private final List<DropIconSlot> dropIconSlots = new ArrayList<>();

    /**
     * Tooltip showing the full id of the hovered discovered row; undiscovered rows get none, so
     * hovering does not reveal the id. The row index comes from the same mouse arithmetic that
     * mouseClicked uses.
     */
    private void renderListTooltips(GuiGraphics g, int mouseX, int mouseY) {
        int x = leftPos + LIST_X;
        int y = topPos + LIST_Y;
        if (mouseX < x || mouseX >= x + LIST_W || mouseY < y || mouseY >= y + VISIBLE_ROWS * ROW_H) return;
        int index = scrollOffset + (mouseY - y) / ROW_H;
        if (index < 0 || index >= entries.size()) return;
        EntryRef entry = entries.get(index);
        if (!entry.discovered()) return;
        g.renderTooltip(font, Component.literal(entry.id().toString()).withStyle(ChatFormatting.DARK_GRAY), mouseX, mouseY);
    }

    /**
     * Splits the text to maxWidth with 9 px lines and returns the y below the last line; it does
     * not update detailContentWidth.
     */
    private int drawWrapped(GuiGraphics g, String text, int x, int y, int maxWidth, int color) {
        List<FormattedCharSequence> lines = font.split(Component.literal(text), maxWidth);
        for (FormattedCharSequence line : lines) {
            g.drawString(font, line, x, y, color, false);
            y += 9;
        }
        return y;
    }

    /**
     * Like drawWrapped, but also records the widest line in detailContentWidth. x is already
     * shifted by the scroll, so the panel-relative right edge is x + widest - leftPos - DETAIL_X,
     * and adding detailScrollX back gives the unscrolled content width, plus 8 px of margin.
     */
    private int drawWrappedForMeasure(GuiGraphics g, String text, int x, int y, int maxWidth, int color) {
        int widest = 0;
        for (FormattedCharSequence line : font.split(Component.literal(text), maxWidth)) {
            g.drawString(font, line, x, y, color, false);
            widest = Math.max(widest, font.width(line));
            y += 9;
        }
        detailContentWidth = Math.max(detailContentWidth, (x + widest - leftPos - DETAIL_X) + detailScrollX + 8);
        return y;
    }

    /**
     * Whole values print without decimals and others with one; 20.0 gives 20 and 2.5 gives 2.5.
     */
    private String formatStat(double value) {
        return value == Math.floor(value) ? String.format(Locale.ROOT, "%.0f", value) : String.format(Locale.ROOT, "%.1f", value);
    }

    /**
     * A day is 24000 ticks and days are numbered from 1: 0 gives day 1, 24000 gives day 2, and
     * 47999 still gives day 2.
     */
    private long gameDay(long rawTime) {
        return rawTime / 24000L + 1L;
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Left clicks are tested in priority order: horizontal bar, tabs, filter button, then
        // list. Anything else goes to the superclass, which routes it to child widgets such as the
        // search box.
        if (button == 0) {
            // hBarTrackW > 0 means a bar was drawn on the last frame; the 4 px height matches the
            // fill in renderDetail.
            if (hBarTrackW > 0 && mouseX >= hBarTrackX && mouseX < hBarTrackX + hBarTrackW
                    && mouseY >= hBarTrackY && mouseY < hBarTrackY + 4) {
                draggingHBar = true;
                updateHBarFromMouse(mouseX);
                return true;
            }
            for (Tab candidate : Tab.values()) {
                int tx = tabX(candidate);
                int ty = topPos + 17;
                if (mouseX >= tx && mouseX < tx + TAB_W && mouseY >= ty && mouseY < ty + TAB_H) {
                    // Clicking the active tab changes nothing but is still consumed. Switching
                    // clears the selection and all detail scroll state before rebuilding, since an
                    // id selected on one tab does not belong to another.
                    if (tab != candidate) {
                        tab = candidate;
                        selectedId = null;
                        detailScroll = 0;
                        detailScrollX = 0;
                        detailContentHeight = 0;
                        detailContentWidth = DETAIL_W;
                        rebuildEntries(true);
                    }
                    return true;
                }
            }
            if (isOverFilterButton(mouseX, mouseY)) {
                filter = filter.next();
                rebuildEntries(true);
                Minecraft.getInstance().getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1.0F));
                return true;
            }
            int x = leftPos + LIST_X;
            int y = topPos + LIST_Y;
            if (mouseX >= x && mouseX < x + LIST_W && mouseY >= y && mouseY < y + VISIBLE_ROWS * ROW_H) {
                // Clicks in the empty area below a short list are consumed without changing the
                // selection.
                int index = scrollOffset + (int) ((mouseY - y) / ROW_H);
                if (index >= 0 && index < entries.size()) {
                    // Detail scroll is reset only when a different entry is picked, so clicking
                    // the selected row again keeps its position.
                    if (!entries.get(index).id().equals(selectedId)) {
                        detailScroll = 0;
                        detailScrollX = 0;
                        detailContentHeight = 0;
                        detailContentWidth = DETAIL_W;
                    }
                    selectedId = entries.get(index).id();
                }
                return true;
            }
        }
        return super.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
        // Dragging continues only after a click that started on the bar; the thumb then follows
        // the mouse x.
        if (button == 0 && draggingHBar) {
            updateHBarFromMouse(mouseX);
            return true;
        }
        return super.mouseDragged(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        // Ends a bar drag; other releases go to the superclass.
        if (button == 0 && draggingHBar) {
            draggingHBar = false;
            return true;
        }
        return super.mouseReleased(mouseX, mouseY, button);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        int x = leftPos + LIST_X;
        int y = topPos + LIST_Y;
        // The hit area extends 2 px left and 8 px right of the list, so wheeling over the
        // scrollbar at LIST_W + 2 also scrolls. Each notch moves one row, because signum reduces
        // any wheel delta to one step.
        if (mouseX >= x - 2 && mouseX < x + LIST_W + 8 && mouseY >= y && mouseY < y + VISIBLE_ROWS * ROW_H) {
            int maxScroll = Math.max(0, entries.size() - VISIBLE_ROWS);
            scrollOffset = Mth.clamp(scrollOffset - (int) Math.signum(scrollY), 0, maxScroll);
            return true;
        }
        if (isOverDetailPanel(mouseX, mouseY)) {
            double horizontal = scrollX;
            // With no horizontal wheel input, holding shift turns vertical scrolling into
            // horizontal scrolling.
            if (horizontal == 0 && Minecraft.getInstance().options.keyShift.isDown()) horizontal = scrollY;
            if (horizontal != 0) {
                int maxScrollX = Math.max(0, detailContentWidth - DETAIL_W);
                // Detail scrolling moves 18 px per notch in either direction, clamped against the
                // last measured content size.
                detailScrollX = Mth.clamp(detailScrollX - (int) Math.signum(horizontal) * 18, 0, maxScrollX);
                return true;
            }
            int maxScroll = Math.max(0, detailContentHeight - DETAIL_H);
            detailScroll = Mth.clamp(detailScroll - (int) Math.signum(scrollY) * 18, 0, maxScroll);
            return true;
        }
        return super.mouseScrolled(mouseX, mouseY, scrollX, scrollY);
    }
}
