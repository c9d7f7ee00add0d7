/*
 * Mod entry point that does its setup only on the client: it registers the settings screen and
 * subscribes the static event handlers of CameraSystem to the Forge event bus.
 */
package com.wellevo.cameraoverhaul_revamp;

import com.mojang.logging.LogUtils;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLEnvironment;

import org.slf4j.Logger;

@Mod(CameraOverhaulRevamp.MOD_ID)
public final class CameraOverhaulRevamp {

    public static final String MOD_ID = "cameraoverhaul_revamp";
    public static final Logger LOGGER = LogUtils.getLogger();

    public CameraOverhaulRevamp() {
        // On a dedicated server the constructor does nothing, so no client classes are touched
        // there.
        if (FMLEnvironment.dist.isClient()) {
            ConfigScreen.register();
            MinecraftForge.EVENT_BUS.register(CameraSystem.class);
        }
    }
}
