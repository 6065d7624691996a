/*
 * Serves the login screen as two callbacks. A launched activity that returns `RESULT_OK` makes
 * login exit. The insets listener grows the toolbar by the status-bar height, pushes its content
 * below that bar, and pads the root view's bottom for the navigation bar.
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
import com.talvatro.erwofm.ui.activity.LoginActivity

internal class LoginResultListener(private val activity: LoginActivity) : ActivityResultCallback<ActivityResult>,
    OnApplyWindowInsetsListener {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // Any other result code leaves the login screen open.
            activity.exitLogin()
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val statusInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
        val navigationInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        val toolbarHeight = activity.resources.getDimensionPixelSize(R.dimen.login_toolbar_height)
        val toolbar = activity.binding.toolbar
        val params = toolbar.layoutParams as ConstraintLayout.LayoutParams
        // Example: a 56 px dimension and a 24 px status bar give an 80 px toolbar. Its 24 px top
        // padding keeps the content below the status bar.
        params.height = toolbarHeight + statusInsets.top
        toolbar.layoutParams = params
        activity.binding.toolbar.setPadding(0, statusInsets.top, 0, 0)
        // `setPadding` sets all four sides, so any left, top or right padding on this view becomes
        // zero.
        view.setPadding(0, 0, 0, navigationInsets.bottom)
        // The insets are returned unconsumed, so child views still receive them.
        return insets
    }
}
