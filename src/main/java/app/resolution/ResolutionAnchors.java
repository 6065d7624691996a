package app.resolution;

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleCapability;

/**
 * One shared ModuleCapability named ResolutionAnchorProvider, created once at class load.
 */
public abstract class ResolutionAnchors {
    public static final ModuleCapability resolutionAnchorProvider;

    static {
        resolutionAnchorProvider = new ModuleCapability("ResolutionAnchorProvider");
    }
}
