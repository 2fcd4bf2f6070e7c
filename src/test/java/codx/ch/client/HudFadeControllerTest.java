/*
 * Steps HudFadeController tick by tick on default settings and checks each element's alpha. JUnit
 * builds a new instance per test, so each test gets a fresh config and controller. Inputs are
 * value signatures, full-status flags, player identity and render notices.
 */
package codx.ch.client;

import static codx.ch.client.HudElementType.AIR;
import static codx.ch.client.HudElementType.ARMOR;
import static codx.ch.client.HudElementType.EXPERIENCE;
import static codx.ch.client.HudElementType.HEALTH;
import static codx.ch.client.HudElementType.HOTBAR;
import static codx.ch.client.HudElementType.HUNGER;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class HudFadeControllerTest {
    private final HudFadeConfig config = HudFadeConfig.defaults();
    private final HudFadeController controller = new HudFadeController(config);

    private void ticks(int count) {
        for (int i = 0; i < count; i++) {
            controller.tick();
        }
    }

    private void assertAlpha(float expected, HudElementType type) {
        assertEquals(expected, controller.renderAlpha(type), 1e-5F);
    }

    @Test
    void fadesInAndOutByStepsAndReturnsOnlyOnANewValue() {
        // With defaults, a change fades in by 0.25 per tick, holds for 40 ticks from the change,
        // then fades out by 0.05 per tick: 0.25 after 1 tick, 0.95 after 41, 0.0 after 60. Sending
        // the same signature again changes nothing.
        controller.updateSignature(ARMOR, 3);
        ticks(1);
        assertAlpha(0.25F, ARMOR);
        ticks(40);
        assertAlpha(0.95F, ARMOR);
        ticks(19);
        assertAlpha(0.0F, ARMOR);
        controller.updateSignature(ARMOR, 3);
        ticks(1);
        assertAlpha(0.0F, ARMOR);
        controller.updateSignature(ARMOR, 4);
        ticks(1);
        assertAlpha(0.25F, ARMOR);
    }

    @Test
    void fadeSwitches() {
        // Without fade the element stays at 1.0; without smooth fade it drops straight from 1.0 to
        // 0.0 by the 41st tick.
        config.get(ARMOR).fadeEnabled = false;
        config.get(AIR).smoothFade = false;
        assertAlpha(1.0F, AIR);
        ticks(41);
        assertAlpha(0.0F, AIR);
        assertAlpha(1.0F, ARMOR);
    }

    @Test
    void fullStatusRules() {
        // A full status reaches 0 after one tick, and a not-full one stays at 1.0; fadeIfNotFull
        // makes not-full health fade like the rest.
        controller.setFullStatus(HEALTH, false);
        controller.setFullStatus(HUNGER, true);
        controller.setFullStatus(EXPERIENCE, false);
        ticks(1);
        assertAlpha(0.0F, HUNGER);
        ticks(99);
        assertAlpha(1.0F, HEALTH);
        assertAlpha(1.0F, EXPERIENCE);
        controller.setFullStatus(EXPERIENCE, true);
        config.get(HEALTH).fadeIfNotFull = true;
        ticks(1);
        assertAlpha(0.95F, EXPERIENCE);
        assertAlpha(0.95F, HEALTH);
    }

    @Test
    void newPlayerAndMissedFramesCountAsChanges() {
        // A new player identity, or a frame that was skipped and then drawn again, counts as a
        // change; rendering on every tick does not.
        controller.setPlayerIdentity(1);
        ticks(61);
        controller.setPlayerIdentity(2);
        ticks(1);
        assertAlpha(0.25F, ARMOR);
        for (int i = 0; i < 61; i++) {
            controller.onRendered(HOTBAR);
            ticks(1);
        }
        assertAlpha(0.0F, HOTBAR);
        ticks(1);
        controller.onRendered(HOTBAR);
        ticks(1);
        assertAlpha(0.25F, HOTBAR);
    }
}
