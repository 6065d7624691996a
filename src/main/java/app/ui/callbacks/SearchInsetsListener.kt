/*
 * Resizes the search screen's top gradient and toolbar by the system-bar top inset, and pads the
 * root view by the other insets.
 */
package app.ui.callbacks

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.talvatro.erwofm.ui.activity.SearchActivity

/**
 * Padding listener to avoid the status bar overlapping the search view.
 */
class SearchInsetsListener(
    private val activity: SearchActivity,
    private val tabIndex: Int,
    private val gradientBaseHeight: Int,
    private val toolbarBaseHeight: Int
) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insetsAnimCompat: WindowInsetsCompat): WindowInsetsCompat {
        val insets = insetsAnimCompat.getInsets(WindowInsetsCompat.Type.systemBars())

        // Adjust topGradient height
        val topGradient = activity.binding.vTopGradient
        val layoutParams = topGradient.layoutParams as ConstraintLayout.LayoutParams
        // The gradient grows by the inset so it still reaches below the status bar; for example, a
        // base of 100 and an inset of 24 give 124.
        layoutParams.height = gradientBaseHeight + insets.top
        topGradient.layoutParams = layoutParams

        // Adjust search_toolbar height and position
        val toolbar = activity.binding.toolbar
        val toolbarLayoutParams = toolbar.layoutParams
        toolbarLayoutParams.height = toolbarBaseHeight + insets.top
        toolbar.layoutParams = toolbarLayoutParams
        // The toolbar grows by the inset and is padded down by the same amount, so its usable
        // height stays at toolbarBaseHeight.
        toolbar.setPadding(0, insets.top, 0, 0)

        // The value passed as tabIndex becomes the start content inset, and the end inset is 0.
        toolbar.setContentInsetsRelative(tabIndex, 0)

        // Top padding is 0 because the gradient and toolbar already absorb the top inset.
        view.setPadding(insets.left, 0, insets.right, insets.bottom)
        return insetsAnimCompat
    }
}
