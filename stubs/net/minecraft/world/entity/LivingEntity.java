// Stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.world.effect.MobEffectInstance;

public class LivingEntity extends Entity {
    public float health = 20.0F;
    public float maxHealth = 20.0F;
    public float absorption;
    public int armor;
    public final List<MobEffectInstance> activeEffects = new ArrayList<>();

    public float getHealth() {
        return health;
    }

    /**
     * A plain field here, whereas Minecraft reads the max health attribute.
     */
    public float getMaxHealth() {
        return maxHealth;
    }

    public float getAbsorptionAmount() {
        return absorption;
    }

    public int getArmorValue() {
        return armor;
    }

    public Collection<MobEffectInstance> getActiveEffects() {
        return activeEffects;
    }
}
