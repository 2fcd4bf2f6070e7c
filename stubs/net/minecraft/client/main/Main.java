// Stand-in for the game's client start, with Fabric Loader's part: loads the client entrypoints of
// fabric.mod.json, then runs the line commands read from standard input (see README.md).
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.core.Direction;
import net.minecraft.world.effect.MobEffectInstance;

public final class Main {
    private static final CommandDispatcher<FabricClientCommandSource> DISPATCHER = new CommandDispatcher<>();
    private static final DeltaTracker DELTA_TRACKER = new DeltaTracker() {
    };

    /**
     * Replays text commands from standard input, whereas Minecraft's Main parses launch options
     * and runs the game window.
     */
    public static void main(String[] args) throws Exception {
        start();
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            String output = line.isBlank() ? "" : run(line.trim());
            if (!output.isEmpty()) {
                System.out.println(output);
            }
        }
    }

    /**
     * Does Fabric Loader's part by reading the client entrypoints from fabric.mod.json and calling
     * each one. It then gives the game a bare level and a player at y 64, a step the real game
     * does not have.
     */
    public static void start() throws ReflectiveOperationException {
        InputStreamReader modJson = new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8);
        for (JsonElement entrypoint : JsonParser.parseReader(modJson).getAsJsonObject()
                .getAsJsonObject("entrypoints").getAsJsonArray("client")) {
            Object initializer = Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance();
            ((ClientModInitializer) initializer).onInitializeClient();
        }
        for (ClientCommandRegistrationCallback callback : ClientCommandRegistrationCallback.EVENT.listeners) {
            callback.register(DISPATCHER, new CommandBuildContext() {
            });
        }
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.player = new LocalPlayer();
        minecraft.player.y = 64;
        minecraft.level = new ClientLevel();
    }

    /**
     * Unlike anything in Minecraft's Main, lines starting with a slash go to the client command
     * dispatcher and other lines are test commands. Any runtime failure comes back as an Error
     * line instead of being thrown.
     */
    public static String run(String line) {
        Minecraft minecraft = Minecraft.getInstance();
        String[] words = line.split(" ", 3);
        try {
            if (line.startsWith("/")) {
                DISPATCHER.execute(line.substring(1), () -> minecraft);
                return "";
            }
            switch (words[0]) {
                case "tick" -> {
                    return tick(minecraft, Integer.parseInt(words[1]));
                }
                case "set" -> set(minecraft.player, words[1], words[2]);
                case "screen" -> {
                    return screen(minecraft.screen);
                }
                case "click" -> {
                    AbstractWidget widget = widget(minecraft, words[1]);
                    if (widget.active) {
                        widget.onClick();
                    }
                }
                case "type" -> ((EditBox) widget(minecraft, words[1])).setValue(words.length > 2 ? words[2] : "");
                case "esc" -> {
                    if (minecraft.screen != null) {
                        minecraft.screen.onClose();
                    }
                }
                case "size" -> {
                    minecraft.width = Integer.parseInt(words[1]);
                    minecraft.height = Integer.parseInt(words[2]);
                    minecraft.setScreen(minecraft.screen);
                }
                default -> {
                    return "Unknown line: " + line;
                }
            }
            return "";
        } catch (RuntimeException e) {
            return "Error: " + e;
        }
    }

    /**
     * Each simulated tick counts down effects, fires the end-of-tick listeners, then renders the
     * HUD into a fresh recorder; only the last tick's drawn lines are returned.
     */
    private static String tick(Minecraft minecraft, int ticks) {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(minecraft.width, minecraft.height);
        for (int i = 0; i < ticks; i++) {
            minecraft.player.activeEffects.removeIf(effect -> !effect.tick());
            for (ClientTickEvents.EndTick listener : ClientTickEvents.END_CLIENT_TICK.listeners) {
                listener.onEndTick(minecraft);
            }
            graphics = new GuiGraphicsExtractor(minecraft.width, minecraft.height);
            HudElementRegistry.render(graphics, DELTA_TRACKER);
        }
        return graphics.drawn.isEmpty() ? "(nothing drawn)" : String.join("\n", graphics.drawn);
    }

    private static void set(LocalPlayer player, String name, String value) {
        switch (name) {
            case "health" -> player.health = Float.parseFloat(value);
            case "food" -> player.getFoodData().foodLevel = Integer.parseInt(value);
            case "armor" -> player.armor = Integer.parseInt(value);
            case "air" -> player.airSupply = Integer.parseInt(value);
            case "xpLevel" -> player.experienceLevel = Integer.parseInt(value);
            case "xpProgress" -> player.experienceProgress = Float.parseFloat(value);
            case "x" -> player.x = Double.parseDouble(value);
            case "y" -> player.y = Double.parseDouble(value);
            case "z" -> player.z = Double.parseDouble(value);
            case "facing" -> player.facing = Direction.valueOf(value.toUpperCase(Locale.ROOT));
            case "slot" -> player.getInventory().selected = Integer.parseInt(value);
            case "effect" -> player.activeEffects.add(new MobEffectInstance(value, 0, 600));
            default -> throw new IllegalArgumentException("unknown value " + name);
        }
    }

    private static String screen(Screen screen) {
        if (screen == null) {
            return "No screen";
        }
        StringBuilder out = new StringBuilder(screen.getTitle().getString());
        for (int i = 0; i < screen.renderables.size(); i++) {
            AbstractWidget widget = screen.renderables.get(i);
            String text = widget instanceof EditBox box ? box.getValue() : widget.getMessage().getString();
            out.append('\n').append(i).append(' ').append(widget.getClass().getSimpleName()).append(' ').append(widget.getX())
                    .append(' ').append(widget.getY()).append(' ').append(widget.active).append(' ').append(text);
        }
        return out.toString();
    }

    private static AbstractWidget widget(Minecraft minecraft, String number) {
        return minecraft.screen.renderables.get(Integer.parseInt(number));
    }
}
