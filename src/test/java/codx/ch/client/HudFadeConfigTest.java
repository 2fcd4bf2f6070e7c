/*
 * Checks that HudFadeConfig repairs broken loaded values and gives element and info entries
 * without their own settings a copy of the global ones.
 */
package codx.ch.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class HudFadeConfigTest {

    @Test
    void fillMissingMendsAndFillsFromGlobal() {
        HudFadeConfig config = new HudFadeConfig();
        config.global.holdTicks = -5;
        config.global.fadeTicks = 7;
        config.elements = null;
        config.infoGlobal.enabled = true;
        config.infoGlobal.corner = null;
        config.infoElements = null;
        config.infoTextScale = 9.0D;
        // fillMissing clamps the negative hold to 0 and rebuilds both null maps from global
        // copies, so every fade is 7. It also replaces the null corner with TOP_LEFT, and every
        // info item inherits enabled true.
        config.fillMissing();
        for (HudElementType type : HudElementType.values()) {
            assertEquals(0, config.elements.get(type).holdTicks);
            assertEquals(7, config.elements.get(type).fadeTicks);
        }
        for (PlayerInfoHudItem item : PlayerInfoHudItem.values()) {
            assertTrue(config.infoElements.get(item).enabled);
            assertEquals(HudCorner.TOP_LEFT, config.infoElements.get(item).corner);
        }
        // The info text scale is held between 0.25 and 2.0, so 9.0 drops to 2.0 and 0.1 rises to
        // 0.25.
        assertEquals(2.0D, config.infoTextScale);
        assertEquals(0.25D, HudFadeConfig.clampInfoTextScale(0.1D));
    }

    @Test
    void missingKeysCopyTheGlobalSettings() {
        HudFadeConfig config = new HudFadeConfig();
        config.global.holdTicks = 9;
        config.infoGlobal.corner = HudCorner.BOTTOM_LEFT;
        assertEquals(9, config.get(HudElementType.AIR).holdTicks);
        assertEquals(HudCorner.BOTTOM_LEFT, config.getInfo(PlayerInfoHudItem.FPS).corner);
    }
}
