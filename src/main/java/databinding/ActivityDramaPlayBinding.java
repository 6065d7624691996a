package databinding;

import com.talvatro.erwofm.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding of the audio drama player screen (DramaPlayActivity, activity_drama_play).
 */
public final class ActivityDramaPlayBinding {
    private final ConstraintLayout rootView;
    public final ConstraintLayout playRoot;
    public final TextView btnAction;
    public final TextView btnRecoveryEpisodes;
    public final TextView btnRecoveryRetry;
    public final ImageView ivBack;
    public final ImageView ivCollect;
    public final ImageView ivCover;
    public final ImageView ivEpisodes;
    public final ImageView ivLike;
    public final ImageView ivNext;
    public final ImageView ivPlayPause;
    public final ImageView ivPrevious;
    public final ImageView ivRepeatMode;
    public final ImageView ivShare;
    public final ImageView ivSkipBackward;
    public final ImageView ivSkipForward;
    public final LinearLayout llCollect;
    public final LinearLayout llLike;
    public final LinearLayout llSpeed;
    public final LinearLayout llTimer;
    public final LinearLayout playbackRecovery;
    public final SeekBar seekBar;
    public final TextView tvCollect;
    public final TextView tvEpisode;
    public final TextView tvPlaybackStatus;
    public final TextView tvRepeatMode;
    public final TextView tvSpeed;
    public final TextView tvTimeCurrent;
    public final TextView tvTimeTotal;
    public final TextView tvTimer;
    public final TextView tvTitle;

    public ActivityDramaPlayBinding(ConstraintLayout root, ConstraintLayout playRoot, TextView btnAction, TextView btnRecoveryEpisodes, TextView btnRecoveryRetry, ImageView ivBack, ImageView ivCollect, ImageView ivCover, ImageView ivEpisodes, ImageView ivLike, ImageView ivNext, ImageView ivPlayPause, ImageView ivPrevious, ImageView ivRepeatMode, ImageView ivShare, ImageView ivSkipBackward, ImageView ivSkipForward, LinearLayout llCollect, LinearLayout llLike, LinearLayout llSpeed, LinearLayout llTimer, LinearLayout playbackRecovery, SeekBar seekBar, TextView tvCollect, TextView tvEpisode, TextView tvPlaybackStatus, TextView tvRepeatMode, TextView tvSpeed, TextView tvTimeCurrent, TextView tvTimeTotal, TextView tvTimer, TextView tvTitle) {
        this.rootView = root;
        this.playRoot = playRoot;
        this.btnAction = btnAction;
        this.btnRecoveryEpisodes = btnRecoveryEpisodes;
        this.btnRecoveryRetry = btnRecoveryRetry;
        this.ivBack = ivBack;
        this.ivCollect = ivCollect;
        this.ivCover = ivCover;
        this.ivEpisodes = ivEpisodes;
        this.ivLike = ivLike;
        this.ivNext = ivNext;
        this.ivPlayPause = ivPlayPause;
        this.ivPrevious = ivPrevious;
        this.ivRepeatMode = ivRepeatMode;
        this.ivShare = ivShare;
        this.ivSkipBackward = ivSkipBackward;
        this.ivSkipForward = ivSkipForward;
        this.llCollect = llCollect;
        this.llLike = llLike;
        this.llSpeed = llSpeed;
        this.llTimer = llTimer;
        this.playbackRecovery = playbackRecovery;
        this.seekBar = seekBar;
        this.tvCollect = tvCollect;
        this.tvEpisode = tvEpisode;
        this.tvPlaybackStatus = tvPlaybackStatus;
        this.tvRepeatMode = tvRepeatMode;
        this.tvSpeed = tvSpeed;
        this.tvTimeCurrent = tvTimeCurrent;
        this.tvTimeTotal = tvTimeTotal;
        this.tvTimer = tvTimer;
        this.tvTitle = tvTitle;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityDramaPlayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityDramaPlayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_drama_play, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityDramaPlayBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.play_root;
            ConstraintLayout playRoot = rootView.findViewById(id);
            if (playRoot == null) {
                break missingId;
            }
            id = R.id.btn_action;
            TextView btnAction = rootView.findViewById(id);
            if (btnAction == null) {
                break missingId;
            }
            id = R.id.btn_recovery_episodes;
            TextView btnRecoveryEpisodes = rootView.findViewById(id);
            if (btnRecoveryEpisodes == null) {
                break missingId;
            }
            id = R.id.btn_recovery_retry;
            TextView btnRecoveryRetry = rootView.findViewById(id);
            if (btnRecoveryRetry == null) {
                break missingId;
            }
            id = R.id.iv_back;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.iv_collect;
            ImageView ivCollect = rootView.findViewById(id);
            if (ivCollect == null) {
                break missingId;
            }
            id = R.id.iv_cover;
            ImageView ivCover = rootView.findViewById(id);
            if (ivCover == null) {
                break missingId;
            }
            id = R.id.iv_episodes;
            ImageView ivEpisodes = rootView.findViewById(id);
            if (ivEpisodes == null) {
                break missingId;
            }
            id = R.id.iv_like;
            ImageView ivLike = rootView.findViewById(id);
            if (ivLike == null) {
                break missingId;
            }
            id = R.id.iv_next;
            ImageView ivNext = rootView.findViewById(id);
            if (ivNext == null) {
                break missingId;
            }
            id = R.id.iv_play_pause;
            ImageView ivPlayPause = rootView.findViewById(id);
            if (ivPlayPause == null) {
                break missingId;
            }
            id = R.id.iv_previous;
            ImageView ivPrevious = rootView.findViewById(id);
            if (ivPrevious == null) {
                break missingId;
            }
            id = R.id.iv_repeat_mode;
            ImageView ivRepeatMode = rootView.findViewById(id);
            if (ivRepeatMode == null) {
                break missingId;
            }
            id = R.id.iv_share;
            ImageView ivShare = rootView.findViewById(id);
            if (ivShare == null) {
                break missingId;
            }
            id = R.id.iv_skip_backward;
            ImageView ivSkipBackward = rootView.findViewById(id);
            if (ivSkipBackward == null) {
                break missingId;
            }
            id = R.id.iv_skip_forward;
            ImageView ivSkipForward = rootView.findViewById(id);
            if (ivSkipForward == null) {
                break missingId;
            }
            id = R.id.ll_collect;
            LinearLayout llCollect = rootView.findViewById(id);
            if (llCollect == null) {
                break missingId;
            }
            id = R.id.ll_like;
            LinearLayout llLike = rootView.findViewById(id);
            if (llLike == null) {
                break missingId;
            }
            id = R.id.ll_speed;
            LinearLayout llSpeed = rootView.findViewById(id);
            if (llSpeed == null) {
                break missingId;
            }
            id = R.id.ll_timer;
            LinearLayout llTimer = rootView.findViewById(id);
            if (llTimer == null) {
                break missingId;
            }
            id = R.id.playback_recovery;
            LinearLayout playbackRecovery = rootView.findViewById(id);
            if (playbackRecovery == null) {
                break missingId;
            }
            id = R.id.seek_bar;
            SeekBar seekBar = rootView.findViewById(id);
            if (seekBar == null) {
                break missingId;
            }
            id = R.id.tv_collect;
            TextView tvCollect = rootView.findViewById(id);
            if (tvCollect == null) {
                break missingId;
            }
            id = R.id.tv_episode;
            TextView tvEpisode = rootView.findViewById(id);
            if (tvEpisode == null) {
                break missingId;
            }
            id = R.id.tv_playback_status;
            TextView tvPlaybackStatus = rootView.findViewById(id);
            if (tvPlaybackStatus == null) {
                break missingId;
            }
            id = R.id.tv_repeat_mode;
            TextView tvRepeatMode = rootView.findViewById(id);
            if (tvRepeatMode == null) {
                break missingId;
            }
            id = R.id.tv_speed;
            TextView tvSpeed = rootView.findViewById(id);
            if (tvSpeed == null) {
                break missingId;
            }
            id = R.id.tv_time_current;
            TextView tvTimeCurrent = rootView.findViewById(id);
            if (tvTimeCurrent == null) {
                break missingId;
            }
            id = R.id.tv_time_total;
            TextView tvTimeTotal = rootView.findViewById(id);
            if (tvTimeTotal == null) {
                break missingId;
            }
            id = R.id.tv_timer;
            TextView tvTimer = rootView.findViewById(id);
            if (tvTimer == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }
            return new ActivityDramaPlayBinding((ConstraintLayout) rootView, playRoot, btnAction, btnRecoveryEpisodes, btnRecoveryRetry, ivBack, ivCollect, ivCover, ivEpisodes, ivLike, ivNext, ivPlayPause, ivPrevious, ivRepeatMode, ivShare, ivSkipBackward, ivSkipForward, llCollect, llLike, llSpeed, llTimer, playbackRecovery, seekBar, tvCollect, tvEpisode, tvPlaybackStatus, tvRepeatMode, tvSpeed, tvTimeCurrent, tvTimeTotal, tvTimer, tvTitle);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
