/*
 * Forwards list events from the transaction screen to `loadTransactions`. Pull-to-refresh and
 * load-more call it with opposite flag values, and what those flags change is decided inside that
 * method. The same listener applies window insets: the toolbar grows by the status-bar height, and
 * the root view's bottom is padded for the navigation bar.
 */
package app.ui.callbacks

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.talvatro.erwofm.R
import com.talvatro.erwofm.ui.activity.OpenVipTransactionListActivity

internal class OpenVipTransactionListListener(private val activity: OpenVipTransactionListActivity) : OnLoadMoreListener,
    SwipeRefreshLayout.OnRefreshListener, OnApplyWindowInsetsListener {
    override fun onRefresh() {
        // Refresh passes true for both flags.
        activity.loadTransactions(true, true)
    }

    override fun onLoadMore() {
        // Load-more passes false for both flags.
        activity.loadTransactions(false, false)
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val statusInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
        val navigationInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        val toolbarHeight = activity.resources.getDimensionPixelSize(R.dimen.toolbar_height)
        val toolbar = activity.binding.toolbar
        val params = toolbar.layoutParams as ConstraintLayout.LayoutParams
        // Example: a 48 px dimension plus a 24 px status bar gives a 72 px toolbar.
        params.height = toolbarHeight + statusInsets.top
        toolbar.layoutParams = params
        activity.binding.toolbar.setPadding(0, statusInsets.top, 0, 0)
        view.setPadding(0, 0, 0, navigationInsets.bottom)
        // The insets are returned unconsumed, so child views still receive them.
        return insets
    }
}
