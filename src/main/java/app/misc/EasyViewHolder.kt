/*
 * Wraps one RecyclerView row and memoizes findViewById results per id in a SparseArray, so
 * rebinding the row looks each child up only once.
 */
package app.misc

import android.util.SparseArray
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class EasyViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
    val viewCache = SparseArray<View>()

    fun <T : View> getView(vid: Int): T {
        var view = viewCache.get(vid)
        if (view == null) {
            view = rootView.findViewById(vid)
            viewCache.put(vid, view)
        }
        return view as T
    }

    /**
     * Returns null when no view has that id; the null is cached too, so such misses repeat the
     * search.
     */
    fun <T : View> getViewOrNull(vid: Int): T? {
        var view = viewCache.get(vid)
        if (view == null) {
            view = rootView.findViewById(vid)
            viewCache.put(vid, view)
        }
        return view as? T
    }

    companion object {
        const val DEFAULT_TAG = 0
    }
}
