/*
 * Gives every test one shared client, a fresh server and a fresh player. Its helpers act as the
 * player would: adding items, using the egg or the remote, pressing the toggle key, and reading
 * the HUD and the newest action-bar message. launch runs once per class before any join. join
 * places the player at (0.5, 64, 0.5). reset releases all keys and restores the default settings
 * so nothing carries into the next test.
 */
package com.drabevia;

import static org.junit.jupiter.api.Assertions.*;

import com.drabevia.config.DrabeViaConfig;
import com.drabevia.entity.RemoteCreeperEntity;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.lwjgl.glfw.GLFW;

/** Starts the mod once through the stand-in loader, then joins a fresh server as a fresh player for each test. */
abstract class HostTest {
    /**
     * Shared by every test, so any change a test makes to it must be undone in reset.
     */
    static final class_310 CLIENT = class_310.method_1551();
    static final Path SETTINGS = FabricLoader.getInstance().getConfigDir().resolve("drabevia.json");
    MinecraftServer server;
    class_3222 player;

    @BeforeAll
    static void launch() throws Exception {
        FabricLoader.getInstance().launch();
    }

    @BeforeEach
    void join() {
        server = new MinecraftServer();
        player = new class_3222(server.method_30002());
        CLIENT.connect(server, player);
        // With the egg aimed at block (0, 63, 4), the creeper lands at (0.5, 64, 4.5), exactly 4
        // blocks from here.
        player.method_5814(0.5, 64.0, 0.5);
    }

    @AfterEach
    void reset() throws IOException {
        CLIENT.field_1690.allKeys.forEach(key -> key.method_23481(false));
        // Deleting the file before load makes load write the defaults again, so a test's configure
        // call does not leak into the next test.
        Files.deleteIfExists(SETTINGS);
        DrabeViaConfig.load();
    }

    static void configure(String json) throws IOException {
        Files.writeString(SETTINGS, json);
        DrabeViaConfig.load();
    }

    class_1799 give(class_1792 item, int count) {
        class_1799 stack = new class_1799(item, count);
        player.method_31548().method_7394(stack);
        return stack;
    }

    /** Uses the egg on the top of block (0, 63, 4), four blocks south of the player. */
    class_1269 useEgg(class_1937 world, class_1799 egg) {
        return DrabeVia.REMOTE_CREEPER_SPAWN_EGG.method_7884(new class_1838(world, player, egg, new class_2338(0, 63, 4), class_2350.field_11036));
    }

    RemoteCreeperEntity spawnCreeper() {
        useEgg(server.method_30002(), give(DrabeVia.REMOTE_CREEPER_SPAWN_EGG, 1));
        return newestCreeper();
    }

    RemoteCreeperEntity newestCreeper() {
        RemoteCreeperEntity newest = null;
        // The last match in the world's iteration order wins. With no creeper the result is null.
        for (class_1297 entity : server.method_30002().method_27909()) {
            newest = entity instanceof RemoteCreeperEntity creeper ? creeper : newest;
        }
        return newest;
    }

    /** Gives the player a remote, spawns a linked creeper and presses the toggle key. */
    RemoteCreeperEntity takeControl() {
        // Giving the remote before spawning lets the egg link the new creeper to it, which the
        // toggle then needs.
        give(DrabeVia.CREEPER_REMOTE, 1);
        RemoteCreeperEntity creeper = spawnCreeper();
        pressToggle();
        return creeper;
    }

    class_1269 useRemote() {
        return DrabeVia.CREEPER_REMOTE.method_7836(server.method_30002(), player, class_1268.field_5808);
    }

    static void pressToggle() {
        // V is key code 86, the default controlToggleKey. A test that configures another key
        // cannot use this helper.
        CLIENT.pressKey(GLFW.GLFW_KEY_V, true);
        CLIENT.tick();
        CLIENT.pressKey(GLFW.GLFW_KEY_V, false);
    }

    static void assertVec(double x, double y, double z, class_243 vec) {
        // Compares the three components with a tolerance of 1e-9 to absorb floating-point
        // rounding.
        assertArrayEquals(new double[] {x, y, z}, new double[] {vec.field_1352, vec.field_1351, vec.field_1350}, 1e-9);
    }

    static class_332 renderHud() {
        // The 400 by 200 canvas fixes the corner coordinates RemoteHudTest checks, such as 392 =
        // 400 - 8.
        class_332 hud = new class_332(400, 200);
        CLIENT.renderHud(hud);
        return hud;
    }

    static List<String> hudLines(class_332 hud) {
        return hud.texts.stream().map(line -> line.text().getString()).toList();
    }

    String lastMessage() {
        // With an empty action bar the index is -1, so call this only after some message has been
        // sent.
        return player.actionBar.get(player.actionBar.size() - 1).getString();
    }
}
