/*
 * The info lines the player HUD can show, drawn in this order.
 */
package codx.ch.client;

public enum PlayerInfoHudItem {
    COORDINATES,
    FACING,
    FPS
}
