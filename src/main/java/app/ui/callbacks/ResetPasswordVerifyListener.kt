/*
 * Closes the reset-password verify screen with an OK result when the launched step reports OK, and
 * fits its layout to the system bars. The toolbar grows by the status bar height and pads its
 * content below it, while the view receiving insets is padded at the bottom for the navigation
 * bar.
 */
package app.ui.callbacks

import android.app.Activity
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams

import com.talvatro.erwofm.ui.activity.ResetPasswordVerifyActivity

class ResetPasswordVerifyListener(
    val activity: ResetPasswordVerifyActivity
) : ActivityResultCallback<ActivityResult>, OnApplyWindowInsetsListener {
    override fun onActivityResult(result: ActivityResult) {
        // Any other result code leaves the screen open.
        if (result.resultCode == Activity.RESULT_OK) {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }

    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val a = activity
        val toolbarHeight = a.resources.getDimensionPixelSize(
            com.talvatro.erwofm.R.dimen.action_toolbar_standard_height
        )
        a.binding.toolbar.apply {
            val statusHeight = insets
                .getInsets(WindowInsetsCompat.Type.statusBars()).top
            val bottomInset = insets
                .getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            updateLayoutParams<ConstraintLayout.LayoutParams> {
                // For example, a 150 px toolbar under a 72 px status bar becomes 222 px tall, with
                // its top 72 px taken by padding.
                height = toolbarHeight + statusHeight
            }
            setPadding(0, statusHeight, 0, 0)
            view.setPadding(0, 0, 0, bottomInset)
        }
        // The insets are returned unconsumed.
        return insets
    }
}
