package utils

object NumberUtils {
    /** The text shown for a count (works, fans). */
    fun formatCount(count: Int): String = count.toString()
}
