// Stand-in for XPopup (com.lxj.xpopup), which no registry serves: the app only tells this kind of
// popup apart by type; the stand-in shows it centred.
package com.lxj.xpopup.core;

import android.content.Context;

public class AttachPopupView extends BasePopupView {
    public AttachPopupView(Context context) { super(context); }
}
