// Stand-in for Fabric Loader: reads each fabric.mod.json on the classpath and runs the "main" entrypoints, then the "client" ones.
package net.fabricmc.loader.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    private final List<String> modIds = new ArrayList<>();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    /** The game directory is run/ in the working directory, or the one the fabric.gameDir property names. */
    public Path getConfigDir() {
        return Path.of(System.getProperty("fabric.gameDir", "run"), "config");
    }

    public List<String> getModIds() {
        return modIds;
    }

    /** Starts the mods once, as the game's start does. */
    public synchronized void launch() throws Exception {
        if (!modIds.isEmpty()) {
            return;
        }
        List<JsonObject> mods = new ArrayList<>();
        for (URL url : Collections.list(FabricLoader.class.getClassLoader().getResources("fabric.mod.json"))) {
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
                mods.add(mod);
                // Only mods with a fabric.mod.json are listed, unlike Fabric Loader, which also
                // lists built-in mods such as minecraft and java.
                modIds.add(mod.get("id").getAsString());
            }
        }
        for (String entrypoint : List.of("main", "client")) {
            for (JsonObject mod : mods) {
                JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
                for (JsonElement className : entrypoints.has(entrypoint) ? entrypoints.getAsJsonArray(entrypoint) : new JsonArray()) {
                    // Each entry must be a plain class name built by its no-argument constructor;
                    // Fabric Loader also accepts class-plus-member references and object entries.
                    Object instance = Class.forName(className.getAsString()).getConstructor().newInstance();
                    if (instance instanceof ModInitializer initializer) {
                        initializer.onInitialize();
                    } else {
                        ((ClientModInitializer) instance).onInitializeClient();
                    }
                }
            }
        }
    }
}
