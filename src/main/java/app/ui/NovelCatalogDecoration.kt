package app.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.talvatro.erwofm.R

/**
 * Gaps between the book rows of the novel catalog list, which holds the search header at
 * position 0, then the fragment's books, then the footer: every book row but the last gets
 * list_spacing below it.
 */
class NovelCatalogDecoration(private val fragment: NovelCatalogFragment) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val bookCount = fragment.bookAdapter?.itemCount ?: 0
        if (position in 1 until bookCount) {
            outRect.bottom = parent.resources.getDimensionPixelSize(R.dimen.list_spacing)
        }
    }
}
