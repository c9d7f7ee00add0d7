/*
 * Builds a Cloth Config settings screen that mirrors Config: one category per section from
 * Config.sections(), and one entry per public double or boolean field in it. Entries read from the
 * live objects inside Config.get() and from Config.getDefault(), and each save consumer writes the
 * edited value back into the live object. Once the values are applied, the saving runnable calls
 * Config.save(). register() hooks the builder into Forge's config-screen extension point for this
 * mod.
 */
package com.wellevo.cameraoverhaul_revamp;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.fml.ModLoadingContext;

public final class ConfigScreen {

    private ConfigScreen() {
    }

    /**
     * Forge calls the factory each time the screen is opened, so every screen is built fresh from
     * the current values.
     */
    public static void register() {
        ModLoadingContext.get().registerExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class,
                () -> new ConfigScreenHandler.ConfigScreenFactory((minecraft, parent) -> build(parent)));
    }

    private static Screen build(Screen parent) {
        ConfigBuilder builder = ConfigBuilder.create()
                .setParentScreen(parent)
                .setTitle(Component.m_237115_("cameraoverhaul_revamp.config.title"))
                .transparentBackground()
                .setSavingRunnable(Config::save);

        // If reflection fails partway through, the categories built so far are kept and the screen
        // is still returned.
        try {
            for (Field section : Config.sections()) {
                ConfigCategory category = builder.getOrCreateCategory(Component.m_237115_(
                        "cameraoverhaul_revamp.config.category." + section.getName()));
                // Passing the default instance as well gives each entry its reset value.
                addEntries(builder.entryBuilder(), category, section.get(Config.get()), section.get(Config.getDefault()));
            }
        } catch (IllegalAccessException e) {
            CameraOverhaulRevamp.LOGGER.error("Failed to build the config screen.", e);
        }

        return builder.build();
    }

    private static void addEntries(ConfigEntryBuilder entries, ConfigCategory category, Object section,
                                   Object defaults) throws IllegalAccessException {
        // Fields that are neither double nor boolean get no entry; labels and tooltips use the
        // same keys as the file comments.
        for (Field field : section.getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers())) continue;

            Component name = Component.m_237115_(Config.nameKey(field.getName()));
            Component description = Component.m_237115_(Config.descKey(field.getName()));

            if (field.getType() == double.class) {
                // The save consumer writes into the same section object the entry was read from,
                // so the live config changes before Config.save() runs.
                category.addEntry(entries.startDoubleField(name, field.getDouble(section))
                        .setDefaultValue(field.getDouble(defaults))
                        .setTooltip(description)
                        .setSaveConsumer(value -> set(field, section, value))
                        .build());
            } else if (field.getType() == boolean.class) {
                category.addEntry(entries.startBooleanToggle(name, field.getBoolean(section))
                        .setDefaultValue(field.getBoolean(defaults))
                        .setTooltip(description)
                        .setSaveConsumer(value -> set(field, section, value))
                        .build());
            }
        }
    }

    /**
     * Receives a boxed Double or Boolean, which Field.set unboxes for the primitive field; a
     * failure is logged for that field alone, so other entries still apply.
     */
    private static void set(Field field, Object target, Object value) {
        try {
            field.set(target, value);
        } catch (IllegalAccessException e) {
            CameraOverhaulRevamp.LOGGER.error("Failed to apply config value for '{}'.", field.getName(), e);
        }
    }
}
