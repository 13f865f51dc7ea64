// Stand-in for Fabric API's ClientPlayNetworking: the client's receivers, and sending to the server.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_310;
import net.minecraft.class_8710;

public final class ClientPlayNetworking {
    @SuppressWarnings("unchecked")
    public static <T extends class_8710> void registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
        PayloadTypeRegistry.playS2C().receive(id, payload -> handler.receive((T) payload, new Context(class_310.method_1551())));
    }

    public static void send(class_8710 payload) {
        if (class_310.method_1551().method_1562() == null) {
            throw new IllegalStateException("Cannot send a payload while not in game");
        }
        // Unlike Fabric API, the payload is encoded, decoded and handed to the server's receiver
        // at once, on this thread.
        PayloadTypeRegistry.playC2S().transmit(payload, true);
    }

    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public record Context(class_310 client) {
    }
}
