// Stand-in for Minecraft's ServerWorld: knows its server; its tick runs each mob's despawn check.
package net.minecraft;

import java.util.List;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;

    public class_3218(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    @Override
    public MinecraftServer method_8503() {
        return server;
    }

    public void tick() {
        for (class_1297 entity : List.copyOf(entities.values())) {
            if (entity instanceof class_1308 mob) {
                mob.method_5982();
            }
        }
    }
}
