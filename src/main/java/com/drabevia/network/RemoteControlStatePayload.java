/*
 * Tells whether remote control is on and which entity it targets, encoded as one boolean followed
 * by an int; the buffer constructor reads the fields in the order write emits them.
 */
package com.drabevia.network;

import com.drabevia.DrabeVia;

import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public record RemoteControlStatePayload(boolean active, int creeperEntityId) implements class_8710 {
    public static final class_8710.class_9154<RemoteControlStatePayload> TYPE = new class_8710.class_9154<>(DrabeVia.id("remote_control_state"));
    public static final class_9139<class_2540, RemoteControlStatePayload> CODEC = class_8710.method_56484(
        (payload, buf) -> payload.write(buf),
        RemoteControlStatePayload::new
    );

    private RemoteControlStatePayload(final class_2540 buf) {
        this(buf.readBoolean(), buf.readInt());
    }

    private void write(final class_2540 buf) {
        buf.method_52964(this.active);
        // The id is sent as a full int, so any entity id value fits without loss.
        buf.method_53002(this.creeperEntityId);
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
