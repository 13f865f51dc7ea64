// Stand-in for Minecraft's Items: the two the mod spends.
package net.minecraft;

public final class class_1802 {
    public static final class_1792 field_8054 = register("gunpowder");
    public static final class_1792 field_8725 = register("redstone");

    private static class_1792 register(String path) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("minecraft", path), new class_1792(new class_1792.class_1793()));
    }
}
