/*
 * Turns the player's movement into camera angle offsets once a frame. update smooths the velocity
 * split into forward, rightward and vertical parts, keeps a decaying roll built from yaw changes,
 * fades a noise sway in while horizontal speed stays near zero, adds ScreenShakes' angles, and
 * leaves the sums in the three public static offsets. onComputeCameraAngles adds offsetRoll to the
 * event's roll, and hand swings set and play a screen shake. All smoothing state is static and
 * carries across calls.
 */
package com.wellevo.cameraoverhaul_revamp;

import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.joml.SimplexNoise;

/**
 * Camera offsets from the player's movement: CameraMixin adds the pitch and yaw, the camera-angles
 * event the roll.
 */
public final class CameraSystem {

    public enum Perspective { FIRST_PERSON, THIRD_PERSON, THIRD_PERSON_REVERSE }

    public enum Movement { WALKING, SPRINTING, SWIMMING, FLYING, MOUNT, VEHICLE }

    public static double offsetPitch;
    public static double offsetYaw;
    public static double offsetRoll;

    private static final long START = System.nanoTime();
    private static final Config.Contextual context = new Config.Contextual();
    /**
     * NaN marks that no frame has run yet, so the first dt and the first yaw change both count as
     * 0.
     */
    private static double lastTime = Double.NaN;
    private static double lastYaw = Double.NaN;
    private static double forward;
    private static double rightward;
    private static double vertical;
    private static double turn;
    private static double idleTime;
    private static double swayWeight;

    private CameraSystem() {
    }

    // Counted from class load, so that the float noise samples keep their precision.
    static double time() {
        return (System.nanoTime() - START) / 1.0E9;
    }

    static double clamp01(double value) {
        return Math.max(0, Math.min(1, value));
    }

    // Called once a frame while the game is not paused; velocity is in blocks per tick.
    public static void update(Movement movement, Perspective perspective, Vec3 position, float pitch, float yaw, Vec3 velocity) {
        Config config = Config.get();
        Config.General general = config.general;

        // This early return skips updating lastTime and lastYaw, so the next active frame's dt and
        // yaw change span the whole disabled gap.
        if (!general.enabled || (perspective != Perspective.FIRST_PERSON && !general.enableInThirdPerson)) {
            offsetPitch = offsetYaw = offsetRoll = 0;
            return;
        }

        double time = time();
        // With a dt of 0, fraction gives 0 for any positive smoothing, so nothing moves; a
        // smoothing of 0 or less still snaps to the target.
        double dt = Double.isNaN(lastTime) ? 0 : time - lastTime;
        lastTime = time;

        context.lerpTowards(switch (movement) {
            case WALKING -> config.walking;
            case SPRINTING -> config.sprinting;
            case SWIMMING -> config.swimming;
            case FLYING -> config.flying;
            case MOUNT -> config.mounts;
            case VEHICLE -> config.vehicles;
        }, fraction(general.contextTransitionSmoothing, dt));

        // Yaw 0 looks toward +Z and yaw 90 toward -X.
        double sin = Math.sin(Math.toRadians(yaw));
        double cos = Math.cos(Math.toRadians(yaw));
        double max = general.maxEffectiveSpeed;
        double horizontal = fraction(context.cameraSmoothing * context.horizontalVelocitySmoothingFactor, dt);
        // At yaw 0, forward is z and rightward is -x, so velocity (-0.5, 0, 0) is 0.5 to the
        // right; each part is clamped to ±maxEffectiveSpeed before being eased toward.
        forward += (clamp(-velocity.f_82479_ * sin + velocity.f_82481_ * cos, max) - forward) * horizontal;
        rightward += (clamp(-velocity.f_82479_ * cos - velocity.f_82481_ * sin, max) - rightward) * horizontal;
        vertical += (clamp(velocity.f_82480_, max) - vertical)
                * fraction(context.cameraSmoothing * context.verticalVelocitySmoothingFactor, dt);

        // A turn to the right, yaw growing, builds up positive roll.
        double turned = Double.isNaN(lastYaw) ? 0 : Math.IEEEremainder(yaw - lastYaw, 360);
        lastYaw = yaw;
        // The roll is clamped to ±10 after adding, then decays toward 0 each frame by the
        // turningRollSmoothing fraction.
        turn = clamp(turn + turned * general.turningRollAccumulation, 10);
        turn -= turn * fraction(general.turningRollSmoothing, dt);

        boolean idle = Math.hypot(velocity.f_82479_, velocity.f_82481_) < 0.01;
        idleTime = idle ? idleTime + dt : 0;
        // The idle check ignores vertical speed. While idle but not yet past the delay, neither
        // branch runs and the weight holds; a fade length of 0 jumps straight to 1 or 0.
        if (idleTime > general.cameraSwayFadeInDelay) {
            swayWeight = general.cameraSwayFadeInLength > 0 ? Math.min(1, swayWeight + dt / general.cameraSwayFadeInLength) : 1;
        } else if (!idle) {
            swayWeight = general.cameraSwayFadeOutLength > 0 ? Math.max(0, swayWeight - dt / general.cameraSwayFadeOutLength) : 0;
        }

        double sway = general.cameraSwayIntensity * swayWeight;
        float t = (float) (time * general.cameraSwayFrequency);

        ScreenShakes.update(position.f_82479_, position.f_82480_, position.f_82481_);

        // Moving forward and falling look down, which is positive pitch.
        offsetPitch = forward * context.forwardVelocityPitchFactor - vertical * context.verticalVelocityPitchFactor
                + SimplexNoise.noise(t, 69) * sway + ScreenShakes.pitch;
        offsetYaw = SimplexNoise.noise(t, 420) * sway + ScreenShakes.yaw;
        offsetRoll = rightward * context.strafingRollFactor + turn * general.turningRollIntensity
                + SimplexNoise.noise(t, 1337) * sway + ScreenShakes.roll;
    }

    @SubscribeEvent
    public static void onComputeCameraAngles(ViewportEvent.ComputeCameraAngles event) {
        event.setRoll(event.getRoll() + (float) offsetRoll);
    }

    @SubscribeEvent
    public static void onInteractionKeyMappingTriggered(InputEvent.InteractionKeyMappingTriggered event) {
        if (event.shouldSwingHand()) {
            ScreenShakes.HAND_SWING.trauma = Config.get().general.handSwingTrauma;
            ScreenShakes.play(ScreenShakes.HAND_SWING);
        }
    }

    // The share of the way to its target that a value smoothed over s seconds moves in dt.
    private static double fraction(double s, double dt) {
        // This is exponential easing that does not depend on frame rate: with s 0.1 and dt 0.016
        // it gives 1 - e^-0.16, about 0.148, and two steps of 0.008 cover the same share.
        return s > 0 ? 1 - Math.exp(-dt / s) : 1;
    }

    /**
     * Expects a limit of at least 0; a negative limit returns -limit for every value.
     */
    private static double clamp(double value, double limit) {
        return Math.max(-limit, Math.min(limit, value));
    }
}
