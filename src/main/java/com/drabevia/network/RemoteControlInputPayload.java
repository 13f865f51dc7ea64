/*
 * Carries a packed set of movement key flags and a float yaw as one custom payload; the codec
 * writes the flags byte and then the yaw, and the buffer constructor reads them in that same
 * order.
 */
package com.drabevia.network;

import com.drabevia.DrabeVia;

import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public record RemoteControlInputPayload(byte flags, float yaw) implements class_8710 {
    /**
     * Each flag is a separate bit, so held keys combine by OR: forward plus sprint is 1 | 32 = 33.
     */
    public static final byte FLAG_FORWARD = 1;
    public static final byte FLAG_BACKWARD = 1 << 1;
    public static final byte FLAG_LEFT = 1 << 2;
    public static final byte FLAG_RIGHT = 1 << 3;
    public static final byte FLAG_JUMP = 1 << 4;
    public static final byte FLAG_SPRINT = 1 << 5;

    public static final class_8710.class_9154<RemoteControlInputPayload> TYPE = new class_8710.class_9154<>(DrabeVia.id("remote_control_input"));
    public static final class_9139<class_2540, RemoteControlInputPayload> CODEC = class_8710.method_56484(
        (payload, buf) -> payload.write(buf),
        RemoteControlInputPayload::new
    );

    private RemoteControlInputPayload(final class_2540 buf) {
        this(buf.readByte(), buf.readFloat());
    }

    private void write(final class_2540 buf) {
        buf.method_52997(this.flags);
        buf.method_52941(this.yaw);
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
