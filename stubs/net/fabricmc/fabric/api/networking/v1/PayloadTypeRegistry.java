// Stand-in for Fabric API's PayloadTypeRegistry: one direction's codecs and receivers; carries a payload over the wire.
package net.fabricmc.fabric.api.networking.v1;

import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public final class PayloadTypeRegistry {
    private static final PayloadTypeRegistry C2S = new PayloadTypeRegistry(), S2C = new PayloadTypeRegistry();
    private final Map<class_8710.class_9154<?>, class_9139<? super class_2540, ?>> codecs = new HashMap<>();
    private final Map<class_8710.class_9154<?>, Consumer<class_8710>> receivers = new HashMap<>();

    public static PayloadTypeRegistry playC2S() {
        return C2S;
    }

    public static PayloadTypeRegistry playS2C() {
        return S2C;
    }

    public <T extends class_8710> void register(class_8710.class_9154<T> id, class_9139<? super class_2540, T> codec) {
        codecs.put(id, codec);
    }

    /** The receiving side's handler for payloads of this id. */
    public void receive(class_8710.class_9154<?> id, Consumer<class_8710> receiver) {
        receivers.put(id, receiver);
    }

    /** Writes the payload through its codec, reads it back, and hands what was read to the receiver when connected. */
    @SuppressWarnings("unchecked")
    public void transmit(class_8710 payload, boolean connected) {
        class_9139<class_2540, class_8710> codec = (class_9139<class_2540, class_8710>) codecs.get(payload.method_56479());
        if (codec == null) {
            throw new IllegalArgumentException("Payload type " + payload.method_56479().id() + " is not registered for this direction");
        }
        class_2540 buf = new class_2540(Unpooled.buffer());
        codec.encode(buf, payload);
        class_8710 received = codec.decode(buf);
        Consumer<class_8710> receiver = receivers.get(received.method_56479());
        if (connected && receiver != null) {
            receiver.accept(received);
        }
    }
}
