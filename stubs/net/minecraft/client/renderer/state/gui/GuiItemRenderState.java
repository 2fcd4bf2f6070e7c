// Stand-in for Minecraft's GuiItemRenderState (the target of MixinGuiItemRenderState).
package net.minecraft.client.renderer.state.gui;

public class GuiItemRenderState {
}
