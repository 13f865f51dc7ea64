// Stand-in for Minecraft's GameOptions: the movement keys, every bound key, and the perspective.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.glfw.GLFW;

public class class_315 {
    public final class_304 field_1894 = key("key.forward", GLFW.GLFW_KEY_W);
    public final class_304 field_1881 = key("key.back", GLFW.GLFW_KEY_S);
    public final class_304 field_1913 = key("key.left", GLFW.GLFW_KEY_A);
    public final class_304 field_1849 = key("key.right", GLFW.GLFW_KEY_D);
    public final class_304 field_1903 = key("key.jump", GLFW.GLFW_KEY_SPACE);
    public final class_304 field_1867 = key("key.sprint", GLFW.GLFW_KEY_LEFT_CONTROL);
    /**
     * Only six keys, where the game's list holds every binding, such as attack, use and inventory.
     */
    public final List<class_304> allKeys = new ArrayList<>(List.of(field_1894, field_1881, field_1913, field_1849, field_1903, field_1867));
    private class_5498 perspective = class_5498.field_26664;

    private static class_304 key(String name, int code) {
        return new class_304(name, class_3675.class_307.field_1668, code, class_304.class_11900.field_62558);
    }

    public class_5498 method_31044() {
        return perspective;
    }

    public void method_31043(class_5498 perspective) {
        this.perspective = perspective;
    }
}
