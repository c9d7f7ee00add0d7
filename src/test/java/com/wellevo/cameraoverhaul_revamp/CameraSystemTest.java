/*
 * Each test starts from a default config file with context transitions, turning roll, sway and
 * screen shakes off, and switches on only the effect it checks. It then runs frames, reading pitch
 * and yaw from the camera and roll from a posted camera-angles event. The level, player and camera
 * are new for each test, but CameraSystem's static smoothing state and offsets carry over between
 * tests.
 */
package com.wellevo.cameraoverhaul_revamp;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.MinecraftForge;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Runs frames through the woven Camera.setup and the event bus, as the game does.
class CameraSystemTest {

    private final Level level = new Level(true);
    private final LivingEntity player = new LivingEntity();
    private final Camera camera = new Camera();
    private Config.General general;

    @BeforeAll
    static void constructMod() {
        new CameraOverhaulRevamp();
    }

    @BeforeEach
    void defaultsWithOnlyTheTiltOn() throws Exception {
        // Deleting the file makes load write fresh defaults, so settings changed by an earlier
        // test are gone.
        Files.deleteIfExists(Config.path());
        Config.load();
        general = Config.get().general;
        general.contextTransitionSmoothing = 0;
        general.turningRollIntensity = 0;
        general.cameraSwayIntensity = 0;
        general.screenShakesMaxIntensity = 0;
        Minecraft.m_91087_().paused = false;
        player.level = level;
    }

    /**
     * Sleeping 10 ms before each setup gives update a positive dt, so smoothed values move within
     * the call.
     */
    private float frames(int count, boolean thirdPerson) throws InterruptedException {
        for (int i = 0; i < count; i++) {
            Thread.sleep(10);
            camera.setup(level, player, thirdPerson, false, 1);
        }
        ViewportEvent.ComputeCameraAngles event = new ViewportEvent.ComputeCameraAngles(0);
        MinecraftForge.EVENT_BUS.post(event);
        return event.getRoll();
    }

    @Test
    void movementTiltsTheCameraByContext() throws Exception {
        player.velocity = new Vec3(-0.5, 0, 0);
        // At yaw 0 this velocity points 0.5 to the right; the test expects positive roll, then
        // zero roll and positive, downward pitch once the player moves forward.
        assertTrue(frames(2, false) > 0);
        player.velocity = new Vec3(0, 0, 0.5);
        assertEquals(0, frames(2, false));
        assertTrue(camera.getXRot() > 0);
        // With fallFlying set, the same strafe must give negative roll; the flying section's
        // strafingRollFactor defaults to -7.0, per ConfigTest.
        player.fallFlying = true;
        player.velocity = new Vec3(-0.5, 0, 0);
        assertTrue(frames(2, false) < 0);
    }

    @Test
    void disabledThirdPersonOffAndPausedLeaveTheCameraAlone() throws Exception {
        player.velocity = new Vec3(-0.5, 0, 0.5);
        general.enabled = false;
        assertEquals(0, frames(2, false));
        assertEquals(0, camera.getXRot());
        general.enabled = true;
        general.enableInThirdPerson = false;
        assertEquals(0, frames(2, true));
        assertEquals(0, camera.getXRot());

        // The live roll and pitch are read before pausing; with velocity zeroed, unchanged values
        // show that no update ran while paused and that the last offsets stayed applied.
        float roll = frames(2, false);
        float pitch = camera.getXRot();
        Minecraft.m_91087_().paused = true;
        player.velocity = new Vec3(0, 0, 0);
        assertEquals(roll, frames(2, false));
        assertEquals(pitch, camera.getXRot());
    }

    @Test
    void turningRightRollsRight() throws Exception {
        general.turningRollIntensity = 0.875;
        // Two still frames set lastYaw to 0, so the 20° change on the next frame is a right turn
        // that adds positive roll.
        frames(2, false);
        player.yRot = 20;
        assertTrue(frames(1, false) > 0);
    }

    @Test
    void standingStillSways() throws Exception {
        general.cameraSwayIntensity = 1;
        // With no delay and zero fade lengths, moving frames drop the sway weight to 0, and the
        // first idle frame, whose dt is above 0, sets it to 1.
        general.cameraSwayFadeInDelay = 0;
        general.cameraSwayFadeInLength = 0;
        general.cameraSwayFadeOutLength = 0;
        player.velocity = new Vec3(0, 0, 0.5);
        frames(2, false);
        assertEquals(0, camera.getYRot());
        player.velocity = new Vec3(0, 0, 0);
        frames(2, false);
        assertNotEquals(0, camera.getYRot());
    }

    @Test
    void explosionsLightningAndSwingsShakeTheCameraNearThem() throws Exception {
        general.screenShakesMaxIntensity = 1.75;
        new Explosion(level, 20, 0, 0, 1).finalizeExplosion(true);
        // Neither a weak blast 20 blocks away nor one on a server level may shake the camera.
        new Explosion(new Level(false), 0, 0, 0, 4).finalizeExplosion(true);
        assertEquals(0, shakenYaw());
        new Explosion(level, 1, 0, 0, 4).finalizeExplosion(true);
        assertNotEquals(0, shakenYaw());

        // A bolt's first tick on a server level, its second on the client, then a new bolt.
        player.position = new Vec3(1000, 0, 0);
        LightningBolt bolt = new LightningBolt();
        bolt.position = player.position;
        bolt.level = new Level(false);
        bolt.tick();
        bolt.level = level;
        bolt.tick();
        assertEquals(0, shakenYaw());
        bolt = new LightningBolt();
        bolt.position = player.position;
        bolt.level = level;
        bolt.tick();
        assertNotEquals(0, shakenYaw());

        // Far from every earlier source, only the swing can shake; an interaction that doesn't
        // swing the hand must not.
        player.position = new Vec3(5000, 0, 0);
        MinecraftForge.EVENT_BUS.post(new InputEvent.InteractionKeyMappingTriggered(false));
        assertEquals(0, shakenYaw());
        MinecraftForge.EVENT_BUS.post(new InputEvent.InteractionKeyMappingTriggered(true));
        assertNotEquals(0, shakenYaw());
        assertEquals(general.handSwingTrauma, ScreenShakes.HAND_SWING.trauma);
    }

    private float shakenYaw() throws InterruptedException {
        frames(2, false);
        return camera.getYRot();
    }
}
