/*
 * Binds a player to one RemoteCreeperEntity and drives it from the held item. Using the item on
 * such a creeper stores the binding in DrabeVia. Using it in the air reads that binding back and
 * checks that the creeper is alive and in range. It then spends fuel through consumeFuel and
 * either calls method_7004 (when method_18276 is true) or pushes the creeper along the player's
 * look vector.
 */
package com.drabevia.item;

import com.drabevia.DrabeVia;
import com.drabevia.entity.RemoteCreeperEntity;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class CreeperRemoteItem extends class_1792 {
    /**
     * Multiplier for the player's look vector in the movement branch; only the x and z parts reach
     * the creeper, so a component of 1.0 becomes 0.45.
     */
    private static final double CONTROL_SPEED = 0.45D;

    public CreeperRemoteItem(final class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public class_1269 method_7847(final class_1799 stack, final class_1657 player, final class_1309 interactionTarget, final class_1268 usedHand) {
        // Other entities return field_5811 and stay unhandled; only a class_3222 player gets
        // bound, but any player using it on a remote creeper receives field_5812.
        if (!(interactionTarget instanceof RemoteCreeperEntity remoteCreeper)) {
            return class_1269.field_5811;
        }

        if (player instanceof class_3222 serverPlayer) {
            DrabeVia.bindRemoteCreeper(serverPlayer, remoteCreeper);
        }

        return class_1269.field_5812;
    }

    @Override
    public class_1269 method_7836(final class_1937 level, final class_1657 player, final class_1268 usedHand) {
        if (level.method_8608()) {
            return class_1269.field_5812;
        }

        if (!(player instanceof class_3222 serverPlayer)) {
            return class_1269.field_5811;
        }

        class_1799 remoteStack = player.method_5998(usedHand);
        RemoteCreeperEntity remoteCreeper = DrabeVia.getBoundCreeper(serverPlayer);
        if (remoteCreeper == null) {
            serverPlayer.method_7353(class_2561.method_43471("message.drabevia.remote.no_linked_creeper"), true);
            return class_1269.field_5814;
        }

        // A creeper failing method_5805 has its binding cleared, so later uses report no linked
        // creeper rather than repeating this message.
        if (!remoteCreeper.method_5805()) {
            DrabeVia.clearBinding(serverPlayer);
            serverPlayer.method_7353(class_2561.method_43471("message.drabevia.remote.linked_creeper_gone"), true);
            return class_1269.field_5814;
        }

        // Both sides are squared values, so a limit of 256 lets a distance value of 256 pass but
        // rejects 289.
        if (remoteCreeper.method_5858(serverPlayer) > DrabeVia.getControlRangeSqr()) {
            serverPlayer.method_7353(class_2561.method_43471("message.drabevia.remote.linked_creeper_out_of_range"), true);
            return class_1269.field_5814;
        }

        int igniteFuelCost = DrabeVia.getIgniteFuelCost();
        // Fuel is taken before method_7004 runs, so a failed charge leaves the creeper unchanged;
        // this branch passes 12 with the stack to method_62835, against 3 for movement.
        if (player.method_18276()) {
            if (!consumeFuel(player, class_1802.field_8054, igniteFuelCost)) {
                serverPlayer.method_7353(class_2561.method_43469("message.drabevia.remote.need_gunpowder", igniteFuelCost), true);
                return class_1269.field_5814;
            }

            remoteCreeper.method_7004();
            serverPlayer.method_7357().method_62835(remoteStack, 12);
            return class_1269.field_5812;
        }

        int moveFuelCost = DrabeVia.getMoveFuelCost();
        if (!consumeFuel(player, class_1802.field_8725, moveFuelCost)) {
            serverPlayer.method_7353(class_2561.method_43469("message.drabevia.remote.need_redstone", moveFuelCost), true);
            return class_1269.field_5814;
        }

        class_243 movement = player.method_5720().method_1029().method_1021(CONTROL_SPEED);
        // On the ground each use sets vertical motion to a fixed 0.08; in the air the creeper's
        // current vertical velocity is kept so falling or rising is not reset.
        double vertical = remoteCreeper.method_24828() ? 0.08D : remoteCreeper.method_18798().field_1351;
        remoteCreeper.method_18800(movement.field_1352, vertical, movement.field_1350);
        remoteCreeper.field_6037 = true;
        // The creeper's facing values all take the player's method_36454 value and method_36457 is
        // zeroed, so it turns to match the player.
        remoteCreeper.method_36456(player.method_36454());
        remoteCreeper.method_36457(0.0F);
        remoteCreeper.field_6241 = player.method_36454();
        remoteCreeper.field_6283 = player.method_36454();

        serverPlayer.method_7357().method_62835(remoteStack, 3);
        return class_1269.field_5812;
    }

    /**
     * Removes amount items matching fuelItem across every slot, all or nothing. Zero or negative
     * amounts, or a player with method_31549().field_7477 set, pass without taking anything. For
     * example, amount 5 over stacks of 3 and 4: the count reaches 7, then 3 and 2 are taken,
     * leaving 2.
     */
    private static boolean consumeFuel(final class_1657 player, final class_1792 fuelItem, final int amount) {
        if (amount <= 0 || player.method_31549().field_7477) {
            return true;
        }

        class_1661 inventory = player.method_31548();
        // Check the whole amount is there before taking any of it.
        int available = 0;
        for (int slotIndex = 0; slotIndex < inventory.method_5439(); slotIndex++) {
            class_1799 stack = inventory.method_5438(slotIndex);
            if (stack.method_31574(fuelItem)) {
                available += stack.method_7947();
            }
        }
        if (available < amount) {
            return false;
        }

        int remaining = amount;
        for (int slotIndex = 0; slotIndex < inventory.method_5439(); slotIndex++) {
            class_1799 stack = inventory.method_5438(slotIndex);
            if (!stack.method_31574(fuelItem)) {
                continue;
            }

            int consumed = Math.min(remaining, stack.method_7947());
            stack.method_7934(consumed);
            remaining -= consumed;
            if (remaining == 0) {
                inventory.method_5431();
                return true;
            }
        }

        return false;
    }
}
