// Stand-in for Minecraft's CreeperEntityRenderer.
package net.minecraft;

public class class_887 extends class_897<class_1548> {
    public class_887(class_5617.class_5618 context) {
        super(context);
    }
}
