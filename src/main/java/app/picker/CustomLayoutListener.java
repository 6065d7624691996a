package app.picker;

import android.view.View;

/** Called once with the picker's inflated layout, so its owner can wire the layout's own buttons. */
public interface CustomLayoutListener {
    void customLayout(View view);
}
