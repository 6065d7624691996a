package core;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.overlay.VerifyCountdown;
import com.google.gson.Gson;
import com.ss.android.dypay.activity.DyPayEntranceActivity;
import dialog.LoadingDialog;
import subtitles.Caption;
import subtitles.SubtitleStyle;

import java.lang.ref.Reference;
import java.util.Hashtable;
import java.util.TreeMap;

/**
 * One class serving several roles; each constructor fills the fields of one role and leaves the
 * rest null:
 * - view bindings: the comment list footer (kind 13: root, progress, text), the novel catalog list
 *   (kind 12: root, recyclerView, swipeRefresh) and a titled row (root, title, value);
 * - subtitles parsed from a file (kind 20: captions keyed by start ms, styles by id, warnings);
 * - the publish draft store (prefs, key, gson);
 * - the DyPay entrance's launch timeout (kind 3: activityRef, dataSourceRef, verifyCountdown).
 */
public final class ListBinding {
    public int kind;

    public View root;
    public Object recyclerView;
    public Object swipeRefresh;
    public View progress;
    public TextView text;
    public TextView title;
    public TextView value;

    public Object captions;
    public Object styles;
    public Object warnings;

    public SharedPreferences prefs;
    public String key;
    public Gson gson;

    /** Weak reference to the entrance page (EntranceView). */
    public Object activityRef;
    /** Weak reference to the entrance's data source. */
    public Object dataSourceRef;
    /** The running VerifyCountdown, null when none runs. */
    public Object verifyCountdown;

    public ListBinding(LinearLayout root, View progress, TextView text, int kind) {
        this.kind = kind;
        this.root = root;
        this.progress = progress;
        this.text = text;
    }

    public ListBinding(LinearLayout root, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh, int kind) {
        this.kind = kind;
        this.root = root;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }

    public ListBinding(View root, TextView title, TextView value) {
        this.root = root;
        this.title = title;
        this.value = value;
    }

    /**
     * Kind 20 starts an empty subtitle set.
     */
    public ListBinding(int kind) {
        this.kind = kind;
        this.captions = new TreeMap();
        this.styles = new Hashtable();
        this.warnings = "";
    }

    /**
     * Drafts are kept per owner and apart for comic and news posts.
     */
    public ListBinding(Context context, String ownerKey, boolean isComic) {
        this.prefs = context.getSharedPreferences("publish_draft", 0);
        this.key = ownerKey + (isComic ? ":comic" : ":news");
        this.gson = new Gson();
    }

    /**
     * Kind 3 is the launch timeout of the DyPay entrance; the caller sets the references.
     */
    public ListBinding(int kind, boolean unused) {
        this.kind = kind;
    }

    /**
     * Ends parsing: only the styles some caption uses are kept.
     */
    public final void finish() {
        Hashtable used = new Hashtable();
        for (Object caption : ((TreeMap) this.captions).values()) {
            SubtitleStyle style = ((Caption) caption).style;
            if (style != null) {
                used.put(style.id, style);
            }
        }
        this.styles = used;
    }

    /**
     * The time the entrance waits for the pay app; also the window in which back is not allowed.
     */
    public final long getTimeoutMs() {
        return 30000L;
    }

    /**
     * The length of the countdown started at each launch.
     */
    public final long getTotalTicks() {
        return getTimeoutMs();
    }

    private DyPayEntranceActivity entrance() {
        Reference ref = (Reference) this.activityRef;
        return ref != null ? (DyPayEntranceActivity) ref.get() : null;
    }

    public final void showLoading() {
        DyPayEntranceActivity activity = entrance();
        if (activity != null) {
            if (activity.getDialogHolder() == null) {
                activity.setDialogHolder(new LoadingDialog(activity, (String) null));
            }
            ((Dialog) activity.getDialogHolder().dialogOrView).show();
        }
    }

    public final void dismissLoading() {
        DyPayEntranceActivity activity = entrance();
        if (activity != null) {
            activity.dismissDialog();
        }
    }

    /**
     * Stops the countdown; the loading, if shown, stays.
     */
    public final void cancel() {
        CountDownTimer countdown = (VerifyCountdown) this.verifyCountdown;
        if (countdown != null) {
            countdown.cancel();
        }
        this.verifyCountdown = null;
    }

    /**
     * Back to the idle state before a new query: no countdown runs.
     */
    public final void reset() {
        cancel();
    }

    /**
     * The wait is over (the cashier or cancel page was opened): countdown and loading both end.
     */
    public final void dismiss() {
        cancel();
        dismissLoading();
    }

    /**
     * The pay app did not answer in time: the loading is taken down.
     */
    public final void onCountdownFinish() {
        this.verifyCountdown = null;
        dismissLoading();
    }

    // DyPayEntranceActivity's names (LoginOptHelper) for the launch-timeout role's fields.
    public final Object getViewRef() { return activityRef; }
    public final void setViewRef(Object viewRef) { this.activityRef = viewRef; }
    public final Object getTimer() { return verifyCountdown; }
    public final void setTimer(Object timer) { this.verifyCountdown = timer; }
}
