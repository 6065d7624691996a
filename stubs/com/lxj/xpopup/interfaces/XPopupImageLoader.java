// Stand-in for XPopup (com.lxj.xpopup), which no registry serves: loads one image of the big-image
// viewer into its view (the stand-in keeps only this step of the library's loader).
package com.lxj.xpopup.interfaces;

import android.widget.ImageView;

public interface XPopupImageLoader {
    void loadImage(int position, Object uri, ImageView imageView);
}
