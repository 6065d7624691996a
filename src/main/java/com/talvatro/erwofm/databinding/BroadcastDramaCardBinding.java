package com.talvatro.erwofm.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.talvatro.erwofm.R;

/**
 * Binding of a drama card of the broadcast tab header (item_broadcast_drama_card), bound from the
 * continue-listening and featured roots: label, cover, title, subtitle, progress and the action button.
 */
public final class BroadcastDramaCardBinding {
    private final ConstraintLayout rootView;
    public final Button btnAction;
    public final TextView tvLabel;
    public final ImageView ivCover;
    public final LinearProgressIndicator progress;
    public final TextView tvSubtitle;
    public final TextView tvTitle;

    public BroadcastDramaCardBinding(ConstraintLayout root, Button btnAction, TextView tvLabel, ImageView ivCover, LinearProgressIndicator progress, TextView tvSubtitle, TextView tvTitle) {
        this.rootView = root;
        this.btnAction = btnAction;
        this.tvLabel = tvLabel;
        this.ivCover = ivCover;
        this.progress = progress;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static BroadcastDramaCardBinding bind(View rootView) {
        Button btnAction = rootView.findViewById(R.id.btn_action);
        TextView tvLabel = rootView.findViewById(R.id.tv_label);
        ImageView ivCover = rootView.findViewById(R.id.iv_cover);
        LinearProgressIndicator progress = rootView.findViewById(R.id.progress);
        TextView tvSubtitle = rootView.findViewById(R.id.tv_subtitle);
        TextView tvTitle = rootView.findViewById(R.id.tv_title);
        if (btnAction == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btn_action));
        }
        if (tvLabel == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_label));
        }
        if (ivCover == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_cover));
        }
        if (progress == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.progress));
        }
        if (tvSubtitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_subtitle));
        }
        if (tvTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_title));
        }
        return new BroadcastDramaCardBinding((ConstraintLayout) rootView, btnAction, tvLabel, ivCover, progress, tvSubtitle, tvTitle);
    }
}
