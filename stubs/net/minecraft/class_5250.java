// Stand-in for Minecraft's MutableText: resolves its key through the language files of the loaded mods.
package net.minecraft;

import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

public class class_5250 implements class_2561 {
    private static Map<String, String> language;
    public final String key;
    public final Object[] args;
    private final String literal;
    public class_124 formatting;

    class_5250(String key, String literal, Object... args) {
        this.key = key;
        this.literal = literal;
        this.args = args;
    }

    public class_5250 method_27692(class_124 formatting) {
        this.formatting = formatting;
        return this;
    }

    @Override
    public String getString() {
        if (literal != null) {
            return literal;
        }
        // Only plain %s placeholders are filled; Minecraft also handles indexed ones such as %1$s
        // and the %% escape.
        String[] parts = language().getOrDefault(key, key).split("%s", -1);
        StringBuilder text = new StringBuilder(parts[0]);
        for (int i = 1; i < parts.length; i++) {
            Object arg = i <= args.length ? args[i - 1] : "";
            text.append(arg instanceof class_2561 argText ? argText.getString() : String.valueOf(arg)).append(parts[i]);
        }
        return text.toString();
    }

    private static synchronized Map<String, String> language() {
        if (language == null) {
            language = new HashMap<>();
            for (String namespace : FabricLoader.getInstance().getModIds()) {
                // Only en_us files are read, where Minecraft uses the chosen language with English
                // as fallback.
                InputStream file = class_5250.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json");
                if (file != null) {
                    JsonParser.parseReader(new InputStreamReader(file, StandardCharsets.UTF_8)).getAsJsonObject()
                            .entrySet().forEach(entry -> language.put(entry.getKey(), entry.getValue().getAsString()));
                }
            }
        }
        return language;
    }
}
