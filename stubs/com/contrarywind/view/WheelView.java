// Stand-in for the WheelView picker (com.contrarywind), which no registry serves: keeps the
// current item and the selection listener the app reads; it draws nothing.
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {
    public OnItemSelectedListener onItemSelectedListener;
    private int currentItem;

    public WheelView(Context context, AttributeSet attrs) { super(context, attrs); }

    public int getCurrentItem() { return currentItem; }
    public void setCurrentItem(int currentItem) { this.currentItem = currentItem; }
    public void setOnItemSelectedListener(OnItemSelectedListener listener) { onItemSelectedListener = listener; }
}
