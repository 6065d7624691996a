/*
 * Packs many small deferred actions into one Runnable: the constructor stores a selector and two
 * untyped operands, and run() switches on the selector, casts the operands to the types that
 * branch expects and performs the action once. Branches forward a retrieved font, run a queued
 * task, hook back dispatch into a lifecycle, relay player commands, hand pay results to callbacks,
 * upload a saved crash record, schedule profile writing, center list content, focus input, refresh
 * a character counter and stamp view tags. An operand of the wrong type for the chosen selector
 * fails with ClassCastException only when run() executes, and any selector outside 0 to 20 reaches
 * the default branch.
 */
package app.tasks2;

import com.talvatro.erwofm.R;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.profileinstaller.ProfileInstallerInitializer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.WatchHistoryAdapter;
import app.bookshelf.AlipayPayResult;
import app.bookshelf.DouyinPayResult;
import app.bookshelf.NovelSession;
import app.comment.PurchaseDialogs;
import app.crash.CrashHandler;
import app.crash.CrashListener;
import app.crash.CrashLogRecord;
import app.crash.ReportUploader;
import kotlin.jvm.internal.Ref;

import androidx.activity.OnBackPressedDispatcher;

import com.talvatro.erwofm.bean.Music;
import com.talvatro.erwofm.musicplayer.MusicPlayerService;
import com.talvatro.erwofm.ui.activity.NovelReaderActivity;
import com.talvatro.erwofm.ui.activity.SeriesRankActivity;
import com.talvatro.erwofm.ui.popup.CaptchaShowDialog;
import com.talvatro.erwofm.ui.popup.DiscoverNewsCommentInputPopup;
import com.talvatro.erwofm.ui.popup.EditProfileSignaturePopup;

import java.io.File;
import java.util.List;
import java.util.Random;




/**
 * Runnable whose action is picked by {@code kind}, applied to {@code target} and {@code argument}.
 */
public final class ActionRunnable implements Runnable {

    /**
     * Selector read by run(); it is fixed at construction, so an instance performs the same branch
     * every time it runs.
     */
    public final int kind;
    /**
     * Receiver or first operand, cast per branch; depending on kind it is a callback, a service,
     * an activity, a view or an int array.
     */
    public final Object target;
    /**
     * Second operand, cast per branch to the type it needs, such as a Typeface, a Runnable, a
     * Context or a View array.
     */
    public final Object argument;

    /**
     * Parameters come as target, kind, argument, unlike the field order, so callers pass the
     * selector in the middle.
     */
    public ActionRunnable(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Runs the chosen branch on whatever thread calls it; only case 12 moves work elsewhere, by
     * posting to the main looper and then to a new single-thread executor.
     */
    @Override public final void run() {
        switch (kind) {
            case 0: {
                androidx.core.content.res.ResourcesCompat.FontCallback base = (androidx.core.content.res.ResourcesCompat.FontCallback) target;
                // Hands the retrieved typeface to the font callback synchronously on the calling
                // thread.
                base.onFontRetrieved((Typeface) argument);
                break;
            }
            case 1: {
                java.lang.Runnable runnable = (java.lang.Runnable) argument;
                java.util.concurrent.Executor delegate = (java.util.concurrent.Executor) target;
                delegate.getClass();
                // The serial executor (public form) starts its next task itself once this returns.
                try {
                    // The task runs directly on this thread; an exception it throws leaves run()
                    // because the finally block does nothing.
                    runnable.run();
                } finally {
                }
                break;
            }
            case 2: {
                androidx.activity.ComponentActivity this$0 = (androidx.activity.ComponentActivity) target;
                // These Kotlin checks throw, naming the parameter, if either operand is null,
                // before any observer is registered.
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                OnBackPressedDispatcher dispatcher = (OnBackPressedDispatcher) argument;
                Intrinsics.checkNotNullParameter(dispatcher, "$dispatcher");
                // The same target must also be a LifecycleOwner, whose getLifecycle() receives the
                // new callback.
                LifecycleOwner host = (LifecycleOwner) this$0;
                // Reacts only to ON_CREATE, giving the back dispatcher the activity's platform
                // OnBackInvokedDispatcher; Activity.getOnBackInvokedDispatcher is an API 33
                // method, and the lifecycle source is cast to Activity.
                androidx.lifecycle.LifecycleEventObserver backDispatcherCallback = (source, event) -> { if (event == androidx.lifecycle.Lifecycle.Event.ON_CREATE) dispatcher.setOnBackInvokedDispatcher(((Activity) source).getOnBackInvokedDispatcher()); };

                // A lifecycle already past CREATED replays ON_CREATE to a newly added observer, so
                // the dispatcher is still linked when this runs late.
                host.getLifecycle().addObserver(backDispatcherCallback);
                break;
            }
            case 3: {
                // reading the static field makes sure the service class is initialized
                MusicPlayerService instance = MusicPlayerService.instance;
                ((MusicPlayerService) target).playMusic((Music) argument);
                break;
            }
            case 4: {
                MusicPlayerService musicPlayerService = (MusicPlayerService) target;
                boolean destroyed = musicPlayerService.destroyed;
                // Once the service reports itself destroyed, the queued runnable is dropped rather
                // than deferred.
                if (!destroyed) {
                    ((Runnable) argument).run();
                }
                break;
            }
            case 5: {
                MusicPlayerService instance = MusicPlayerService.instance;
                ((MusicPlayerService) target).handleMessage((String) argument);
                break;
            }
            case 6: {
                MusicPlayerService instance = MusicPlayerService.instance;
                ((MusicPlayerService) target).updatePlayState((Boolean) argument);
                break;
            }
            case 7: {
                final Function1 onResult = (Function1) target;
                Intrinsics.checkNotNullParameter(onResult, "$onResult");
                final Ref.ObjectRef result = (Ref.ObjectRef) argument;
                Intrinsics.checkNotNullParameter(result, "$result");
                // Reads result.element when this task runs, not when it was created, so the
                // callback sees the latest value stored in the shared Ref.
                onResult.invoke(result.element);
                break;
            }
            case 8: {
                final Function1 onResult = (Function1) target;
                Intrinsics.checkNotNullParameter(onResult, "$onResult");
                AlipayPayResult errorResult = (AlipayPayResult) argument;
                Intrinsics.checkNotNullParameter(errorResult, "$errorResult");
                // The prepared error result goes to the callback unchanged.
                onResult.invoke(errorResult);
                break;
            }
            case 9: {
                final Function1 onResult = (Function1) target;
                Intrinsics.checkNotNullParameter(onResult, "$onResult");
                Throwable e = (Exception) argument;
                Intrinsics.checkNotNullParameter(e, "$e");
                // A null exception message becomes an empty string, so the pay result always
                // carries non-null text with code -3; for example new Exception() yields code -3
                // with "".
                final String string = e.getMessage();
                onResult.invoke(new DouyinPayResult(-3, string == null ? "" : string));
                break;
            }
            case 10: {
                final Function1 onResult = (Function1) target;
                Intrinsics.checkNotNullParameter(onResult, "$onResult");
                DouyinPayResult result = (DouyinPayResult) argument;
                Intrinsics.checkNotNullParameter(result, "$result");
                onResult.invoke(result);
                break;
            }
            case 11: {
                final CrashLogRecord record = (CrashLogRecord) target;
                Intrinsics.checkNotNullParameter(record, "$record");
                final CrashListener currentReporter = (CrashListener) argument;
                Intrinsics.checkNotNullParameter(currentReporter, "$currentReporter");
                CrashHandler cH = CrashHandler.INSTANCE;
                // The local copy is named after the record's crash id plus .json inside the crash
                // log directory, so crash id abc maps to abc.json.
                File logDir = CrashHandler.getCrashLogDir();
                File savedFile = new File(logDir, record.crashId + ".json");
                String jsonText = CrashHandler.recordToJson(record).toString();
                Intrinsics.checkNotNullExpressionValue(jsonText, "toString(...)");
                // The upload uses JSON rebuilt from the in-memory record, not the file on disk.
                boolean successfullyUploaded = ReportUploader.sendReport(jsonText);
                // The saved file is deleted only after a successful upload, so failed reports stay
                // on disk for later; the delete result is ignored.
                if (successfullyUploaded && savedFile.exists()) {
                    savedFile.delete();
                }
                break;
            }
            case 12: {
                ProfileInstallerInitializer pIC = (ProfileInstallerInitializer) target;
                pIC.getClass();
                final Handler handler;
                final int i = Build.VERSION.SDK_INT;
                // Both branches give a handler on the main looper; on API 28 and up it is obtained
                // through Handler.createAsync.
                if (i >= 28) {
                    handler = Handler.createAsync(Looper.getMainLooper());
                } else {
                    handler = new Handler(Looper.getMainLooper());
                }
                Context context = (Context) argument;
                // Waits 5000 ms plus a random 0 to 999 ms, then writes the profile on a freshly
                // created single-thread executor so the disk work happens off the main thread.
                handler.postDelayed(() -> java.util.concurrent.Executors.newSingleThreadExecutor().execute(() -> androidx.profileinstaller.ProfileInstaller.writeProfile(context)), new Random().nextInt(Math.max(1000, 1)) + 5000);
                break;
            }
            case 13: {
                final NovelReaderActivity this$0 = (NovelReaderActivity) target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                final NovelSession active = (NovelSession) argument;
                Intrinsics.checkNotNullParameter(active, "$active");
                // The toast shows only while speech is still on, the session captured when this
                // was scheduled reports isCurrent() as true, and the activity is not destroyed;
                // otherwise nothing happens.
                if (this$0.isSpeaking && active.isCurrent() && !this$0.isDestroyed()) {
                    NovelReaderActivity.showToast(this$0, R.string.toast_read_aloud_stopped);
                }
                break;
            }
            case 14: {
                SeriesRankActivity this$0 = (SeriesRankActivity) target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                RecyclerView recyclerView = (RecyclerView) argument;
                Intrinsics.checkNotNullParameter(recyclerView, "$recyclerView");
                final int itemCount = this$0.getTabAdapter().getItemCount();
                // Nothing changes when the tab list is empty or the layout manager is not a
                // LinearLayoutManager.
                if (itemCount > 0) {
                    final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    LinearLayoutManager linearLayoutManager = null;
                    if (layoutManager instanceof LinearLayoutManager) {
                        linearLayoutManager = (LinearLayoutManager) layoutManager;
                    }
                    if (linearLayoutManager != null) {
                        // findViewByPosition returns null for items not currently laid out, so
                        // both ends must be on screen for the span to be measured.
                        final View findViewByPosition = linearLayoutManager.findViewByPosition(0);
                        final View findViewByPosition2 = linearLayoutManager.findViewByPosition(itemCount - 1);
                        if (findViewByPosition != null && findViewByPosition2 != null) {
                            // center the items when they are narrower than the list
                            final int end = (recyclerView.getWidth() - (findViewByPosition2.getRight() - findViewByPosition.getLeft())) / 2;
                            // Negative slack means the items overflow, so padding clamps to 0; for
                            // example width 1080 with items spanning 680 gives 200 on each side.
                            int padding = (end >= 0) ? end : 0;
                            recyclerView.setPadding(padding, 0, padding, 0);
                        } else {
                            // With either end item off screen, padding is cleared so content
                            // starts at the edges.
                            recyclerView.setPadding(0, 0, 0, 0);
                        }
                    }
                }
                break;
            }
            case 15: {
                // Here the command is the target and the executor is the argument, the reverse of case
                // 1.
                final Runnable command = (Runnable) target;
                Intrinsics.checkNotNullParameter(command, "$command");
                final java.util.concurrent.Executor this$2 = (java.util.concurrent.Executor) argument;
                Intrinsics.checkNotNullParameter(this$2, "this$0");
                try {
                    // The command runs inline on the calling thread.
                    command.run();
                } finally {
                }
                break;
            }
            case 16: {
                final View track = (View) target;
                Intrinsics.checkNotNullParameter(track, "$track");
                final View indicator = (View) argument;
                Intrinsics.checkNotNullParameter(indicator, "$indicator");
                // Passes the track then the indicator, in the order syncWidth takes them.
                WatchHistoryAdapter.syncWidth(track, indicator);
                break;
            }
            case 17: {
                final ViewGroup parent = (ViewGroup) target;
                Intrinsics.checkNotNullParameter(parent, "$parent");
                final List targets = (List) argument;
                Intrinsics.checkNotNullParameter(targets, "$targets");
                // Hands the parent and its list of target views to the purchase dialog helper.
                PurchaseDialogs.expandTouchTargets(parent, targets);
                break;
            }
            case 18: {
                final CaptchaShowDialog this$0 = (CaptchaShowDialog) target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                final String param = (String) argument;
                Intrinsics.checkNotNullParameter(param, "$param");
                // isDestroyed works as a one-time latch: it is set before dismiss and the
                // callback, so a second run does nothing, while a finishing or destroyed activity
                // blocks both and leaves the latch unset.
                if (!this$0.isDestroyed) {
                    final Activity activity = this$0.activity;
                    if (!activity.isFinishing()) {
                        if (!activity.isDestroyed()) {
                            this$0.isDestroyed = true;
                            this$0.dismiss();
                            this$0.callback.invoke(param);
                        }
                    }
                }
                break;
            }
            case 19: {
                final EditText editText = (EditText) target;
                final DiscoverNewsCommentInputPopup this$0 = (DiscoverNewsCommentInputPopup) argument;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Focus goes to the field first so the keyboard request applies to the view that
                // will receive input.
                editText.requestFocus();
                final Object systemService = this$0.activity.getSystemService("input_method");
                InputMethodManager inputMethodManager = null;
                // If the lookup yields null or another type, the keyboard request is skipped
                // without error.
                if (systemService instanceof InputMethodManager) {
                    inputMethodManager = (InputMethodManager) systemService;
                }
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(editText, 1);
                }
                break;
            }
            case 20: {
                EditText editText = (EditText) target;
                CharSequence text = editText.getText();
                // Null text counts as length 0; for example 12 characters display as 12/160.
                final int length = (text != null) ? text.length() : 0;
                String signature = length + "/160";
                ((TextView) argument).setText(signature);
                // Moves the cursor to the end of the current text.
                editText.setSelection(length);
                break;
            }
            default: {
                // ConstraintLayout ViewTransition's setsTag and clearsTag ids (private there), in that order.
                int[] this$0 = (int[]) target;
                View[] views = (View[]) argument;
                // An id of -1 means that tag is not in use; otherwise every view gets the current
                // System.nanoTime under the first id, and the second id is set to null on every
                // view.
                if (this$0[0] != -1) {
                    for (View view : views) {
                        view.setTag(this$0[0], Long.valueOf(System.nanoTime()));
                    }
                }
                if (this$0[1] != -1) {
                    for (View view2 : views) {
                        view2.setTag(this$0[1], null);
                    }
                }
                break;
            }
        }
    }
}
