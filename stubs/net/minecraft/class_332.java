// Stand-in for Minecraft's DrawContext: keeps what was filled and drawn so it can be read back.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    private final int width, height;
    public final List<int[]> fills = new ArrayList<>();
    public final List<Line> texts = new ArrayList<>();

    public class_332(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int method_51421() {
        return width;
    }

    public int method_51443() {
        return height;
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        fills.add(new int[] {x1, y1, x2, y2, color});
    }

    /** As in the game since 1.21.6, text whose colour has no alpha is not drawn. */
    public void method_51439(class_327 renderer, class_2561 text, int x, int y, int color, boolean shadow) {
        if (color >>> 24 != 0) {
            texts.add(new Line(text, x, y, color));
        }
    }

    public record Line(class_2561 text, int x, int y, int color) {
    }
}
