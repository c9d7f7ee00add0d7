/*
 * Plays a screen shake whenever an explosion finishes: once finalizeExplosion returns, a shake is
 * built at the explosion's coordinates and handed to ScreenShakes.
 */
package com.wellevo.cameraoverhaul_revamp.mixin;

import com.wellevo.cameraoverhaul_revamp.Config;
import com.wellevo.cameraoverhaul_revamp.ScreenShakes;

import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Explosion.class)
public abstract class ExplosionMixin {

    @Shadow
    @Final
    private Level f_46012_;

    @Shadow
    @Final
    private double f_46013_;

    @Shadow
    @Final
    private double f_46014_;

    @Shadow
    @Final
    private double f_46015_;

    @Shadow
    @Final
    private float f_46017_;

    @Inject(method = "finalizeExplosion", at = @At("RETURN"))
    private void addScreenShake(boolean spawnParticles, CallbackInfo ci) {
        // Nothing is queued unless the level's f_46443_ flag is set.
        if (!f_46012_.f_46443_) return;

        ScreenShakes.Shake shake = new ScreenShakes.Shake().at(f_46013_, f_46014_, f_46015_);
        // Radius grows linearly with f_46017_, so a value of 4 gives a radius of 40.
        shake.radius = f_46017_ * 10.0;
        // Trauma comes from the explosionTrauma setting, while the length stays fixed at 2.0 for
        // every explosion.
        shake.trauma = Config.get().general.explosionTrauma;
        shake.length = 2.0;
        ScreenShakes.play(shake);
    }
}
