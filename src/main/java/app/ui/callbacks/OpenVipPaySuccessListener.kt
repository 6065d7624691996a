/*
 * Serves the pay-success screen as two callbacks. When an activity launched from here returns
 * `RESULT_OK`, this screen passes that same result back to its own caller and closes. The insets
 * listener makes the toolbar taller by the status-bar height and pads it by that amount. It also
 * pads the root view's bottom for the navigation bar.
 */
package app.ui.callbacks

import android.app.Activity
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.talvatro.erwofm.R
import com.talvatro.erwofm.ui.activity.OpenVipPaySuccessActivity

internal class OpenVipPaySuccessListener(private val activity: OpenVipPaySuccessActivity) :
    ActivityResultCallback<ActivityResult>,
    OnApplyWindowInsetsListener {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // The result is set before `finish()` so the caller receives it. Other result codes
            // leave the screen open.
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val statusInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
        val navigationInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        val toolbarHeight = activity.resources.getDimensionPixelSize(R.dimen.toolbar_height)
        val toolbar = activity.binding.toolbar
        val params = toolbar.layoutParams as ConstraintLayout.LayoutParams
        // Example: if `toolbar_height` is 48 px and the status bar is 24 px, the toolbar becomes
        // 72 px tall.
        params.height = toolbarHeight + statusInsets.top
        toolbar.layoutParams = params
        activity.binding.toolbar.setPadding(0, statusInsets.top, 0, 0)
        // Only the bottom keeps a value; the other three sides of the view are set to zero.
        view.setPadding(0, 0, 0, navigationInsets.bottom)
        return insets
    }
}
