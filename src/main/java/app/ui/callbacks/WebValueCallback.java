/*
 * Receives string results for the novel reader's web view. Index 0 treats owner as the reader
 * activity; any other index treats it as a callback that gets the parsed result.
 */
package app.ui.callbacks;

import android.webkit.ValueCallback;

import com.talvatro.erwofm.ui.activity.NovelReaderActivity;
import com.talvatro.erwofm.ui.view.NovelReaderView;

import java.util.Set;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class WebValueCallback implements ValueCallback {
    public final int index;
    public final Object owner;
    public final NovelReaderView readerView;

    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(Object obj) {
        Object obj2 = this.owner;
        NovelReaderView novelReaderView = this.readerView;
        String str = (String) obj;
        switch (this.index) {
            case 0:
                NovelReaderActivity novelReaderActivity = (NovelReaderActivity) obj2;
                Intrinsics.checkNotNullParameter(novelReaderActivity, "this$0");
                // Only the exact string "true" keeps the reader open. Any other value, including
                // null, finishes the activity, but only while this callback's view is still the
                // activity's current reader view, so results for a replaced view are ignored.
                if (novelReaderActivity.readerView == novelReaderView && !Intrinsics.areEqual(str, "true")) {
                    novelReaderActivity.finish();
                    return;
                }
                return;
            default:
                Set set = NovelReaderView.allowedAssets;
                Function1 callback = (Function1) obj2;
                Intrinsics.checkNotNullParameter(callback, "$callback");
                Intrinsics.checkNotNullParameter(novelReaderView, "this$0");
                // parseJson converts the raw string before it is handed to the callback supplied
                // as owner.
                callback.invoke(novelReaderView.parseJson(str));
                return;
        }
    }

    public WebValueCallback(Object obj, NovelReaderView novelReaderView, int i) {
        this.index = i;
        this.owner = obj;
        this.readerView = novelReaderView;
    }
}
