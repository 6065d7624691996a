package app.reflect;

import com.google.gson.internal.JavaVersion;

import java.lang.reflect.AccessibleObject;

/**
 * IMPL is chosen once when the class initialises, and every caller shares that single instance.
 */
public abstract class AccessibleHelper {
    public static final AccessibleHelper IMPL;

    static {
        // Picks the implementation by the running Java major version
        IMPL = JavaVersion.getMajorJavaVersion() < 9 ? new LegacyAccessibleHelper() : new ModernAccessibleHelper();
    }

    public abstract void makeAccessible(AccessibleObject accessibleObject);
}
