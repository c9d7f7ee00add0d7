// Stand-in for Forge's ModLoadingContext: keeps the extensions mods register.
package net.minecraftforge.fml;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    /**
     * Shared by all mods; Forge keeps extensions per mod container.
     */
    private final Map<Class<?>, Supplier<?>> extensions = new HashMap<>();

    public static ModLoadingContext get() { return INSTANCE; }

    public <T> void registerExtensionPoint(Class<T> point, Supplier<T> extension) { extensions.put(point, extension); }

    @SuppressWarnings("unchecked")
    public <T> Supplier<T> getExtensionPoint(Class<T> point) { return (Supplier<T>) extensions.get(point); }
}
