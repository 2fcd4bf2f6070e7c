/*
 * Holds a shared alpha multiplier, value, and helpers that scale a packed ARGB colour by a
 * multiplier. applyAlpha scales only the alpha byte, applyRgb scales only the colour bytes and
 * keeps alpha, and applyItemAlpha scales all four. A multiplier of 1 or more returns the colour
 * unchanged, and one of 0 or less clears the affected bytes.
 */
package codx.ch.client;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import net.minecraft.client.renderer.RenderPipelines;

public final class RenderAlpha {
    public static final float DEFAULT = 1.0F;

    /**
     * Mutable static state that every caller shares; reset sets it back to 1.
     */
    public static float value = DEFAULT;

    private RenderAlpha() {
    }

    public static void reset() {
        value = DEFAULT;
    }

    public static int apply(int argb) {
        return applyAlpha(argb, value);
    }

    public static int applyForPipeline(int argb, RenderPipeline pipeline) {
        // The crosshair pipeline is darkened through its RGB bytes, while every other pipeline has
        // its alpha scaled.
        if (pipeline == RenderPipelines.CROSSHAIR) {
            return applyRgb(argb, value);
        }
        return applyAlpha(argb, value);
    }

    public static int applyRgb(int argb, float mul) {
        if (mul >= 1.0F) {
            return argb;
        }
        if (mul <= 0.0F) {
            return argb & 0xFF000000;
        }

        // Each byte is rounded separately; for example, 0xFF at a multiplier of 0.5 gives
        // round(127.5) = 128.
        int r = Math.round(((argb >>> 16) & 0xFF) * mul);
        int g = Math.round(((argb >>> 8) & 0xFF) * mul);
        int b = Math.round((argb & 0xFF) * mul);

        return (argb & 0xFF000000) | (r << 16) | (g << 8) | b;
    }

    public static int applyItemAlpha(int argb, float mul) {
        if (mul >= 1.0F) {
            return argb;
        }
        if (mul <= 0.0F) {
            // Returns fully transparent black.
            return 0;
        }

        int a = Math.round(((argb >>> 24) & 0xFF) * mul);
        int r = Math.round(((argb >>> 16) & 0xFF) * mul);
        int g = Math.round(((argb >>> 8) & 0xFF) * mul);
        int b = Math.round((argb & 0xFF) * mul);

        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    public static int applyAlpha(int argb, float mul) {
        if (mul >= 1.0F) {
            return argb;
        }
        if (mul <= 0.0F) {
            return argb & 0x00FFFFFF;
        }

        int alpha = (argb >>> 24) & 0xFF;
        // For example, alpha 0xFF at a multiplier of 0.5 becomes 0x80, and the RGB bytes stay
        // unchanged.
        alpha = Math.round(alpha * mul);

        return (alpha << 24) | (argb & 0x00FFFFFF);
    }
}
