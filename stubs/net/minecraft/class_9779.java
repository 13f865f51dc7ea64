// Stand-in for Minecraft's RenderTickCounter: the HUD callback receives one and the mod does not read it.
package net.minecraft;

public interface class_9779 {
}
