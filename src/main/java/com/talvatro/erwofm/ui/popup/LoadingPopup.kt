/*
 * Centered loading popup built on XPopup with the pop_loading layout. The companion weak reference
 * can point to the current instance; dismissing clears it only if it still points to this popup.
 */
package com.talvatro.erwofm.ui.popup

import android.content.Context

import com.talvatro.erwofm.R
import com.lxj.xpopup.core.CenterPopupView

import java.lang.ref.WeakReference

class LoadingPopup(context: Context) : CenterPopupView(context) {

    companion object {

        @JvmField
        var instanceRef: WeakReference<LoadingPopup>? = null
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_loading
    }

    override fun onDismiss() {
        if (instanceRef?.get() === this) {
            instanceRef = null
        }
        super.onDismiss()
    }
}
