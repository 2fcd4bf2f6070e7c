// Stand-in for Minecraft's AbstractWidget: position, message and active flag of a widget.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    public boolean active = true;
    protected Component message;
    /**
     * Fixed here; Minecraft widgets move via setX and setY.
     */
    private final int x;
    private final int y;

    protected AbstractWidget(int x, int y, Component message) {
        this.x = x;
        this.y = y;
        this.message = message;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public Component getMessage() {
        return message;
    }

    public void onClick() {
    }
}
