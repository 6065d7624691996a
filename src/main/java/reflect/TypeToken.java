/*
 * Captures a generic Java type at runtime in Gson's canonical form, together with its raw class
 * and a cached hash, so tokens can serve as equal map keys.
 */
package reflect;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

public class TypeToken<T> {
    public final int hash;
    public final Type type;
    public final Class rawType;

    /**
     * Works only from a subclass that supplies a type argument, such as an anonymous new
     * TypeToken<List<String>>() {}; a raw subclass has a plain Class as its superclass and throws.
     */
    public TypeToken() {
        Type genericSuperclass = getClass().getGenericSuperclass();
        if (genericSuperclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        Type[] actualTypeArguments = ((ParameterizedType) genericSuperclass).getActualTypeArguments();
        this.type = $Gson$Types.canonicalize(actualTypeArguments[0]);
        this.rawType = $Gson$Types.getRawType(this.type);
        this.hash = this.type.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof TypeToken)) {
            return false;
        }
        Type type = ((TypeToken) obj).type;
        Type type2 = this.type;
        // Compares through $Gson$Types.equals, so distinct Type objects that describe the same
        // type are equal.
        return $Gson$Types.equals(type2, type);
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    @Override
    public final String toString() {
        return $Gson$Types.typeToString(this.type);
    }

    public TypeToken(Type type) {
        Objects.requireNonNull(type);
        Type canonical = $Gson$Types.canonicalize(type);
        this.type = canonical;
        this.rawType = $Gson$Types.getRawType(canonical);
        this.hash = this.type.hashCode();
    }
}
