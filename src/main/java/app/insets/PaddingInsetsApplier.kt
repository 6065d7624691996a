package app.insets

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * Pads the root of a screen (kind 1: AgreementWebActivity, 2: NewDramaCalendarActivity; both kinds
 * act alike) by the system bars, keeping the screen's own horizontal padding on top of the side
 * insets. Sizes are set from the base value each time, so repeated dispatches never stack.
 */
class PaddingInsetsApplier(
    @JvmField val padding: Int,
    @JvmField val kind: Int,
    @JvmField val target: Any,
) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(
            systemBars.left + padding,
            systemBars.top,
            systemBars.right + padding,
            systemBars.bottom
        )
        return insets
    }
}
