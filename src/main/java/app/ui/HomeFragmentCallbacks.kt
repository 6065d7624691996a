/*
 * Routes the header's callbacks for BroadcastFragment: status-bar insets, the pull-to-refresh
 * scroll check, refresh requests and banner taps. Each method reads or updates state on the
 * fragment it was built with and delegates the real work to it. Banner taps report the banner id,
 * then choose a screen from the banner's type.
 */
package app.ui

import android.content.Intent
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.talvatro.erwofm.network.bean.BannerBean
import com.talvatro.erwofm.ui.activity.CreatorCenterActivity
import com.youth.banner.listener.OnBannerListener
import app.math.AppHelper.launchRequest
import app.bookshelf.AppHelper
import app.bookshelf.SessionManager
import app.api.requests.ActionLambda
import app.api.requests.ApiRequestCoroutine

/**
 * Handles insets, the swipe scroll check, refresh and banner clicks for BroadcastFragment.
 */
class HomeFragmentCallbacks(val fragment: BroadcastFragment) : OnApplyWindowInsetsListener, SwipeRefreshLayout.OnChildScrollUpCallback,
    SwipeRefreshLayout.OnRefreshListener, OnBannerListener<Any?> {

    override fun OnBannerClick(data: Any?, position: Int) {
        val fragment = this.fragment
        // The banner adapter is expected to hand over BannerBean items; any other data type fails
        // this cast.
        val bean = data as BannerBean
        val viewModel = fragment.featuredViewModel
        val id = bean.id
        // Report the banner click
        if (!id.isBlank()) {
            launchRequest(viewModel, suspend { ApiRequestCoroutine(2, id) } as Function1<Any?, Any?>, ActionLambda.action2, ActionLambda.action3)
        }
        val type = bean.type
        // Type 0 opens series detail, type 1 the VIP screen, and type 2 the creator center (or
        // login first); any other type only reports the click.
        if (type != 0) {
            if (type != 1) {
                if (type == 2) {
                    if (!SessionManager.isLoggedIn()) {
                        fragment.startActivity(SessionManager.buildLoginIntent(SessionManager.instance, fragment.baseActivity, false, false, true, null, null, 48))
                    } else {
                        val activity = fragment.baseActivity
                        fragment.startActivity(Intent(activity, CreatorCenterActivity::class.java))
                    }
                }
            } else {
                fragment.startActivity(AppHelper.createOpenVipIntent(fragment.baseActivity, "mine"))
            }
        } else {
            var seriesId = bean.seriesId
            if (seriesId == null) {
                seriesId = ""
            }
            if (!seriesId.isBlank()) {
                fragment.startActivity(AppHelper.createSeriesDetailIntent(fragment.baseActivity, seriesId))
            }
        }
    }

    /**
     * Returning true while the list is not at its top lets the swipe scroll the list instead of
     * starting a refresh.
     */
    override fun canChildScrollUp(layout: SwipeRefreshLayout, child: View?): Boolean {
        return (fragment.viewBinding.logoOrList as RecyclerView).canScrollVertically(-1)
    }

    override fun onRefresh() {
        fragment.loadData()
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Only the top status-bar inset is kept, and applyPadding reads it, so it must be stored
        // first; the insets are returned unchanged.
        fragment.headerPadding = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
        fragment.applyPadding()
        return insets
    }
}
