/*
 * Declares two constants, None then Global, with ordinals 0 and 1.
 */
package app.api.requests;

public enum VisibilityScope {
    None,
    Global;

    VisibilityScope() {
    }
}
