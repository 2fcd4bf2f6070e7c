/*
 * Gives each GUI item render state its own alpha, copied from RenderAlpha.value when the state is
 * built. Items drawn inside a faded HUD wrapper keep that fade, and the holder methods can read or
 * override it.
 */
package codx.ch.fabric.mixin;

import codx.ch.client.ItemAlphaHolder;
import codx.ch.client.RenderAlpha;

import net.minecraft.client.renderer.state.gui.GuiItemRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(GuiItemRenderState.class)
public abstract class MixinGuiItemRenderState implements ItemAlphaHolder {

    @Unique
    private float ch$alpha = RenderAlpha.DEFAULT;

    /**
     * Runs after construction, so the state holds whatever RenderAlpha.value is at that moment.
     */
    @Inject(method = "<init>", at = @At("TAIL"))
    private void ch$captureAlpha(CallbackInfo ci) {
        ch$alpha = RenderAlpha.value;
    }

    @Override
    public float ch$itemAlpha() {
        return ch$alpha;
    }

    @Override
    public void ch$setItemAlpha(float alpha) {
        ch$alpha = alpha;
    }
}
