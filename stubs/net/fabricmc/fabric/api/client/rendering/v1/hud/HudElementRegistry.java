// Stand-in for Fabric API's HudElementRegistry: the HUD elements in drawing order.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;

public final class HudElementRegistry {
    private static final List<Identifier> ORDER = new ArrayList<>(VanillaHudElements.ALL);
    private static final Map<Identifier, HudElement> ELEMENTS = new HashMap<>();

    static {
        for (Identifier id : ORDER) {
            // Each vanilla element here only records one 16 by 8 sprite at x 200 and y equal to
            // its index times 10, unlike the real HUD elements.
            RenderPipeline pipeline = id == VanillaHudElements.CROSSHAIR ? RenderPipelines.CROSSHAIR : RenderPipelines.GUI_TEXTURED;
            int y = ORDER.indexOf(id) * 10;
            ELEMENTS.put(id, (graphics, deltaTracker) -> graphics.blitSprite(pipeline, id, 200, y, 16, 8));
        }
    }

    public static void attachElementAfter(Identifier after, Identifier id, HudElement element) {
        ORDER.add(ORDER.indexOf(after) + 1, id);
        ELEMENTS.put(id, element);
    }

    public static void replaceElement(Identifier id, Function<HudElement, HudElement> replacer) {
        ELEMENTS.put(id, replacer.apply(ELEMENTS.get(id)));
    }

    public static void render(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
        for (Identifier id : ORDER) {
            ELEMENTS.get(id).extractRenderState(graphics, deltaTracker);
        }
    }
}
