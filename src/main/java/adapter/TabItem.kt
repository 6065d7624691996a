package adapter

/** One tab of SeriesRankActivity's class list: id is the class name sent back as the type, title the shown name. */
data class TabItem(
    val id: String,
    val title: String,
    val isSelected: Boolean = false
)
