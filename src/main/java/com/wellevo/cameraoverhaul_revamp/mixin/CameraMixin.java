package com.wellevo.cameraoverhaul_revamp.mixin;

import com.wellevo.cameraoverhaul_revamp.CameraSystem;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.vehicle.AbstractMinecart;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Camera.class)
public abstract class CameraMixin {

    @Shadow
    private float f_90557_;

    @Shadow
    private float f_90558_;

    @Shadow
    @Final
    private Vector3f f_90554_;

    @Shadow
    @Final
    private Vector3f f_90555_;

    @Shadow
    @Final
    private Vector3f f_90556_;

    @Shadow
    public abstract Vec3 m_90583_();

    @Shadow
    public abstract Quaternionf m_253121_();

    @Inject(method = "setup", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/Camera;getMaxZoom(D)D"))
    private void thirdPersonUpdate(BlockGetter area, Entity entity, boolean thirdPerson, boolean inverseView, float partialTick, CallbackInfo ci) {
        // Runs just before setup calls getMaxZoom, so the offsets are already on the angles and
        // vectors that call and the rest of setup use.
        cameraoverhaul_revamp$apply(entity, thirdPerson, inverseView);
    }

    // First person never reaches the zoom call, so the offsets are applied once setup returns.
    @Inject(method = "setup", at = @At("RETURN"))
    private void firstPersonUpdate(BlockGetter area, Entity entity, boolean thirdPerson, boolean inverseView, float partialTick, CallbackInfo ci) {
        // In third person, thirdPersonUpdate has already applied the offsets. Applying them here
        // as well would add them twice.
        if (!thirdPerson) {
            cameraoverhaul_revamp$apply(entity, thirdPerson, inverseView);
        }
    }

    // Updates the camera system while the game is not paused, then applies its current offsets.
    @Unique
    private void cameraoverhaul_revamp$apply(Entity entity, boolean thirdPerson, boolean inverseView) {
        // When this check fails, the update is skipped but the offsets are still added below, so
        // the camera keeps its last tilt instead of snapping back.
        if (!Minecraft.m_91087_().m_91104_()) {
            Entity vehicle = entity.m_20202_();

            // While riding, the vehicle's velocity drives the camera instead of the rider's.
            Entity moving = vehicle != null ? vehicle : entity;

            // A false thirdPerson always gives FIRST_PERSON, whatever inverseView is. inverseView
            // only picks between the two third-person kinds.
            CameraSystem.Perspective perspective = !thirdPerson ? CameraSystem.Perspective.FIRST_PERSON
                    : inverseView ? CameraSystem.Perspective.THIRD_PERSON_REVERSE : CameraSystem.Perspective.THIRD_PERSON;

            // The movement kind depends on both rider and vehicle. The velocity comes only from
            // moving.
            CameraSystem.update(cameraoverhaul_revamp$movementOf(entity, vehicle), perspective,
                    m_90583_(), f_90557_, f_90558_, moving.m_20184_());
        }

        // Runs on every call, including when the update above was skipped.
        cameraoverhaul_revamp$addRotation((float) CameraSystem.offsetPitch, (float) CameraSystem.offsetYaw);
    }

    // A boat or minecart wins first, then an animal mount, then the rider's own
    // swimming, flying and sprinting flags.
    @Unique
    private static CameraSystem.Movement cameraoverhaul_revamp$movementOf(Entity entity, Entity vehicle) {
        if (vehicle instanceof Boat || vehicle instanceof AbstractMinecart) return CameraSystem.Movement.VEHICLE;
        if (vehicle instanceof Animal) return CameraSystem.Movement.MOUNT;
        // An entity with no boat, minecart or animal vehicle that is not a LivingEntity always
        // reports WALKING.
        if (entity instanceof LivingEntity living) {
            if (living.m_6069_()) return CameraSystem.Movement.SWIMMING;
            if (living.m_21255_()) return CameraSystem.Movement.FLYING;
            if (living.m_20142_()) return CameraSystem.Movement.SPRINTING;
        }
        return CameraSystem.Movement.WALKING;
    }

    // Adds the offsets to the camera angles, rotates the camera quaternion by them and
    // rebuilds the basis vectors from the result.
    @Unique
    private void cameraoverhaul_revamp$addRotation(float pitch, float yaw) {
        // Zero offsets leave the angles, rotation and vectors untouched.
        if (pitch == 0.0F && yaw == 0.0F) return;

        f_90557_ += pitch;
        f_90558_ += yaw;

        Quaternionf rotation = m_253121_();
        // Yaw is negated and applied in the outer frame, then pitch is applied about the already
        // turned local X axis. Reversing the order would tilt the yaw axis by the pitch.
        rotation.rotateLocalY((float) Math.toRadians(-yaw)).rotateX((float) Math.toRadians(pitch));

        // Each vector starts again from its unit axis (Z, Y, X) before rotating, so the rotations
        // do not build up from one call to the next.
        f_90554_.set(0.0F, 0.0F, 1.0F).rotate(rotation);
        f_90555_.set(0.0F, 1.0F, 0.0F).rotate(rotation);
        f_90556_.set(1.0F, 0.0F, 0.0F).rotate(rotation);
    }
}
