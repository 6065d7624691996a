package app.databinding;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.material.button.MaterialButton;

/**
 * Binding of the comic reader screen (ComicReaderActivity builds it after checking each view).
 */
public final class ComicReaderBinding {
    private final LinearLayout rootView;
    public final ImageButton btnBack;
    public final MaterialButton btnCollect;
    public final MaterialButton btnShare;
    public final MaterialButton btnLike;
    public final MaterialButton btnNext;
    public final MaterialButton pageIndicator;
    public final MaterialButton btnPrev;
    public final MaterialButton btnRetry;
    public final SubsamplingScaleImageView comicImage;
    public final ProgressBar progress;
    public final LinearLayout readerControls;
    public final LinearLayout readerRoot;
    public final LinearLayout readerState;
    public final TextView tvTitle;
    public final TextView readerMessage;
    public final TextView tvDescription;

    public ComicReaderBinding(LinearLayout root, ImageButton btnBack, MaterialButton btnCollect, MaterialButton btnShare, MaterialButton btnLike, MaterialButton btnNext, MaterialButton pageIndicator, MaterialButton btnPrev, MaterialButton btnRetry, SubsamplingScaleImageView comicImage, ProgressBar progress, LinearLayout readerControls, LinearLayout readerRoot, LinearLayout readerState, TextView tvTitle, TextView readerMessage, TextView tvDescription) {
        this.rootView = root;
        this.btnBack = btnBack;
        this.btnCollect = btnCollect;
        this.btnShare = btnShare;
        this.btnLike = btnLike;
        this.btnNext = btnNext;
        this.pageIndicator = pageIndicator;
        this.btnPrev = btnPrev;
        this.btnRetry = btnRetry;
        this.comicImage = comicImage;
        this.progress = progress;
        this.readerControls = readerControls;
        this.readerRoot = readerRoot;
        this.readerState = readerState;
        this.tvTitle = tvTitle;
        this.readerMessage = readerMessage;
        this.tvDescription = tvDescription;
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
