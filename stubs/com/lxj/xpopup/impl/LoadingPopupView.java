// Stand-in for XPopup (com.lxj.xpopup), which no registry serves: the app only names this kind of
// popup by type.
package com.lxj.xpopup.impl;

import android.content.Context;

import com.lxj.xpopup.core.CenterPopupView;

public class LoadingPopupView extends CenterPopupView {
    public LoadingPopupView(Context context) { super(context); }
}
