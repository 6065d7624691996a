package app.list

/**
 * A list whose clicks past its items are reported by their index after the items
 * (MultiClickListener kind 0). Nothing in the app builds one yet.
 */
interface PositionAdapter {
    val items: List<*>
    val listener: Listener?

    interface Listener {
        fun onPositionClick(position: Int)
    }
}
