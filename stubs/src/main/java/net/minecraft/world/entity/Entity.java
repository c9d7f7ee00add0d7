// Stand-in for Minecraft's entity: level, position, velocity, vehicle and angles, set by the host.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Entity {
    public Level level;
    public Vec3 position = new Vec3(0, 0, 0);
    public Vec3 velocity = new Vec3(0, 0, 0);
    public Entity vehicle;
    public float xRot;
    public float yRot;

    public Level m_9236_() { return level; }
    public Vec3 m_20182_() { return position; }
    public Vec3 m_20184_() { return velocity; }
    public Entity m_20202_() { return vehicle; }
}
