/*
 * Holds the mod's settings as an immutable snapshot in a static field that starts as the defaults.
 * load() reads drabevia.json from the Fabric config directory, then range-checks each field,
 * falling back to defaults for anything missing or malformed. It writes the result back, so the
 * file always ends up with every key in normalized form. get() just returns the current snapshot;
 * only load() is synchronized, and it replaces the snapshot whole rather than mutating it.
 */
package com.drabevia.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.drabevia.DrabeVia;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

import org.jetbrains.annotations.Nullable;
import org.lwjgl.glfw.GLFW;

public final class DrabeViaConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("drabevia.json");

    /**
     * Callers that run get() before load() receive these defaults.
     */
    private static DrabeViaConfig INSTANCE = defaults();

    private final double maxControlRange;
    private final int moveFuelCost;
    private final int igniteFuelCost;
    private final int controlToggleKey;
    private final HudPosition hudPosition;

    private DrabeViaConfig(double maxControlRange, int moveFuelCost, int igniteFuelCost, int controlToggleKey,
                               HudPosition hudPosition) {
        this.maxControlRange = maxControlRange;
        this.moveFuelCost = moveFuelCost;
        this.igniteFuelCost = igniteFuelCost;
        this.controlToggleKey = controlToggleKey;
        this.hudPosition = hudPosition;
    }

    public static synchronized void load() {
        DrabeViaConfig defaults = defaults();

        // A missing file is created from the defaults so players have something to edit.
        if (Files.notExists(CONFIG_PATH)) {
            INSTANCE = defaults;
            save(INSTANCE);
            return;
        }

        // Any failure, including a root that is not a JSON object (getAsJsonObject throws),
        // replaces all fields with defaults, not just the bad one.
        try (Reader reader = Files.newBufferedReader(CONFIG_PATH)) {
            JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
            INSTANCE = fromJson(root, defaults);
        } catch (Exception exception) {
            DrabeVia.LOGGER.warn("Failed to read config {}, using defaults", CONFIG_PATH, exception);
            INSTANCE = defaults;
        }

        // The read result is written back in every case. Clamped values get persisted, unknown
        // keys are dropped, and an unreadable file is overwritten with defaults.
        save(INSTANCE);
    }

    public static DrabeViaConfig get() {
        return INSTANCE;
    }

    public double maxControlRange() {
        return maxControlRange;
    }

    public int moveFuelCost() {
        return moveFuelCost;
    }

    public int igniteFuelCost() {
        return igniteFuelCost;
    }

    public int controlToggleKey() {
        return controlToggleKey;
    }

    public HudPosition hudPosition() {
        return hudPosition;
    }

    private static DrabeViaConfig defaults() {
        return new DrabeViaConfig(144.0, 1, 1, GLFW.GLFW_KEY_V, HudPosition.TOP_LEFT);
    }

    /**
     * Missing or non-numeric values take the default before clamping. For example, maxControlRange
     * 1000 becomes 512 and 5 becomes 16, and controlToggleKey is limited to -1..400. An
     * unrecognized hudPosition keeps the default TOP_LEFT.
     */
    private static DrabeViaConfig fromJson(JsonObject root, DrabeViaConfig defaults) {
        double maxControlRange = clampDouble(readDouble(root, "maxControlRange", defaults.maxControlRange), 16.0, 512.0);
        int moveFuelCost = clampInt(readInt(root, "moveFuelCost", defaults.moveFuelCost), 0, 64);
        int igniteFuelCost = clampInt(readInt(root, "igniteFuelCost", defaults.igniteFuelCost), 0, 64);
        int controlToggleKey = clampInt(readInt(root, "controlToggleKey", defaults.controlToggleKey), -1, 400);
        HudPosition hudPosition = HudPosition.fromString(readString(root, "hudPosition"), defaults.hudPosition);
        return new DrabeViaConfig(maxControlRange, moveFuelCost, igniteFuelCost, controlToggleKey, hudPosition);
    }

    private JsonObject toJson() {
        JsonObject root = new JsonObject();
        root.addProperty("maxControlRange", maxControlRange);
        root.addProperty("moveFuelCost", moveFuelCost);
        root.addProperty("igniteFuelCost", igniteFuelCost);
        root.addProperty("controlToggleKey", controlToggleKey);
        root.addProperty("hudPosition", hudPosition.id);
        return root;
    }

    /**
     * A write failure is only logged; the in-memory settings still apply for this session.
     */
    private static void save(DrabeViaConfig config) {
        try {
            Files.createDirectories(CONFIG_PATH.getParent());
            try (Writer writer = Files.newBufferedWriter(CONFIG_PATH)) {
                GSON.toJson(config.toJson(), writer);
            }
        } catch (IOException exception) {
            DrabeVia.LOGGER.warn("Failed to write config {}", CONFIG_PATH, exception);
        }
    }

    private static int readInt(JsonObject root, String key, int fallback) {
        // A quoted number such as "3" is a string primitive, not a number, so it returns the
        // fallback.
        if (!root.has(key) || !root.get(key).isJsonPrimitive() || !root.get(key).getAsJsonPrimitive().isNumber()) {
            return fallback;
        }
        return root.get(key).getAsInt();
    }

    private static double readDouble(JsonObject root, String key, double fallback) {
        if (!root.has(key) || !root.get(key).isJsonPrimitive() || !root.get(key).getAsJsonPrimitive().isNumber()) {
            return fallback;
        }
        return root.get(key).getAsDouble();
    }

    private static @Nullable String readString(JsonObject root, String key) {
        if (!root.has(key) || !root.get(key).isJsonPrimitive() || !root.get(key).getAsJsonPrimitive().isString()) {
            return null;
        }
        return root.get(key).getAsString();
    }

    private static int clampInt(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    private static double clampDouble(double value, double min, double max) {
        return Math.max(min, Math.min(max, value));
    }

    public enum HudPosition {
        TOP_LEFT("top_left"),
        TOP_RIGHT("top_right"),
        BOTTOM_LEFT("bottom_left"),
        BOTTOM_RIGHT("bottom_right");

        /**
         * This lower-case form is what toJson writes and what fromString matches against.
         */
        private final String id;

        HudPosition(String id) {
            this.id = id;
        }

        /**
         * Matching ignores case, so "TOP_RIGHT" and "top_right" both give TOP_RIGHT. Null or any
         * other text returns the fallback.
         */
        public static HudPosition fromString(@Nullable String id, HudPosition fallback) {
            if (id == null) {
                return fallback;
            }
            for (HudPosition value : values()) {
                if (value.id.equalsIgnoreCase(id)) {
                    return value;
                }
            }
            return fallback;
        }
    }
}
