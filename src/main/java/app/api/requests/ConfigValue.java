/*
 * Holds a key and value pair with value-based equality; the key may be null but the value must not
 * be. equals compares both fields with the null-aware areEqual. hashCode combines them as the
 * key's hash times 31 plus the value's hash, using 0 for a null key, so equal pairs always hash
 * alike.
 */
package app.api.requests;

import kotlin.jvm.internal.Intrinsics;

public final class ConfigValue {
    public final String key;
    public final String value;

    public ConfigValue(final String key, final String value) {
        // Only value is checked for null, so a null key is stored as given.
        Intrinsics.checkNotNullParameter(value, "value");
        this.key = key;
        this.value = value;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ConfigValue)) {
            return false;
        }
        final ConfigValue configValue = (ConfigValue)o;
        return Intrinsics.areEqual(this.key, configValue.key) && Intrinsics.areEqual(this.value, configValue.value);
    }

    @Override
    public final int hashCode() {
        return (this.key == null ? 0 : this.key.hashCode()) * 31 + this.value.hashCode();
    }

    @Override
    public final String toString() {
        final StringBuilder builder = new StringBuilder("ConfigValue(key=");
        builder.append(this.key);
        builder.append(", value=");
        builder.append(this.value);
        builder.append(')');
        return builder.toString();
    }
}
