// Stand-in for Forge's FMLPaths: config under the folder the property gameDir names.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    CONFIGDIR;

    public Path get() { return Path.of(System.getProperty("gameDir", "."), "config"); }
}
