// Stand-in for Minecraft's EntityType: makes its entity through the factory and spawns it.
package net.minecraft;

public class class_1299<T extends class_1297> {
    public static final class_1299<class_1657> field_6097 = new class_1299<>(null);
    private final class_4049<T> factory;

    private class_1299(class_4049<T> factory) {
        this.factory = factory;
    }

    public T method_47821(class_3218 world, class_2338 pos, class_3730 reason) {
        T entity = factory.create(this, world);
        if (entity == null) {
            return null;
        }
        entity.method_5814(pos.x + 0.5, pos.y, pos.z + 0.5);
        entity.method_24830(true);
        world.method_8649(entity);
        return entity;
    }

    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }

    public static class class_1300<T extends class_1297> {
        private final class_4049<T> factory;

        private class_1300(class_4049<T> factory) {
            this.factory = factory;
        }

        public static <T extends class_1297> class_1300<T> method_5903(class_4049<T> factory, class_1311 group) {
            return new class_1300<>(factory);
        }

        /**
         * Size and tracking range are ignored and the built type keeps only the factory, unlike
         * Minecraft's builder.
         */
        public class_1300<T> method_17687(float width, float height) {
            return this;
        }

        public class_1300<T> method_27299(int range) {
            return this;
        }

        public class_1299<T> method_5905(class_5321<class_1299<?>> key) {
            return new class_1299<>(factory);
        }
    }
}
