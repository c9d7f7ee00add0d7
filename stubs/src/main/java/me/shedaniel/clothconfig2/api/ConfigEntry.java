// Stand-in for Cloth Config's entries and their builders: name, tooltip, default and value.
package me.shedaniel.clothconfig2.api;

import java.util.function.Consumer;
import net.minecraft.network.chat.Component;

public class ConfigEntry<T> {
    public final Component name;
    public Component tooltip;
    public T defaultValue;
    public T value;
    private Consumer<T> saveConsumer = value -> { };

    ConfigEntry(Component name, T value) {
        this.name = name;
        this.value = value;
    }

    public ConfigEntry<T> setDefaultValue(T defaultValue) { this.defaultValue = defaultValue; return this; }

    public ConfigEntry<T> setTooltip(Component tooltip) { this.tooltip = tooltip; return this; }

    public ConfigEntry<T> setSaveConsumer(Consumer<T> saveConsumer) { this.saveConsumer = saveConsumer; return this; }

    /**
     * Here builder and entry are one object; Cloth Config's build creates a separate entry.
     */
    public ConfigEntry<T> build() { return this; }

    void save() { saveConsumer.accept(value); }
}
