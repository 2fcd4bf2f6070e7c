/*
 * Names the HUD parts that fade settings and alpha are kept for.
 */
package codx.ch.client;

public enum HudElementType {
    HEALTH,
    HUNGER,
    ARMOR,
    AIR,
    EXPERIENCE,
    MOUNT_HEALTH,
    HOTBAR,
    CROSSHAIR,
    HELD_ITEM,
    STATUS_EFFECTS,
    BOSS_BAR
}
