/*
 * The four screen corners an info line can be anchored to.
 */
package codx.ch.client;

public enum HudCorner {
    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_RIGHT
}
