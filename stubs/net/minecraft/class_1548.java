// Stand-in for Minecraft's CreeperEntity: its goals, attributes and ignition.
package net.minecraft;

public class class_1548 extends class_1308 {
    private boolean ignited;

    public class_1548(class_1299<? extends class_1548> type, class_1937 world) {
        super(type, world);
    }

    @Override
    protected void method_5959() {
        goals.add("melee_attack");
        goals.add("target_player");
    }

    public static class_5132.class_5133 method_26908() {
        // An empty builder, unlike the game's, which adds movement speed.
        return new class_5132.class_5133();
    }

    public void method_7004() {
        ignited = true;
    }

    public boolean method_7000() {
        return ignited;
    }
}
