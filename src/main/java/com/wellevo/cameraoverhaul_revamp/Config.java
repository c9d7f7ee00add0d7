/*
 * Holds the camera settings as public fields grouped into sections, and keeps them in a TOML file
 * in the Forge config directory. get() loads them lazily. load() starts from constructor defaults,
 * copies in values read from the file, then always rewrites the file through save(). Reading,
 * writing and the settings screen all find settings the same way, by reflection: sections() gives
 * the section fields, and each section's public non-static fields are its settings. Only double
 * and boolean settings are read back. DEFAULTS is a separate instance that supplies default values
 * for file comments and the screen.
 */
package com.wellevo.cameraoverhaul_revamp;

import com.electronwill.nightconfig.core.UnmodifiableConfig;
import com.electronwill.nightconfig.toml.TomlParser;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraftforge.fml.loading.FMLPaths;

public final class Config {

    /**
     * Global switches and intensities, stored under the "general" table.
     */
    public static final class General {
        public boolean enabled = true;
        public boolean enableInThirdPerson = true;
        public double contextTransitionSmoothing = 0.1;
        public double maxEffectiveSpeed = 1.2;
        public double turningRollAccumulation = 1.0;
        public double turningRollIntensity = 0.875;
        public double turningRollSmoothing = 1.0;
        public double cameraSwayIntensity = 0.42;
        public double cameraSwayFrequency = 0.16;
        public double cameraSwayFadeInDelay = 0.15;
        public double cameraSwayFadeInLength = 5.0;
        public double cameraSwayFadeOutLength = 0.75;
        public double screenShakesMaxIntensity = 1.75;
        public double screenShakesMaxFrequency = 6.0;
        public double explosionTrauma = 1.0;
        public double thunderTrauma = 0.05;
        public double handSwingTrauma = 0.03;
    }

    public static final class Contextual {

        public double strafingRollFactor = 7.0;
        public double forwardVelocityPitchFactor = 4.9;
        public double verticalVelocityPitchFactor = 1.75;
        public double horizontalVelocitySmoothingFactor = 1.0;
        public double verticalVelocitySmoothingFactor = 1.0;
        public double cameraSmoothing = 0.0;

        /**
         * Moves each factor a fraction t of the way toward target, so t = 1 copies it and t = 0
         * changes nothing; e.g. strafingRollFactor 7.0 toward 8.75 with t = 0.1 becomes 7.175.
         */
        void lerpTowards(Contextual target, double t) {
            strafingRollFactor += (target.strafingRollFactor - strafingRollFactor) * t;
            forwardVelocityPitchFactor += (target.forwardVelocityPitchFactor - forwardVelocityPitchFactor) * t;
            verticalVelocityPitchFactor += (target.verticalVelocityPitchFactor - verticalVelocityPitchFactor) * t;
            horizontalVelocitySmoothingFactor += (target.horizontalVelocitySmoothingFactor - horizontalVelocitySmoothingFactor) * t;
            verticalVelocitySmoothingFactor += (target.verticalVelocitySmoothingFactor - verticalVelocitySmoothingFactor) * t;
            cameraSmoothing += (target.cameraSmoothing - cameraSmoothing) * t;
        }
    }

    /**
     * A file whose configVersion is lower than this, or missing (read as 0), is discarded and
     * rewritten with defaults.
     */
    private static final int CONFIG_VERSION = 2;
    private static final String KEY_PREFIX = "cameraoverhaul_revamp.config";

    /**
     * Built from constructor values at class initialization; save() writes its values as
     * "Default:" comments and the screen uses them for reset.
     */
    private static final Config DEFAULTS = new Config();
    /**
     * Null until the first get() or load(); load() replaces it with a fresh instance rather than
     * mutating the old one.
     */
    private static Config current;
    private static Path path;

    public General general = new General();
    public Contextual walking = new Contextual();
    public Contextual sprinting = new Contextual();
    public Contextual swimming = new Contextual();
    public Contextual flying = new Contextual();
    public Contextual mounts = new Contextual();
    public Contextual vehicles = new Contextual();

    /**
     * Every Contextual starts with the walking values, and the other contexts are derived by
     * overrides or scaling; e.g. strafingRollFactor 7.0 becomes -21.0 for swimming, -7.0 for
     * flying, 14.0 for mounts and 3.5 for vehicles.
     */
    public Config() {
        sprinting.strafingRollFactor = 8.75;
        sprinting.forwardVelocityPitchFactor = 6.65;
        sprinting.cameraSmoothing = 0.42;
        flying.strafingRollFactor *= -1;
        flying.cameraSmoothing = 0.7;
        swimming.strafingRollFactor *= -3;
        swimming.forwardVelocityPitchFactor *= 3;
        swimming.verticalVelocityPitchFactor *= 3;
        swimming.cameraSmoothing = 1.05;
        mounts.strafingRollFactor *= 2;
        mounts.forwardVelocityPitchFactor *= 0.5;
        mounts.cameraSmoothing = 0.7;
        vehicles.strafingRollFactor *= 0.5;
        vehicles.forwardVelocityPitchFactor *= 0.5;
        vehicles.verticalVelocityPitchFactor *= 2;
    }

    public static Config getDefault() {
        return DEFAULTS;
    }

    public static Config get() {
        if (current == null) {
            load();
        }
        return current;
    }

    /**
     * E.g. "enabled" gives "cameraoverhaul_revamp.config.enabled.name"; the key omits the section,
     * so same-named fields in different sections share one label.
     */
    public static String nameKey(String field) {
        return KEY_PREFIX + '.' + field + ".name";
    }

    public static String descKey(String field) {
        return KEY_PREFIX + '.' + field + ".desc";
    }

    /**
     * Cached after the first call as <config dir>/cameraoverhaul_revamp.toml.
     */
    static Path path() {
        if (path == null) {
            path = FMLPaths.CONFIGDIR.get().resolve(CameraOverhaulRevamp.MOD_ID + ".toml");
        }

        return path;
    }

    public static void load() {
        current = new Config();

        if (Files.exists(path())) {
            try (Reader reader = Files.newBufferedReader(path())) {
                UnmodifiableConfig parsed = new TomlParser().parse(reader);

                // On an old version, current keeps its defaults, and the save() below overwrites
                // the file.
                if (readInt(parsed, "configVersion") < CONFIG_VERSION) {
                    CameraOverhaulRevamp.LOGGER.info("Resetting configuration due to version change.");
                } else {
                    for (Field section : sections()) {
                        // A key that is absent or of the wrong type leaves that field at its
                        // default.
                        readSection(parsed, section.getName(), section.get(current));
                    }
                }
            } catch (Exception e) {
                // Any parse or reflection error discards values that were already applied.
                current = new Config();
                CameraOverhaulRevamp.LOGGER.error("Failed to load config file, using defaults.", e);
            }
        }

        // Runs even after a successful load, so the file is normalized: unknown keys are dropped
        // and missing ones are added with comments.
        save();
    }

    /**
     * Relies on current having been set by get() or load(); every error is logged, not thrown.
     */
    public static void save() {
        try {
            Files.createDirectories(path().getParent());

            try (BufferedWriter writer = Files.newBufferedWriter(path())) {
                // Written first because TOML assigns keys after a table header to that table.
                writer.write("configVersion = " + CONFIG_VERSION + '\n');

                for (Field section : sections()) {
                    // A header such as [sprinting] matches the "sprinting.<field>" paths that
                    // readSection looks up.
                    writer.write("\n[" + section.getName() + "]\n\n");
                    writeSection(writer, section.get(current), section.get(DEFAULTS));
                }
            }
        } catch (Exception e) {
            CameraOverhaulRevamp.LOGGER.error("Failed to save config file.", e);
        }
    }

    /**
     * Keeps the public instance fields of non-primitive type, which are general and the six
     * Contextual sections; getFields has no guaranteed order, so table and category order follows
     * what the JVM returns.
     */
    static List<Field> sections() {
        return Arrays.stream(Config.class.getFields())
                .filter(field -> !Modifier.isStatic(field.getModifiers()) && !field.getType().isPrimitive())
                .toList();
    }

    private static void readSection(UnmodifiableConfig source, String name, Object section)
            throws IllegalAccessException {
        // section is the live object inside current, so values are set in place.
        for (Field field : section.getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers())) continue;

            Object value = source.get(name + '.' + field.getName());
            // Any Number is accepted so a TOML integer such as 2 fills a double field; values of
            // other types are ignored without notice.
            if (field.getType() == double.class && value instanceof Number number) {
                field.setDouble(section, number.doubleValue());
            } else if (field.getType() == boolean.class && value instanceof Boolean bool) {
                field.setBoolean(section, bool);
            }
        }
    }

    private static void writeSection(BufferedWriter writer, Object section, Object defaults)
            throws IOException, IllegalAccessException {
        for (Field field : section.getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers())) continue;

            // Writes the translated description, then the default, then the current value, as a
            // comment block above each key.
            writer.write("# " + Component.m_237115_(descKey(field.getName())).getString() + '\n');
            writer.write("# Default: " + field.get(defaults) + '\n');
            // Values are written through string conversion, e.g. 0.1 or true, forms that TOML
            // parses back as a float or a boolean.
            writer.write(field.getName() + " = " + field.get(section) + "\n\n");
        }
    }

    /**
     * Returns 0 when the key is absent or not numeric.
     */
    private static int readInt(UnmodifiableConfig source, String path) {
        Object value = source.get(path);
        return value instanceof Number number ? number.intValue() : 0;
    }
}
