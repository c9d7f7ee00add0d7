// Stand-in for Minecraft's living entity, with its swimming, fall-flying and sprinting flags.
package net.minecraft.world.entity;

public class LivingEntity extends Entity {
    public boolean swimming;
    public boolean fallFlying;
    public boolean sprinting;

    public boolean m_6069_() { return swimming; }
    public boolean m_21255_() { return fallFlying; }
    public boolean m_20142_() { return sprinting; }
}
