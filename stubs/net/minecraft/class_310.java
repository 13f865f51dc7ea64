// Stand-in for Minecraft's MinecraftClient: one client joined to one server player, its keys, ticks and HUD pass.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.server.MinecraftServer;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    public class_1657 field_1724;
    public class_1937 field_1687;
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    public boolean paused;
    private class_1297 cameraEntity;
    private class_634 networkHandler;

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public void method_1514() {
    }

    public class_1297 method_1560() {
        return cameraEntity;
    }

    public void method_1504(class_1297 entity) {
        cameraEntity = entity;
    }

    public class_634 method_1562() {
        return networkHandler;
    }

    public boolean method_1493() {
        return paused;
    }

    /**
     * Runs the task at once on any thread, where the game queues tasks sent from other threads.
     */
    public void execute(Runnable task) {
        task.run();
    }

    /** Joins the server as this player; the player and the world are the server's own objects. */
    public void connect(MinecraftServer server, class_3222 player) {
        if (networkHandler != null) {
            disconnect();
        }
        server.method_3760().method_14570(player);
        field_1724 = player;
        field_1687 = player.method_51469();
        cameraEntity = player;
        networkHandler = new class_634(new class_3244(player));
    }

    /** Closes the connection first, so nothing sent while the DISCONNECT events run reaches the client. */
    public void disconnect() {
        class_634 handler = networkHandler;
        networkHandler = null;
        class_3222 player = handler.connection.method_32311();
        MinecraftServer server = player.method_51469().method_8503();
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(handler.connection, server);
        server.method_3760().method_14611(player);
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(handler, this);
    }

    public void pressKey(int code, boolean pressed) {
        field_1690.allKeys.stream().filter(key -> key.code == code).forEach(key -> key.method_23481(pressed));
    }

    public void tick() {
        // Fires only the end-of-tick event; the game's tick also fires the start event and runs
        // the game.
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    public void renderHud(class_332 context) {
        HudRenderCallback.EVENT.invoker().onHudRender(context, new class_9779() {
        });
    }
}
