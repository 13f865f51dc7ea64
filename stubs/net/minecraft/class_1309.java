// Stand-in for Minecraft's LivingEntity: needs default attributes for its type, has health and hands.
package net.minecraft;

public class class_1309 extends class_1297 {
    public float field_6241, field_6283;
    private float health = 20.0f;

    public class_1309(class_1299<?> type, class_1937 world) {
        super(type, world);
        if (!class_5132.DEFAULTS.containsKey(type)) {
            throw new IllegalStateException("No default attributes registered for " + type);
        }
    }

    /**
     * Both hands always give the empty stack, whatever was equipped, unlike Minecraft.
     */
    public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.field_5808 ? method_6047() : method_6079();
    }

    public class_1799 method_6047() {
        return class_1799.field_8037;
    }

    public class_1799 method_6079() {
        return class_1799.field_8037;
    }

    public void method_6033(float health) {
        this.health = health;
    }

    @Override
    public boolean method_5805() {
        return super.method_5805() && health > 0.0f;
    }
}
