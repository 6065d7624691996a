/*
 * Bundles a selector, a target and an int into one Runnable, and run() switches on the selector to
 * apply that int to the target as a font failure reason, a service index, a side sheet state, a
 * scroll position or a confirmed value. What the int means depends entirely on the branch. A
 * target of the wrong type fails with ClassCastException only when run() executes, and any
 * selector other than 0 to 3 reaches the timer dialog branch.
 */
package app.tasks2;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.DiscoverNewsHeaderBinding;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.talvatro.erwofm.musicplayer.MusicPlayerService;
import com.talvatro.erwofm.ui.activity.SeriesRankActivity;
import com.talvatro.erwofm.ui.popup.PlayTimerCustomDialog;


/**
 * Runnable whose action is picked by {@code kind}, applied to {@code target} with an int {@code position}.
 */
public final class IndexedActionRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final int position;

    /**
     * Arguments come as position, kind, target, unlike the field order.
     */
    public IndexedActionRunnable(int position, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    @Override public final void run() {
        Object target = this.target;
        int position = this.position;
        switch (kind) {
            case 0: {
                androidx.core.content.res.ResourcesCompat.FontCallback activity = (androidx.core.content.res.ResourcesCompat.FontCallback)this.target;
                // Reports the font failure with position as the reason code.
                activity.onFontRetrievalFailed(position);
                break;
            }
            case 1: {
                MusicPlayerService playingInfoEntity = MusicPlayerService.instance;
                ((MusicPlayerService) target).handleIndex(position);
                break;
            }
            case 2: {
                SideSheetBehavior this$0 = (SideSheetBehavior) target;
                // position is passed as the sheet state.
                this$0.setState(position);
                break;
            }
            case 3: {
                final SeriesRankActivity this$0 = (SeriesRankActivity) target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                DiscoverNewsHeaderBinding binding = this$0.binding;
                LinearLayoutManager linearLayoutManager = null;
                if (binding == null) {
                    // An unassigned binding throws UninitializedPropertyAccessException here; the
                    // throw null after it is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                RecyclerView.LayoutManager layoutManager = ((RecyclerView) binding.recyclerView).getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    linearLayoutManager = (LinearLayoutManager) layoutManager;
                }
                if (linearLayoutManager != null) {
                    // Offset 0 aligns the item's start with the list's starting edge; a non-linear
                    // layout manager leaves the list unscrolled.
                    linearLayoutManager.scrollToPositionWithOffset(position, 0);
                }
                break;
            }
            default: {
                final PlayTimerCustomDialog this$0 = (PlayTimerCustomDialog) this.target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // position reaches onConfirm boxed as an Integer.
                this$0.getOnConfirm().invoke(position);
                break;
            }
        }
    }
}
