// Stand-in for Minecraft's block access.
package net.minecraft.world.level;

public interface BlockGetter {
}
