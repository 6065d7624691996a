package app.ui.callbacks

import android.app.Activity
import androidx.activity.OnBackPressedCallback
import com.talvatro.erwofm.ui.activity.NovelReaderActivity
import com.talvatro.erwofm.ui.activity.OpenVipPaySuccessActivity
import com.talvatro.erwofm.ui.activity.PublishNewsActivity

/**
 * Back handling of several screens; the kind picks the screen: 3 the novel reader, 4 the VIP
 * payment success screen, 5 the publish screen.
 */
class BackPressCallback(private val activity: Activity, private val kind: Int) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        when (kind) {
            3 -> (activity as NovelReaderActivity).finish()
            4 -> {
                // As the close button: the caller receives RESULT_OK.
                (activity as OpenVipPaySuccessActivity).setResult(Activity.RESULT_OK)
                activity.finish()
            }
            else -> (activity as PublishNewsActivity).handleExit()
        }
    }
}
