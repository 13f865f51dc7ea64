// Stand-in for Minecraft's KeyBinding: held or not, presses not yet handled, and its key's name.
package net.minecraft;

public class class_304 {
    final int code;
    private boolean pressed;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, class_11900 category) {
        this.code = code;
    }

    public boolean method_1436() {
        if (timesPressed == 0) {
            return false;
        }
        timesPressed--;
        return true;
    }

    public boolean method_1434() {
        return pressed;
    }

    public void method_23481(boolean pressed) {
        if (pressed && !this.pressed) {
            timesPressed++;
        }
        this.pressed = pressed;
    }

    /** GLFW's printable keys are named by their ASCII character. */
    public class_2561 method_16007() {
        return code > 32 && code < 97 ? class_2561.method_30163(String.valueOf((char) code)) : class_2561.method_43471("key.keyboard.unknown");
    }

    public static class class_11900 {
        public static final class_11900 field_62558 = new class_11900();
    }
}
