/*
 * Draws each enabled info item as one white text line anchored to its configured corner, and draws
 * nothing when there is no player. The pose is scaled by the clamped text scale, so positions are
 * worked out in scaled units from the GUI size divided by that scale. Items sharing a corner stack
 * in enum order, moving away from the screen edge.
 */
package codx.ch.client;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.player.LocalPlayer;

public final class PlayerInfoHudRenderer {
    private static final int MARGIN = 4;
    private static final int LINE_GAP = 2;
    private static final int TEXT_COLOR = 0xFFFFFFFF;

    private PlayerInfoHudRenderer() {
    }

    public static void render(GuiGraphicsExtractor graphics) {
        Minecraft minecraft = Minecraft.getInstance();
        LocalPlayer player = minecraft.player;
        if (player == null) {
            return;
        }

        Font font = minecraft.font;
        float scale = (float) HudClientState.CONFIG.clampedInfoTextScale();
        // With a GUI width of 480 and a scale of 2, width is 240, so a scaled x of 236 maps back
        // to screen pixel 472.
        int width = (int) (graphics.guiWidth() / scale);
        int height = (int) (graphics.guiHeight() / scale);
        int lineHeight = font.lineHeight + LINE_GAP;
        Map<HudCorner, Integer> linesPerCorner = new EnumMap<>(HudCorner.class);

        // Pushed and popped around the loop so the scale does not reach later HUD drawing.
        graphics.pose().pushMatrix();
        graphics.pose().scale(scale, scale);
        for (PlayerInfoHudItem item : PlayerInfoHudItem.values()) {
            HudFadeConfig.InfoSettings settings = HudClientState.CONFIG.getInfo(item);
            if (!settings.enabled) {
                continue;
            }
            HudCorner corner = settings.corner;
            String text = infoText(item, minecraft, player);
            int line = linesPerCorner.merge(corner, 1, Integer::sum) - 1;
            boolean right = corner == HudCorner.TOP_RIGHT || corner == HudCorner.BOTTOM_RIGHT;
            boolean bottom = corner == HudCorner.BOTTOM_LEFT || corner == HudCorner.BOTTOM_RIGHT;
            int x = right ? width - MARGIN - font.width(text) : MARGIN;
            int y = bottom ? height - MARGIN - font.lineHeight - line * lineHeight : MARGIN + line * lineHeight;
            graphics.text(font, text, x, y, TEXT_COLOR);
        }
        graphics.pose().popMatrix();
    }

    private static String infoText(PlayerInfoHudItem item, Minecraft minecraft, LocalPlayer player) {
        return switch (item) {
            case COORDINATES -> "XYZ: " + player.getBlockX() + " " + player.getBlockY() + " " + player.getBlockZ();
            case FACING -> "Facing: " + player.getDirection().getName();
            case FPS -> minecraft.getFps() + " FPS";
        };
    }
}
