// Stand-in for Minecraft's level, on the client or the server side.
package net.minecraft.world.level;

public class Level implements BlockGetter {
    public final boolean f_46443_;

    public Level(boolean clientSide) { f_46443_ = clientSide; }
}
