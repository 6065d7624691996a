/*
 * Function0 that looks up one of the play timer popup's views: index 0 returns the close
 * ImageView, and any other index returns the list RecyclerView. Each call runs findViewById again
 * rather than keeping the view.
 */
package app.ui.handlers;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Lambda;

import com.talvatro.erwofm.R;
import com.talvatro.erwofm.ui.popup.PlayTimerPopup;
import kotlin.jvm.functions.Function0;

public final class PlayTimerViewProvider extends Lambda implements Function0 {
    public final int index;
    public final PlayTimerPopup popup;

    public PlayTimerViewProvider(PlayTimerPopup playTimerPopup, int i) {
        super(0);
        this.index = i;
        this.popup = playTimerPopup;
    }

    @Override // util.Callback
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return (ImageView) this.popup.findViewById(R.id.iv_close);
            default:
                return (RecyclerView) this.popup.findViewById(R.id.rv_list);
        }
    }
}
