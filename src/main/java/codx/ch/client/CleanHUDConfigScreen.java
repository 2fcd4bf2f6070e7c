/*
 * Shows the fade settings as a paged table with one row per setting and one column per scope: a
 * global column first, then one column per HUD element. addContents lays out as many columns as
 * fit the screen width, starting at pageStartIndex, and records each column's widgets in
 * visibleColumns. saveVisibleColumnsToConfig copies those widget values back into the Settings
 * objects held by HudClientState.CONFIG. Paging, Reset, Apply, Info HUD and onSave all run that
 * write-back before they rebuild or leave, so edits made on the current page are kept.
 */
package codx.ch.client;

import codx.codxlib.api.ui.CodxConfigScreen;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class CleanHUDConfigScreen extends CodxConfigScreen {
    private static final int LABEL_COL_WIDTH = 132;
    private static final int COL_WIDTH = 110;
    private static final int COL_GAP = 8;
    private static final int TOP_MARGIN = 42;
    private static final int ROW_GAP = 30;
    private static final int CONTROL_HEIGHT = 20;

    /**
     * Holds the widgets of the columns on the current page only, so a write-back touches only the
     * scopes that are shown.
     */
    private final List<ColumnWidgets> visibleColumns = new ArrayList<>();
    /**
     * Every Scope in declaration order, so GLOBAL is always the first column of the first page.
     */
    private final List<Scope> displayScopes = buildDisplayScopes();
    /**
     * Index into displayScopes of the leftmost shown column; it survives rebuilds and is pulled
     * back when a wider layout fits more columns.
     */
    private int pageStartIndex = 0;

    public CleanHUDConfigScreen(Screen parent) {
        super(parent, Component.literal("CleanHUD Settings"));
    }

    @Override
    protected void addContents() {
        // Emptied on each layout pass so the list holds only the widgets built in this pass.
        visibleColumns.clear();

        int left = 18;
        int top = TOP_MARGIN;
        int tableLeft = left + LABEL_COL_WIDTH;
        int availableWidth = width - tableLeft - 18;
        // At least one column is shown even on a very narrow screen. Example at width 480:
        // tableLeft is 150, availableWidth is 480 - 150 - 18 = 312, and 312 / 118 gives 2 columns;
        // with 12 scopes, maxPageStart is 10.
        int colsPerPage = Math.max(1, availableWidth / (COL_WIDTH + COL_GAP));
        int totalCols = displayScopes.size();
        int maxPageStart = Math.max(0, totalCols - colsPerPage);
        // Keeps the last page full after the screen widens; for example, a start of 10 with 4
        // columns per page becomes 8.
        if (pageStartIndex > maxPageStart) {
            pageStartIndex = maxPageStart;
        }

        addRowLabel(Component.literal("UI Item"), left, top);
        addRowLabel(Component.literal("Fade enabled"), left, top + ROW_GAP);
        addRowLabel(Component.literal("Smooth fade"), left, top + ROW_GAP * 2);
        addRowLabel(Component.literal("Hold ticks"), left, top + ROW_GAP * 3);
        addRowLabel(Component.literal("Fade-in ticks"), left, top + ROW_GAP * 4);
        addRowLabel(Component.literal("Fade-out ticks"), left, top + ROW_GAP * 5);
        addRowLabel(Component.literal("Fade if not full"), left, top + ROW_GAP * 6);
        addRowLabel(Component.literal("Reset"), left, top + ROW_GAP * 7);

        // The last page may hold fewer than colsPerPage scopes only when there are fewer scopes
        // than colsPerPage in total, because the start index is clamped above.
        int endExclusive = Math.min(totalCols, pageStartIndex + colsPerPage);
        for (int idx = pageStartIndex; idx < endExclusive; idx++) {
            Scope scope = displayScopes.get(idx);
            int col = idx - pageStartIndex;
            int x = tableLeft + col * (COL_WIDTH + COL_GAP);
            addColumn(scope, x, top);
        }

        // The eight rows take ROW_GAP * 8, with 6 pixels of padding below; the navigation buttons
        // sit just under that and Apply sits 30 pixels lower.
        int bottomY = top + ROW_GAP * 8 + 6;
        int navY = bottomY + 2;
        int buttonY = bottomY + 30;
        // Writes edits back before moving, because the rebuild creates new widgets from the
        // config. The page steps back by colsPerPage but never below 0; for example, a start of 4
        // with 2 columns per page becomes 2.
        Button prev = addRenderableWidget(Button.builder(Component.literal("< Prev"), button -> {
            saveVisibleColumnsToConfig();
            pageStartIndex = Math.max(0, pageStartIndex - colsPerPage);
            rebuildWidgets();
        }).bounds(left, navY, 74, CONTROL_HEIGHT).build());
        prev.active = pageStartIndex > 0;
        Button next = addRenderableWidget(Button.builder(Component.literal("Next >"), button -> {
            saveVisibleColumnsToConfig();
            // Clamped so the last page is full. With 12 scopes and 5 per page, a start of 5 moves
            // to min(10, 7) = 7 and shows scopes 7 to 11.
            pageStartIndex = Math.min(maxPageStart, pageStartIndex + colsPerPage);
            rebuildWidgets();
        }).bounds(left + 82, navY, 74, CONTROL_HEIGHT).build());
        // Enabled while any scope lies past the last shown column.
        next.active = endExclusive < totalCols;

        // Saves first so the edits on this page are stored before the info screen opens with this
        // screen as its parent.
        addRenderableWidget(Button.builder(Component.literal("Info HUD"), button -> {
            saveVisibleColumnsToConfig();
            HudClientState.save();
            minecraft.setScreen(new CleanHUDInfoConfigScreen(this));
        }).bounds(left + 164, navY, 100, CONTROL_HEIGHT).build());

        // Capped at 260 pixels and otherwise keeps an 18-pixel margin on each side of a narrow
        // screen, then centred.
        int applyWidth = Math.min(260, width - 36);
        int applyX = (width - applyWidth) / 2;
        addRenderableWidget(Button.builder(Component.literal("Apply"), button -> {
            saveVisibleColumnsToConfig();
            HudClientState.save();
        }).bounds(applyX, buttonY, applyWidth, CONTROL_HEIGHT).build());
    }

    @Override
    protected void onSave() {
        // Closing writes the shown columns back first, so edits made on the final page are not
        // lost.
        saveVisibleColumnsToConfig();
        HudClientState.save();
    }

    private void addRowLabel(Component text, int x, int y) {
        // Offsets the text by 2 and 6 pixels so it lines up with the controls in the same row.
        addRenderableWidget(new StringWidget(x + 2, y + 6, LABEL_COL_WIDTH - 6, CONTROL_HEIGHT, text, font));
    }

    /**
     * Builds one column from the scope's current settings. The change listeners do nothing, so
     * widget values reach the config only when saveVisibleColumnsToConfig runs.
     */
    private void addColumn(Scope scope, int x, int top) {
        HudFadeConfig.Settings settings = settingsFor(scope);

        addRenderableWidget(new StringWidget(x + 2, top + 6, COL_WIDTH - 4, CONTROL_HEIGHT, Component.literal(scope.label), font));

        CycleButton<Boolean> fadeEnabled = addRenderableWidget(CycleButton.builder((Boolean v) -> Component.literal(v ? "ON" : "OFF"), settings.fadeEnabled)
                .withValues(Boolean.TRUE, Boolean.FALSE)
                .displayOnlyValue()
                .create(x, top + ROW_GAP, COL_WIDTH, CONTROL_HEIGHT, Component.literal(""), (button, value) -> {
                }));

        CycleButton<Boolean> smoothFade = addRenderableWidget(CycleButton.builder((Boolean v) -> Component.literal(v ? "ON" : "OFF"), settings.smoothFade)
                .withValues(Boolean.TRUE, Boolean.FALSE)
                .displayOnlyValue()
                .create(x, top + ROW_GAP * 2, COL_WIDTH, CONTROL_HEIGHT, Component.literal(""), (button, value) -> {
                }));

        EditBox holdTicks = addRenderableWidget(new EditBox(font, x, top + ROW_GAP * 3, COL_WIDTH, CONTROL_HEIGHT, Component.literal("")));
        holdTicks.setValue(Integer.toString(settings.holdTicks));

        EditBox fadeInTicks = addRenderableWidget(new EditBox(font, x, top + ROW_GAP * 4, COL_WIDTH, CONTROL_HEIGHT, Component.literal("")));
        fadeInTicks.setValue(Integer.toString(settings.fadeInTicks));

        EditBox fadeOutTicks = addRenderableWidget(new EditBox(font, x, top + ROW_GAP * 5, COL_WIDTH, CONTROL_HEIGHT, Component.literal("")));
        // The fade-out row is stored in the fadeTicks field.
        fadeOutTicks.setValue(Integer.toString(settings.fadeTicks));

        // Stays null for every scope other than HEALTH and HUNGER, GLOBAL included; the write-back
        // then leaves fadeIfNotFull unchanged for those scopes, and an N/A label fills the cell.
        CycleButton<Boolean> fadeIfNotFull = null;
        if (scope.element == HudElementType.HEALTH || scope.element == HudElementType.HUNGER) {
            fadeIfNotFull = addRenderableWidget(CycleButton.builder((Boolean v) -> Component.literal(v ? "ON" : "OFF"), settings.fadeIfNotFull)
                    .withValues(Boolean.TRUE, Boolean.FALSE)
                    .displayOnlyValue()
                    .create(x, top + ROW_GAP * 6, COL_WIDTH, CONTROL_HEIGHT, Component.literal(""), (button, value) -> {
                    }));
        } else {
            addRenderableWidget(new StringWidget(x + 2, top + ROW_GAP * 6 + 6, COL_WIDTH - 4, CONTROL_HEIGHT, Component.literal("N/A"), font));
        }

        // Edits in every shown column are saved before the reset, so the rebuild keeps them.
        // Resetting GLOBAL restores the default settings and then overwrites every element with a
        // copy of them, which discards all per-element values, including edits just saved.
        // Resetting one element copies the current global settings into it.
        addRenderableWidget(Button.builder(Component.literal("Reset"), button -> {
            saveVisibleColumnsToConfig();
            if (scope.element == null) {
                HudClientState.CONFIG.global = new HudFadeConfig.Settings();
                HudClientState.CONFIG.setAllFromGlobal();
            } else {
                HudClientState.CONFIG.resetElement(scope.element);
            }
            rebuildWidgets();
        }).bounds(x, top + ROW_GAP * 7, COL_WIDTH, CONTROL_HEIGHT).build());

        visibleColumns.add(new ColumnWidgets(scope, fadeEnabled, smoothFade, fadeIfNotFull, holdTicks, fadeInTicks, fadeOutTicks));
    }

    /**
     * Returns the Settings object that the config itself holds, so the write-back changes the
     * config directly. An element with no entry gets a new copy of the global settings through
     * get.
     */
    private HudFadeConfig.Settings settingsFor(Scope scope) {
        if (scope.element == null) {
            return HudClientState.CONFIG.global;
        }
        return HudClientState.CONFIG.get(scope.element);
    }

    /**
     * Tick text that does not parse keeps the stored value, and negative numbers are stored as 0.
     * For example, with a stored 40, the text " 15 " stores 15, "abc" keeps 40 and "-3" stores 0.
     */
    private void saveVisibleColumnsToConfig() {
        for (ColumnWidgets column : visibleColumns) {
            HudFadeConfig.Settings settings = settingsFor(column.scope);
            settings.fadeEnabled = column.fadeEnabledCycle.getValue();
            settings.smoothFade = column.smoothFadeCycle.getValue();
            if (column.fadeIfNotFullCycle != null) {
                settings.fadeIfNotFull = column.fadeIfNotFullCycle.getValue();
            }
            settings.holdTicks = Math.max(0, parseOr(settings.holdTicks, column.holdTicksInput.getValue()));
            settings.fadeInTicks = Math.max(0, parseOr(settings.fadeInTicks, column.fadeInTicksInput.getValue()));
            settings.fadeTicks = Math.max(0, parseOr(settings.fadeTicks, column.fadeOutTicksInput.getValue()));
        }
    }

    /**
     * Surrounding spaces are trimmed. Text outside the int range, such as "99999999999", throws
     * NumberFormatException and also yields the fallback.
     */
    private static int parseOr(int fallback, String raw) {
        try {
            return Integer.parseInt(raw.trim());
        } catch (NumberFormatException ignored) {
            return fallback;
        }
    }

    private static List<Scope> buildDisplayScopes() {
        return Arrays.stream(Scope.values()).collect(Collectors.toList());
    }

    /**
     * A null element marks the global scope. The label is used as the column header.
     */
    private enum Scope {
        GLOBAL(null, "all"),
        HEALTH(HudElementType.HEALTH, "health"),
        HUNGER(HudElementType.HUNGER, "hunger"),
        ARMOR(HudElementType.ARMOR, "armor"),
        AIR(HudElementType.AIR, "air"),
        EXPERIENCE(HudElementType.EXPERIENCE, "experience"),
        MOUNT_HEALTH(HudElementType.MOUNT_HEALTH, "mount_health"),
        HOTBAR(HudElementType.HOTBAR, "hotbar"),
        CROSSHAIR(HudElementType.CROSSHAIR, "crosshair"),
        HELD_ITEM(HudElementType.HELD_ITEM, "held_item"),
        STATUS_EFFECTS(HudElementType.STATUS_EFFECTS, "status_effects"),
        BOSS_BAR(HudElementType.BOSS_BAR, "boss_bar");

        private final HudElementType element;
        private final String label;

        Scope(HudElementType element, String label) {
            this.element = element;
            this.label = label;
        }
    }

    /**
     * Bundles one column's scope and input widgets so the write-back can read them later.
     * fadeIfNotFullCycle is null when the column has no such toggle.
     */
    private static final class ColumnWidgets {
        private final Scope scope;
        private final CycleButton<Boolean> fadeEnabledCycle;
        private final CycleButton<Boolean> smoothFadeCycle;
        private final CycleButton<Boolean> fadeIfNotFullCycle;
        private final EditBox holdTicksInput;
        private final EditBox fadeInTicksInput;
        private final EditBox fadeOutTicksInput;

        private ColumnWidgets(
                Scope scope,
                CycleButton<Boolean> fadeEnabledCycle,
                CycleButton<Boolean> smoothFadeCycle,
                CycleButton<Boolean> fadeIfNotFullCycle,
                EditBox holdTicksInput,
                EditBox fadeInTicksInput,
                EditBox fadeOutTicksInput
        ) {
            this.scope = scope;
            this.fadeEnabledCycle = fadeEnabledCycle;
            this.smoothFadeCycle = smoothFadeCycle;
            this.fadeIfNotFullCycle = fadeIfNotFullCycle;
            this.holdTicksInput = holdTicksInput;
            this.fadeInTicksInput = fadeInTicksInput;
            this.fadeOutTicksInput = fadeOutTicksInput;
        }
    }
}
