/*
 * Covers the remote, the spawn egg and the creeper they control, through direct item calls rather
 * than key presses. The egg spawns a creeper and links the remote. Using the remote pushes the
 * linked creeper along the player's yaw for redstone, or ignites it for gunpowder when sneaking.
 * Each failure leaves a message and spends nothing.
 */
package com.drabevia;

import static org.junit.jupiter.api.Assertions.*;

import com.drabevia.entity.RemoteCreeperEntity;

import java.io.IOException;
import java.util.List;

import net.minecraft.*;

import org.junit.jupiter.api.Test;

class RemoteCreeperTest extends HostTest {
    private void assertFails(String message) {
        // Failures return field_5814 and must leave their reason as the newest action-bar message.
        assertEquals(class_1269.field_5814, useRemote());
        assertEquals(message, lastMessage());
    }

    @Test
    void spawnEggSpawnsALinkedCreeperBesideTheClickedFace() {
        class_1799 eggs = give(DrabeVia.REMOTE_CREEPER_SPAWN_EGG, 2);
        assertEquals(class_1269.field_5812, useEgg(server.method_30002(), eggs));
        RemoteCreeperEntity creeper = newestCreeper();
        // Clicking the top face of block (0, 63, 4) centres the creeper on the block above it.
        assertVec(0.5, 64.0, 4.5, creeper.method_19538());
        assertEquals("Remote linked to the creeper", lastMessage());
        assertEquals(1, eggs.method_7947());
        // With field_7477 set, another creeper spawns but the egg count stays at 1.
        player.method_31549().field_7477 = true;
        useEgg(server.method_30002(), eggs);
        assertNotSame(creeper, newestCreeper());
        assertEquals(1, eggs.method_7947());
        // On a world built with true, the use still returns field_5812 but spawns nothing.
        class_1937 clientWorld = new class_1937(true);
        assertEquals(class_1269.field_5812, useEgg(clientWorld, eggs));
        assertFalse(clientWorld.method_27909().iterator().hasNext());
    }

    @Test
    void remoteLinksOnlyTheRemoteCreeperItIsUsedOn() {
        RemoteCreeperEntity first = spawnCreeper();
        RemoteCreeperEntity second = spawnCreeper();
        // The remote is given after both spawns, so only the explicit use on first links it.
        class_1799 remote = give(DrabeVia.CREEPER_REMOTE, 1);
        give(class_1802.field_8725, 1);
        assertEquals(class_1269.field_5812, DrabeVia.CREEPER_REMOTE.method_7847(remote, player, first, class_1268.field_5808));
        assertEquals("Remote linked to the creeper", lastMessage());
        useRemote();
        // Yaw 0 pushes along +z, 0.45 forward and 0.08 up, while second stays still.
        assertVec(0.0, 0.08, 0.45, first.method_18798());
        assertSame(class_243.field_1353, second.method_18798());
        assertEquals(class_1269.field_5811, DrabeVia.CREEPER_REMOTE.method_7847(remote, player, new class_3222(server.method_30002()), class_1268.field_5808));
    }

    @Test
    void remotePushesAlongTheLookAndIgnitesWhenSneaking() {
        RemoteCreeperEntity creeper = spawnCreeper();
        give(DrabeVia.CREEPER_REMOTE, 1);
        class_1799 redstone = give(class_1802.field_8725, 2);
        class_1799 gunpowder = give(class_1802.field_8054, 2);
        player.method_36456(90.0f);
        assertEquals(class_1269.field_5812, useRemote());
        // Yaw 90 points along -x. The push costs one of the two redstone and sets a 3-tick
        // cooldown.
        assertVec(-0.45, 0.08, 0.0, creeper.method_18798());
        assertEquals(90.0f, creeper.method_36454());
        assertEquals(1, redstone.method_7947());
        assertEquals(3, player.method_7357().ticks.get(DrabeVia.CREEPER_REMOTE));
        creeper.method_24830(false);
        creeper.method_18800(0.0, -0.3, 0.0);
        // While airborne, the push keeps the current y of -0.3 instead of adding lift.
        useRemote();
        assertEquals(-0.3, creeper.method_18798().field_1351);
        player.method_5660(true);
        // Sneaking switches to ignition, which costs one gunpowder and sets a 12-tick cooldown.
        assertEquals(class_1269.field_5812, useRemote());
        assertTrue(creeper.method_7000());
        assertEquals(1, gunpowder.method_7947());
        assertEquals(12, player.method_7357().ticks.get(DrabeVia.CREEPER_REMOTE));
        player.method_31549().field_7477 = true;
        // With field_7477 set, igniting spends no gunpowder.
        useRemote();
        assertEquals(1, gunpowder.method_7947());
    }

    @Test
    void remoteFailsWithItsMessageAndSpendsNothing() throws IOException {
        give(DrabeVia.CREEPER_REMOTE, 1);
        assertFails("No creeper is linked to this remote");
        RemoteCreeperEntity creeper = spawnCreeper();
        // Costs of 3 redstone and 2 gunpowder exceed the 2 and 1 given, so both uses fail before
        // anything is taken.
        configure("{moveFuelCost: 3, igniteFuelCost: 2}");
        class_1799 redstone = give(class_1802.field_8725, 2);
        class_1799 gunpowder = give(class_1802.field_8054, 1);
        assertFails("Need 3 redstone");
        player.method_5660(true);
        assertFails("Need 2 gunpowder");
        assertEquals(List.of(2, 1), List.of(redstone.method_7947(), gunpowder.method_7947()));
        creeper.method_5814(200.0, 64.0, 0.0);
        assertFails("The linked creeper is out of range");
        // Once the creeper is gone, that failure clears the link, so the next use reports no
        // linked creeper.
        creeper.method_6033(0.0f);
        assertFails("The linked creeper is gone");
        assertFails("No creeper is linked to this remote");
    }

    @Test
    void remoteCreeperHasNoGoalsAndNeverDespawns() {
        RemoteCreeperEntity creeper = spawnCreeper();
        assertEquals(List.of(), creeper.goals);
        // The creeper is 1000 blocks away, yet after a server tick it is still found by its id.
        creeper.method_5814(1000.0, 64.0, 0.0);
        server.tick();
        assertSame(creeper, server.method_30002().method_8469(creeper.method_5628()));
    }
}
