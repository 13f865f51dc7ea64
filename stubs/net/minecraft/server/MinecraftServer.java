// Stand-in for Minecraft's MinecraftServer: one world, its players, and a tick.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_3218;
import net.minecraft.class_3324;

public class MinecraftServer {
    private final List<class_3218> worlds = new ArrayList<>();
    private final class_3324 playerManager = new class_3324();

    public MinecraftServer() {
        method_3735();
    }

    protected void method_3735() {
        worlds.add(new class_3218(this));
    }

    public class_3218 method_30002() {
        return worlds.get(0);
    }

    public Iterable<class_3218> method_3738() {
        return worlds;
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    /**
     * The task runs at once on the calling thread; Minecraft's server queues it when called from
     * another thread.
     */
    public void execute(Runnable task) {
        task.run();
    }

    public void tick() {
        worlds.forEach(class_3218::tick);
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }
}
