// Stand-in for Minecraft's DefaultAttributeContainer: which entity types have default attributes.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_5132 {
    /** The game's default attribute registry; the player's are there from the start. */
    public static final Map<class_1299<?>, class_5132> DEFAULTS = new HashMap<>(Map.of(class_1299.field_6097, new class_5132()));

    public static class class_5133 {
        public class_5132 method_26866() {
            return new class_5132();
        }
    }
}
