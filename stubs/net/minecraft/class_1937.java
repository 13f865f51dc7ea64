// Stand-in for Minecraft's World: its entities by id and UUID, and which side it is on.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public class class_1937 {
    private final boolean client;
    final Map<Integer, class_1297> entities = new LinkedHashMap<>();

    public class_1937(boolean client) {
        this.client = client;
    }

    public boolean method_8608() {
        return client;
    }

    public MinecraftServer method_8503() {
        return null;
    }

    /**
     * There is no duplicate-UUID check, unlike Minecraft's server world, which refuses such an
     * entity.
     */
    public boolean method_8649(class_1297 entity) {
        entities.put(entity.method_5628(), entity);
        return true;
    }

    public class_1297 method_8469(int id) {
        return entities.get(id);
    }

    public class_1297 method_66347(UUID uuid) {
        return entities.values().stream().filter(entity -> entity.method_5667().equals(uuid)).findFirst().orElse(null);
    }

    public Iterable<class_1297> method_27909() {
        return entities.values();
    }

    public List<class_1657> method_18456() {
        return entities.values().stream().filter(class_1657.class::isInstance).map(class_1657.class::cast).toList();
    }
}
