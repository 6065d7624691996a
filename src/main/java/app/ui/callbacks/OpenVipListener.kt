/*
 * Handles two callbacks for the open-VIP screen, with kind choosing how an activity result is
 * handled. Kind 1 records whether login returned OK in continueAfterLogin. Any other kind acts
 * only on an OK result while a user is logged in. It posts a VipPaySuccessEvent whose source
 * defaults to "mine", returns OK and finishes. The insets callback extends the toolbar under the
 * status bar and pads the root view above the navigation bar.
 */
package app.ui.callbacks

import android.app.Activity
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.talvatro.erwofm.bean.VipPaySuccessEvent
import app.bookshelf.SessionManager
import app.core.SingletonHolder
import com.talvatro.erwofm.R
import com.talvatro.erwofm.ui.activity.OpenVipActivity

class OpenVipListener(
    private val activity: OpenVipActivity,
    private val kind: Int,
) : ActivityResultCallback<ActivityResult>, OnApplyWindowInsetsListener {
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            1 -> activity.continueAfterLogin = result.resultCode == Activity.RESULT_OK

            else -> if (result.resultCode == Activity.RESULT_OK && SessionManager.isLoggedIn()) {
                SingletonHolder.getEventViewModel().events.postValue(
                    VipPaySuccessEvent(
                        activity.intent.getStringExtra("extra_open_vip_source") ?: "mine",
                        activity.intent.getStringExtra("extra_open_vip_series_id")
                    )
                )
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
        val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        // With a toolbar height of 168px and a status bar of 72px, the toolbar becomes 240px tall
        // with 72px of top padding, so its content keeps its height.
        val toolbarHeight = activity.resources.getDimensionPixelSize(R.dimen.toolbar_height)
        val m = activity.binding
        (m.toolbar.layoutParams as ConstraintLayout.LayoutParams).height =
            toolbarHeight + statusBars.top
        // Assigning the params back through setLayoutParams asks for a new layout, so the changed
        // height takes effect.
        m.toolbar.layoutParams = m.toolbar.layoutParams
        activity.binding.toolbar.setPadding(0, statusBars.top, 0, 0)
        view.setPadding(
            0,
            0,
            0,
            navigationBars.bottom
        )
        // The insets are returned unconsumed, so child views still receive them.
        return insets
    }
}
