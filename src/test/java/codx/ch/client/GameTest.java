package codx.ch.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GameTest {
    /**
     * One temporary folder serves the whole class, because the game is started only once, in
     * start.
     */
    @TempDir
    static Path gameDir;

    static Path configFile;

    @BeforeAll
    static void start() throws Exception {
        // Set before Main.start so that config paths resolve under the temporary folder from the
        // first one on.
        System.setProperty("fabric.gameDir", gameDir.toString());
        configFile = gameDir.resolve("config/cleanhud.json");
        Main.start();
    }

    @BeforeEach
    void defaults() throws Exception {
        // Deleting the file before HudClientState.init makes each test start from default
        // settings, whatever an earlier test saved. esc closes any open screen, and size restores
        // the 480 by 360 window that the pixel positions below assume.
        Files.deleteIfExists(configFile);
        HudClientState.init();
        Main.run("esc");
        Main.run("size 480 360");
    }

    static String widget(String text) {
        // Takes the first listing line that ends with a space and the text, so the earliest such
        // widget wins; orElseThrow fails the test when none is shown.
        return Main.run("screen").lines().filter(line -> line.endsWith(" " + text)).findFirst().orElseThrow();
    }

    static int index(String text) {
        // The first field of a listing line is the widget's position in renderables, which is the
        // number click and type take.
        return Integer.parseInt(widget(text).split(" ")[0]);
    }

    @Test
    void unchangedElementsFadeAndChangedOnesComeBack() {
        // HudFadeControllerTest shows an unchanged element fully faded after 60 ticks with
        // defaults, so after 1 + 70 ticks the armor bar is no longer drawn.
        assertTrue(Main.run("tick 1").contains("armor_bar"));
        assertFalse(Main.run("tick 70").contains("armor_bar"));
        // After two ticks the changed armor bar is drawn again, while the unchanged health bar
        // stays hidden.
        Main.run("set armor 5");
        Main.run("tick 1");
        String frame = Main.run("tick 1");
        assertTrue(frame.contains("armor_bar"));
        assertFalse(frame.contains("health_bar"));
        // The health bar is still drawn 100 ticks after this change, longer than the 60 ticks an
        // unchanged value lasts.
        Main.run("set health 12");
        assertTrue(Main.run("tick 100").contains("health_bar"));
        // An added effect does not keep the effects element drawn; 100 ticks later it has faded.
        Main.run("set effect speed");
        assertFalse(Main.run("tick 100").contains("mob_effects"));
    }

    @Test
    void configSurvivesRestartAndUnreadableFileGivesDefaults() throws Exception {
        // A value that is saved and read back survives init; once the file is made unparsable,
        // init falls back to the default hold of 40.
        HudClientState.CONFIG.get(HudElementType.AIR).holdTicks = 7;
        HudClientState.save();
        HudClientState.init();
        assertEquals(7, HudClientState.CONFIG.get(HudElementType.AIR).holdTicks);
        Files.writeString(configFile, "{ not json");
        HudClientState.init();
        assertEquals(40, HudClientState.CONFIG.get(HudElementType.AIR).holdTicks);
    }

    @Test
    void commandOpensSettingsWhereApplySavesTheTypedValue() throws Exception {
        Main.run("/cleanhud");
        assertInstanceOf(CleanHUDConfigScreen.class, Minecraft.getInstance().screen);
        // The first widget showing 40 is the global hold box here, as the assert below shows;
        // Apply must update CONFIG.global and also write the file.
        Main.run("type " + index("40") + " 77");
        Main.run("click " + index("Apply"));
        assertEquals(77, HudClientState.CONFIG.global.holdTicks);
        assertTrue(Files.readString(configFile).contains("\"holdTicks\": 77"));
    }

    @Test
    void settingsScreenRules() {
        // Non-default values let the reset check show that the global entry and every element go
        // back to 40.
        HudClientState.CONFIG.global.holdTicks = 9;
        HudClientState.CONFIG.get(HudElementType.ARMOR).holdTicks = 5;
        Main.run("/cleanhud");
        int all = index("all");
        // Clicking the widget seven places after the "all" label restores a hold of 40 in the
        // global entry and in every element.
        Main.run("click " + (all + 7));
        assertEquals(40, HudClientState.CONFIG.global.holdTicks);
        for (HudElementType type : HudElementType.values()) {
            assertEquals(40, HudClientState.CONFIG.get(type).holdTicks);
        }

        // Text that is not a number is ignored and a negative number is clamped, so after Apply
        // the hold stays 40 and fade-in becomes 0.
        Main.run("type " + (all + 3) + " abc");
        Main.run("type " + (all + 4) + " -3");
        Main.run("click " + index("Apply"));
        assertEquals(40, HudClientState.CONFIG.global.holdTicks);
        assertEquals(0, HudClientState.CONFIG.global.fadeInTicks);

        // At 300 pixels wide the rows are split into pages, and " false " matches the active flag,
        // so Prev is disabled on the first page. Eleven Next clicks reach the last page, which
        // shows the boss_bar label and disables Next.
        Main.run("size 300 360");
        assertTrue(widget("< Prev").contains(" false "));
        for (int page = 1; page < 12; page++) {
            assertTrue(widget("Next >").contains(" true "));
            Main.run("click " + index("Next >"));
        }
        assertTrue(widget("boss_bar").contains("StringWidget"));
        assertTrue(widget("Next >").contains(" false "));
    }

    @Test
    void infoOverlayDrawsEnabledItemsInTheirCorners() {
        HudClientState.CONFIG.getInfo(PlayerInfoHudItem.COORDINATES).enabled = true;
        HudClientState.CONFIG.getInfo(PlayerInfoHudItem.FPS).enabled = true;
        HudClientState.CONFIG.getInfo(PlayerInfoHudItem.FPS).corner = HudCorner.BOTTOM_RIGHT;
        String frame = Main.run("tick 1");
        // Text lines read x, y, scale, colour and string. The top-left item sits 4 pixels in. The
        // bottom-right one is placed from the stub font's 6-pixel characters and 9-pixel line: 480
        // - 36 - 4 = 440 and 360 - 9 - 4 = 347.
        assertTrue(frame.contains("text 4 4 1.00 ffffffff XYZ: 0 64 0"));
        assertTrue(frame.contains("text 440 347 1.00 ffffffff 60 FPS"));

        HudClientState.CONFIG.infoTextScale = 2.0D;
        frame = Main.run("tick 1");
        // Scale 2 doubles both the margin and the text size: 480 - 72 - 8 = 400 and 360 - 18 - 8 =
        // 334.
        assertTrue(frame.contains("text 8 8 2.00 ffffffff XYZ: 0 64 0"));
        assertTrue(frame.contains("text 400 334 2.00 ffffffff 60 FPS"));

        // The global info entry is disabled by default, so copying it onto every item leaves no
        // text drawn.
        HudClientState.CONFIG.setAllInfoFromGlobal();
        assertFalse(Main.run("tick 1").contains("text"));
    }

    @Test
    void infoScreenAppliesItemsAndScale() throws Exception {
        Main.run("/cleanhud");
        Main.run("click " + index("Info HUD"));
        assertInstanceOf(CleanHUDInfoConfigScreen.class, Minecraft.getInstance().screen);
        int column = index("facing");
        // The two widgets after the facing label enable the item and set its corner to TOP_RIGHT,
        // as the asserts below check.
        Main.run("click " + (column + 1));
        Main.run("click " + (column + 2));
        Main.run("type " + index("1.0") + " 1.5");
        Main.run("click " + index("Apply"));
        HudFadeConfig.InfoSettings facing = HudClientState.CONFIG.getInfo(PlayerInfoHudItem.FACING);
        assertTrue(facing.enabled);
        assertEquals(HudCorner.TOP_RIGHT, facing.corner);
        assertEquals(1.5D, HudClientState.CONFIG.infoTextScale);
        assertTrue(Files.readString(configFile).contains("\"infoTextScale\": 1.5"));

        // An unparsable scale is rejected on Apply, which leaves 1.5 in place.
        Main.run("type " + index("1.5") + " big");
        Main.run("click " + index("Apply"));
        assertEquals(1.5D, HudClientState.CONFIG.infoTextScale);
    }
}
