/*
 * Renders the remote's HUD onto a 400 by 200 canvas. It checks the five lines and their colour,
 * when the HUD is hidden, and where the box sits for each hudPosition.
 */
package com.drabevia;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.util.List;

import net.minecraft.*;

import org.junit.jupiter.api.Test;

class RemoteHudTest extends HostTest {
    @Test
    void hudShowsModeDistanceFuelAndKeyInTheTopLeftCorner() {
        give(DrabeVia.CREEPER_REMOTE, 1);
        give(class_1802.field_8725, 5);
        give(class_1802.field_8054, 2);
        // Redstone from separate stacks is summed, so 5 + 3 shows as 8.
        give(class_1802.field_8725, 3);
        spawnCreeper();
        class_332 hud = renderHud();
        assertEquals(List.of("Creeper Remote", "Mode: OFF", "Distance: 4.0m", "Redstone: 8  Gunpowder: 2", "Toggle: V"), hudLines(hud));
        assertEquals(class_124.field_1061, ((class_5250) ((class_5250) hud.texts.get(1).text()).args[0]).formatting);
        // The box starts 8 pixels from the corner, and the first line sits 5 right of it and 4
        // below.
        assertEquals(List.of(8, 8, 13, 12), List.of(hud.fills.get(0)[0], hud.fills.get(0)[1], hud.texts.get(0).x(), hud.texts.get(0).y()));
    }

    @Test
    void hudIsHiddenWithoutTheRemoteInHandInThirdPersonOrWhileDriving() {
        // Redstone goes in first, so the remote given next is not held until it is moved to the
        // off-hand slot.
        give(class_1802.field_8725, 1);
        class_1799 remote = give(DrabeVia.CREEPER_REMOTE, 1);
        assertTrue(renderHud().texts.isEmpty());
        player.method_31548().method_5447(class_1661.OFF_HAND_SLOT, remote);
        assertEquals(5, renderHud().texts.size());
        CLIENT.field_1690.method_31043(class_5498.field_26665);
        assertTrue(renderHud().texts.isEmpty());
        CLIENT.field_1690.method_31043(class_5498.field_26664);
        spawnCreeper();
        pressToggle();
        assertTrue(renderHud().texts.isEmpty());
    }

    @Test
    void hudSitsInTheCornerThatHudPositionNames() throws IOException {
        give(DrabeVia.CREEPER_REMOTE, 1);
        for (String corner : List.of("top_right", "bottom_left", "bottom_right")) {
            configure("{hudPosition: '" + corner + "'}");
            int[] box = renderHud().fills.get(0);
            // Right-hand corners are checked by the box's right edge at 400 - 8 = 392. Bottom
            // corners are checked by its bottom edge at 200 - 8 = 192.
            assertEquals(corner.endsWith("right") ? 392 : 8, corner.endsWith("right") ? box[2] : box[0]);
            assertEquals(corner.startsWith("bottom") ? 192 : 8, corner.startsWith("bottom") ? box[3] : box[1]);
        }
    }
}
