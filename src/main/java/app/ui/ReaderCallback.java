/*
 * Two callbacks for the novel catalog fragment, chosen by kind. Kind 0 refreshes the catalog. Any
 * other kind opens NovelReaderActivity for the given novel id through the fragment's activity
 * result launcher, so the reader's result comes back to that fragment.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;

import com.talvatro.erwofm.ui.activity.NovelReaderActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import androidx.activity.result.ActivityResultLauncher;

public final class ReaderCallback extends Lambda implements Function1 {
    public final int kind;
    public final NovelCatalogFragment fragment;

    public ReaderCallback(NovelCatalogFragment fragment, int kind) {
        super(1);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Both branches return Unit; the value exists only to satisfy Function1.
        Unit unitResult = Unit.INSTANCE;
        NovelCatalogFragment catalogFragment = this.fragment;
        switch (this.kind) {
            case 0:
                catalogFragment.refresh();
                return unitResult;
            default:
                // The argument is the novel id string, passed on unchanged as the "novel_id"
                // extra.
                String str = (String) obj;
                ActivityResultLauncher activityResultLauncher = catalogFragment.activityResultLauncher;
                // Read only for its side effect of loading the activity class.
                // requireContext throws when the fragment is detached, so this must run while
                // attached.
                Context requireContext = catalogFragment.requireContext();
                activityResultLauncher.launch(new Intent(requireContext, NovelReaderActivity.class).putExtra("novel_id", str));
                return unitResult;
        }
    }
}
