/*
 * Checks the config file and screen against the fields of Config's sections, found by reflection.
 * With no file, load writes each setting under its translated description and default. A version 2
 * file is read setting by setting, with wrong types keeping their defaults, while older,
 * unversioned or unparsable files are rewritten with defaults. The Cloth Config screen must list
 * every section and setting and save edits to both the live config and the file.
 */
package com.wellevo.cameraoverhaul_revamp;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import me.shedaniel.clothconfig2.api.ClothConfigScreen;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntry;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.ConfigScreenHandler.ConfigScreenFactory;
import net.minecraftforge.fml.ModLoadingContext;
import org.junit.jupiter.api.Test;

class ConfigTest {

    /**
     * Creates the config directory first, since it may not exist on the first write, and returns
     * the config as loaded from the given text.
     */
    private static Config load(String toml) throws Exception {
        Files.createDirectories(Config.path().getParent());
        Files.writeString(Config.path(), toml);
        Config.load();
        return Config.get();
    }

    /**
     * getString returns an untranslated key unchanged, so this fails for any name or description
     * missing from the language file.
     */
    private static String translated(String key) {
        String text = Component.m_237115_(key).getString();
        assertNotEquals(key, text);
        return text;
    }

    @Test
    void withNoFileWritesEachDefaultUnderItsTranslatedDescription() throws Exception {
        Files.deleteIfExists(Config.path());
        Config.load();
        String file = Files.readString(Config.path());
        for (Field section : Config.sections()) {
            for (Field field : section.getType().getFields()) {
                Object value = field.get(section.get(Config.getDefault()));
                // For turningRollIntensity, whose default is 0.875, the expected block is its
                // description comment, then "# Default: 0.875", then "turningRollIntensity =
                // 0.875".
                assertTrue(file.contains("# " + translated(Config.descKey(field.getName())) + "\n# Default: " + value + '\n'
                        + field.getName() + " = " + value + '\n'), field.getName());
            }
        }
    }

    @Test
    void readsTheCurrentVersionAndKeepsDefaultsForWrongTypes() throws Exception {
        // maxEffectiveSpeed 3 is a TOML integer yet reads as 3.0, and the quoted string for
        // turningRollIntensity leaves its default of 0.875.
        Config config = load("configVersion = 2\n[general]\nenabled = false\nmaxEffectiveSpeed = 3\n"
                + "turningRollIntensity = \"strong\"\n[flying]\ncameraSmoothing = 0.25\n");
        assertFalse(config.general.enabled);
        assertEquals(3.0, config.general.maxEffectiveSpeed);
        assertEquals(0.875, config.general.turningRollIntensity);
        assertEquals(0.25, config.flying.cameraSmoothing);
    }

    @Test
    void resetsOldOrUnversionedOrBrokenFiles() throws Exception {
        // An old version, a missing version line and broken TOML syntax must each load defaults,
        // with enabled true, and rewrite the file as version 2.
        for (String toml : List.of("configVersion = 1\n[general]\nenabled = false\n", "[general]\nenabled = false\n",
                "[general\nenabled = = false\n")) {
            assertTrue(load(toml).general.enabled, toml);
            assertTrue(Files.readString(Config.path()).startsWith("configVersion = 2\n"), toml);
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    void screenShowsEverySettingAndSavesChanges() throws Exception {
        Files.deleteIfExists(Config.path());
        Config.load();
        new CameraOverhaulRevamp();
        ClothConfigScreen screen = (ClothConfigScreen) ModLoadingContext.get().getExtensionPoint(ConfigScreenFactory.class).get()
                .screenFunction().apply(Minecraft.m_91087_(), null);

        List<Field> sections = Config.sections();
        assertEquals(sections.size(), screen.categories.size());
        Map<String, ConfigEntry<?>> entries = new HashMap<>();
        // Categories and entries are matched by index, so the screen must add them in the order
        // that Config.sections and getFields give.
        for (int i = 0; i < sections.size(); i++) {
            ConfigCategory category = screen.categories.get(i);
            String section = sections.get(i).getName();
            Field[] fields = sections.get(i).getType().getFields();
            assertEquals(translated("cameraoverhaul_revamp.config.category." + section), category.title.getString());
            assertEquals(fields.length, category.entries.size());
            for (int j = 0; j < fields.length; j++) {
                ConfigEntry<?> entry = category.entries.get(j);
                assertEquals(translated(Config.nameKey(fields[j].getName())), entry.name.getString());
                assertEquals(translated(Config.descKey(fields[j].getName())), entry.tooltip.getString());
                assertEquals(fields[j].get(sections.get(i).get(Config.getDefault())), entry.defaultValue);
                entries.put(section + '.' + fields[j].getName(), entry);
            }
        }

        ((ConfigEntry<Double>) entries.get("flying.strafingRollFactor")).value = 2.5;
        screen.save();
        assertEquals(2.5, Config.get().flying.strafingRollFactor);
        assertTrue(Files.readString(Config.path()).contains("[flying]\n\n# " + translated(Config.descKey("strafingRollFactor"))
                + "\n# Default: -7.0\nstrafingRollFactor = 2.5\n"));
    }
}
