// Stand-in for Minecraft's Inventory: the hotbar slots.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    /**
     * Holds only the nine hotbar slots, unlike Minecraft.
     */
    public final ItemStack[] items = new ItemStack[9];
    public int selected;

    public Inventory() {
        Arrays.fill(items, ItemStack.EMPTY);
    }

    public int getSelectedSlot() {
        return selected;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }
}
