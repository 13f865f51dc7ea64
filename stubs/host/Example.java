// Host's part, not the mod's: starts the mod as Fabric would and plays one short session in the stand-in, printing what comes back.
package host;

import com.drabevia.DrabeVia;
import com.drabevia.config.DrabeViaConfig;

import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1548;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1838;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_5321;
import net.minecraft.class_5617;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_897;
import net.minecraft.server.MinecraftServer;

import org.lwjgl.glfw.GLFW;

public final class Example {
    private static final class_310 CLIENT = class_310.method_1551();
    private static final class_1799 REDSTONE = new class_1799(class_1802.field_8725, 3), GUNPOWDER = new class_1799(class_1802.field_8054, 1);
    private static class_3222 player;

    public static void main(String[] args) throws Exception {
        FabricLoader.getInstance().launch();
        System.out.println("Settings: " + FabricLoader.getInstance().getConfigDir().resolve("drabevia.json").toAbsolutePath());
        for (String tab : List.of("tools_and_utilities", "spawn_eggs", "ingredients")) {
            List<String> items = class_1761.buildEntries(class_5321.method_29179(class_7924.field_44688, class_2960.method_60655("minecraft", tab)))
                    .stream().map(item -> class_7923.field_41178.method_10221(item).toString()).toList();
            System.out.println("Creative tab " + tab + ": " + items);
        }
        class_897<?> renderer = EntityRendererRegistry.FACTORIES.get(DrabeVia.REMOTE_CREEPER).create(new class_5617.class_5618());
        System.out.println("Remote creeper renderer: " + renderer.getClass().getSimpleName());

        MinecraftServer server = new MinecraftServer();
        player = new class_3222(server.method_30002());
        CLIENT.connect(server, player);
        player.method_5814(0.5, 64.0, 0.5);
        class_1799 remote = new class_1799(DrabeVia.CREEPER_REMOTE, 1);
        class_1799 egg = new class_1799(DrabeVia.REMOTE_CREEPER_SPAWN_EGG, 1);
        for (class_1799 stack : List.of(remote, egg, REDSTONE, GUNPOWDER)) {
            player.method_31548().method_7394(stack);
        }
        System.out.println("Player joined with a creeper remote, a spawn egg, 3 redstone and 1 gunpowder");

        step("Use the spawn egg on the top of block (0, 63, 4)", DrabeVia.REMOTE_CREEPER_SPAWN_EGG.method_7884(
                new class_1838(server.method_30002(), player, egg, new class_2338(0, 63, 4), class_2350.field_11036)));
        step("Right-click with the remote, looking south", DrabeVia.CREEPER_REMOTE.method_7836(server.method_30002(), player, class_1268.field_5808));

        int toggleKey = DrabeViaConfig.get().controlToggleKey();
        pressOnce(toggleKey);
        step("Press the toggle key", null);
        CLIENT.pressKey(GLFW.GLFW_KEY_W, true);
        CLIENT.pressKey(GLFW.GLFW_KEY_LEFT_CONTROL, true);
        player.method_36456(-90.0f);
        for (int tick = 1; tick <= 3; tick++) {
            CLIENT.tick();
            server.tick();
            step("Drive tick " + tick + ", forward and sprint held, facing east", null);
        }
        CLIENT.pressKey(GLFW.GLFW_KEY_W, false);
        CLIENT.pressKey(GLFW.GLFW_KEY_LEFT_CONTROL, false);
        pressOnce(toggleKey);
        step("Press the toggle key again", null);

        class_332 hud = new class_332(427, 240);
        CLIENT.renderHud(hud);
        System.out.println("HUD on a 427x240 screen:");
        hud.texts.forEach(line -> System.out.println("  (" + line.x() + ", " + line.y() + ") " + line.text().getString()));

        player.method_5660(true);
        step("Sneak and right-click with the remote", DrabeVia.CREEPER_REMOTE.method_7836(server.method_30002(), player, class_1268.field_5808));
        step("Sneak and right-click once more", DrabeVia.CREEPER_REMOTE.method_7836(server.method_30002(), player, class_1268.field_5808));
        CLIENT.disconnect();
        step("Disconnect", null);
    }

    private static void pressOnce(int key) {
        CLIENT.pressKey(key, true);
        CLIENT.tick();
        CLIENT.pressKey(key, false);
    }

    private static void step(String name, class_1269 result) {
        System.out.println(name + (result == null ? "" : " -> " + List.of("PASS", "SUCCESS", "FAIL").get(result.ordinal())));
        player.actionBar.forEach(message -> System.out.println("  action bar: " + message.getString()));
        player.actionBar.clear();
        class_1548 creeper = null;
        for (class_1297 entity : player.method_51469().method_27909()) {
            creeper = entity instanceof class_1548 found ? found : creeper;
        }
        if (creeper != null) {
            System.out.println("  creeper: position " + creeper.method_19538() + ", velocity " + creeper.method_18798() + (creeper.method_7000() ? ", ignited" : ""));
        }
        class_1297 camera = CLIENT.method_1560();
        System.out.println("  camera: " + (camera == player ? "player" : camera == creeper ? "creeper" : camera));
        System.out.println("  fuel left: " + REDSTONE.method_7947() + " redstone, " + GUNPOWDER.method_7947() + " gunpowder");
    }
}
