package app.ui.callbacks;

import android.webkit.ValueCallback;

import app.functions.ResultCallback;
import app.lang.Checks;
import com.talvatro.erwofm.ui.activity.NovelReaderActivity;
import com.talvatro.erwofm.ui.view.NovelReaderView;

import java.util.Set;

/**
 * Receives the string result of a WebView JavaScript evaluation. index chooses how owner is
 * interpreted.
 */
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
                Checks.checkParameter(novelReaderActivity, "this$0");
                // The activity closes only if the result is not exactly "true" and this callback's
                // view is still the activity's current reader view. Results for a replaced view
                // are ignored.
                if (novelReaderActivity.readerView == novelReaderView && !Checks.areEqual(str, "true")) {
                    novelReaderActivity.finish();
                    return;
                }
                return;
            default:
                // Hands the parsed result to the caller's callback.
                Set set = NovelReaderView.allowedAssets;
                ResultCallback callback = (ResultCallback) obj2;
                Checks.checkParameter(callback, "$callback");
                Checks.checkParameter(novelReaderView, "this$0");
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
