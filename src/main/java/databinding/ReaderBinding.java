package databinding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import com.talvatro.erwofm.ui.view.LoadingProgressView;

/**
 * Binding of the novel reader screen (NovelReaderActivity builds it after checking each view).
 */
public final class ReaderBinding {
    private final LinearLayout rootView;
    public final Button btnAction;
    public final Button btnBack;
    public final Button btnErrorFeedback;
    public final Button btnErrorLibrary;
    public final Button btnFreeNovels;
    public final Button btnInvite;
    public final Button btnShelf;
    public final LoadingProgressView progress;
    public final FrameLayout readerContainer;
    public final LinearLayout readerToolbar;
    public final NestedScrollView statePanel;
    public final TextView tvTitle;
    public final TextView tvInviteReward;
    public final TextView tvOffer;
    public final TextView tvMessage;
    public final TextView tvStatusHint;
    public final TextView tvWarning;

    public ReaderBinding(LinearLayout root, Button btnAction, Button btnBack, Button btnErrorFeedback, Button btnErrorLibrary, Button btnFreeNovels, Button btnInvite, Button btnShelf, LoadingProgressView progress, FrameLayout readerContainer, LinearLayout readerToolbar, NestedScrollView statePanel, TextView tvTitle, TextView tvInviteReward, TextView tvOffer, TextView tvMessage, TextView tvStatusHint, TextView tvWarning) {
        this.rootView = root;
        this.btnAction = btnAction;
        this.btnBack = btnBack;
        this.btnErrorFeedback = btnErrorFeedback;
        this.btnErrorLibrary = btnErrorLibrary;
        this.btnFreeNovels = btnFreeNovels;
        this.btnInvite = btnInvite;
        this.btnShelf = btnShelf;
        this.progress = progress;
        this.readerContainer = readerContainer;
        this.readerToolbar = readerToolbar;
        this.statePanel = statePanel;
        this.tvTitle = tvTitle;
        this.tvInviteReward = tvInviteReward;
        this.tvOffer = tvOffer;
        this.tvMessage = tvMessage;
        this.tvStatusHint = tvStatusHint;
        this.tvWarning = tvWarning;
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
