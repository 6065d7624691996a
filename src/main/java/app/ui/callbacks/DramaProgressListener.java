/*
 * Connects the drama player's seek bar to playback. While the user drags, the current-time label
 * shows the dragged position as minutes and seconds. Touch start and release set and clear the
 * activity's isSeeking flag. On release, the final progress is sent to the remote music service as
 * the seek target.
 */
package app.ui.callbacks;

import android.os.RemoteException;
import android.widget.SeekBar;

import app.core.MusicService;
import databinding.ActivityDramaPlayBinding;
import com.talvatro.erwofm.ui.activity.DramaPlayActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import app.playback.PlaybackController;

import java.util.Arrays;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;


public final class DramaProgressListener implements SeekBar.OnSeekBarChangeListener {
    public final DramaPlayActivity activity;

    public DramaProgressListener(DramaPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags update the label, so progress changes made from code leave the time text
        // as it is.
        if (fromUser) {
            ActivityDramaPlayBinding binding = activity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            String format;
            // Zero or negative progress shows "00:00" and is not formatted.
            if (progress <= 0) {
                format = "00:00";
            } else {
                // Progress is read as milliseconds. For example, 125000 gives 125 s, shown as
                // "02:05". Minutes are not capped at 59, so 3700000 shows "61:40".
                int totalSeconds = progress / 1000;
                int secondsPerMinute = 60;
                format = String.format(Locale.getDefault(), "%02d:%02d", Arrays.copyOf(new Object[]{Integer.valueOf(totalSeconds / secondsPerMinute), Integer.valueOf(totalSeconds % secondsPerMinute)}, 2));
            }
            binding.tvTimeCurrent.setText(format);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        activity.isSeeking = true;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // The flag is cleared before the seek is issued.
        activity.isSeeking = false;
        // With no seek bar, the seek target falls back to 0.
        int progress = seekBar != null ? seekBar.getProgress() : 0;
        try {
            MusicService service = PlaybackController.remoteService;
            // With no bound service, the seek is dropped with no error. A RemoteException is only
            // printed and does not propagate.
            if (service != null) {
                service.seekTo(progress);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
    }
}
