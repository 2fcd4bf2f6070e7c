/*
 * Checks RenderAlpha's colour scaling on 0xFF204060.
 */
package codx.ch.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.client.renderer.RenderPipelines;

import org.junit.jupiter.api.Test;

class RenderAlphaTest {
    private static final int COLOR = 0xFF204060;

    @Test
    void scalesAlphaRgbOrEveryChannel() {
        // applyAlpha scales only the top byte (0xFF * 0.5 gives 0x80), and applyRgb scales only
        // the three colour bytes (0x20 gives 0x10). applyItemAlpha scales all four, and a factor
        // of 1 leaves the colour unchanged.
        assertEquals(0x00204060, RenderAlpha.applyAlpha(COLOR, 0.0F));
        assertEquals(0x80204060, RenderAlpha.applyAlpha(COLOR, 0.5F));
        assertEquals(COLOR, RenderAlpha.applyAlpha(COLOR, 1.0F));
        assertEquals(0xFF000000, RenderAlpha.applyRgb(COLOR, 0.0F));
        assertEquals(0xFF102030, RenderAlpha.applyRgb(COLOR, 0.5F));
        assertEquals(COLOR, RenderAlpha.applyRgb(COLOR, 1.0F));
        assertEquals(0, RenderAlpha.applyItemAlpha(COLOR, 0.0F));
        assertEquals(0x80102030, RenderAlpha.applyItemAlpha(COLOR, 0.5F));
        assertEquals(COLOR, RenderAlpha.applyItemAlpha(COLOR, 1.0F));
    }

    @Test
    void crosshairPipelineScalesRgb() {
        // applyForPipeline reads the shared RenderAlpha.value, scaling RGB for the crosshair
        // pipeline and alpha for GUI_TEXTURED; reset in finally keeps 0.5 from leaking into other
        // tests.
        RenderAlpha.value = 0.5F;
        try {
            assertEquals(0xFF102030, RenderAlpha.applyForPipeline(COLOR, RenderPipelines.CROSSHAIR));
            assertEquals(0x80204060, RenderAlpha.applyForPipeline(COLOR, RenderPipelines.GUI_TEXTURED));
        } finally {
            RenderAlpha.reset();
        }
    }
}
