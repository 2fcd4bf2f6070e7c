/*
 * Connects a HUD mod to the Fabric client. HudClientState.init() runs first. After that, each end
 * of client tick advances the shared controller and samples the player into per-element signature
 * strings and "full" flags. Twelve vanilla HUD elements are replaced by wrappers that report each
 * render to the controller and draw the original at the controller's alpha, or skip it when that
 * alpha is zero. An info overlay is added after the hotbar, and the mod's commands are registered.
 */
package codx.ch.fabric;

import codx.ch.client.CleanHUDCommands;
import codx.ch.client.HudClientState;
import codx.ch.client.HudElementType;
import codx.ch.client.PlayerInfoHudRenderer;
import codx.ch.client.RenderAlpha;

import java.util.Collection;
import java.util.Comparator;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.Identifier;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public final class CleanHUDFabricClient implements ClientModInitializer {

    private static final Identifier INFO_OVERLAY_ID = Identifier.fromNamespaceAndPath("ch", "player_info_overlay");

    /**
     * Number of sampled ticks after an XP level or progress change during which experience is not
     * reported as full. At the usual 20 client ticks per second, this is about one second.
     */
    private static final long XP_VISIBLE_TICKS_AFTER_CHANGE = 20L;

    /**
     * Advances only on ticks where a player and a level exist, so the XP window counts in-world
     * ticks.
     */
    private static long sampleTickCounter = 0L;
    /**
     * Long.MIN_VALUE is replaced on the first sample, because any signature differs from the
     * initial null. It is therefore never subtracted.
     */
    private static long lastXpChangedTick = Long.MIN_VALUE;
    private static String lastXpSignature = null;

    @Override
    public void onInitializeClient() {
        HudClientState.init();

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            HudClientState.CONTROLLER.tick();
            sampleSignatures(client);
        });

        installHudWrappers();

        HudElementRegistry.attachElementAfter(VanillaHudElements.HOTBAR, INFO_OVERLAY_ID,
                (graphics, deltaTracker) -> PlayerInfoHudRenderer.render(graphics));

        CleanHUDCommands.register();
    }

    private static void installHudWrappers() {
        wrap(VanillaHudElements.HEALTH_BAR, HudElementType.HEALTH);
        wrap(VanillaHudElements.FOOD_BAR, HudElementType.HUNGER);
        wrap(VanillaHudElements.ARMOR_BAR, HudElementType.ARMOR);
        wrap(VanillaHudElements.AIR_BAR, HudElementType.AIR);
        wrap(VanillaHudElements.INFO_BAR, HudElementType.EXPERIENCE);
        wrap(VanillaHudElements.EXPERIENCE_LEVEL, HudElementType.EXPERIENCE);
        wrap(VanillaHudElements.MOUNT_HEALTH, HudElementType.MOUNT_HEALTH);
        wrap(VanillaHudElements.HOTBAR, HudElementType.HOTBAR);
        wrap(VanillaHudElements.CROSSHAIR, HudElementType.CROSSHAIR);
        wrap(VanillaHudElements.HELD_ITEM_TOOLTIP, HudElementType.HELD_ITEM);
        wrap(VanillaHudElements.MOB_EFFECTS, HudElementType.STATUS_EFFECTS);
        wrap(VanillaHudElements.BOSS_BAR, HudElementType.BOSS_BAR);
    }

    private static void wrap(Identifier id, HudElementType type) {
        // The render is reported before the alpha check, so the controller sees every frame
        // vanilla would draw, even when the element is hidden. The alpha is published in
        // RenderAlpha.value only during the original draw. The finally block resets it, so an
        // exception cannot carry the fade into later elements.
        HudElementRegistry.replaceElement(id, original -> (graphics, deltaTracker) -> {
            HudClientState.CONTROLLER.onRendered(type);
            float alpha = HudClientState.CONTROLLER.renderAlpha(type);
            if (alpha <= 0f) {
                return;
            }
            RenderAlpha.value = alpha;
            try {
                original.extractRenderState(graphics, deltaTracker);
            } finally {
                RenderAlpha.reset();
            }
        });
    }

    private static void sampleSignatures(Minecraft minecraft) {
        LocalPlayer player = minecraft.player;
        // Returns without counting a tick when there is no world, for example on menus.
        if (player == null || minecraft.level == null) {
            return;
        }

        sampleTickCounter++;

        HudClientState.CONTROLLER.setPlayerIdentity(player.getId());

        float health = player.getHealth();
        float maxHealth = player.getMaxHealth();
        // Health is full only at or above max health. Absorption affects the signature but not
        // this flag.
        boolean healthFull = health >= maxHealth;
        HudClientState.CONTROLLER.setFullStatus(HudElementType.HEALTH, healthFull);
        HudClientState.CONTROLLER.updateSignature(HudElementType.HEALTH,
                health + "|" + player.getAbsorptionAmount());

        int hunger = player.getFoodData().getFoodLevel();
        // 20 is the vanilla maximum food level.
        boolean hungerFull = hunger >= 20;
        HudClientState.CONTROLLER.setFullStatus(HudElementType.HUNGER, hungerFull);
        HudClientState.CONTROLLER.updateSignature(HudElementType.HUNGER,
                hunger + "|" + player.getFoodData().getSaturationLevel());

        float expProgress = player.experienceProgress;
        String expSignature = player.experienceLevel + "|" + expProgress;
        if (!expSignature.equals(lastXpSignature)) {
            lastXpSignature = expSignature;
            lastXpChangedTick = sampleTickCounter;
        }
        // Example: if XP changed at counter 100, differences 0 to 20 cover ticks 100 through 120,
        // so experience counts as full from tick 121 until the next change.
        boolean xpRecentlyChanged = (sampleTickCounter - lastXpChangedTick) <= XP_VISIBLE_TICKS_AFTER_CHANGE;

        // Experience counts as full once it has stayed unchanged for longer than the visible window.
        boolean xpFull = !xpRecentlyChanged;
        HudClientState.CONTROLLER.setFullStatus(HudElementType.EXPERIENCE, xpFull);
        HudClientState.CONTROLLER.updateSignature(HudElementType.EXPERIENCE, expSignature);

        HudClientState.CONTROLLER.updateSignature(HudElementType.ARMOR, player.getArmorValue());
        HudClientState.CONTROLLER.updateSignature(HudElementType.AIR, player.getAirSupply());
        HudClientState.CONTROLLER.updateSignature(HudElementType.MOUNT_HEALTH, mountHealthSignature(player));
        HudClientState.CONTROLLER.updateSignature(HudElementType.HOTBAR, hotbarSignature(player));
        HudClientState.CONTROLLER.updateSignature(HudElementType.CROSSHAIR, crosshairSignature(minecraft));
        HudClientState.CONTROLLER.updateSignature(HudElementType.HELD_ITEM, heldItemSignature(player));
        HudClientState.CONTROLLER.updateSignature(HudElementType.STATUS_EFFECTS,
                effectSignature(player.getActiveEffects()));
    }

    /**
     * The selected slot is followed by item and count for slots 0 to 8. Switching slots or
     * changing any hotbar stack changes the string.
     */
    private static String hotbarSignature(Player player) {
        int selected = player.getInventory().getSelectedSlot();
        StringBuilder signature = new StringBuilder();
        signature.append(selected);
        for (int slot = 0; slot < 9; slot++) {
            ItemStack stack = player.getInventory().getItem(slot);
            signature.append('|').append(stack.getItem()).append(':').append(stack.getCount());
        }
        return signature.toString();
    }

    private static String heldItemSignature(Player player) {
        ItemStack stack = player.getMainHandItem();
        // The hover name is included, so renaming the held stack changes the signature even if the
        // item and count stay the same.
        return stack.getItem() + "|" + stack.getCount() + "|" + stack.getHoverName().getString();
    }

    private static String mountHealthSignature(Player player) {
        Entity vehicle = player.getVehicle();
        // Riding nothing, or a vehicle that is not a LivingEntity such as a boat, gives "none".
        if (vehicle instanceof LivingEntity mount) {
            return mount.getId() + "|" + mount.getHealth();
        }
        return "none";
    }

    private static String crosshairSignature(Minecraft minecraft) {
        HitResult hit = minecraft.hitResult;
        // A missing hit result gives "none", which is kept distinct from "miss".
        if (hit == null) {
            return "none";
        }
        return switch (hit.getType()) {
            case ENTITY -> {
                Entity entity = ((EntityHitResult) hit).getEntity();
                yield "entity|" + entity.getId();
            }
            case BLOCK -> {
                BlockHitResult block = (BlockHitResult) hit;
                // The packed block position plus the face means that looking at another face of
                // the same block also counts as a change.
                yield "block|" + block.getBlockPos().asLong() + "|" + block.getDirection();
            }
            case MISS -> "miss";
        };
    }

    private static String effectSignature(Collection<MobEffectInstance> effects) {
        // Sorting by effect name makes the result independent of collection order. Durations are
        // left out, so countdowns alone never change it. An empty collection gives "none".
        return effects.stream()
                .sorted(Comparator.comparing(effect -> effect.getEffect().toString()))
                .map(effect -> effect.getEffect() + "|" + effect.getAmplifier())
                .reduce((left, right) -> left + ";" + right)
                .orElse("none");
    }
}
