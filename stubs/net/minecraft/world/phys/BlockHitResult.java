// Stand-in for Minecraft's BlockHitResult.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockHitResult extends HitResult {
    private BlockPos blockPos;
    private Direction direction;

    @Override
    public Type getType() {
        return Type.BLOCK;
    }

    /**
     * Always null here, since nothing sets it.
     */
    public BlockPos getBlockPos() {
        return blockPos;
    }

    public Direction getDirection() {
        return direction;
    }
}
