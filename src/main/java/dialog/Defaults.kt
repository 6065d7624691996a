/*
 * Publishes one shared DefaultImpl instance as a static DEFAULT field.
 */
package dialog

interface Defaults {
    companion object {
        @JvmField
        val DEFAULT = DefaultImpl()
    }
}
