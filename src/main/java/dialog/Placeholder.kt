/*
 * Exposes a shared DefaultImpl instance through a Java-visible static DEFAULT field.
 */
package dialog

interface Placeholder {
    companion object {
        @JvmField
        val DEFAULT = DefaultImpl()
    }
}
