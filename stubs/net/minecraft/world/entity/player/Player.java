// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemStack;

/**
 * Concrete here, unlike Minecraft, where Player is abstract.
 */
public class Player extends LivingEntity {
    public int experienceLevel;
    public float experienceProgress;
    private final Inventory inventory = new Inventory();
    private final FoodData foodData = new FoodData();

    public Inventory getInventory() {
        return inventory;
    }

    public FoodData getFoodData() {
        return foodData;
    }

    public ItemStack getMainHandItem() {
        return inventory.getItem(inventory.selected);
    }
}
