/*
 * Serves DiscoverNewsDetailActivity as both its comment load-more listener and its window-insets
 * listener. The insets make the toolbar tall enough to reach under the status bar and keep the
 * root view clear of the navigation bar.
 */
package app.ui.callbacks

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.talvatro.erwofm.R
import com.talvatro.erwofm.ui.activity.DiscoverNewsDetailActivity
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.chad.library.adapter.base.listener.OnLoadMoreListener

class DiscoverNewsInsetsListener(
    val activity: DiscoverNewsDetailActivity,
) : OnApplyWindowInsetsListener, OnLoadMoreListener {

    /**
     * Loads the next page of comments.
     */
    override fun onLoadMore() {
        activity.loadComments(false)
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
        val navigationBarInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        val toolbarHeight = activity.resources.getDimensionPixelSize(R.dimen.design_action_bar_height)
        // The toolbar grows by the top inset; the root view is padded by the bottom inset
        val layoutParams = (activity.binding.toolbar as Toolbar).layoutParams as ConstraintLayout.LayoutParams
        // For example, a 168px action bar with a 72px status bar becomes 240px tall, and the 72px
        // top padding keeps the toolbar's contents 168px high.
        layoutParams.height = toolbarHeight + statusBarInsets.top
        (activity.binding.toolbar as Toolbar).layoutParams = layoutParams
        (activity.binding.toolbar as Toolbar).setPadding(
            0,
            statusBarInsets.top,
            0,
            0,
        )
        // This runs on every insets pass, and setting the padding rather than adding to it stops
        // repeated calls from stacking.
        view.setPadding(0, 0, 0, navigationBarInsets.bottom)
        // The insets go back unchanged and unconsumed.
        return insets
    }
}
