/*
 * Decides for each HUD element how opaque to draw it, based on how recently its state changed.
 * Callers report changes through updateSignature, setFullStatus, setPlayerIdentity and onRendered,
 * and each report records the current tick in lastChangeTick. tick(), run once per client tick,
 * advances the counter and moves each element's alpha toward 1 while it is within holdTicks of its
 * last change or forced visible by status, and toward 0 otherwise. renderAlpha turns that state
 * and the element's settings into the alpha to draw with.
 */
package codx.ch.client;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class HudFadeController {
    private final HudFadeConfig config;

    private final Map<HudElementType, Long> lastChangeTick = new EnumMap<>(HudElementType.class);
    /**
     * The tick on which each element was last drawn, used to detect an element that reappears
     * after a gap.
     */
    private final Map<HudElementType, Long> lastRenderedTick = new EnumMap<>(HudElementType.class);
    private final Map<HudElementType, Float> currentAlpha = new EnumMap<>(HudElementType.class);
    private final Map<HudElementType, Object> signatures = new HashMap<>();
    private final Map<HudElementType, Boolean> fullStatusFlags = new EnumMap<>(HudElementType.class);

    private long clientTicks;
    /**
     * Sentinel value, so the first call with any other identity marks every element as changed.
     */
    private int lastPlayerId = Integer.MIN_VALUE;

    public HudFadeController(HudFadeConfig config) {
        this.config = config;
        // Every element starts inside its hold window at tick 0, while its alpha starts at 0 and
        // fades in.
        markAllChanged();
    }

    public void tick() {
        clientTicks++;
        for (HudElementType type : HudElementType.values()) {
            advanceAlpha(type);
        }
    }

    /**
     * Changes alpha linearly. With fadeInTicks 4, the values are 0.25, 0.5, 0.75 and then 1; with
     * fadeTicks 20, alpha drops by 0.05 per tick. A value of 0 is treated as 1, so the change
     * happens in a single tick.
     */
    private void advanceAlpha(HudElementType type) {
        HudFadeConfig.Settings settings = config.get(type);
        float target = wantsVisible(type, settings) ? 1.0F : 0.0F;
        float cur = currentAlpha.getOrDefault(type, 0.0F);
        if (cur < target) {
            float step = 1.0F / Math.max(1, settings.fadeInTicks);
            cur = Math.min(target, cur + step);
        } else if (cur > target) {
            float step = 1.0F / Math.max(1, settings.fadeTicks);
            cur = Math.max(target, cur - step);
        }
        currentAlpha.put(type, cur);
    }

    /**
     * Status rules come first: a forced-visible element is shown and a status-hidden one is not.
     * Otherwise, with holdTicks 40 and a change at tick 100, the element is wanted through tick
     * 140 and begins fading at tick 141.
     */
    private boolean wantsVisible(HudElementType type, HudFadeConfig.Settings settings) {
        if (isForcedVisibleByStatus(type)) {
            return true;
        }
        if (isHiddenByStatus(type)) {
            return false;
        }
        long elapsed = Math.max(0L, clientTicks - lastChangeTick.getOrDefault(type, 0L));
        return elapsed <= Math.max(0, settings.holdTicks);
    }

    public void onRendered(HudElementType type) {
        // Drawing on consecutive ticks, or twice in the same tick, is not a change. If the
        // previous draw was on tick 50 and this one is on tick 53, the gap of 3 marks a change, as
        // does the first draw of all.
        Long previous = lastRenderedTick.put(type, clientTicks);
        if (previous == null || clientTicks - previous > 1L) {
            markChanged(type);
        }
    }

    /**
     * With fading disabled, the element is always fully opaque. With smoothFade off, it jumps
     * straight to 0 or 1 from wantsVisible, while tick still advances currentAlpha.
     */
    public float renderAlpha(HudElementType type) {
        HudFadeConfig.Settings settings = config.get(type);
        if (!settings.fadeEnabled) {
            return 1.0F;
        }
        float alpha = currentAlpha.getOrDefault(type, 0.0F);
        
        if (!settings.smoothFade) {
            return wantsVisible(type, settings) ? 1.0F : 0.0F;
        }
        
        return alpha;
    }

    public void markChanged(HudElementType type) {
        lastChangeTick.put(type, clientTicks);
    }

    public void markAllChanged() {
        for (HudElementType type : HudElementType.values()) {
            lastChangeTick.put(type, clientTicks);
        }
    }

    private void update(HudElementType type, Object value) {
        // The first non-null signature counts as a change because the previous value is null.
        // Values are compared with equals, so the signatures need a meaningful equals.
        Object old = signatures.put(type, value);
        if (!Objects.equals(old, value)) {
            markChanged(type);
        }
    }

    public void updateSignature(HudElementType type, Object signature) {
        update(type, signature);
    }

    public void setPlayerIdentity(int identity) {
        if (identity != lastPlayerId) {
            lastPlayerId = identity;
            markAllChanged();
        }
    }

    public void setFullStatus(HudElementType type, boolean isFull) {
        Boolean old = fullStatusFlags.put(type, isFull);
        // Only a change to not-full restarts the hold window. Becoming full relies on
        // isHiddenByStatus instead.
        if (!Objects.equals(old, isFull)) {
            if (!isFull) {
                markChanged(type);
            }
        }
    }

    /**
     * HEALTH, HUNGER and EXPERIENCE are hidden while reported full. Any element with no reported
     * status is never hidden by this rule.
     */
    public boolean isHiddenByStatus(HudElementType type) {
        Boolean isFull = fullStatusFlags.get(type);
        if (isFull == null) return false;

        if (type == HudElementType.HEALTH || type == HudElementType.HUNGER) {
            return isFull;
        }
        if (type == HudElementType.EXPERIENCE) {
            return isFull;
        }

        return false;
    }

    public boolean isForcedVisibleByStatus(HudElementType type) {
        Boolean isFull = fullStatusFlags.get(type);
        if (isFull == null) return false;

        if (type == HudElementType.HEALTH || type == HudElementType.HUNGER) {
            if (isFull) return false;
            // A bar that isn't full stays visible unless fading while not full is allowed.
            return !config.get(type).fadeIfNotFull;
        }
        // EXPERIENCE stays shown whenever it is not full, with no setting to override it.
        if (type == HudElementType.EXPERIENCE) {
            return !isFull;
        }

        return false;
    }

    public boolean isForcedVisibleByConfig(HudElementType type) {
        // True exactly when renderAlpha would always return 1 for this element.
        return !config.get(type).fadeEnabled;
    }
}
