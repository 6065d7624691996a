// Stand-in for XPopup (com.lxj.xpopup), which no registry serves: the app only names this layout's
// listener type.
package com.lxj.xpopup.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class SmartDragLayout extends FrameLayout {
    public interface OnCloseListener {}

    public SmartDragLayout(Context context) { super(context); }
}
