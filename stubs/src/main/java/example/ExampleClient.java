// Example client: plays the game's part for the mod and prints what the camera does.
package example;

import com.wellevo.cameraoverhaul_revamp.CameraOverhaulRevamp;
import java.nio.file.Files;
import java.nio.file.Path;
import me.shedaniel.clothconfig2.api.ClothConfigScreen;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntry;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.ConfigScreenHandler.ConfigScreenFactory;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;

public class ExampleClient {
    @SuppressWarnings("unchecked")
    public static void main(String[] args) throws Exception {
        Path file = FMLPaths.CONFIGDIR.get().resolve(CameraOverhaulRevamp.MOD_ID + ".toml");
        Files.deleteIfExists(file);
        new CameraOverhaulRevamp();
        Level level = new Level(true);
        LivingEntity player = new LivingEntity();
        player.level = level;
        LightningBolt bolt = new LightningBolt();
        bolt.level = level;
        bolt.position = new Vec3(3, 0, 3);
        Camera camera = new Camera();
        String[] phases = {"strafe right", "sprint", "turn right", "attack", "explosion", "lightning"};
        for (int frame = 0; frame < 360; frame++) {
            int phase = frame / 60;
            player.sprinting = phase == 1;
            player.velocity = new Vec3(phase == 0 ? -0.2 : 0, 0, phase == 1 ? 0.28 : phase == 2 ? 0.1 : 0);
            player.yRot += phase == 2 ? 3 : 0;
            if (frame == 180) MinecraftForge.EVENT_BUS.post(new InputEvent.InteractionKeyMappingTriggered(true));
            if (frame == 240) new Explosion(level, 2, 0, 2, 4).finalizeExplosion(true);
            if (frame == 300) bolt.tick();
            camera.setup(level, player, false, false, 1);
            ViewportEvent.ComputeCameraAngles angles = new ViewportEvent.ComputeCameraAngles(0);
            MinecraftForge.EVENT_BUS.post(angles);
            if (frame % 10 == 9) {
                System.out.printf("%-12s pitch %7.3f yaw %8.3f roll %7.3f%n", phases[phase], camera.getXRot(), camera.getYRot(), angles.getRoll());
            }
            Thread.sleep(16);
        }

        // Forge's mod list opens this factory with that list screen as the parent; here the parent
        // is null and the screen is never displayed, only read and saved.
        ClothConfigScreen screen = (ClothConfigScreen) ModLoadingContext.get().getExtensionPoint(ConfigScreenFactory.class).get()
                .screenFunction().apply(Minecraft.m_91087_(), null);
        System.out.println("\n" + screen.title.getString());
        for (ConfigCategory category : screen.categories) {
            System.out.println("[" + category.title.getString() + "]");
            category.entries.forEach(entry -> System.out.println("  " + entry.name.getString() + " = " + entry.value));
        }
        ConfigEntry<Double> changed = (ConfigEntry<Double>) screen.categories.get(0).entries.get(3);
        changed.value = 0.5;
        screen.save();
        System.out.println("\nSaved " + changed.name.getString() + " = 0.5:\n\n" + Files.readString(file));
    }
}
