// Stand-in for Minecraft's Entity: identity, position, motion, rotation and the flags the mod reads.
package net.minecraft;

import java.util.UUID;

public class class_1297 {
    private static int nextId;
    private final UUID uuid = UUID.randomUUID();
    private final int id = nextId++;
    protected final class_1937 world;
    private double x, y, z;
    private class_243 velocity = class_243.field_1353;
    public boolean field_6037;
    private float yaw, pitch;
    private boolean onGround, sneaking, removed;

    /**
     * The type is not kept, unlike Minecraft's Entity, which stores it.
     */
    public class_1297(class_1299<?> type, class_1937 world) {
        this.world = world;
    }

    public UUID method_5667() {
        return uuid;
    }

    public int method_5628() {
        return id;
    }

    /**
     * Only the coordinates change; in Minecraft this also moves the bounding box.
     */
    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public class_243 method_19538() {
        return new class_243(x, y, z);
    }

    public class_243 method_18798() {
        return velocity;
    }

    public void method_18800(double x, double y, double z) {
        velocity = new class_243(x, y, z);
    }

    public void method_18799(class_243 velocity) {
        this.velocity = velocity;
    }

    public boolean method_24828() {
        return onGround;
    }

    public void method_24830(boolean onGround) {
        this.onGround = onGround;
    }

    public float method_36454() {
        return yaw;
    }

    /**
     * Non-finite angles are stored as given, where Minecraft refuses them.
     */
    public void method_36456(float yaw) {
        this.yaw = yaw;
    }

    public void method_36457(float pitch) {
        this.pitch = pitch;
    }

    public void method_38785() {
    }

    public class_243 method_5720() {
        double yawRadians = Math.toRadians(yaw);
        double pitchRadians = Math.toRadians(pitch);
        return new class_243(-Math.sin(yawRadians) * Math.cos(pitchRadians), -Math.sin(pitchRadians), Math.cos(yawRadians) * Math.cos(pitchRadians));
    }

    public boolean method_18276() {
        return sneaking;
    }

    public void method_5660(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public boolean method_5805() {
        return !removed;
    }

    public void method_31472() {
        removed = true;
        world.entities.remove(id);
    }

    public double method_5858(class_1297 other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }
}
