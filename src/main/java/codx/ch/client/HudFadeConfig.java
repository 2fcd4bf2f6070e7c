/*
 * Holds fade settings, as a global default plus one entry per HUD element, and info HUD settings,
 * as a global default plus one entry per item, along with a text scale. Each missing entry is
 * created as a copy of the matching global object. Later changes to the global object therefore
 * reach an entry only through setAllFromGlobal, setAllInfoFromGlobal or a reset. fillMissing
 * brings a possibly incomplete instance into a usable state: it replaces null parts, clamps tick
 * counts, fills absent entries and clamps the scale.
 */
package codx.ch.client;

import java.util.EnumMap;
import java.util.Map;

public final class HudFadeConfig {
    /**
     * Bounds applied by clampInfoTextScale.
     */
    public static final double INFO_TEXT_SCALE_MIN = 0.25D;
    public static final double INFO_TEXT_SCALE_MAX = 2.0D;

    public static final class InfoSettings {
        public boolean enabled = false;
        public HudCorner corner = HudCorner.TOP_LEFT;

        /**
         * Returns a separate object, so entries seeded from infoGlobal never share state with it.
         */
        public InfoSettings copy() {
            InfoSettings copy = new InfoSettings();
            copy.enabled = this.enabled;
            copy.corner = this.corner;
            return copy;
        }
    }

    /**
     * The tick values count client ticks: how long an element stays shown after a change, and how
     * many ticks fading in and fading out take.
     */
    public static final class Settings {
        public boolean fadeEnabled = true;
        public boolean fadeIfNotFull = false;
        public boolean smoothFade = true;
        public int holdTicks = 40;
        public int fadeInTicks = 4;
        public int fadeTicks = 20;

        public Settings copy() {
            Settings copy = new Settings();
            copy.fadeEnabled = this.fadeEnabled;
            copy.fadeIfNotFull = this.fadeIfNotFull;
            copy.smoothFade = this.smoothFade;
            copy.holdTicks = this.holdTicks;
            copy.fadeInTicks = this.fadeInTicks;
            copy.fadeTicks = this.fadeTicks;
            return copy;
        }
    }

    /**
     * Template that is copied into any per-element entry that is missing or reset.
     */
    public Settings global = new Settings();
    public Map<HudElementType, Settings> elements = new EnumMap<>(HudElementType.class);
    public InfoSettings infoGlobal = new InfoSettings();
    public Map<PlayerInfoHudItem, InfoSettings> infoElements = new EnumMap<>(PlayerInfoHudItem.class);
    public double infoTextScale = 1.0D;

    /**
     * fillMissing gives the new instance an entry for every HudElementType and every
     * PlayerInfoHudItem.
     */
    public static HudFadeConfig defaults() {
        HudFadeConfig config = new HudFadeConfig();
        config.fillMissing();
        return config;
    }

    public Settings get(HudElementType elementType) {
        // Creates and stores a copy of global on first access. Callers may change the returned
        // object, and the change stays in the map.
        return elements.computeIfAbsent(elementType, key -> global.copy());
    }

    /**
     * Replaces each element's settings with a new copy, which discards all per-element changes.
     */
    public void setAllFromGlobal() {
        for (HudElementType type : HudElementType.values()) {
            elements.put(type, global.copy());
        }
    }

    public void resetElement(HudElementType type) {
        elements.put(type, global.copy());
    }

    /**
     * Works like get: a missing item receives a stored copy of infoGlobal.
     */
    public InfoSettings getInfo(PlayerInfoHudItem item) {
        return infoElements.computeIfAbsent(item, key -> infoGlobal.copy());
    }

    public void setAllInfoFromGlobal() {
        for (PlayerInfoHudItem item : PlayerInfoHudItem.values()) {
            infoElements.put(item, infoGlobal.copy());
        }
    }

    public void resetInfo(PlayerInfoHudItem item) {
        infoElements.put(item, infoGlobal.copy());
    }

    public double clampedInfoTextScale() {
        return clampInfoTextScale(infoTextScale);
    }

    public static double clampInfoTextScale(double value) {
        // For example, 3.0 becomes 2.0, 0.1 becomes 0.25, and 1.0 is unchanged.
        return Math.max(INFO_TEXT_SCALE_MIN, Math.min(INFO_TEXT_SCALE_MAX, value));
    }

    public void fillMissing() {
        if (this.global == null) {
            this.global = new Settings();
        }

        // Global is repaired before the loop below, so missing elements receive copies that
        // already have non-negative ticks.
        this.global.holdTicks = Math.max(0, this.global.holdTicks);
        this.global.fadeInTicks = Math.max(0, this.global.fadeInTicks);
        this.global.fadeTicks = Math.max(0, this.global.fadeTicks);

        if (this.elements == null) {
            this.elements = new EnumMap<>(HudElementType.class);
        }

        for (HudElementType type : HudElementType.values()) {
            Settings settings = this.elements.get(type);
            if (settings == null) {
                settings = this.global.copy();
                this.elements.put(type, settings);
            }
            // Existing entries are clamped as well as new ones.
            settings.holdTicks = Math.max(0, settings.holdTicks);
            settings.fadeInTicks = Math.max(0, settings.fadeInTicks);
            settings.fadeTicks = Math.max(0, settings.fadeTicks);
        }

        if (this.infoGlobal == null) {
            this.infoGlobal = new InfoSettings();
        }
        // The corner is fixed before infoGlobal is copied, so new info entries never start with a
        // null corner.
        if (this.infoGlobal.corner == null) {
            this.infoGlobal.corner = HudCorner.TOP_LEFT;
        }
        this.infoTextScale = clampInfoTextScale(this.infoTextScale);

        if (this.infoElements == null) {
            this.infoElements = new EnumMap<>(PlayerInfoHudItem.class);
        }

        for (PlayerInfoHudItem item : PlayerInfoHudItem.values()) {
            InfoSettings settings = this.infoElements.get(item);
            if (settings == null) {
                settings = this.infoGlobal.copy();
                this.infoElements.put(item, settings);
            }
            if (settings.corner == null) {
                settings.corner = HudCorner.TOP_LEFT;
            }
        }
    }
}
