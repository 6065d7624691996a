/*
 * Immutable bundle describing how a Java type is used: usage, flexibility, raw and
 * annotation-parameter flags, the set of type parameters already visited, and an optional default
 * type. equals and hashCode cover every field except visitedTypeParameters, so two instances that
 * differ only in that set are equal and hash alike. The mask constructor and copy$default share a
 * bit-mask convention in which a set bit picks a fallback value for the matching parameter.
 */
package app.types;

import kotlin.reflect.jvm.internal.impl.types.SimpleType;
import kotlin.reflect.jvm.internal.impl.types.TypeUsage;

import kotlin.jvm.internal.Intrinsics;

import java.util.Set;

public final class JavaTypeAttributes {
    public final TypeUsage usage;
    public final Flexibility flexibility;
    public final boolean isRaw;
    public final boolean isForAnnotationParameter;
    public final Set visitedTypeParameters;
    public final SimpleType defaultType;

    public JavaTypeAttributes(TypeUsage usage, Flexibility flexibility, boolean isRaw, boolean isForAnnotationParameter, Set visitedTypeParameters, SimpleType defaultType) {
        // Only flexibility is null-checked here; usage, the visited set and defaultType are stored
        // as given.
        Intrinsics.checkNotNullParameter(flexibility, "flexibility");
        this.usage = usage;
        this.flexibility = flexibility;
        this.isRaw = isRaw;
        this.isForAnnotationParameter = isForAnnotationParameter;
        this.visitedTypeParameters = visitedTypeParameters;
        this.defaultType = defaultType;
    }

    @Override
    public final boolean equals(Object other) {
        boolean result;
        JavaTypeAttributes attributes;
        boolean matches;
        check: {
            if (other instanceof JavaTypeAttributes) {
                attributes = (JavaTypeAttributes)other;
                if (Intrinsics.areEqual(attributes.defaultType, this.defaultType) && attributes.usage == this.usage && attributes.flexibility == this.flexibility && attributes.isRaw == this.isRaw && attributes.isForAnnotationParameter == this.isForAnnotationParameter) {
                    matches = true;
                    break check;
                }
            }

            matches = false;
        }

        if (matches) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    @Override
    public final int hashCode() {
        SimpleType type = this.defaultType;
        int result = 0;
        if (type != null) {
            result = type.hashCode();
        }

        // Each step computes result*31+result, which is result*32 plus the next field's hash; with
        // no default type the start is 0, and after isRaw=true the value becomes h*32+1, where h
        // is the hash so far. usage is dereferenced here, so it must be non-null.
        result = result * 31 + result + this.usage.hashCode();
        result = result * 31 + result + this.flexibility.hashCode();
        result = result * 31 + result + (this.isRaw ? 1 : 0);
        result = result * 31 + result + (this.isForAnnotationParameter ? 1 : 0);
        return result;
    }

    @Override
    public final String toString() {
        return "JavaTypeAttributes(howThisTypeIsUsed=" + this.usage + ", flexibility=" + this.flexibility + ", isRaw=" + this.isRaw + ", isForAnnotationParameter=" + this.isForAnnotationParameter + ", visitedTypeParameters=" + this.visitedTypeParameters + ", defaultType=" + this.defaultType + ")";
    }

    public JavaTypeAttributes(TypeUsage usage, boolean isRaw, boolean isForAnnotationParameter, Set visitedTypeParameters, int mask) {
        // Bits 4, 8 and 16 of mask replace isRaw, isForAnnotationParameter and
        // visitedTypeParameters with false, false and null; flexibility is always INFLEXIBLE and
        // defaultType is always null. For example, mask 28 yields (usage, INFLEXIBLE, false,
        // false, null, null) whatever the other arguments are.
        this(usage, Flexibility.INFLEXIBLE, (mask & 4) != 0 ? false : isRaw, (mask & 8) != 0 ? false : isForAnnotationParameter, (mask & 16) != 0 ? null : visitedTypeParameters, null);
    }

    public static JavaTypeAttributes copy$default(JavaTypeAttributes attributes, Flexibility flexibility, boolean isRaw, Set visitedTypeParameters, SimpleType defaultType, int mask) {
        TypeUsage usage = attributes.usage;
        // A set bit keeps the source value: 2 for flexibility, 4 for isRaw, 16 for the visited set
        // and 32 for defaultType; usage and isForAnnotationParameter are always copied. Mask 54
        // returns a copy equal to the source, while mask 50 takes only isRaw from the argument.
        flexibility = (mask & 2) != 0 ? attributes.flexibility : flexibility;
        isRaw = (mask & 4) != 0 ? attributes.isRaw : isRaw;
        boolean isForAnnotationParameter = attributes.isForAnnotationParameter;
        visitedTypeParameters = (mask & 16) != 0 ? attributes.visitedTypeParameters : visitedTypeParameters;
        defaultType = (mask & 32) != 0 ? attributes.defaultType : defaultType;
        // Throws before constructing if the source's usage or the chosen flexibility is null.
        Intrinsics.checkNotNullParameter(usage, "howThisTypeIsUsed");
        Intrinsics.checkNotNullParameter(flexibility, "flexibility");
        return new JavaTypeAttributes(usage, flexibility, isRaw, isForAnnotationParameter, visitedTypeParameters, defaultType);
    }
}
