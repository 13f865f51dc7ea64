/*
 * Exercises the remote-control mode through the shared client and a fresh server per test: the
 * toggle key, held movement keys, the server's per-tick checks and disconnects. takeControl from
 * HostTest gives a remote, spawns a linked creeper four blocks south and presses V. Each test then
 * reads the newest action-bar message, the entity CLIENT.method_1560 returns, or the creeper's
 * velocity.
 */
package com.drabevia;

import static org.junit.jupiter.api.Assertions.*;

import com.drabevia.entity.RemoteCreeperEntity;
import com.drabevia.network.RemoteControlInputPayload;

import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.*;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class ControlModeTest extends HostTest {
    @Test
    void toggleKeySwitchesControlModeAndTheCamera() {
        RemoteCreeperEntity creeper = takeControl();
        assertEquals("Control mode on", lastMessage());
        // After the toggle, method_1560 returns the driven creeper. Toggling again makes it return
        // the player.
        assertSame(creeper, CLIENT.method_1560());
        pressToggle();
        assertEquals("Control mode off", lastMessage());
        assertSame(player, CLIENT.method_1560());
    }

    @Test
    void toggleIsRefusedWithoutRemoteLinkOrRange() {
        // The refusals come in this order: no remote, then a remote with no link, then a linked
        // creeper too far away.
        pressToggle();
        assertEquals("You need a creeper remote", lastMessage());
        give(DrabeVia.CREEPER_REMOTE, 1);
        pressToggle();
        assertEquals("No creeper is linked to this remote", lastMessage());
        // The egg links the remote given just before. At x 200 the creeper is about 199.5 blocks
        // away, beyond the default range of 144.
        spawnCreeper().method_5814(200.0, 64.0, 0.0);
        pressToggle();
        assertEquals("The linked creeper is out of range", lastMessage());
        assertSame(player, CLIENT.method_1560());
    }

    @Test
    void heldKeysDriveTheCreeperAlongTheYaw() {
        RemoteCreeperEntity creeper = takeControl();
        // Yaw -90 faces +x, so forward is 0.45 along x. The jump key adds 0.42 up because the
        // creeper starts on the ground.
        player.method_36456(-90.0f);
        player.method_18800(0.3, 0.0, 0.0);
        CLIENT.pressKey(GLFW.GLFW_KEY_W, true);
        CLIENT.pressKey(GLFW.GLFW_KEY_SPACE, true);
        CLIENT.tick();
        assertVec(0.45, 0.42, 0.0, creeper.method_18798());
        assertEquals(-90.0f, creeper.method_36454());
        assertSame(class_243.field_1353, player.method_18798());
        // Off the ground, the still-held jump key adds nothing, so y stays -0.2. Sprinting left at
        // yaw -90 gives -0.6 along z, which is 4/3 of the walking 0.45.
        creeper.method_24830(false);
        creeper.method_18800(0.0, -0.2, 0.0);
        CLIENT.pressKey(GLFW.GLFW_KEY_LEFT_CONTROL, true);
        CLIENT.pressKey(GLFW.GLFW_KEY_W, false);
        CLIENT.pressKey(GLFW.GLFW_KEY_A, true);
        CLIENT.tick();
        assertVec(0.0, -0.2, -0.6, creeper.method_18798());
    }

    @Test
    void inputIsIgnoredWhenControlIsOffAndControlStopsWithoutTheRemote() {
        class_1799 remote = give(DrabeVia.CREEPER_REMOTE, 1);
        RemoteCreeperEntity creeper = spawnCreeper();
        ClientPlayNetworking.send(new RemoteControlInputPayload(RemoteControlInputPayload.FLAG_FORWARD, 0.0f));
        assertSame(class_243.field_1353, creeper.method_18798());
        pressToggle();
        remote.method_7934(1);
        CLIENT.tick();
        assertEquals("You need a creeper remote", lastMessage());
        assertSame(player, CLIENT.method_1560());
    }

    @Test
    void serverTickEndsControlOfACreeperOutOfRangeOrDead() {
        RemoteCreeperEntity creeper = takeControl();
        creeper.method_5814(200.0, 64.0, 0.0);
        server.tick();
        assertSame(player, CLIENT.method_1560());
        creeper.method_5814(0.5, 64.0, 4.5);
        pressToggle();
        assertSame(creeper, CLIENT.method_1560());
        creeper.method_6033(0.0f);
        server.tick();
        assertSame(player, CLIENT.method_1560());
    }

    @Test
    void disconnectEndsControlOnBothSides() {
        takeControl();
        CLIENT.disconnect();
        assertSame(player, CLIENT.method_1560());
        CLIENT.connect(server, player);
        // After reconnecting, the HUD shows mode off and no distance. The toggle then reports "on"
        // rather than "off", so no control state survived the disconnect.
        assertEquals(List.of("Mode: OFF", "Distance: none"), hudLines(renderHud()).subList(1, 3));
        pressToggle();
        assertEquals("Control mode on", lastMessage());
    }
}
