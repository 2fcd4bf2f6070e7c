// Stand-in for codxlib's CodxConfigScreen (the maker's UI library), written from CleanHUD's callers.
package codx.codxlib.api.ui;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public abstract class CodxConfigScreen extends Screen {
    protected final Screen parent;

    protected CodxConfigScreen(Screen parent, Component title) {
        super(title);
        this.parent = parent;
    }

    protected abstract void addContents();

    protected abstract void onSave();

    @Override
    protected void init() {
        addContents();
        addRenderableWidget(Button.builder(Component.literal("Done"), button -> {
            onSave();
            minecraft.setScreen(parent);
        }).bounds(width / 2 - 100, height - 22, 200, 20).build());
    }

    @Override
    public void onClose() {
        minecraft.setScreen(parent);
    }
}
