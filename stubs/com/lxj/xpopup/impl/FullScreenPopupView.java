// Stand-in for XPopup (com.lxj.xpopup), which no registry serves: the app only tells this kind of
// popup apart by type; the stand-in shows it centred.
package com.lxj.xpopup.impl;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

public class FullScreenPopupView extends BasePopupView {
    public FullScreenPopupView(Context context) { super(context); }
}
