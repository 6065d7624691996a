package app.ui.callbacks

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.talvatro.erwofm.R
import com.talvatro.erwofm.ui.activity.DiscoverNewsDetailActivity
import Q.B_2
import Q.J0_2
import app.ui.callback.d_2

class DiscoverNewsInsetsListener(
    val activity: DiscoverNewsDetailActivity,
) : B_2, d_2 {

    /**
     * Ends the refresh indicator.
     */
    override fun c() {
        activity.setRefreshing(false)
    }

    override fun h(view: View, insets: J0_2): J0_2 {
        val windowInsets = insets.a
        val statusBarInsets = windowInsets.f(1)
        val navigationBarInsets = windowInsets.f(2)
        val toolbarHeight = activity.resources.getDimensionPixelSize(R.dimen.design_action_bar_height)
        // The toolbar grows by the top inset; the root view is padded by the bottom inset
        val layoutParams = (activity.binding.toolbar as Toolbar).layoutParams as ConstraintLayout.LayoutParams
        // The height is rebuilt from the base dimension on every dispatch, so it never stacks. For
        // example, a 56px bar with a 24px top inset becomes 80px.
        layoutParams.height = toolbarHeight + statusBarInsets.b
        (activity.binding.toolbar as Toolbar).layoutParams = layoutParams
        (activity.binding.toolbar as Toolbar).setPadding(
            0,
            statusBarInsets.b,
            0,
            0,
        )
        // setPadding replaces the padding rather than adding to it, so repeated inset passes don't
        // accumulate.
        view.setPadding(0, 0, 0, navigationBarInsets.d)
        // Insets are returned unchanged rather than consumed.
        return insets
    }
}
