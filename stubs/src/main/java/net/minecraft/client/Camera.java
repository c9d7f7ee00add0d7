// Stand-in for Minecraft's client camera: angles and position from the entity it follows.
package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.phys.Vec3;
import org.joml.Quaternionf;
import org.joml.Vector3f;

public class Camera {
    private float f_90557_;
    private float f_90558_;
    private final Vector3f f_90554_ = new Vector3f();
    private final Vector3f f_90555_ = new Vector3f();
    private final Vector3f f_90556_ = new Vector3f();
    private final Quaternionf rotation = new Quaternionf();
    private Vec3 position;

    public Vec3 m_90583_() { return position; }
    public Quaternionf m_253121_() { return rotation; }
    public float getXRot() { return f_90557_; }
    public float getYRot() { return f_90558_; }

    public void setup(BlockGetter area, Entity entity, boolean thirdPerson, boolean inverseView, float partialTick) {
        setRotation(entity.yRot, entity.xRot);
        position = entity.m_20182_();
        if (thirdPerson) {
            if (inverseView) setRotation(f_90558_ + 180, -f_90557_);
            // Minecraft moves the camera back by the distance getMaxZoom finds clear of blocks;
            // this stub leaves it at the entity's position.
            getMaxZoom(4);
        }
    }

    private void setRotation(float yaw, float pitch) {
        f_90557_ = pitch;
        f_90558_ = yaw;
        rotation.rotationYXZ((float) Math.toRadians(-yaw), (float) Math.toRadians(pitch), 0);
        f_90554_.set(0, 0, 1).rotate(rotation);
        f_90555_.set(0, 1, 0).rotate(rotation);
        f_90556_.set(1, 0, 0).rotate(rotation);
    }

    private double getMaxZoom(double distance) { return distance; }
}
