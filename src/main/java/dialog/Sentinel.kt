/*
 * Holds one shared DefaultImpl instance, reachable from Java as DEFAULT.
 */
package dialog

interface Sentinel {
    companion object {
        @JvmField
        val DEFAULT = DefaultImpl()
    }
}
