/*
 * Checks what launching the mod registers: the entity, its default attributes and renderer, the
 * three items, the creative tabs holding them, and the mixin config named in fabric.mod.json. It
 * also checks how the JSON settings file is written and clamped. Settings checks parse both sides
 * with Gson and compare the trees, so key order and spacing in the file do not matter.
 */
package com.drabevia;

import static org.junit.jupiter.api.Assertions.*;

import com.drabevia.config.DrabeViaConfig;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Stream;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.*;

import org.junit.jupiter.api.Test;

class ModLoadTest extends HostTest {
    /**
     * Gson's lenient parsing accepts bare keys and single quotes, which keeps these literals
     * short.
     */
    private static final String DEFAULTS = "{maxControlRange: 144.0, moveFuelCost: 1, igniteFuelCost: 1, controlToggleKey: 86, hudPosition: 'top_left'}";

    private static void assertSettingsFile(String expected) throws IOException {
        assertEquals(JsonParser.parseString(expected), JsonParser.parseString(Files.readString(SETTINGS)));
    }

    private static JsonObject resource(String name) {
        return JsonParser.parseReader(new InputStreamReader(ModLoadTest.class.getResourceAsStream("/" + name))).getAsJsonObject();
    }

    @Test
    void loadingRegistersTheCreeperItsItemsAndTheirTabs() {
        assertSame(DrabeVia.REMOTE_CREEPER, class_7923.field_41177.method_10223(DrabeVia.id("remote_creeper")).orElseThrow());
        assertTrue(class_5132.DEFAULTS.containsKey(DrabeVia.REMOTE_CREEPER));
        List<class_1792> items = List.of(DrabeVia.CREEPER_REMOTE, DrabeVia.REMOTE_CREEPER_SPAWN_EGG, DrabeVia.REMOTE_SIGNAL_CHIP);
        assertEquals(items, Stream.of("creeper_remote", "remote_creeper_spawn_egg", "remote_signal_chip")
                .map(id -> class_7923.field_41178.method_10223(DrabeVia.id(id)).orElseThrow()).toList());
        // Read in this order, the three tabs together hold exactly these three items, in this
        // order.
        assertEquals(items, Stream.of("tools_and_utilities", "spawn_eggs", "ingredients").flatMap(tab -> class_1761.buildEntries(
                class_5321.method_29179(class_7924.field_44688, class_2960.method_60655("minecraft", tab))).stream()).toList());
    }

    @Test
    void settingsFileIsWrittenWithDefaultsWhenAbsent() throws IOException {
        // Files.delete throws if the file is missing. The test relies on the reload in
        // HostTest.reset leaving a file behind.
        Files.delete(SETTINGS);
        DrabeViaConfig.load();
        assertSettingsFile(DEFAULTS);
    }

    @Test
    void settingsAreClampedAndFallBackToDefaults() throws IOException {
        // Each invalid value is replaced. 9000 is capped at 512, -3 is raised to 0, and 401 is
        // capped at 400. The string 'two' and the unknown corner fall back to their defaults.
        configure("{maxControlRange: 9000, moveFuelCost: -3, igniteFuelCost: 'two', controlToggleKey: 401, hudPosition: 'middle'}");
        assertSettingsFile("{maxControlRange: 512.0, moveFuelCost: 0, igniteFuelCost: 1, controlToggleKey: 400, hudPosition: 'top_left'}");
        // Keys left out take their defaults, and 2 is raised to the minimum of 16.
        configure("{maxControlRange: 2, hudPosition: 'bottom_left'}");
        assertSettingsFile("{maxControlRange: 16.0, moveFuelCost: 1, igniteFuelCost: 1, controlToggleKey: 86, hudPosition: 'bottom_left'}");
        // Unparseable text leaves only the defaults in the file.
        configure("{ not json");
        assertSettingsFile(DEFAULTS);
    }

    @Test
    void remoteCreeperIsDrawnByTheCreeperRenderer() {
        assertInstanceOf(class_887.class, EntityRendererRegistry.FACTORIES.get(DrabeVia.REMOTE_CREEPER).create(new class_5617.class_5618()));
    }

    @Test
    void mixinConfigNamedByTheModListsBothMixinsAndTheyLoad() throws Exception {
        JsonObject config = resource(resource("fabric.mod.json").getAsJsonArray("mixins").get(0).getAsString());
        // Joining both arrays' JSON text checks each list in one assertion, and each must hold
        // exactly one entry.
        assertEquals("[\"ExampleMixin\"][\"client.ExampleClientMixin\"]", config.get("mixins").toString() + config.get("client"));
        Class.forName(config.get("package").getAsString() + ".ExampleMixin");
        Class.forName(config.get("package").getAsString() + ".client.ExampleClientMixin");
    }
}
