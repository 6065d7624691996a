// Stand-in for XPopup (com.lxj.xpopup), which no registry serves: a popup in the middle of the
// screen.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

public class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) { super(context, Gravity.CENTER); }
}
