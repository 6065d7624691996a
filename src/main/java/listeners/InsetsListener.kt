package listeners

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.talvatro.erwofm.ui.activity.AgreementWebActivity

/**
 * Insets listener of a screen, given an extra top padding, a kind and the screen. Kind 1 (the
 * only one used, AgreementWebActivity): the toolbar takes the status-bar height plus padding as
 * its top padding, and the root keeps the navigation-bar height as bottom padding. Insets are
 * returned unconsumed.
 */
class InsetsListener(val padding: Int, val kind: Int, val target: Any) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val activity = target as AgreementWebActivity
        val statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
        val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        (activity.binding.subMessageView as View).setPadding(0, statusBars.top + padding, 0, 0)
        view.setPadding(0, 0, 0, navigationBars.bottom)
        return insets
    }
}
