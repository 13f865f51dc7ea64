// Stand-in for Fabric API's ServerPlayNetworking: the server's receivers, and sending to the connected client.
package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_634;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
    @SuppressWarnings("unchecked")
    public static <T extends class_8710> void registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
        PayloadTypeRegistry.playC2S().receive(id, payload -> {
            class_3244 connection = class_310.method_1551().method_1562().connection;
            handler.receive((T) payload, new Context(connection.method_32311().method_51469().method_8503(), connection.method_32311()));
        });
    }

    public static void send(class_3222 player, class_8710 payload) {
        class_634 client = class_310.method_1551().method_1562();
        // Fabric API sends to that player's connection; here the payload is delivered only if the
        // player is the local client's own.
        PayloadTypeRegistry.playS2C().transmit(payload, client != null && client.connection.method_32311() == player);
    }

    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public record Context(MinecraftServer server, class_3222 player) {
    }
}
