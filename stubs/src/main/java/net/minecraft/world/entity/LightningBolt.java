// Stand-in for Minecraft's lightning bolt: its life counts down from 2, one a tick.
package net.minecraft.world.entity;

public class LightningBolt extends Entity {
    private int f_20860_ = 2;

    public void tick() { f_20860_--; }
}
