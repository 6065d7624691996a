/*
 * Handles the picked avatar image and the edit-profile window insets. A non-null URI sets the
 * loading state, shows the floating tip and starts the upload coroutine, while the insets handler
 * stretches the toolbar under the status bar and pads the content view above the navigation bar.
 */
package app.ui.callbacks

import android.net.Uri
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.talvatro.erwofm.R
import com.talvatro.erwofm.ui.activity.EditProfileActivity
import kotlinx.coroutines.launch
import app.ui.handlers.FloatingTipManager

/**
 * Handles the picked avatar image and the window insets of the edit-profile screen.
 */
class EditProfileListener(
    private val activity: EditProfileActivity

) : ActivityResultCallback<Uri?>, OnApplyWindowInsetsListener {
    override fun onActivityResult(uri: Uri?) {
        // A null URI leaves the screen unchanged, with no loading state and no upload.
        if (uri != null) {
            activity.isLoading = true
            FloatingTipManager.instance.show(activity, false)
            // Launched in the activity's lifecycleScope, so the upload is cancelled if the
            // activity is destroyed.
            activity.lifecycleScope.launch { UploadAvatarCoroutine(activity, uri).invoke() }
        }
    }

    override fun onApplyWindowInsets(view: View, insetsAnimCompat: WindowInsetsCompat): WindowInsetsCompat {
        val insets = insetsAnimCompat
        val statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
        val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        val toolbarHeight = activity.resources.getDimensionPixelSize(
            R.dimen.toolbar_height_large)


        // Adjust the toolbar height to accommodate the status bar
        val toolbar = activity.binding.toolbar
        val layoutParams = toolbar.layoutParams as ConstraintLayout.LayoutParams
        // For example, a 56 px toolbar dimension and a 24 px status bar give an 80 px toolbar with
        // 24 px top padding, which leaves 56 px for its content.
        layoutParams.height = toolbarHeight + statusBars.top
        toolbar.layoutParams = layoutParams
        activity.binding.toolbar.setPadding(0, statusBars.top, 0, 0)

        // Keep the content above the navigation bar.
        view.setPadding(0, 0, 0, navigationBars.bottom)

        // The insets are returned unconsumed, so dispatch to child views continues.
        return insetsAnimCompat
    }
}
