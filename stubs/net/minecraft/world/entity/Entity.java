// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import net.minecraft.core.Direction;

public class Entity {
    private static int nextId;

    private final int id = nextId++;
    public double x;
    public double y;
    public double z;
    public Direction facing = Direction.NORTH;
    public int airSupply = 300;
    public Entity vehicle;

    public int getId() {
        return id;
    }

    public Entity getVehicle() {
        return vehicle;
    }

    public int getAirSupply() {
        return airSupply;
    }

    /**
     * Returns a settable field, whereas Minecraft derives the direction from the entity's yaw.
     */
    public Direction getDirection() {
        return facing;
    }

    public int getBlockX() {
        return (int) Math.floor(x);
    }

    public int getBlockY() {
        return (int) Math.floor(y);
    }

    public int getBlockZ() {
        return (int) Math.floor(z);
    }
}
