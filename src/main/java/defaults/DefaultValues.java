package defaults;

/**
 * The two defaults PayEventReporter(int) picks between: alternate for type 3, standard for every
 * other type.
 */
public enum DefaultValues {
    standard,
    alternate
}
