package holders;

import defaults.DefaultValues;

/**
 * Holds one of the DefaultValues; built by PayEventReporter(int).
 */
public final class ValueHolder {
    public final DefaultValues value;

    public ValueHolder(DefaultValues value) {
        this.value = value;
    }
}
