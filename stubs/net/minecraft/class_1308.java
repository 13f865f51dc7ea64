// Stand-in for Minecraft's MobEntity: goals set up by initGoals, and the despawn check.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1308 extends class_1309 {
    /** The goal selector, by goal name. */
    public final List<String> goals = new ArrayList<>();

    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
        method_5959();
    }

    protected void method_5959() {
    }

    public boolean method_5974(double squaredDistanceToClosestPlayer) {
        return true;
    }

    public void method_5982() {
        world.method_18456().stream().mapToDouble(this::method_5858).min().ifPresent(distance -> {
            if (distance > 128.0 * 128.0 && method_5974(distance)) {
                method_31472();
            }
        });
    }
}
