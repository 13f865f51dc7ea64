// Stand-in for Minecraft's TextRenderer: a fixed font height and a plain width per character.
package net.minecraft;

public class class_327 {
    public final int field_2000 = 9;

    public int method_27525(class_2561 text) {
        return text.getString().length() * 6;
    }
}
