// Stand-in for Minecraft's BlockPos.
package net.minecraft;

public class class_2338 {
    final int x, y, z;

    public class_2338(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public class_2338 method_10093(class_2350 side) {
        return new class_2338(x + side.x, y + side.y, z + side.z);
    }
}
