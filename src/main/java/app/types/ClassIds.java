/*
 * Holds one shared FqName constant naming java.lang.Class.
 */
package app.types;

import kotlin.reflect.jvm.internal.impl.name.FqName;

public abstract class ClassIds {
    public static final FqName javaClassId = new FqName("java.lang.Class");
}
