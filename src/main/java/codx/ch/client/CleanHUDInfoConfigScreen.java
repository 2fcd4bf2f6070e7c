/*
 * Builds a settings table for the info HUD. Its first column holds the shared global settings
 * (item null, labelled "all"), followed by one column per PlayerInfoHudItem, with rows for
 * enabled, corner and reset, then a text-scale box and an Apply button. The cycle buttons change
 * only themselves. saveWidgetsToConfig copies every column's values and the parsed scale into
 * HudClientState.CONFIG, and it runs on Apply and before any Reset. The columns list links each
 * column's widgets to its item and is refilled on every addContents call.
 */
package codx.ch.client;

import codx.codxlib.api.ui.CodxConfigScreen;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class CleanHUDInfoConfigScreen extends CodxConfigScreen {
    private static final int LABEL_COL_WIDTH = 80;
    private static final int COL_WIDTH = 84;
    private static final int COL_GAP = 8;
    private static final int TOP_MARGIN = 42;
    private static final int ROW_GAP = 30;
    private static final int CONTROL_HEIGHT = 20;

    private final List<ColumnWidgets> columns = new ArrayList<>();
    private EditBox textScaleInput;

    public CleanHUDInfoConfigScreen(Screen parent) {
        super(parent, Component.literal("CleanHUD Info HUD Settings"));
    }

    @Override
    protected void addContents() {
        // Cleared first so that a repeated addContents does not keep records of old widgets, which
        // saveWidgetsToConfig would also read.
        columns.clear();

        int left = 18;
        int top = TOP_MARGIN;
        int tableLeft = left + LABEL_COL_WIDTH;

        addRowLabel(Component.literal("Info Item"), left, top);
        addRowLabel(Component.literal("Enabled"), left, top + ROW_GAP);
        addRowLabel(Component.literal("Corner"), left, top + ROW_GAP * 2);
        addRowLabel(Component.literal("Reset"), left, top + ROW_GAP * 3);
        addRowLabel(Component.literal("Text scale"), left, top + ROW_GAP * 4);

        // The global column sits at tableLeft, here 18 + 80 = 98. Each item column is 92 further
        // right, so COORDINATES lands at 190, FACING at 282 and FPS at 374.
        int x = tableLeft;
        addColumn(null, x, top);
        for (PlayerInfoHudItem item : PlayerInfoHudItem.values()) {
            x += COL_WIDTH + COL_GAP;
            addColumn(item, x, top);
        }

        // The scale box goes under the global column in the fifth row, at y 42 + 120 = 162.
        textScaleInput = addRenderableWidget(new EditBox(font, tableLeft, top + ROW_GAP * 4, COL_WIDTH, CONTROL_HEIGHT, Component.literal("")));
        textScaleInput.setValue(Double.toString(HudClientState.CONFIG.infoTextScale));

        // The width is capped at 260 and otherwise leaves 18 pixels on each side: a screen width
        // of 200 gives a button 164 wide at x 18, placed at y 42 + 150 + 6 = 198.
        int applyWidth = Math.min(260, width - 36);
        int applyX = (width - applyWidth) / 2;
        addRenderableWidget(Button.builder(Component.literal("Apply"), button -> onSave()).bounds(applyX, top + ROW_GAP * 5 + 6, applyWidth, CONTROL_HEIGHT).build());
    }

    @Override
    protected void onSave() {
        saveWidgetsToConfig();
        HudClientState.save();
    }

    private void addRowLabel(Component text, int x, int y) {
        addRenderableWidget(new StringWidget(x + 2, y + 6, LABEL_COL_WIDTH - 6, CONTROL_HEIGHT, text, font));
    }

    private void addColumn(PlayerInfoHudItem item, int x, int top) {
        HudFadeConfig.InfoSettings settings = settingsFor(item);
        String label = item == null ? "all" : item.name().toLowerCase(Locale.ROOT);

        addRenderableWidget(new StringWidget(x + 2, top + 6, COL_WIDTH - 4, CONTROL_HEIGHT, Component.literal(label), font));

        // Starts from the stored value. Its change callback is empty, so a click alters only the
        // widget until saveWidgetsToConfig reads it.
        CycleButton<Boolean> enabled = addRenderableWidget(CycleButton.builder((Boolean v) -> Component.literal(v ? "ON" : "OFF"), settings.enabled)
                .withValues(Boolean.TRUE, Boolean.FALSE)
                .displayOnlyValue()
                .create(x, top + ROW_GAP, COL_WIDTH, CONTROL_HEIGHT, Component.literal(""), (button, value) -> {
                }));

        CycleButton<HudCorner> corner = addRenderableWidget(CycleButton.builder((HudCorner v) -> Component.literal(v.name()), settings.corner)
                .withValues(HudCorner.values())
                .displayOnlyValue()
                .create(x, top + ROW_GAP * 2, COL_WIDTH, CONTROL_HEIGHT, Component.literal(""), (button, value) -> {
                }));

        // Saves every column first so unsaved edits in other columns survive. A global reset swaps
        // in fresh InfoSettings before setAllInfoFromGlobal runs, and rebuildWidgets then
        // recreates the widgets from the config.
        addRenderableWidget(Button.builder(Component.literal("Reset"), button -> {
            saveWidgetsToConfig();
            if (item == null) {
                HudClientState.CONFIG.infoGlobal = new HudFadeConfig.InfoSettings();
                HudClientState.CONFIG.setAllInfoFromGlobal();
            } else {
                HudClientState.CONFIG.resetInfo(item);
            }
            rebuildWidgets();
        }).bounds(x, top + ROW_GAP * 3, COL_WIDTH, CONTROL_HEIGHT).build());

        columns.add(new ColumnWidgets(item, enabled, corner));
    }

    /**
     * Returns the config's own objects, so writes to them change HudClientState.CONFIG directly.
     */
    private HudFadeConfig.InfoSettings settingsFor(PlayerInfoHudItem item) {
        if (item == null) {
            return HudClientState.CONFIG.infoGlobal;
        }
        return HudClientState.CONFIG.getInfo(item);
    }

    private void saveWidgetsToConfig() {
        for (ColumnWidgets column : columns) {
            HudFadeConfig.InfoSettings settings = settingsFor(column.item);
            settings.enabled = column.enabledCycle.getValue();
            settings.corner = column.cornerCycle.getValue();
        }
        // Text that is not a number, such as an empty box, leaves infoTextScale as it was. A
        // parsed number goes through clampInfoTextScale first.
        try {
            double scale = Double.parseDouble(textScaleInput.getValue().trim());
            HudClientState.CONFIG.infoTextScale = HudFadeConfig.clampInfoTextScale(scale);
        } catch (NumberFormatException ignored) {
        }
    }

    /**
     * Links one column's item, null for the global column, to its enabled and corner buttons.
     */
    private static final class ColumnWidgets {
        private final PlayerInfoHudItem item;
        private final CycleButton<Boolean> enabledCycle;
        private final CycleButton<HudCorner> cornerCycle;

        private ColumnWidgets(PlayerInfoHudItem item, CycleButton<Boolean> enabledCycle, CycleButton<HudCorner> cornerCycle) {
            this.item = item;
            this.enabledCycle = enabledCycle;
            this.cornerCycle = cornerCycle;
        }
    }
}
