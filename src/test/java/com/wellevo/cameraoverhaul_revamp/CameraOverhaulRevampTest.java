/*
 * Checks that constructing the mod registers the config screen factory and the camera-angle roll
 * listener only when FMLEnvironment.dist is the client.
 */
package com.wellevo.cameraoverhaul_revamp;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.ConfigScreenHandler.ConfigScreenFactory;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import org.junit.jupiter.api.Test;

class CameraOverhaulRevampTest {

    @Test
    void registersTheConfigScreenAndCameraListenersOnTheClientOnly() {
        // A nonzero roll shows whether the listener ran: a posted event comes back with 0 on the
        // server and 5 on the client.
        CameraSystem.offsetRoll = 5;

        FMLEnvironment.dist = Dist.DEDICATED_SERVER;
        new CameraOverhaulRevamp();
        assertNull(ModLoadingContext.get().getExtensionPoint(ConfigScreenFactory.class));
        assertEquals(0, postCameraAngles());

        FMLEnvironment.dist = Dist.CLIENT;
        new CameraOverhaulRevamp();
        assertNotNull(ModLoadingContext.get().getExtensionPoint(ConfigScreenFactory.class));
        assertEquals(5, postCameraAngles());
    }

    private static float postCameraAngles() {
        ViewportEvent.ComputeCameraAngles event = new ViewportEvent.ComputeCameraAngles(0);
        MinecraftForge.EVENT_BUS.post(event);
        return event.getRoll();
    }
}
