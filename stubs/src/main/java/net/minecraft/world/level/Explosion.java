// Stand-in for Minecraft's explosion.
package net.minecraft.world.level;

public class Explosion {
    private final Level f_46012_;
    private final double f_46013_;
    private final double f_46014_;
    private final double f_46015_;
    private final float f_46017_;

    public Explosion(Level level, double x, double y, double z, float radius) {
        f_46012_ = level;
        f_46013_ = x;
        f_46014_ = y;
        f_46015_ = z;
        f_46017_ = radius;
    }

    /**
     * Empty here, unlike Minecraft's, which applies its effects.
     */
    public void finalizeExplosion(boolean spawnParticles) {
    }
}
