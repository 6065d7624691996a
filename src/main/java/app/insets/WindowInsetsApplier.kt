/*
 * Fits a screen's layout to the window insets, choosing the adjustment by mode and treating target
 * as the matching activity or, in mode 0, as margin layout parameters. Each activity branch reads
 * the top inset and adds it to offset and baseHeight. It writes those sums into the heights and
 * paddings of views in that activity's binding, so the bars grow to cover the status bar area.
 * Every branch returns the insets it received, unchanged.
 */
package app.insets

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.talvatro.erwofm.ui.activity.AllDramaActivity
import com.talvatro.erwofm.ui.activity.CreatorCenterActivity
import com.talvatro.erwofm.ui.activity.MyFansActivity
import com.talvatro.erwofm.ui.activity.SeriesDetailActivity
import com.talvatro.erwofm.ui.activity.SeriesRoleDetailActivity

/**
 * What offset and baseHeight size depends on mode; in mode 2, for example, offset feeds the
 * toolbar and baseHeight the top image.
 */
class WindowInsetsApplier(
    @JvmField val target: Any,
    @JvmField val offset: Int,
    @JvmField val baseHeight: Int,
    // 选择下面 when 中的分支
    @JvmField val mode: Int,
) : OnApplyWindowInsetsListener {

    /**
     * Fixes mode to 2 for the creator center screen; note that offset comes before the activity
     * here, unlike in the primary constructor.
     */
    constructor(offset: Int, activity: CreatorCenterActivity, baseHeight: Int) : this(activity, offset, baseHeight, 2)

    /**
     * Any mode other than 0 to 4 falls to the last branch, and a target whose type doesn't fit the
     * chosen branch fails its cast with ClassCastException.
     */
    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat = when (mode) {
        // 用于 SearchView：左右外边距加上系统窗口的左右内边距
        0 -> with(target as ViewGroup.MarginLayoutParams) {
            // Only target's margin fields are written, and nothing here requests a layout.
            leftMargin = insets.systemWindowInsetLeft + offset
            rightMargin = insets.systemWindowInsetRight + baseHeight
            insets
        }
        // 用于ui适配
        // 详见 [AllDramaActivity]
        1 -> with((target as AllDramaActivity).binding) {
            // With offset 48 and a top inset of 72, the spacer becomes 120 tall and the toolbar is
            // baseHeight plus 72.
            val systemBars = insets.getInsets(7)
            val statusBar = systemBars.top
            (spaceView as View).updateLayoutParams<ConstraintLayout.LayoutParams> {
                height = offset + statusBar
            }
            (toolbar as Toolbar).updateLayoutParams<ViewGroup.LayoutParams> {
                height = baseHeight + statusBar
            }
            (toolbar as Toolbar).updatePadding(top = statusBar, bottom = 0)
            // Top padding stays 0 because the toolbar already absorbs the top inset; only the side
            // and bottom insets pad the root.
            view.updatePadding(
                systemBars.left,
                0,
                systemBars.right,
                systemBars.bottom
            )
            insets
        }
        // 用于ui适配
        // 详见 [CreatorCenterActivity]
        2 -> with((target as CreatorCenterActivity).binding) {
            val impl = insets
            val statusBars = impl.getInsets(1)
            val navigationBars = impl.getInsets(2)
            val statusBar = statusBars.top
            // One value serves as both the collapsing layout's minimum and the toolbar height, so
            // collapsing stops at the full toolbar; offset 56 and inset 72 give 128.
            val toolbarHeight = offset + statusBar
            (ivTopBg as ImageView).updateLayoutParams<ViewGroup.LayoutParams> {
                height = baseHeight + statusBar
            }
            (collapsingToolbarLayout as CollapsingToolbarLayout).minimumHeight = toolbarHeight
            (toolbar as Toolbar).updateLayoutParams<ViewGroup.LayoutParams> {
                height = toolbarHeight
            }
            (toolbar as Toolbar).setPadding(0, statusBar, 0, 0)
            // Only the bottom of the insets read as navigationBars pads the root; left, right and
            // top stay 0 in this mode.
            view.setPadding(0, 0, 0, navigationBars.bottom)
            insets
        }
        // 用于ui适配
        // 详见 [MyFansActivity]
        3 -> with((target as MyFansActivity).binding) {
            val systemBars = insets.getInsets(7)
            val statusBar = systemBars.top
            (bgView as View).updateLayoutParams<ConstraintLayout.LayoutParams> {
                height = offset + statusBar
            }
            (toolbar as Toolbar).updateLayoutParams<ViewGroup.LayoutParams> {
                height = baseHeight + statusBar
            }
            (toolbar as Toolbar).setPadding(0, statusBar, 0, 0)
            view.updatePadding(
                systemBars.left,
                0,
                systemBars.right,
                systemBars.bottom
            )
            insets
        }
        // 用于ui适配
        // 详见 [SeriesDetailActivity]
        4 -> with((target as SeriesDetailActivity).binding) {
            val systemBars = insets.getInsets(7)
            val statusBar = systemBars.top
            // Same sizing as modes 1 and 3, but the binding's views are used here without casts.
            viewDivider.updateLayoutParams<ConstraintLayout.LayoutParams> {
                height = offset + statusBar
            }
            toolbar.updateLayoutParams<ViewGroup.LayoutParams> {
                height = baseHeight + statusBar
            }
            toolbar.setPadding(0, statusBar, 0, 0)
            view.updatePadding(
                systemBars.left,
                0,
                systemBars.right,
                systemBars.bottom
            )
            insets
        }
        // 用于ui适配
        // 详见 [SeriesRoleDetailActivity]
        else -> with((target as SeriesRoleDetailActivity).binding) {
            // Reached for mode 5 and for any other value not matched above.
            val systemBars = insets.getInsets(7)
            val statusBar = systemBars.top
            vTopGradient.updateLayoutParams<ConstraintLayout.LayoutParams> {
                height = offset + statusBar
            }
            (toolbar as Toolbar).updateLayoutParams<ViewGroup.LayoutParams> {
                height = baseHeight + statusBar
            }
            (toolbar as Toolbar).setPadding(0, statusBar, 0, 0)
            view.updatePadding(
                systemBars.left,
                0,
                systemBars.right,
                systemBars.bottom
            )
            insets
        }
    }
}
