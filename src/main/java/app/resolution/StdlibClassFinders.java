package app.resolution;

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleCapability;

/**
 * One shared ModuleCapability named StdlibClassFinder, created once at class load.
 */
public abstract class StdlibClassFinders {
    public static final ModuleCapability stdlibClassFinder;

    static {
        stdlibClassFinder = new ModuleCapability("StdlibClassFinder");
    }
}
