/*
 * Saves the state of the continuous-play switch under the "audio_continuous" preference each time
 * it changes, then reports the click to analytics. The play-mode dialog in DramaPlayClickListener
 * builds this listener for its switch and reads the same key, with a default of true, to set the
 * switch's initial state.
 */
package app.ui.callbacks;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import app.bookshelf.AppHelper;
import com.talvatro.erwofm.ui.activity.DramaPlayActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import kotlin.jvm.internal.Intrinsics;

public final class AudioContinuousListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        SharedPreferences.Editor edit = AppHelper.getPrefs().edit();
        Intrinsics.checkNotNullExpressionValue(edit, "edit(...)");
        edit.putBoolean("audio_continuous", z);
        edit.apply();
        SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
    }
}
