/*
 * Spawns a RemoteCreeperEntity where the item is used on a block and binds it to the using server
 * player, spending one item unless the player has method_31549().field_7477 set.
 */
package com.drabevia.item;

import com.drabevia.DrabeVia;
import com.drabevia.entity.RemoteCreeperEntity;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3730;

public class RemoteCreeperSpawnItem extends class_1792 {
    public RemoteCreeperSpawnItem(final class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public class_1269 method_7884(final class_1838 context) {
        class_1937 level = context.method_8045();

        if (level.method_8608()) {
            return class_1269.field_5812;
        }

        if (!(level instanceof class_3218 serverLevel)) {
            return class_1269.field_5811;
        }

        // The spawn position is the clicked block offset one step toward the clicked face, so the
        // creeper appears beside the block instead of inside it.
        RemoteCreeperEntity creeper = DrabeVia.REMOTE_CREEPER.method_47821(
            serverLevel,
            context.method_8037().method_10093(context.method_8038()),
            class_3730.field_16465
        );

        // A null spawn result fails without using up the item.
        if (creeper == null) {
            return class_1269.field_5814;
        }

        class_1657 player = context.method_8036();
        if (player instanceof class_3222 serverPlayer) {
            DrabeVia.bindRemoteCreeper(serverPlayer, creeper);
        }

        class_1799 stack = context.method_8041();
        // With no player the item is still spent.
        if (player == null || !player.method_31549().field_7477) {
            stack.method_7934(1);
        }

        return class_1269.field_5812;
    }
}
