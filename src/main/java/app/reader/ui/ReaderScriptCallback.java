/*
 * Receives the string result of a script run in the novel reader's WebView and parses it into JSON
 * through the reader view. It then passes that JSON to NovelReaderView.releaseView together with
 * the shared finished flag, the timer handler and the callback.
 */
package app.reader.ui;

import kotlin.jvm.internal.Intrinsics;

import android.os.Handler;
import android.webkit.ValueCallback;

import app.resolution.SwitchLambda;

import com.google.gson.JsonObject;
import com.talvatro.erwofm.ui.view.NovelReaderView;

import java.util.Set;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Ref.BooleanRef;

public final class ReaderScriptCallback implements ValueCallback {

    public final NovelReaderView view;

    public final BooleanRef finished;

    public final Handler timer;

    public final Function1 callback;

    public ReaderScriptCallback(NovelReaderView novelReaderView, BooleanRef booleanRef, Handler handler, SwitchLambda callback) {
        this.view = novelReaderView;
        this.finished = booleanRef;
        this.timer = handler;
        this.callback = callback;
    }

    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(Object obj) {
        // The callback value is cast to String, so a value of any other type throws
        // ClassCastException here.
        String str = (String) obj;
        Set<String> set = NovelReaderView.allowedAssets;
        NovelReaderView novelReaderView = this.view;
        // Each captured field is null-checked before parsing, so a null one throws first.
        Intrinsics.checkNotNullParameter(novelReaderView, "this$0");
        BooleanRef booleanRef = this.finished;
        Intrinsics.checkNotNullParameter(booleanRef, "$finished");
        Handler handler = this.timer;
        Intrinsics.checkNotNullParameter(handler, "$timer");
        Function1<JsonObject, Object> callback = this.callback;
        Intrinsics.checkNotNullParameter(callback, "$callback");
        // The parsed result goes to releaseView without being examined here.
        JsonObject result = novelReaderView.parseJson(str);
        NovelReaderView.releaseView(booleanRef, handler, novelReaderView, (SwitchLambda) callback, result);
    }
}
