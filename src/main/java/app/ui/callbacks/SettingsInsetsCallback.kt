/*
 * Serves the settings screen both as an activity-result callback and as a window-insets listener.
 * A RESULT_OK result refreshes the password row with updatePasswordRow(false). Insets make the
 * toolbar taller and pad the root view so content clears the system bars.
 */
package app.ui.callbacks

import android.app.Activity
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.talvatro.erwofm.ui.activity.SettingsActivity

/**
 * [SettingsActivity] 的页面结果回调与系统 insets 监听器
 */
class SettingsInsetsCallback(
    private val activity: SettingsActivity
) : ActivityResultCallback<ActivityResult>,
    OnApplyWindowInsetsListener {

    override fun onActivityResult(p: ActivityResult) {
        // 页面返回 RESULT_OK 时刷新密码行
        if (p.resultCode == Activity.RESULT_OK) {
            activity.updatePasswordRow(false)
        }
    }

    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        // toolbar 高度与顶部 padding 承接状态栏 insets，根布局底部 padding 承接导航栏 insets
        val statusBarsInsets = insets.getInsets(
            WindowInsetsCompat.Type.statusBars()
        )
        val navigationBarsInsets = insets.getInsets(
            WindowInsetsCompat.Type.navigationBars()
        )
        // Despite the name, this value is in pixels, since it comes from getDimensionPixelSize.
        val baseHeightDp = activity.resources.getDimensionPixelSize(
            com.talvatro.erwofm.R.dimen.common_44dp
        )
        val layoutParams = activity.binding.toolbar.layoutParams as ConstraintLayout.LayoutParams
        // Example: a 44dp toolbar at 3x density is 132px. With a 72px status bar it becomes 204px,
        // and the matching 72px top padding keeps its content below the bar.
        layoutParams.height = baseHeightDp + statusBarsInsets.top
        activity.binding.toolbar.layoutParams = layoutParams
        activity.binding.toolbar.setPadding(
            0,
            statusBarsInsets.top,
            0,
            0
        )
        // The listened view gets bottom padding equal to the navigation bar inset, and its other
        // sides are reset to 0.
        v.setPadding(0, 0, 0, navigationBarsInsets.bottom)
        // Returned unchanged rather than consumed.
        return insets
    }
}
