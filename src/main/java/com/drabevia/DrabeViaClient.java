/*
 * Runs the client side of remote creeper control. It registers the renderer and the toggle key,
 * then stores the active flag and creeper id from each RemoteControlStatePayload in two static
 * fields. Every client tick it sends toggle requests and, while control is active, a
 * RemoteControlInputPayload. It also keeps method_1560 pointed at either the controlled
 * RemoteCreeperEntity or the player, while renderHud draws a status panel. The state receiver and
 * the disconnect handler write the shared statics, and the tick, camera and HUD code read them.
 */
package com.drabevia;

import com.drabevia.config.DrabeViaConfig;
import com.drabevia.entity.RemoteCreeperEntity;
import com.drabevia.network.RemoteControlInputPayload;
import com.drabevia.network.RemoteControlStatePayload;
import com.drabevia.network.ToggleRemoteControlPayload;

import java.util.Locale;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3675;
import net.minecraft.class_887;
import net.minecraft.class_9779;

@Environment(EnvType.CLIENT)
public class DrabeViaClient implements ClientModInitializer {
    /**
     * This stays null until onInitializeClient assigns it, and the tick and HUD callbacks
     * dereference it, so those callbacks are registered only after the assignment.
     */
    private static class_304 TOGGLE_CONTROL_MODE;
    /**
     * This mirrors the last RemoteControlStatePayload and is cleared on disconnect; the player can
     * only flip it through the server, by sending a toggle request.
     */
    private static boolean remoteControlActive;
    /**
     * A value of -1 means no creeper; method_8469 is never given a meaningful id until a state
     * payload sets one.
     */
    private static int controlledCreeperEntityId = -1;

    @Override
    public void onInitializeClient() {
        EntityRendererRegistry.register(DrabeVia.REMOTE_CREEPER, class_887::new);

        // The key code is read once here, so changes to DrabeViaConfig take effect only if load()
        // ran before this point; otherwise the defaults snapshot supplies GLFW_KEY_V.
        TOGGLE_CONTROL_MODE = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.drabevia.toggle_control_mode",
                class_3675.class_307.field_1668,
                DrabeViaConfig.get().controlToggleKey(),
            class_304.class_11900.field_62558
        ));

        ClientPlayNetworking.registerGlobalReceiver(RemoteControlStatePayload.TYPE, (payload, context) -> {
            // enforceCamera runs in the same task that stores the new state, so the view switches
            // as soon as the state changes instead of waiting for the next tick.
            context.client().execute(() -> {
                remoteControlActive = payload.active();
                controlledCreeperEntityId = payload.creeperEntityId();
                enforceCamera(context.client());
            });
        });

        // No state payload arrives after a disconnect, so control is switched off here and
        // method_1560 is handed back to the player directly.
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
            remoteControlActive = false;
            controlledCreeperEntityId = -1;
            if (client.field_1724 != null && client.method_1560() != client.field_1724) {
                client.method_1504(client.field_1724);
            }
        });

        ClientTickEvents.END_CLIENT_TICK.register(DrabeViaClient::onClientTick);
        HudRenderCallback.EVENT.register(DrabeViaClient::renderHud);
    }

    private static void onClientTick(class_310 client) {
        if (client.field_1724 == null || client.method_1562() == null) {
            return;
        }

        // The loop drains every queued press, so two quick presses within one tick send two
        // ToggleRemoteControlPayloads. remoteControlActive itself changes only when a reply
        // arrives.
        while (TOGGLE_CONTROL_MODE.method_1436()) {
            ClientPlayNetworking.send(new ToggleRemoteControlPayload());
        }

        // This runs before the method_1493 and active checks, so the view still gets corrected on
        // those ticks. It also retargets once a creeper whose id arrived earlier finally appears
        // in the world.
        enforceCamera(client);

        if (client.method_1493()) {
            return;
        }

        if (!remoteControlActive) {
            return;
        }

        var cameraEntity = client.method_1560();
        // No input is sent until the view actually sits on a RemoteCreeperEntity, for example
        // while the named creeper is not loaded yet.
        if (!(cameraEntity instanceof RemoteCreeperEntity)) {
            return;
        }

        // Input bits: forward, back, left, right, jump, sprint
        byte flags = 0;
        if (client.field_1690.field_1894.method_1434()) {
            flags |= RemoteControlInputPayload.FLAG_FORWARD;
        }
        if (client.field_1690.field_1881.method_1434()) {
            flags |= RemoteControlInputPayload.FLAG_BACKWARD;
        }
        if (client.field_1690.field_1913.method_1434()) {
            flags |= RemoteControlInputPayload.FLAG_LEFT;
        }
        if (client.field_1690.field_1849.method_1434()) {
            flags |= RemoteControlInputPayload.FLAG_RIGHT;
        }
        if (client.field_1690.field_1903.method_1434()) {
            flags |= RemoteControlInputPayload.FLAG_JUMP;
        }
        if (client.field_1690.field_1867.method_1434()) {
            flags |= RemoteControlInputPayload.FLAG_SPRINT;
        }

        // A packet goes out on every active tick, even with flags equal to 0, so released keys
        // reach the receiver. The yaw is the player's method_36454, not the creeper's. For
        // example, holding forward and jump sends FLAG_FORWARD | FLAG_JUMP.
        ClientPlayNetworking.send(new RemoteControlInputPayload(flags, client.field_1724.method_36454()));
    }

    /**
     * When inactive, the view goes back to the player. When active, it goes to the entity with
     * controlledCreeperEntityId if that entity is a RemoteCreeperEntity. Otherwise, such as with
     * id -1 or an unloaded entity, it falls back to the player.
     */
    private static void enforceCamera(class_310 client) {
        if (client.field_1724 == null) {
            return;
        }

        if (!remoteControlActive) {
            if (client.method_1560() != client.field_1724) {
                client.method_1504(client.field_1724);
            }
            return;
        }

        if (client.field_1687 == null) {
            return;
        }

        class_1297 target = client.field_1687.method_8469(controlledCreeperEntityId);
        if (target instanceof RemoteCreeperEntity) {
            // The identity checks skip method_1504 when the target is already set, because this
            // method runs every tick.
            if (client.method_1560() != target) {
                client.method_1504(target);
            }
        } else if (client.method_1560() != client.field_1724) {
            client.method_1504(client.field_1724);
        }
    }

    private static void renderHud(class_332 drawContext, class_9779 deltaTracker) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) {
            return;
        }

        if (!isHoldingRemoteInFirstPerson(client)) {
            return;
        }

        class_2561 title = class_2561.method_43471("hud.drabevia.remote.title");
        class_2561 modeState = class_2561.method_43471(remoteControlActive ? "hud.drabevia.remote.mode_on" : "hud.drabevia.remote.mode_off")
                .method_27692(remoteControlActive ? class_124.field_1060 : class_124.field_1061);
        class_2561 modeLine = class_2561.method_43469("hud.drabevia.remote.mode", modeState);

        // The placeholder text stays unless the creeper is found. The method_5858 result is
        // square-rooted, so 156.25 becomes "12.5m". Locale.ROOT keeps the decimal point a dot
        // whatever the system locale is.
        String distanceText = class_2561.method_43471("hud.drabevia.remote.distance_none").getString();
        if (client.field_1687 != null && controlledCreeperEntityId >= 0) {
            class_1297 controlled = client.field_1687.method_8469(controlledCreeperEntityId);
            if (controlled instanceof RemoteCreeperEntity) {
                double distance = Math.sqrt(controlled.method_5858(client.field_1724));
                distanceText = String.format(Locale.ROOT, "%.1fm", distance);
            }
        }
        class_2561 distanceLine = class_2561.method_43469("hud.drabevia.remote.distance", distanceText);

        // Both counts sum every inventory slot, so the fuel line shows the total across all
        // stacks, and 0 when none are held.
        int redstoneCount = countItem(client, class_1802.field_8725);
        int gunpowderCount = countItem(client, class_1802.field_8054);
        class_2561 fuelLine = class_2561.method_43469("hud.drabevia.remote.fuel", redstoneCount, gunpowderCount);
        class_2561 toggleLine = class_2561.method_43469("hud.drabevia.remote.toggle", TOGGLE_CONTROL_MODE.method_16007());

        int margin = 8;
        // Each of the five lines takes the font's field_2000 plus 2 pixels. The box adds 5 pixels
        // of padding on each side of the widest line and 4 above and below. With a field_2000 of
        // 9, lineHeight is 11 and boxHeight is 63.
        int lineHeight = client.field_1772.field_2000 + 2;
        int contentWidth = Math.max(Math.max(client.field_1772.method_27525(title), client.field_1772.method_27525(modeLine)),
                Math.max(client.field_1772.method_27525(distanceLine), Math.max(client.field_1772.method_27525(fuelLine), client.field_1772.method_27525(toggleLine))));
        int boxWidth = contentWidth + 10;
        int boxHeight = lineHeight * 5 + 8;

        int x = margin;
        int y = margin;
        // TOP_LEFT falls to default and keeps the margin corner. The right and bottom cases
        // measure back from method_51421 and method_51443 by the box size plus the margin.
        switch (DrabeViaConfig.get().hudPosition()) {
            case TOP_RIGHT -> x = drawContext.method_51421() - boxWidth - margin;
            case BOTTOM_LEFT -> y = drawContext.method_51443() - boxHeight - margin;
            case BOTTOM_RIGHT -> {
                x = drawContext.method_51421() - boxWidth - margin;
                y = drawContext.method_51443() - boxHeight - margin;
            }
            default -> {
            }
        }
        drawContext.method_25294(x, y, x + boxWidth, y + boxHeight, 0xA0101010);
        // The second fill is a one-pixel opaque strip along the top edge, drawn over the
        // translucent background.
        drawContext.method_25294(x, y, x + boxWidth, y + 1, 0xFF3C8E4F);

        int textX = x + 5;
        int textY = y + 4;
        drawContext.method_51439(client.field_1772, title, textX, textY, 0xFFE0FFE0, true);
        drawContext.method_51439(client.field_1772, modeLine, textX, textY + lineHeight, 0xFFFFFFFF, true);
        drawContext.method_51439(client.field_1772, distanceLine, textX, textY + lineHeight * 2, 0xFFFFFFFF, true);
        drawContext.method_51439(client.field_1772, fuelLine, textX, textY + lineHeight * 3, 0xFFFFFFFF, true);
        drawContext.method_51439(client.field_1772, toggleLine, textX, textY + lineHeight * 4, 0xFFC8C8C8, true);
    }

    /**
     * The panel is hidden while method_1560 is anything other than the player, so it disappears
     * during control. It also needs method_31034 to be true and CREEPER_REMOTE in either hand.
     */
    private static boolean isHoldingRemoteInFirstPerson(class_310 client) {
        if (client.field_1724 == null) {
            return false;
        }
        if (client.method_1560() != client.field_1724) {
            return false;
        }
        if (!client.field_1690.method_31044().method_31034()) {
            return false;
        }
        return client.field_1724.method_6047().method_31574(DrabeVia.CREEPER_REMOTE)
                || client.field_1724.method_6079().method_31574(DrabeVia.CREEPER_REMOTE);
    }

    private static int countItem(class_310 client, class_1792 item) {
        if (client.field_1724 == null) {
            return 0;
        }

        int total = 0;
        // Slots are read by index up to method_5439, and only stacks matching the item add their
        // method_7947 count.
        for (int slot = 0; slot < client.field_1724.method_31548().method_5439(); slot++) {
            class_1799 stack = client.field_1724.method_31548().method_5438(slot);
            if (stack.method_31574(item)) {
                total += stack.method_7947();
            }
        }
        return total;
    }
}
