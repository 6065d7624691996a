// Stand-in for XPopup (com.lxj.xpopup), which no registry serves: a popup along the bottom edge,
// full width.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

public class BottomPopupView extends BasePopupView {
    public BottomPopupView(Context context) { super(context, Gravity.BOTTOM); }
}
