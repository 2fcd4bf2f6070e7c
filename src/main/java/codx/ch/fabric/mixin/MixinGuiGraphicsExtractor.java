/*
 * Passes the color argument of three GuiGraphicsExtractor draw calls through RenderAlpha at the
 * start of each call, so sprite blits, filled rectangles and formatted text are drawn with the
 * adjusted color. The ordinal picks which int parameter is the color: the fifth int for blits and
 * rectangles, and the third for text.
 */
package codx.ch.fabric.mixin;

import codx.ch.client.RenderAlpha;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import net.minecraft.client.gui.GuiGraphicsExtractor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(GuiGraphicsExtractor.class)
public abstract class MixinGuiGraphicsExtractor {

    /**
     * The blit's pipeline is passed along, so the change can depend on which pipeline draws.
     */
    @ModifyVariable(method = "submitBlit", at = @At("HEAD"), argsOnly = true, ordinal = 4)
    private int ch$blitColor(int color, RenderPipeline pipeline) {
        return RenderAlpha.applyForPipeline(color, pipeline);
    }

    @ModifyVariable(method = "submitColoredRectangle", at = @At("HEAD"), argsOnly = true, ordinal = 4)
    private int ch$fillColor(int color) {
        return RenderAlpha.apply(color);
    }

    @ModifyVariable(method = "text(Lnet/minecraft/client/gui/Font;Lnet/minecraft/util/FormattedCharSequence;IIIZ)V",
            at = @At("HEAD"), argsOnly = true, ordinal = 2)
    private int ch$textColor(int color) {
        return RenderAlpha.apply(color);
    }
}
