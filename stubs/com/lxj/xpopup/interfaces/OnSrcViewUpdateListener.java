// Stand-in for XPopup (com.lxj.xpopup), which no registry serves: lets the caller hand the viewer a
// new source view when the page changes. The stand-in keeps it only.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.ImageViewerPopupView;

public interface OnSrcViewUpdateListener {
    void onSrcViewUpdate(ImageViewerPopupView popupView, int position);
}
