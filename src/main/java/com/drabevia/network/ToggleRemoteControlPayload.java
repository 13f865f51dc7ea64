/*
 * Signals a toggle request with no data: write emits nothing and the buffer constructor reads
 * nothing, so only the TYPE id distinguishes this payload from others.
 */
package com.drabevia.network;

import com.drabevia.DrabeVia;

import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public record ToggleRemoteControlPayload() implements class_8710 {
    public static final class_8710.class_9154<ToggleRemoteControlPayload> TYPE = new class_8710.class_9154<>(DrabeVia.id("toggle_remote_control"));
    public static final class_9139<class_2540, ToggleRemoteControlPayload> CODEC = class_8710.method_56484(
        (payload, buf) -> payload.write(buf),
        ToggleRemoteControlPayload::new
    );

    private ToggleRemoteControlPayload(final class_2540 buf) {
        this();
    }

    /**
     * Must stay empty to match the constructor, which consumes no bytes.
     */
    private void write(final class_2540 buf) {
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
