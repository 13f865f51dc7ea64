// Stand-in for Fabric API's KeyBindingHelper: adds the key to the client's options, where the host presses it.
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;
import net.minecraft.class_310;

public final class KeyBindingHelper {
    public static class_304 registerKeyBinding(class_304 keyBinding) {
        // Adds the binding straight to the options; Fabric API throws once the options exist or
        // when a binding is registered twice.
        class_310.method_1551().field_1690.allKeys.add(keyBinding);
        return keyBinding;
    }
}
