/*
 * Handles clicks on the catalog fragment's toolbar and empty-state views, with kind picking one of
 * seven actions. These are: reloading the catalog, switching to tab 3, opening or redirecting
 * search, launching the all-drama screen with a default keyword, submitting search, returning to
 * tab 0, and removing books from the shelf. The shelf action loads the current session's saved
 * entries and shows them in a multi-choice dialog. One boolean array is shared between
 * MultiChoiceSelectionListener, which writes the ticks, and DialogButtonClickListener, which reads
 * them on confirm. Every branch ends by reporting the click to Sensors Data analytics.
 */
package app.ui;

import com.talvatro.erwofm.R;
import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.FragmentActivity;

import app.bookshelf.NovelSession;
import app.bookshelf.NovelShelf;
import app.bookshelf.NovelShelfEntry;
import app.bookshelf.NovelUtilKt;
import app.comment.ButtonColorListener;
import app.insets.AllDramaLauncher;

import com.talvatro.erwofm.network.bean.NovelBook;
import com.talvatro.erwofm.ui.activity.AllDramaActivity;
import com.talvatro.erwofm.ui.activity.MainActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class ToolbarClickListener implements View.OnClickListener {
    public final int kind;
    public final NovelCatalogFragment fragment;

    public ToolbarClickListener(NovelCatalogFragment novelCatalogFragment, int i) {
        this.kind = i;
        this.fragment = novelCatalogFragment;
    }

    @Override
    public final void onClick(View view) {
        MainActivity activity = null;
        NovelCatalogFragment fragment = this.fragment;
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.getViewModel().loadCatalog(false);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.selectTab(3);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 2:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // On a catalog tab with an empty result, the click sends the user to the main
                // activity's first tab; otherwise it opens search with an empty keyword and the
                // free flag off. If the host is not a MainActivity, activity stays null and
                // nothing happens.
                if (fragment.tabIndex < 3 && fragment.isEmptyResult()) {
                    FragmentActivity hostActivity = fragment.getActivity();
                    if (hostActivity instanceof MainActivity) {
                        activity = (MainActivity) hostActivity;
                    }
                    if (activity != null) {
                        activity.selectTab(0);
                    }
                } else {
                    fragment.showSearch("", false);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 3:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Context requireContext = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
                fragment.startActivity(AllDramaLauncher.newIntent(requireContext, kotlin.collections.CollectionsKt.listOf(fragment.getString(R.string.search_keyword_default)), null, 8));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 4:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.submitSearch();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 5:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Only tabs 3 and above switch back to tab 0. A click on tabs 0 to 2 is only
                // tracked.
                if (fragment.tabIndex >= 3) {
                    fragment.selectTab(0);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                final NovelSession activeSession = NovelUtilKt.currentSession();
                String owner = activeSession.localOwner;
                List list;
                // With no local owner there is no shelf to read, so the list falls back to empty
                // and no dialog is shown.
                if (owner != null) {
                    Object lock = NovelShelf.LOCK;
                    Context shelfContext = fragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(shelfContext, "requireContext(...)");
                    Iterable entries = new NovelShelf(shelfContext, owner).loadEntries();
                    ArrayList availableEntries = new ArrayList<>();
                    for (Object entry : entries) {
                        // Only saved entries are offered. Others are filtered out before their
                        // books are collected.
                        if (((NovelShelfEntry) entry).isSaved()) {
                            availableEntries.add(entry);
                        }
                    }
                    // The capacity equals the filtered list's size, because
                    // collectionSizeOrDefault returns a collection's own size.
                    ArrayList books = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(availableEntries, 10));
                    list = books;
                    for (NovelShelfEntry entry : (ArrayList<NovelShelfEntry>) availableEntries) {
                        books.add(entry.getBook());
                    }
                } else {
                    list = null;
                }
                if (list == null) {
                    list = CollectionsKt.emptyList();
                }
                if (!list.isEmpty()) {
                    // The array has one slot per book, all false at first. Ticking the second of
                    // three books sets selected[1] to true, and the confirm listener reads this
                    // same array.
                    final boolean[] selected = new boolean[list.size()];
                    // A dialog still stored in sortDialog is dismissed first. The new dialog is
                    // stored after it is shown, so the next open closes it.
                    AppCompatDialog sortDialog = fragment.sortDialog;
                    if (sortDialog != null) {
                        sortDialog.dismiss();
                    }
                    Context requireContext2 = fragment.requireContext();
                    AlertDialog.Builder builder = new AlertDialog.Builder(requireContext2);
                    builder.setTitle(R.string.shelf_remove_title);
                    ArrayList titles = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        String title = ((NovelBook) it.next()).getTitle();
                        // Titles follow the list's order, so row i of the dialog is book i. A null
                        // title becomes an empty row rather than a null item.
                        if (title == null) {
                            title = "";
                        }
                        titles.add(title);
                    }
                    CharSequence[] items = (CharSequence[]) titles.toArray(new String[0]);
                    MultiChoiceSelectionListener multiChoiceSelectionListener = new MultiChoiceSelectionListener(selected);
                    builder.setMultiChoiceItems(items, selected, multiChoiceSelectionListener);
                    builder.setNegativeButton(R.string.action_cancel, null);
                    builder.setPositiveButton(R.string.action_remove_selected, new DialogButtonClickListener(fragment, list, activeSession, selected));
                    AlertDialog dialog = builder.create();
                    // The show listener gets the dialog itself and is attached before show(), so
                    // it runs on this dialog's first show.
                    dialog.setOnShowListener(new ButtonColorListener(dialog));
                    dialog.show();
                    fragment.sortDialog = dialog;
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }
}
