/*
 * Shakes the screen when a lightning bolt strikes: at the head of tick, once f_20860_ equals 2 on
 * a level whose f_46443_ flag is set, two shakes are played from the bolt's position.
 */
package com.wellevo.cameraoverhaul_revamp.mixin;

import com.wellevo.cameraoverhaul_revamp.Config;
import com.wellevo.cameraoverhaul_revamp.ScreenShakes;

import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LightningBolt.class)
public abstract class LightningBoltMixin {
    @Shadow
    private int f_20860_;

    @Inject(method = "tick", at = @At("HEAD"))
    private void addScreenShake(CallbackInfo ci) {
        LightningBolt self = (LightningBolt) (Object) this;
        if (this.f_20860_ != 2 || !self.m_9236_().f_46443_) return;

        Vec3 pos = self.m_20182_();

        // Both shakes take their trauma from this one general section.
        Config.General general = Config.get().general;

        // A close, short impact that reuses the explosion trauma, with a radius of 16 and a length
        // of 3.0.
        ScreenShakes.Shake impact = new ScreenShakes.Shake().at(pos.f_82479_, pos.f_82480_, pos.f_82481_);
        impact.radius = 16.0;
        impact.trauma = general.explosionTrauma;
        impact.length = 3.0;
        ScreenShakes.play(impact);

        // A wide, slower rumble with its own thunderTrauma, reaching 192 with frequency 0.5 and
        // lasting 7.0.
        ScreenShakes.Shake thunder = new ScreenShakes.Shake().at(pos.f_82479_, pos.f_82480_, pos.f_82481_);
        thunder.radius = 192.0;
        thunder.trauma = general.thunderTrauma;
        thunder.frequency = 0.5;
        thunder.length = 7.0;
        ScreenShakes.play(thunder);
    }
}
