// Stand-in for XPopup (com.lxj.xpopup), which no registry serves: the app only names this view by
// type.
package com.lxj.xpopup.widget;

import android.content.Context;
import android.view.View;

public class LoadingView extends View {
    public LoadingView(Context context) { super(context); }
}
