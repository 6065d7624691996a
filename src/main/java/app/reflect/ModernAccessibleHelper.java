package app.reflect;

import com.google.gson.JsonIOException;

import java.lang.reflect.AccessibleObject;

/** From Java 9 on, opening a member may be refused; the refusal is reported as a JsonIOException. */
public final class ModernAccessibleHelper extends AccessibleHelper {
    @Override
    public final void makeAccessible(AccessibleObject accessibleObject) {
        try {
            accessibleObject.setAccessible(true);
        } catch (SecurityException e) {
            throw new JsonIOException("Gson couldn't modify fields for " + accessibleObject, e);
        }
    }
}
