// Stand-in for XPopup (com.lxj.xpopup), which no registry serves: the settings of one popup. The
// stand-in BasePopupView reads the dismiss, shadow and destroy settings; the others are kept only.
package com.lxj.xpopup.core;

import android.view.View;

public class PopupInfo {
    public Boolean isDismissOnBackPressed = true;
    public Boolean isDismissOnTouchOutside = true;
    public Boolean autoDismiss = true;
    public Boolean hasShadowBg = true;
    public boolean hasBlurBg;
    public View atView;
    public Boolean autoOpenSoftInput = false;
    public Boolean isMoveUpToKeyboard = true;
    public boolean isRequestFocus = true;
    public boolean enableDrag = true;
    public boolean isViewMode;
    public boolean isDestroyOnDismiss;
    public boolean hasStatusBarShadow;
}
