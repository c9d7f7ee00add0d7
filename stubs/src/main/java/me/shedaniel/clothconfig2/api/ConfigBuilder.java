// Stand-in for Cloth Config's ConfigBuilder, with no GUI to draw or return to.
package me.shedaniel.clothconfig2.api;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ConfigBuilder {
    private final Map<String, ConfigCategory> categories = new LinkedHashMap<>();
    private Component title;
    private Runnable savingRunnable = () -> { };

    public static ConfigBuilder create() { return new ConfigBuilder(); }

    /**
     * The parent is ignored here; Cloth Config keeps it and returns to it when its screen closes.
     */
    public ConfigBuilder setParentScreen(Screen parent) { return this; }

    public ConfigBuilder setTitle(Component title) { this.title = title; return this; }

    public ConfigBuilder transparentBackground() { return this; }

    public ConfigBuilder setSavingRunnable(Runnable savingRunnable) { this.savingRunnable = savingRunnable; return this; }

    public ConfigCategory getOrCreateCategory(Component title) {
        return categories.computeIfAbsent(title.getString(), key -> new ConfigCategory(title));
    }

    public ConfigEntryBuilder entryBuilder() { return new ConfigEntryBuilder(); }

    public Screen build() { return new ClothConfigScreen(title, List.copyOf(categories.values()), savingRunnable); }
}
