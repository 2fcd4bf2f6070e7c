/*
 * Keeps the mod's shared config and fade controller in static fields, which init must fill before
 * any code reads them. init loads cleanhud.json from Fabric's config directory and falls back to
 * defaults when the file is absent, unreadable or malformed. It then fills missing entries and
 * builds the controller on that same config object.
 */
package codx.ch.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public final class HudClientState {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public static HudFadeConfig CONFIG;
    public static HudFadeController CONTROLLER;

    private HudClientState() {
    }

    public static void init() {
        CONFIG = load();
        CONFIG.fillMissing();
        CONTROLLER = new HudFadeController(CONFIG);
    }

    public static void save() {
        Path path = configPath();
        try {
            Files.createDirectories(path.getParent());
            // Creates the config directory if needed and writes pretty-printed JSON. I/O errors
            // surface as UncheckedIOException.
            Files.writeString(path, GSON.toJson(CONFIG));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static HudFadeConfig load() {
        try (Reader reader = Files.newBufferedReader(configPath())) {
            HudFadeConfig config = GSON.fromJson(reader, HudFadeConfig.class);
            // An empty file makes Gson return null, which also yields defaults.
            return config == null ? HudFadeConfig.defaults() : config;
        } catch (IOException | JsonParseException e) {
            return HudFadeConfig.defaults();
        }
    }

    private static Path configPath() {
        return FabricLoader.getInstance().getConfigDir().resolve("cleanhud.json");
    }
}
