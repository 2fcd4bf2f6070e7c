/*
 * Fades GUI item icons using two injections into submitBlitFromItemAtlas. At method start, the
 * alpha stored on the incoming item render state through ItemAlphaHolder is copied into a field.
 * When the same call builds its BlitRenderState, RenderAlpha.applyItemAlpha rewrites the colour
 * argument, scaling all four channels. The field only carries that alpha from the first injection
 * to the second.
 */
package codx.ch.fabric.mixin;

import codx.ch.client.ItemAlphaHolder;
import codx.ch.client.RenderAlpha;

import net.minecraft.client.renderer.state.gui.GuiItemRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(targets = "net.minecraft.client.gui.render.GuiRenderer")
public abstract class MixinGuiRenderer {

    @Unique
    private float ch$itemAlpha = RenderAlpha.DEFAULT;

    @ModifyVariable(method = "submitBlitFromItemAtlas", at = @At("HEAD"), argsOnly = true)
    private GuiItemRenderState ch$captureItemAlpha(GuiItemRenderState itemState) {
        ch$itemAlpha = ((ItemAlphaHolder) (Object) itemState).ch$itemAlpha();
        return itemState;
    }

    @ModifyArg(method = "submitBlitFromItemAtlas",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/render/state/BlitRenderState;<init>"), index = 11)
    private int ch$itemColor(int color) {
        return RenderAlpha.applyItemAlpha(color, ch$itemAlpha);
    }
}
