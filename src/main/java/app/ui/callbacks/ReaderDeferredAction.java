/*
 * Provides a no-argument Kotlin function that performs one of two deferred reader actions, chosen
 * by index. Both actions read the same seven constructor slots but cast them to different types.
 * Index 0 saves reading progress and, on failure, posts a follow-up action to the reader's main
 * handler. Any other index copies text to the clipboard and may send a request for the popup's id.
 * It then retitles a button, disables it, and schedules a DeferredRunnable after two seconds.
 */
package app.ui.callbacks;

import com.talvatro.erwofm.R;
import android.content.Context;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import app.math.AppHelper;
import app.tasks2.ActionRunnable;
import app.dispatch.DialogHandle;
import com.blankj.utilcode.util.ClipboardUtils;
import com.talvatro.erwofm.network.bean.NovelBook;
import com.talvatro.erwofm.network.bean.PopupBean;
import com.talvatro.erwofm.ui.activity.NovelReaderActivity;
import app.ui.callbacks.DeferredRunnable;
import kotlin.jvm.internal.Ref;
import app.api.requests.ActionLambda;
import app.api.requests.ConfigViewModel;
import app.api.requests.IdRequestCoroutine;
import app.bookshelf.NovelSession;
import app.bookshelf.NovelShelf;
import app.bookshelf.NovelUtilKt;
import com.google.gson.JsonObject;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;


public final class ReaderDeferredAction extends Lambda implements Function0 {
    /**
     * For index 0: context is a Context, holder a NovelSession, popupBean a NovelShelf, book a
     * NovelBook, gson a JsonObject and host a NovelReaderActivity. For other indexes: context is
     * the String to copy, popupBean a nullable PopupBean, book a ConfigViewModel, holder a
     * Ref.ObjectRef holding a Button, and gson a DialogHandle. A mismatch fails with
     * ClassCastException.
     */
    public final Object book;
    public final Object context;
    public final Object gson;
    public final Object holder;
    public final int index;
    public final Object popupBean;
    public final FragmentActivity host;

    public ReaderDeferredAction(Object context, Object holder, Object popupBean, Object book, Object gson, FragmentActivity host, int index) {
        super(0);
        this.index = index;
        this.context = context;
        this.holder = holder;
        this.popupBean = popupBean;
        this.book = book;
        this.gson = gson;
        this.host = host;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        FragmentActivity host = this.host;
        Object gson = this.gson;
        Object holder = this.holder;
        Object book = this.book;
        Object popupBean = this.popupBean;
        Object context = this.context;
        switch (this.index) {
            case 0: {
                Object lock = NovelShelf.LOCK;
                Context appContext = (Context) context;
                Intrinsics.checkNotNullExpressionValue(appContext, "$context");
                NovelBook novelBook = (NovelBook) book;
                JsonObject json = (JsonObject) gson;
                NovelSession novelSession = (NovelSession) holder;
                // Only a failed save posts ActionRunnable with the session to the reader's main
                // handler. A successful save just returns Unit.
                if (!NovelUtilKt.saveReadingProgress(appContext, novelSession, (NovelShelf) popupBean, novelBook, json)) {
                    NovelReaderActivity activity = (NovelReaderActivity) host;
                    activity.mainHandler.post(new ActionRunnable(activity, 13, novelSession));
                }
                return unit;
            }
            default: {
                ClipboardUtils.copyText((String) context);
                PopupBean bean = (PopupBean) popupBean;
                if (bean != null) {
                    long popupId = bean.getPopupId();
                    // A request goes out only for a positive popup id. A null bean or an id of 0
                    // or less skips it, but the copy has already happened.
                    if (popupId > 0) {
                        AppHelper.launchWithLoadingDefaults((ConfigViewModel) book, new IdRequestCoroutine(popupId, null, 0), ActionLambda.action9, ActionLambda.action10, null, null, 24);
                    }
                }
                Ref.ObjectRef dataResult = (Ref.ObjectRef) holder;
                Object button = dataResult.element;
                // The ref's element is re-read before each use. Any null read throws an
                // uninitialised-property exception named "copy".
                if (button != null) {
                    ((Button) button).setText(R.string.btn_retry_now);
                    Object button2 = dataResult.element;
                    if (button2 != null) {
                        ((Button) button2).setEnabled(false);
                        Object button3 = dataResult.element;
                        if (button3 != null) {
                            ((Button) button3).postDelayed(new DeferredRunnable((DialogHandle) gson, dataResult, host, 3), 2000L);
                            return unit;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("copy");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("copy");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("copy");
                throw null;
            }
        }
    }
}
