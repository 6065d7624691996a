package databinding

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Binding shared by two layouts, told apart by [kind]: 0 is the splash screen, whose one kept
 * view is the login button; 1 is the comment list's expand row, whose one view is its text.
 */
class ExpandBinding(val root: ConstraintLayout, private val view: TextView, val kind: Int) {

    val btnLogin: TextView
        get() = view

    val textView: TextView
        get() = view
}
