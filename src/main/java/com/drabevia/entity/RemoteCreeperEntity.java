package com.drabevia.entity;

import net.minecraft.class_1299;
import net.minecraft.class_1548;
import net.minecraft.class_1937;

/**
 * Empty method_5959 leaves it with no behaviour of its own, so its movement comes only from
 * CreeperRemoteItem setting its velocity.
 */
public class RemoteCreeperEntity extends class_1548 {
    public RemoteCreeperEntity(final class_1299<? extends class_1548> entityType, final class_1937 level) {
        super(entityType, level);
    }

    @Override
    protected void method_5959() {
        // Remote creepers are controlled directly by the player and should never idle or attack on their own.
    }

    @Override
    public boolean method_5974(final double distanceToClosestPlayer) {
        // Never despawn, however far away the players are.
        return false;
    }
}
