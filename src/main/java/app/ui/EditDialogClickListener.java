/*
 * Handles clicks in two ways chosen by kind. Kind 0 belongs to a shelf entry in the catalog: in
 * the retry state it asks the view model to load the series again, and otherwise it opens the
 * entry's series. Other kinds open an editor dialog whose text field is prefilled from a shared
 * reference. The clear button is wired to DialogButtonClickListener, and DialogShowListener is
 * given the dialog when it is shown. The reference, change callback and label are shared by these
 * listeners, so a clear is seen the next time the dialog opens.
 */
package app.ui;

import com.talvatro.erwofm.R;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.api.requests.SeriesAvailability;
import app.bookshelf.NovelSession;
import app.bookshelf.NovelShelfEntry;
import app.comment.DialogShowListener;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

import com.talvatro.erwofm.network.bean.NovelBook;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import kotlin.jvm.functions.Function1;

/**
 * The four Object fields are read differently per kind. Kind 0 uses LoadState,
 * NovelCatalogFragment, NovelSession and NovelShelfEntry. Other kinds use Context, DataResult,
 * Function1 and TextView. A mismatch throws ClassCastException on click.
 */
public final class EditDialogClickListener implements View.OnClickListener {
    public final int kind;
    public final Object state;
    public final Object fragment;
    public final Object active;
    public final Object item;

    public EditDialogClickListener(Object state, Object fragment, Object active, Object item, int kind) {
        this.kind = kind;
        this.state = state;
        this.fragment = fragment;
        this.active = active;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                final NovelCatalogFragment novelCatalogFragment = (NovelCatalogFragment) this.fragment;
                Intrinsics.checkNotNullParameter(novelCatalogFragment, "this$0");
                final NovelSession session = (NovelSession) this.active;
                Intrinsics.checkNotNullParameter(session, "$active");
                SeriesAvailability retry = SeriesAvailability.RETRY;
                SeriesAvailability loadState = (SeriesAvailability) this.state;
                NovelShelfEntry novelShelfEntry = (NovelShelfEntry) this.item;
                // Only the retry state reloads. The entry may be null here, and then loadSeries
                // gets a null book; the last argument is always true.
                if (loadState == retry) {
                    novelCatalogFragment.getViewModel().loadSeries(session, novelShelfEntry != null ? novelShelfEntry.getBook() : null, true);
                } else if (novelShelfEntry != null) {
                    final NovelBook book = novelShelfEntry.getBook();
                    if (book != null) {
                        final String seriesId = book.getSeriesId();
                        if (seriesId != null) {
                            novelCatalogFragment.openBook(seriesId);
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                final Ref.ObjectRef dataResult = (Ref.ObjectRef) this.fragment;
                Intrinsics.checkNotNullParameter(dataResult, "$current");
                final Function1 resultCallback = (Function1) this.active;
                Intrinsics.checkNotNullParameter(resultCallback, "$changed");
                final TextView textView = (TextView) this.item;
                Intrinsics.checkNotNullParameter(textView, "$link");
                final Context context = (Context) this.state;
                final EditText editText = new EditText(context);
                editText.setHint(R.string.hint_enter_value);
                // The element must be a CharSequence or null, or this cast throws
                // ClassCastException. Null leaves the field empty, so the hint shows.
                editText.setText((CharSequence) dataResult.element);
                editText.setContentDescription(context.getString(R.string.edit_value_title));
                DialogButtonClickListener dialogButtonClickListener = new DialogButtonClickListener(dataResult, resultCallback, textView, context);
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(R.string.edit_value_title);
                builder.setView(editText);
                // These two buttons get a null listener, which by AlertDialog's default only
                // dismisses the dialog. The show listener is the part that receives the edit
                // field, the dialog and the shared state.
                builder.setPositiveButton(R.string.action_save, null);
                builder.setNegativeButton(R.string.action_cancel, null);
                builder.setNeutralButton(R.string.btn_clear, dialogButtonClickListener);
                AlertDialog dialog = builder.create();
                // The show listener is set before show(), because one attached afterwards would
                // miss this dialog's first show event.
                dialog.setOnShowListener(new DialogShowListener(context, editText, textView, dialog, dataResult, resultCallback));
                dialog.show();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }
}
