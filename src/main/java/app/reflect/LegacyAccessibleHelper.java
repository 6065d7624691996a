package app.reflect;

import java.lang.reflect.AccessibleObject;

/** Before Java 9 every member can be opened directly. */
public final class LegacyAccessibleHelper extends AccessibleHelper {
    @Override
    public final void makeAccessible(AccessibleObject accessibleObject) {
        accessibleObject.setAccessible(true);
    }
}
