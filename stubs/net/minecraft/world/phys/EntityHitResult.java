// Stand-in for Minecraft's EntityHitResult.
package net.minecraft.world.phys;

import net.minecraft.world.entity.Entity;

public class EntityHitResult extends HitResult {
    private Entity entity;

    @Override
    public Type getType() {
        return Type.ENTITY;
    }

    /**
     * Always null in this stub.
     */
    public Entity getEntity() {
        return entity;
    }
}
