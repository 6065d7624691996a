/*
 * Enum with three constants; the mask constructor of JavaTypeAttributes always uses INFLEXIBLE.
 */
package app.types;

public enum Flexibility {
    INFLEXIBLE,
    FLEXIBLE_UPPER_BOUND,
    FLEXIBLE_LOWER_BOUND;
}
