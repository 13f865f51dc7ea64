/*
 * Runs a remote-controlled creeper. At class load it registers the creeper entity type and three
 * items, and onInitialize adds attributes, network payloads, tick and disconnect hooks, and
 * creative-tab entries. Server state is two static collections keyed by player UUID: a link from
 * each player to a creeper UUID, and the set of players currently steering. Toggle and input
 * packets are handled on the server thread and pass the same checks: a creeper remote in the
 * inventory, a bound creeper that can be found, method_5805, and range. They then either switch
 * control or turn input flags and yaw into creeper velocity, and each change is echoed to the
 * client as a RemoteControlStatePayload.
 */
package com.drabevia;

import com.drabevia.config.DrabeViaConfig;
import com.drabevia.entity.RemoteCreeperEntity;
import com.drabevia.item.CreeperRemoteItem;
import com.drabevia.item.RemoteCreeperSpawnItem;
import com.drabevia.network.RemoteControlInputPayload;
import com.drabevia.network.RemoteControlStatePayload;
import com.drabevia.network.ToggleRemoteControlPayload;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1548;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DrabeVia implements ModInitializer {
    public static final String MOD_ID = "drabevia";
    /**
     * Static fields initialize in textual order, so these keys must be declared above the
     * registration fields that pass them to the builders and item settings.
     */
    private static final class_5321<class_1299<?>> REMOTE_CREEPER_KEY = class_5321.method_29179(class_7924.field_41266, id("remote_creeper"));
    private static final class_5321<class_1792> CREEPER_REMOTE_KEY = class_5321.method_29179(class_7924.field_41197, id("creeper_remote"));
    private static final class_5321<class_1792> REMOTE_SIGNAL_CHIP_KEY = class_5321.method_29179(class_7924.field_41197, id("remote_signal_chip"));
    private static final class_5321<class_1792> REMOTE_CREEPER_SPAWN_EGG_KEY = class_5321.method_29179(class_7924.field_41197, id("remote_creeper_spawn_egg"));
    private static final class_5321<class_1761> TOOLS_AND_UTILITIES_TAB_KEY = class_5321.method_29179(class_7924.field_44688, class_2960.method_60655("minecraft", "tools_and_utilities"));
    private static final class_5321<class_1761> SPAWN_EGGS_TAB_KEY = class_5321.method_29179(class_7924.field_44688, class_2960.method_60655("minecraft", "spawn_eggs"));
    private static final class_5321<class_1761> INGREDIENTS_TAB_KEY = class_5321.method_29179(class_7924.field_44688, class_2960.method_60655("minecraft", "ingredients"));
    /**
     * Registered during class initialization, so the entity type already exists when onInitialize
     * registers its attributes.
     */
    public static final class_1299<RemoteCreeperEntity> REMOTE_CREEPER = class_2378.method_10230(class_7923.field_41177, id("remote_creeper"), class_1299.class_1300.method_5903(RemoteCreeperEntity::new, class_1311.field_6302).method_17687(0.6f, 1.7f).method_27299(8).method_5905(REMOTE_CREEPER_KEY));
    public static final class_1792 CREEPER_REMOTE = class_2378.method_10230(class_7923.field_41178, id("creeper_remote"), new CreeperRemoteItem(new class_1792.class_1793().method_63686(CREEPER_REMOTE_KEY).method_7889(1)));
    public static final class_1792 REMOTE_SIGNAL_CHIP = class_2378.method_10230(class_7923.field_41178, id("remote_signal_chip"), new class_1792(new class_1792.class_1793().method_63686(REMOTE_SIGNAL_CHIP_KEY)));
    public static final class_1792 REMOTE_CREEPER_SPAWN_EGG = class_2378.method_10230(class_7923.field_41178, id("remote_creeper_spawn_egg"), new RemoteCreeperSpawnItem(new class_1792.class_1793().method_63686(REMOTE_CREEPER_SPAWN_EGG_KEY)));
    /**
     * The horizontal direction in applyRemoteControlInput is scaled to one of these speeds, 0.45
     * or 0.6 with sprint. The jump value replaces vertical speed only while method_24828 holds.
     */
    private static final double CONTROL_MODE_SPEED = 0.45;
    private static final double CONTROL_MODE_SPRINT_SPEED = 0.6;
    private static final double CONTROL_MODE_JUMP_SPEED = 0.42;
    /**
     * Maps a player UUID to the UUID of their linked creeper. A player has at most one link,
     * rebinding overwrites it, and only getBoundCreeper and clearBinding remove entries, so links
     * survive a disconnect.
     */
    private static final Map<UUID, UUID> REMOTE_BINDINGS = new ConcurrentHashMap<>();
    /**
     * Players currently steering. Only toggleRemoteControl adds a player, and only after every
     * check passes.
     */
    private static final Set<UUID> ACTIVE_CONTROL_PLAYERS = ConcurrentHashMap.newKeySet();
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * The config is loaded first because the range and fuel getters read DrabeViaConfig.get().
     * Payload types are registered before the receivers that decode them. Each receiver passes its
     * work to context.server().execute, so the shared collections and entities are touched on the
     * server thread.
     */
    public void onInitialize() {
        DrabeViaConfig.load();
        FabricDefaultAttributeRegistry.register(REMOTE_CREEPER, class_1548.method_26908());
        PayloadTypeRegistry.playC2S().register(ToggleRemoteControlPayload.TYPE, ToggleRemoteControlPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(RemoteControlInputPayload.TYPE, RemoteControlInputPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(RemoteControlStatePayload.TYPE, RemoteControlStatePayload.CODEC);
        ServerPlayNetworking.registerGlobalReceiver(ToggleRemoteControlPayload.TYPE, (payload, context) -> context.server().execute(() -> toggleRemoteControl(context.player())));
        ServerPlayNetworking.registerGlobalReceiver(RemoteControlInputPayload.TYPE, (payload, context) -> context.server().execute(() -> applyRemoteControlInput(context.player(), payload.flags(), payload.yaw())));
        // A disconnect ends active control but keeps the link, so the same player can resume after
        // reconnecting.
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> disableRemoteControl(handler.method_32311(), false));
        ServerTickEvents.END_SERVER_TICK.register(DrabeVia::validateActiveControlPlayers);
        ItemGroupEvents.modifyEntriesEvent(TOOLS_AND_UTILITIES_TAB_KEY).register(entries -> entries.method_45421(CREEPER_REMOTE));
        ItemGroupEvents.modifyEntriesEvent(SPAWN_EGGS_TAB_KEY).register(entries -> entries.method_45421(REMOTE_CREEPER_SPAWN_EGG));
        ItemGroupEvents.modifyEntriesEvent(INGREDIENTS_TAB_KEY).register(entries -> entries.method_45421(REMOTE_SIGNAL_CHIP));
        LOGGER.info("Loaded remote creeper controls");
    }

    /**
     * Replaces any earlier link. The active flag sent is the player's current one, so a player who
     * is already steering keeps control and the client gets the new creeper's entity id.
     */
    public static void bindRemoteCreeper(class_3222 player, RemoteCreeperEntity creeper) {
        REMOTE_BINDINGS.put(player.method_5667(), creeper.method_5667());
        sendControlState(player, ACTIVE_CONTROL_PLAYERS.contains(player.method_5667()), creeper);
        player.method_7353(class_2561.method_43471("message.drabevia.remote.linked"), true);
    }

    /**
     * When findBoundCreeper fails, because there is no link or no level holds the creeper, the
     * link and any active control are dropped and the client is told it is inactive with entity id
     * -1. A creeper that is found is returned as is, so callers still check method_5805.
     */
    @Nullable
    public static RemoteCreeperEntity getBoundCreeper(class_3222 player) {
        RemoteCreeperEntity remoteCreeperEntity = findBoundCreeper(player);
        if (remoteCreeperEntity != null) {
            return remoteCreeperEntity;
        }
        REMOTE_BINDINGS.remove(player.method_5667());
        ACTIVE_CONTROL_PLAYERS.remove(player.method_5667());
        sendControlState(player, false, null);
        return null;
    }

    /**
     * Unlike disableRemoteControl, this also forgets the link, so the next toggle reports
     * no_linked_creeper until a creeper is linked again.
     */
    public static void clearBinding(class_3222 player) {
        REMOTE_BINDINGS.remove(player.method_5667());
        ACTIVE_CONTROL_PLAYERS.remove(player.method_5667());
        sendControlState(player, false, null);
    }

    public static class_2960 id(String path) {
        return class_2960.method_60655(MOD_ID, path);
    }

    /**
     * Squared so callers can compare it directly with the squared distance from method_5858
     * without a square root; a configured range of 32 gives 1024.
     */
    public static double getControlRangeSqr() {
        double range = DrabeViaConfig.get().maxControlRange();
        return range * range;
    }

    /**
     * Fuel costs are read from the config on each call rather than stored here.
     */
    public static int getMoveFuelCost() {
        return DrabeViaConfig.get().moveFuelCost();
    }

    public static int getIgniteFuelCost() {
        return DrabeViaConfig.get().igniteFuelCost();
    }

    /**
     * A second toggle always turns control off, even when the remote is no longer in the
     * inventory. Turning control on checks, in order, the remote item, a findable link,
     * method_5805 and range, and stops at the first failure with its own message. Only a failed
     * method_5805 also clears the link.
     */
    private static void toggleRemoteControl(class_3222 player) {
        if (ACTIVE_CONTROL_PLAYERS.contains(player.method_5667())) {
            disableRemoteControl(player, true);
            return;
        }
        if (!hasRemoteDevice(player)) {
            player.method_7353(class_2561.method_43471("message.drabevia.remote.need_remote_item"), true);
            return;
        }
        // When this returns null, getBoundCreeper has already dropped the stale link and sent an
        // inactive state.
        RemoteCreeperEntity remoteCreeperEntity = getBoundCreeper(player);
        if (remoteCreeperEntity == null) {
            player.method_7353(class_2561.method_43471("message.drabevia.remote.no_linked_creeper"), true);
            return;
        }
        if (!remoteCreeperEntity.method_5805()) {
            clearBinding(player);
            player.method_7353(class_2561.method_43471("message.drabevia.remote.linked_creeper_gone"), true);
            return;
        }
        if (remoteCreeperEntity.method_5858(player) > getControlRangeSqr()) {
            player.method_7353(class_2561.method_43471("message.drabevia.remote.linked_creeper_out_of_range"), true);
            return;
        }
        ACTIVE_CONTROL_PLAYERS.add(player.method_5667());
        sendControlState(player, true, remoteCreeperEntity);
        player.method_7353(class_2561.method_43471("message.drabevia.remote.control_enabled"), true);
    }

    /**
     * The state packet is sent even if the player was not active. It carries the linked creeper's
     * id while that creeper can still be found, so the client keeps track of the link. The chat
     * message appears only when a player's own toggle actually ended control.
     */
    private static void disableRemoteControl(class_3222 player, boolean notify) {
        boolean wasActive = ACTIVE_CONTROL_PLAYERS.remove(player.method_5667());
        sendControlState(player, false, findBoundCreeper(player));
        if (notify && wasActive) {
            player.method_7353(class_2561.method_43471("message.drabevia.remote.control_disabled"), true);
        }
    }

    /**
     * Input from players who are not steering is ignored. Every packet repeats the checks from
     * toggleRemoteControl, because the remote, the creeper or the distance can change after
     * control starts. A failure ends control and sends only its message.
     */
    private static void applyRemoteControlInput(class_3222 player, byte flags, float yaw) {
        if (!ACTIVE_CONTROL_PLAYERS.contains(player.method_5667())) {
            return;
        }
        if (!hasRemoteDevice(player)) {
            disableRemoteControl(player, false);
            player.method_7353(class_2561.method_43471("message.drabevia.remote.need_remote_item"), true);
            return;
        }
        RemoteCreeperEntity remoteCreeperEntity = getBoundCreeper(player);
        if (remoteCreeperEntity == null) {
            disableRemoteControl(player, false);
            player.method_7353(class_2561.method_43471("message.drabevia.remote.no_linked_creeper"), true);
            return;
        }
        if (!remoteCreeperEntity.method_5805()) {
            clearBinding(player);
            player.method_7353(class_2561.method_43471("message.drabevia.remote.linked_creeper_gone"), true);
            return;
        }
        if (remoteCreeperEntity.method_5858(player) > getControlRangeSqr()) {
            disableRemoteControl(player, false);
            player.method_7353(class_2561.method_43471("message.drabevia.remote.linked_creeper_out_of_range"), true);
            return;
        }
        // Input bits: 1 forward, 2 back, 4 left, 8 right, 0x10 jump, 0x20 sprint
        int forward = 0;
        // forward and sideways each end as -1, 0 or 1. Opposite keys cancel, so forward plus back
        // with no side key leaves motion at field_1353.
        int sideways = 0;
        if ((flags & RemoteControlInputPayload.FLAG_FORWARD) != 0) {
            ++forward;
        }
        if ((flags & RemoteControlInputPayload.FLAG_BACKWARD) != 0) {
            --forward;
        }
        if ((flags & RemoteControlInputPayload.FLAG_LEFT) != 0) {
            ++sideways;
        }
        if ((flags & RemoteControlInputPayload.FLAG_RIGHT) != 0) {
            --sideways;
        }
        boolean jump = (flags & RemoteControlInputPayload.FLAG_JUMP) != 0;
        boolean sprint = (flags & RemoteControlInputPayload.FLAG_SPRINT) != 0;
        class_243 desiredMotion = class_243.field_1353;
        if (forward != 0 || sideways != 0) {
            // Yaw 0 gives a forward vector of (-sin 0, 0, cos 0) = (0, 0, 1). The left vector
            // swaps its horizontal components and flips one sign, giving (1, 0, 0) here, which is
            // perpendicular to forward.
            double yawRadians = Math.toRadians(yaw);
            class_243 forwardVector = new class_243(-Math.sin(yawRadians), 0.0, Math.cos(yawRadians));
            class_243 leftVector = new class_243(forwardVector.field_1350, 0.0, -forwardVector.field_1352);
            desiredMotion = forwardVector.method_1021(forward).method_1019(leftVector.method_1021(sideways));
            double speed = sprint ? CONTROL_MODE_SPRINT_SPEED : CONTROL_MODE_SPEED;
            // The combined direction is normalized before it is scaled, so forward plus left moves
            // at 0.45 and not at about 0.64.
            desiredMotion = desiredMotion.method_1029().method_1021(speed);
        }
        // The creeper keeps its current vertical speed, so existing vertical motion goes on.
        // Holding jump sets 0.42 only while method_24828 holds.
        double verticalSpeed = remoteCreeperEntity.method_18798().field_1351;
        if (jump && remoteCreeperEntity.method_24828()) {
            verticalSpeed = CONTROL_MODE_JUMP_SPEED;
        }
        remoteCreeperEntity.method_18800(desiredMotion.field_1352, verticalSpeed, desiredMotion.field_1350);
        remoteCreeperEntity.field_6037 = true;
        // The creeper takes the client yaw with method_36457 set to 0. field_6241 and field_6283
        // get the same yaw, so all three values agree.
        remoteCreeperEntity.method_36456(yaw);
        remoteCreeperEntity.method_36457(0.0f);
        remoteCreeperEntity.field_6241 = yaw;
        remoteCreeperEntity.field_6283 = yaw;
        // The controlling player's own motion is set to field_1353, the same value used above for
        // no horizontal input.
        player.method_18799(class_243.field_1353);
        player.method_38785();
    }

    /**
     * Iterates a copy because getBoundCreeper and disableRemoteControl remove entries from
     * ACTIVE_CONTROL_PLAYERS inside the loop. Players not found on the server, or failing
     * method_5805, are dropped without a packet. Others lose control once their creeper cannot be
     * found, fails method_5805, or is beyond range.
     */
    private static void validateActiveControlPlayers(MinecraftServer server) {
        if (ACTIVE_CONTROL_PLAYERS.isEmpty()) {
            return;
        }
        for (UUID playerId : new HashSet<>(ACTIVE_CONTROL_PLAYERS)) {
            class_3222 player = server.method_3760().method_14602(playerId);
            if (player == null || !player.method_5805()) {
                ACTIVE_CONTROL_PLAYERS.remove(playerId);
                continue;
            }
            RemoteCreeperEntity remoteCreeperEntity = getBoundCreeper(player);
            // The negated greater-than keeps control at exactly the maximum range, matching the
            // strict comparison used when control is turned on.
            if (remoteCreeperEntity != null && remoteCreeperEntity.method_5805() && !(remoteCreeperEntity.method_5858(player) > getControlRangeSqr())) continue;
            disableRemoteControl(player, false);
        }
    }

    /**
     * Any slot counts, not only the held item.
     */
    private static boolean hasRemoteDevice(class_3222 player) {
        return player.method_31548().method_55753(stack -> stack.method_31574(CREEPER_REMOTE));
    }

    @Nullable
    private static RemoteCreeperEntity findBoundCreeper(class_3222 player) {
        // With no link or no server, null is returned before any level is searched.
        UUID creeperId = REMOTE_BINDINGS.get(player.method_5667());
        MinecraftServer server = player.method_51469().method_8503();
        if (creeperId == null || server == null) {
            return null;
        }
        // Every level is searched, because the creeper need not be in the player's level. An
        // entity with that UUID that is not a RemoteCreeperEntity is skipped.
        for (class_3218 level : server.method_3738()) {
            class_1297 entity = level.method_66347(creeperId);
            if (entity instanceof RemoteCreeperEntity remoteCreeperEntity) {
                return remoteCreeperEntity;
            }
        }
        return null;
    }

    private static void sendControlState(class_3222 player, boolean active, @Nullable RemoteCreeperEntity creeper) {
        // -1 tells the client there is no creeper entity to refer to.
        int entityId = creeper == null ? -1 : creeper.method_5628();
        ServerPlayNetworking.send(player, new RemoteControlStatePayload(active, entityId));
    }
}
