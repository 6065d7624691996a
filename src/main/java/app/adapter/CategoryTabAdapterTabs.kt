package app.adapter

import adapter.TabItem
import com.talvatro.erwofm.network.bean.SeriesRankinBean

// SeriesRankActivity's calls on CategoryTabAdapter. They are Kotlin extensions because the
// activity passes updateIndicator as a named argument, which members written in Java can't take.
// Its TabItem rows are shown as the adapter's SeriesRankinBean pills (title as name, isSelected
// as selected), so the Java callbacks that read the adapter's items keep working.

/** Replaces the pills with the rows; setList redraws them, selection included. */
fun CategoryTabAdapter.submit(list: List<TabItem>, updateIndicator: Boolean) {
    setList(list.map { SeriesRankinBean(name = it.title, selected = it.isSelected) })
    if (updateIndicator) list.indexOfFirst { it.isSelected }.takeIf { it >= 0 }?.let { setSelectedPosition(it, true) }
}

/** Marks only the pill at position selected; with updateIndicator the pills are redrawn at once. */
fun CategoryTabAdapter.setSelectedPosition(position: Int, updateIndicator: Boolean) {
    data.forEachIndexed { index, item -> (item as SeriesRankinBean).selected = index == position }
    if (updateIndicator) notifyDataSetChanged()
}

/** Item click with the clicked pill and its position. */
fun CategoryTabAdapter.setOnItemClickListener(listener: (SeriesRankinBean, Int) -> Unit) {
    setOnItemClickListener { _, _, position -> listener(getItem(position) as SeriesRankinBean, position) }
}
