package form

import android.view.View
import android.widget.TextView
import com.talvatro.erwofm.R

/**
 * Shared parts of the sign-in form under root: the agreement text and the register link.
 */
class AuthFormSupport(val root: View, val agreement: TextView, val onChanged: () -> Unit) {

    /** The register link under root runs onClick; inviteCode is the code the link carries on. */
    fun addLink(inviteCode: String?, onClick: () -> Unit) {
        root.findViewById<View>(R.id.tv_register)?.setOnClickListener { onClick() }
    }
}
