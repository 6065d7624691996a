/*
 * Acts as a one-argument callback with three behaviours chosen by variant. Variants 0 and 1 answer
 * a SeriesDetailViewModel request and act only if requestId still equals its retryCount: a page
 * goes to listLiveData, while a null page or an error String raises Unit on infoLiveData. Any
 * other variant handles a JSON status message in a NovelReaderActivity. It drops stale or inactive
 * replies and shows an error when the status is "error". When the status is "ready", it marks the
 * JS API ready, applies immersive mode, restyles the screen from settings and queues a
 * ReaderDeferredAction on NovelShelf.executor.
 */
package app.api.requests;

import com.talvatro.erwofm.R;
import androidx.core.view.WindowInsetsControllerCompat;
import databinding.ReaderBinding;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import app.bookshelf.NovelSession;
import app.bookshelf.NovelShelf;
import app.bookshelf.RunnableAction;
import app.ui.callbacks.ReaderDeferredAction;
import com.talvatro.erwofm.network.bean.BasePageResponse;
import com.talvatro.erwofm.network.bean.NovelBook;
import com.talvatro.erwofm.ui.activity.NovelReaderActivity;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import com.google.gson.JsonObject;
import com.google.gson.JsonElement;

public final class ReaderResultHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    // selects which of the callbacks below this instance acts as
    public final int variant;
    public final int requestId;
    public final Object target;

    /**
     * The argument order differs from the field order: the first int is requestId and the second
     * is variant.
     */
    public ReaderResultHandler(int i, int i2, Object obj) {
        super(1);
        this.variant = i2;
        this.requestId = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        Object target = this.target;
        int i = this.requestId;
        switch (this.variant) {
            case 0:
                BasePageResponse basePageResponse = (BasePageResponse) obj;
                SeriesDetailViewModel seriesDetailViewModel = (SeriesDetailViewModel) target;
                // A response is used only while requestId matches retryCount, so an answer from an
                // earlier attempt is dropped once retryCount has moved on.
                if (i == seriesDetailViewModel.retryCount) {
                    if (basePageResponse != null) {
                        seriesDetailViewModel.listLiveData.setValue(basePageResponse);
                    } else {
                        // A null page raises the same infoLiveData signal as the error branch in
                        // case 1.
                        seriesDetailViewModel.infoLiveData.setValue(unit);
                    }
                }
                return unit;
            case 1:
                Intrinsics.checkNotNullParameter((String) obj, "it");
                SeriesDetailViewModel seriesDetailViewModel2 = (SeriesDetailViewModel) target;
                if (i == seriesDetailViewModel2.retryCount) {
                    seriesDetailViewModel2.infoLiveData.setValue(unit);
                }
                return unit;
            default:
                JsonObject json = (JsonObject) obj;
                NovelReaderActivity novelReaderActivity = (NovelReaderActivity) target;
                // ignore answers to stale requests or for a session that is no longer current
                if (i != novelReaderActivity.generation || !novelReaderActivity.resumed) {
                    return unit;
                }
                NovelSession novelSession = novelReaderActivity.getSession();
                // A missing session, a session that is no longer current, or a null message ends
                // the handling with no change.
                if (novelSession == null || !novelSession.isCurrent() || json == null) {
                    return unit;
                }
                JsonElement statusNode = json.get("status");
                // A missing "status" key yields null, which matches neither "error" nor "ready",
                // so such a message is ignored at the ready check below.
                if (Intrinsics.areEqual(statusNode != null ? statusNode.getAsString() : null, "error")) {
                    String string = novelReaderActivity.getString(R.string.reader_load_failed);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    // After an error nothing else is applied, and jsApiReady keeps its previous
                    // value.
                    novelReaderActivity.showError(string, false);
                    return unit;
                }
                JsonElement readyNode = json.get("status");
                if (!Intrinsics.areEqual(readyNode != null ? readyNode.getAsString() : null, "ready")) {
                    return unit;
                }
                // The flag, the toolbar and the insets are set before the duplicate check further
                // down, so a repeated ready message still applies them; only the settings part is
                // skipped.
                novelReaderActivity.jsApiReady = true;
                JsonElement immersiveNode = json.get("immersive");
                // If "immersive" is missing it counts as false, which shows the toolbar and the
                // status bar.
                boolean immersive = immersiveNode != null && immersiveNode.getAsBoolean();
                ReaderBinding binding = novelReaderActivity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View view = binding.readerToolbar;
                Intrinsics.checkNotNullExpressionValue(view, "readerToolbar");
                // 8 is View.GONE and 0 is View.VISIBLE.
                view.setVisibility(immersive ? 8 : 0);
                Window window = novelReaderActivity.getWindow();
                View decorView = novelReaderActivity.getWindow().getDecorView();
                int i2 = Build.VERSION.SDK_INT;
                WindowInsetsControllerCompat insetsController;
                if (i2 >= 30) {
                    WindowInsetsControllerCompat controller30 = new WindowInsetsControllerCompat(window, decorView);
                    insetsController = controller30;
                } else if (i2 >= 26) {
                    insetsController = new WindowInsetsControllerCompat(window, decorView);
                } else {
                    insetsController = new WindowInsetsControllerCompat(window, decorView);
                }
                if (!immersive) {
                    // 1 is the status-bar type mask of WindowInsetsCompat.Type, so only the status
                    // bar is shown or hidden.
                    insetsController.show(1);
                } else {
                    insetsController.hide(1);
                }
                // Both the book and the session are needed before settings are applied or the
                // deferred action is queued; without either, only the ready flag and the immersive
                // state take effect.
                NovelBook novelBook = novelReaderActivity.getBook();
                if (novelBook == null) {
                    return unit;
                }
                NovelSession session = novelReaderActivity.getSession();
                if (session == null) {
                    return unit;
                }
                NovelShelf novelShelf = novelReaderActivity.getLoader();
                String jsonText = json.toString();
                Intrinsics.checkNotNullExpressionValue(jsonText, "toString(...)");
                // settings are only applied when they differ from the last ones seen
                if (jsonText.equals(novelReaderActivity.lastSettings)) {
                    return unit;
                }
                // The key is the text of the whole message, not just settings. For example, the
                // same message received twice stops at the check above the second time, but a
                // change in "immersive" alone lets the settings through again.
                novelReaderActivity.lastSettings = jsonText;
                JsonObject settings = (JsonObject) json.get("settings");
                // Without a "settings" object the restyling is skipped, but the deferred action
                // below is still queued.
                if (settings != null) {
                    JsonElement themeNode = settings.get("theme");
                    String theme;
                    if (themeNode != null) {
                        theme = themeNode.getAsString();
                    } else {
                        theme = null;
                    }
                    // Only the exact string "night" sets isNight; any other theme, including a
                    // missing one, uses the day text colour, and lightStatusBar is set to true.
                    boolean isNight = Intrinsics.areEqual(theme, "night");
                    // The background starts as the day colour and is replaced only for the themes
                    // "night" and "white".
                    int backgroundColorRes = R.color.reader_background_day;
                    if (Intrinsics.areEqual(theme, "night")) {
                        backgroundColorRes = R.color.reader_background_sepia;
                    } else if (Intrinsics.areEqual(theme, "white")) {
                        backgroundColorRes = R.color.reader_background_night;
                    }
                    int color = novelReaderActivity.getColor(backgroundColorRes);
                    int textColor = novelReaderActivity.getColor(isNight ? R.color.reader_state_text_night : R.color.reader_state_text_day);
                    ReaderBinding rootBinding = novelReaderActivity.binding;
                    if (rootBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    rootBinding.getRoot().setBackgroundColor(color);
                    ReaderBinding toolbarBinding = novelReaderActivity.binding;
                    if (toolbarBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    toolbarBinding.readerToolbar.setBackgroundColor(color);
                    ReaderBinding textBinding = novelReaderActivity.binding;
                    if (textBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The same text colour goes to each of these six text views.
                    Iterator it = CollectionsKt.listOf(new TextView[]{textBinding.tvStatusHint, textBinding.btnBack, textBinding.btnShelf, textBinding.tvMessage, textBinding.tvTitle, textBinding.tvWarning}).iterator();
                    while (it.hasNext()) {
                        ((TextView) it.next()).setTextColor(textColor);
                    }
                    boolean lightStatusBar = !isNight;
                    // The status-bar appearance is set through the activity's helper and again
                    // through the insets controller below.
                    novelReaderActivity.setLightStatusBarIcons(lightStatusBar);
                    Window window2 = novelReaderActivity.getWindow();
                    View decorView2 = novelReaderActivity.getWindow().getDecorView();
                    int i7 = Build.VERSION.SDK_INT;
                    WindowInsetsControllerCompat statusBarController;
                    if (i7 >= 30) {
                        WindowInsetsControllerCompat statusController30 = new WindowInsetsControllerCompat(window2, decorView2);
                        statusBarController = statusController30;
                    } else if (i7 >= 26) {
                        statusBarController = new WindowInsetsControllerCompat(window2, decorView2);
                    } else {
                        statusBarController = new WindowInsetsControllerCompat(window2, decorView2);
                    }
                    statusBarController.setAppearanceLightStatusBars(lightStatusBar);
                }
                Context applicationContext = novelReaderActivity.getApplicationContext();
                // The deferred work receives the application context, the session, the loader, the
                // book, the full JSON and the activity, and is built as variant 0.
                ReaderDeferredAction deferredAction = new ReaderDeferredAction(applicationContext, session, novelShelf, novelBook, json, novelReaderActivity, 0);
                // The work is handed to NovelShelf.executor inside RunnableAction variant 0
                // instead of running inline in this callback.
                NovelShelf.executor.execute(new RunnableAction(0, deferredAction));
                return unit;
        }
    }
}
