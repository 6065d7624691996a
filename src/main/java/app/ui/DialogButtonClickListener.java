/*
 * Handles positive and neutral dialog buttons. Each of the three constructors fixes a kind and
 * decides how the four Object fields are read. Kinds 0 and 1 start a coroutine in the catalog
 * fragment's view lifecycle scope, so the work is cancelled when that view is destroyed. Kind 0
 * passes one book to DeleteBooksToastJob, and kind 1 passes the books ticked in a multi-choice
 * list to BatchDeleteBooksJob. Kind 2 is the value editor's clear button: it empties a shared
 * reference, tells the change callback and resets the label text. Kinds 0 and 1 report the press
 * to Sensors Data analytics, and kind 2 does not.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import app.bookshelf.NovelSession;
import kotlin.jvm.internal.Ref;
import app.cache.Editor;
import kotlin.jvm.internal.Intrinsics;

import com.talvatro.erwofm.network.bean.NovelBook;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class DialogButtonClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object active;
    public final Object payload;
    public final Object extra;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The switch relies on the constructor having stored matching types. A field read as
        // another kind's type throws ClassCastException.
        switch (this.kind) {
            case 0:
                NovelCatalogFragment novelCatalogFragment = (NovelCatalogFragment) this.owner;
                Intrinsics.checkNotNullParameter(novelCatalogFragment, "this$0");
                NovelSession session = (NovelSession) this.active;
                Intrinsics.checkNotNullParameter(session, "$active");
                NovelBook novelBook = (NovelBook) this.payload;
                Intrinsics.checkNotNullParameter(novelBook, "$book");
                LifecycleOwner viewLifecycleOwner = novelCatalogFragment.getViewLifecycleOwner();
                Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "getViewLifecycleOwner(...)");
                // The job receives whatever context the first constructor was given, not one
                // looked up here.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeleteBooksToastJob(session, novelCatalogFragment, (Context) this.extra, novelBook, null));
                SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
                return;
            case 1:
                NovelCatalogFragment novelCatalogFragment2 = (NovelCatalogFragment) this.owner;
                Intrinsics.checkNotNullParameter(novelCatalogFragment2, "this$0");
                List<NovelBook> list = (List) this.extra;
                Intrinsics.checkNotNullParameter(list, "$books");
                NovelSession session2 = (NovelSession) this.active;
                Intrinsics.checkNotNullParameter(session2, "$active");
                // This is the same array the multi-choice list writes into. By the time the button
                // is pressed it holds the user's final ticks, matched index for index with the
                // books list.
                boolean[] selected = (boolean[]) this.payload;
                Intrinsics.checkNotNullParameter(selected, "$selected");
                // The context is taken while the fragment is still attached, because
                // requireContext throws once it is detached. The job gets the application context
                // rather than the fragment's own.
                Context applicationContext = novelCatalogFragment2.requireContext().getApplicationContext();
                LifecycleOwner viewLifecycleOwner2 = novelCatalogFragment2.getViewLifecycleOwner();
                Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner2, "getViewLifecycleOwner(...)");
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BatchDeleteBooksJob(list, novelCatalogFragment2, session2, applicationContext, selected, null));
                SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
                return;
            default:
                Ref.ObjectRef dataResult = (Ref.ObjectRef) this.owner;
                Intrinsics.checkNotNullParameter(dataResult, "$current");
                Function1 resultCallback = (Function1) this.active;
                Intrinsics.checkNotNullParameter(resultCallback, "$changed");
                TextView textView = (TextView) this.payload;
                Intrinsics.checkNotNullParameter(textView, "$link");
                // The editor prefills its field from this element, so clearing it first makes the
                // next edit dialog open empty.
                dataResult.element = null;
                resultCallback.invoke(null);
                textView.setText(Editor.resolveMessage((Context) this.extra, null));
                return;
        }
    }

    /**
     * Kind 0 holds a single book, together with the context that is handed to its job.
     */
    public DialogButtonClickListener(NovelCatalogFragment novelCatalogFragment, NovelSession session, Context context, NovelBook novelBook) {
        this.kind = 0;
        this.owner = novelCatalogFragment;
        this.active = session;
        this.extra = context;
        this.payload = novelBook;
    }

    /**
     * Kind 1 matches ticks to books by index, so the books list and the selection array must have
     * equal length.
     */
    public DialogButtonClickListener(NovelCatalogFragment novelCatalogFragment, List list, NovelSession session, boolean[] selected) {
        this.kind = 1;
        this.owner = novelCatalogFragment;
        this.extra = list;
        this.active = session;
        this.payload = selected;
    }

    /**
     * Kind 2 holds the same reference, callback and label that the edit dialog and its show
     * listener hold.
     */
    public DialogButtonClickListener(Ref.ObjectRef dataResult, Function1 resultCallback, TextView textView, Context context) {
        this.kind = 2;
        this.owner = dataResult;
        this.active = resultCallback;
        this.payload = textView;
        this.extra = context;
    }
}
