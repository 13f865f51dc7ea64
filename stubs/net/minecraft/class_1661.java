// Stand-in for Minecraft's PlayerInventory: 36 main slots, 4 armour slots and the off hand.
package net.minecraft;

import java.util.Arrays;
import java.util.function.Predicate;

public class class_1661 {
    public static final int OFF_HAND_SLOT = 40;
    public int selectedSlot;
    private final class_1799[] stacks = new class_1799[41];

    public class_1661() {
        Arrays.fill(stacks, class_1799.field_8037);
    }

    public int method_5439() {
        return stacks.length;
    }

    public class_1799 method_5438(int slot) {
        return stacks[slot];
    }

    public void method_5447(int slot, class_1799 stack) {
        stacks[slot] = stack;
    }

    public boolean method_7394(class_1799 stack) {
        // Only empty main slots are tried, with no merging into matching stacks, which Minecraft
        // fills first.
        for (int slot = 0; slot < 36; slot++) {
            if (stacks[slot].method_7960()) {
                stacks[slot] = stack;
                return true;
            }
        }
        return false;
    }

    public boolean method_55753(Predicate<class_1799> predicate) {
        return Arrays.stream(stacks).anyMatch(predicate);
    }

    public void method_5431() {
    }
}
