// Stand-in for Cloth Config's ConfigEntryBuilder.
package me.shedaniel.clothconfig2.api;

import net.minecraft.network.chat.Component;

public class ConfigEntryBuilder {
    /**
     * Returns entries, not Cloth Config's builders.
     */
    public ConfigEntry<Double> startDoubleField(Component name, double value) { return new ConfigEntry<>(name, value); }

    public ConfigEntry<Boolean> startBooleanToggle(Component name, boolean value) { return new ConfigEntry<>(name, value); }
}
