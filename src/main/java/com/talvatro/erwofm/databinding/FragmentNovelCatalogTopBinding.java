package com.talvatro.erwofm.databinding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding of the novel catalog's top bar (NovelCatalogFragment.searchBinding,
 * fragment_novel_catalog_top): search row, tabs, shelf preview and the continue-reading card.
 */
public final class FragmentNovelCatalogTopBinding {
    private final LinearLayout rootView;
    public final Button btnContinue;
    public final TextView btnManage;
    public final Button btnSearch;
    public final ConstraintLayout continueCard;
    public final ImageView continueCover;
    public final TextView continueProgress;
    public final TextView continueTitle;
    public final LinearLayout filterRow;
    public final EditText searchInput;
    public final LinearLayout searchRow;
    public final TextView sectionTitle;
    public final LinearLayout shelfPreview;
    public final TextView tabAll;
    public final TextView tabCatalog;
    public final TextView tabCategoryFirst;
    public final TextView tabCategorySecond;
    public final TextView tabRecent;
    public final TextView tabShelf;
    public final TextView catalogHint;

    public FragmentNovelCatalogTopBinding(LinearLayout root, Button btnContinue, TextView btnManage, Button btnSearch,
            ConstraintLayout continueCard, ImageView continueCover, TextView continueProgress, TextView continueTitle,
            LinearLayout filterRow, EditText searchInput, LinearLayout searchRow, TextView sectionTitle,
            LinearLayout shelfPreview, TextView tabAll, TextView tabCatalog, TextView tabCategoryFirst,
            TextView tabCategorySecond, TextView tabRecent, TextView tabShelf, TextView catalogHint) {
        this.rootView = root;
        this.btnContinue = btnContinue;
        this.btnManage = btnManage;
        this.btnSearch = btnSearch;
        this.continueCard = continueCard;
        this.continueCover = continueCover;
        this.continueProgress = continueProgress;
        this.continueTitle = continueTitle;
        this.filterRow = filterRow;
        this.searchInput = searchInput;
        this.searchRow = searchRow;
        this.sectionTitle = sectionTitle;
        this.shelfPreview = shelfPreview;
        this.tabAll = tabAll;
        this.tabCatalog = tabCatalog;
        this.tabCategoryFirst = tabCategoryFirst;
        this.tabCategorySecond = tabCategorySecond;
        this.tabRecent = tabRecent;
        this.tabShelf = tabShelf;
        this.catalogHint = catalogHint;
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
