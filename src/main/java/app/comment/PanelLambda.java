/*
 * Routes MiniPlayerPanel's five LiveData observers by caseIndex. Cases 0 and 1 answer the
 * series-info request started by the list button and act only while panel.loading is set. Cases 2
 * and 3 redraw the time text and the button from a progress or play-state event, then reschedule
 * the update, and any other index refreshes the whole panel.
 */
package app.comment;

import app.bookshelf.NovelUtilKt;
import app.playback.PlaybackController;
import com.lxj.xpopup.core.PopupInfo;
import app.beans.TimeFlagBean;
import kotlin.Unit;

import com.talvatro.erwofm.R;
import com.talvatro.erwofm.bean.Music;
import com.talvatro.erwofm.network.bean.SeriesDetails;
import com.talvatro.erwofm.ui.popup.SeriesEpisodeListPopup;
import com.lxj.xpopup.core.BasePopupView;

import androidx.fragment.app.FragmentActivity;

public final class PanelLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final int caseIndex;
    public final MiniPlayerPanel panel;

    public PanelLambda(MiniPlayerPanel panel, int caseIndex) {
        super(1);
        this.caseIndex = caseIndex;
        this.panel = panel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0: {
                String str = (String) obj;
                MiniPlayerPanel panel = this.panel;
                // Any search-state value that arrives while a click is waiting is treated as a
                // failed load: the flag is cleared and a network-error toast is shown.
                if (panel.loading) {
                    panel.loading = false;
                    String message = panel.activity.getString(R.string.str_tips_network_error);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                    NovelUtilKt.showToast(message);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                SeriesDetails result = (SeriesDetails) obj;
                MiniPlayerPanel panel = this.panel;
                if (panel.loading) {
                    // Cleared even when the result is null, so later responses are ignored until
                    // the next click.
                    panel.loading = false;
                    if (result != null) {
                        Music music = PlaybackController.getCurrentMusic();
                        // Details for a series other than the one now playing, for example after a
                        // track change, are dropped.
                        if (kotlin.jvm.internal.Intrinsics.areEqual(music != null ? music.getAlbumId() : null, result.getSeriesVo().getSeriesId())) {
                            // The popup closes on back or on a touch outside, uses a blurred
                            // background without shadow, cannot be dragged, does not move for the
                            // keyboard and is destroyed on dismiss.
                            PopupInfo config = new PopupInfo();
                            Boolean bool = Boolean.TRUE;
                            config.isDismissOnBackPressed = bool;
                            config.isDismissOnTouchOutside = bool;
                            Boolean bool2 = Boolean.FALSE;
                            config.autoDismiss = null;
                            config.hasShadowBg = bool2;
                            config.hasBlurBg = bool;
                            config.isDestroyOnDismiss = true;
                            config.enableDrag = false;
                            config.isMoveUpToKeyboard = false;
                            app.lambda.SwitchLambda listener = new app.lambda.SwitchLambda(panel, 24, result);
                            FragmentActivity activity = panel.activity;
                            BasePopupView popup = new SeriesEpisodeListPopup(activity, result, listener);
                            popup.popupInfo = config;
                            popup.show();
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 2: {
                TimeFlagBean impl = (TimeFlagBean) obj;
                // The event's timestamp is cut to int; a null event passes null, so updateTimeText
                // and updatePlayButton use their own fallbacks.
                Integer timestamp = impl != null ? Integer.valueOf((int) impl.timestamp) : null;
                MiniPlayerPanel panel = this.panel;
                panel.updateTimeText(timestamp);

                Boolean flag = impl != null ? Boolean.valueOf(impl.flag) : null;
                panel.updatePlayButton(flag);
                // Rescheduled after redrawing, so the periodic update follows the play state that
                // was just drawn.
                panel.scheduleUpdate();
                return Unit.INSTANCE;
            }
            case 3: {
                TimeFlagBean impl = (TimeFlagBean) obj;
                Integer timestamp = impl != null ? Integer.valueOf((int) impl.timestamp) : null;
                MiniPlayerPanel panel = this.panel;
                panel.updateTimeText(timestamp);

                Boolean flag = impl != null ? Boolean.valueOf(impl.flag) : null;
                panel.updatePlayButton(flag);
                panel.scheduleUpdate();
                return Unit.INSTANCE;
            }
            // Music events ignore the payload and rebuild everything from PlaybackController.
            default: {
                Music it = (Music) obj;
                this.panel.refresh();
                return Unit.INSTANCE;
            }
        }
    }
}
