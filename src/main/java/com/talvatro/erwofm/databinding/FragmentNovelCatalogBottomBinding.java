package com.talvatro.erwofm.databinding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binding of the novel catalog's footer (NovelCatalogFragment.footerBinding,
 * fragment_novel_catalog_bottom): empty text, status line and the more/browse/free-audio buttons.
 */
public final class FragmentNovelCatalogBottomBinding {
    private final LinearLayout rootView;
    public final Button btnBrowse;
    public final Button btnFreeAudio;
    public final Button btnMore;
    public final TextView tvEmpty;
    public final TextView tvStatus;

    public FragmentNovelCatalogBottomBinding(LinearLayout root, Button btnBrowse, Button btnFreeAudio, Button btnMore,
            TextView tvEmpty, TextView tvStatus) {
        this.rootView = root;
        this.btnBrowse = btnBrowse;
        this.btnFreeAudio = btnFreeAudio;
        this.btnMore = btnMore;
        this.tvEmpty = tvEmpty;
        this.tvStatus = tvStatus;
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
