/*
 * Manages the sign-in session. Login and logout write the session fields in shared preferences
 * while holding one lock and increase sessionVersion each time, and isLoggedIn reads those fields
 * back. Logout also pauses playback, through the remote music service when one is connected and
 * through the local player otherwise. relogin clears the session once per logout round, guarded by
 * loggingOut, and opens the login screen on the main thread. The intent builders take extras and
 * flags from the calling context, and a bit mask chooses which arguments fall back to their
 * defaults.
 */
package app.bookshelf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import app.playback.PlaybackController;
import kotlin.collections.MapsKt;
import com.talvatro.erwofm.base.BaseActivity;
import com.talvatro.erwofm.musicplayer.MusicPlayerService;
import com.talvatro.erwofm.ui.activity.LoginActivity;
import com.talvatro.erwofm.ui.activity.MainActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import app.core.MusicService;
import kotlin.ResultKt;
import app.listeners.HotSearchClickHandler;
import kotlin.text.StringsKt;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Map;

public final class SessionManager {

    public static final SessionManager instance = new SessionManager();

    /**
     * Used to post the login screen to the main thread when relogin runs on another thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Serialises the preference writes of login and logout and the check-and-set of loggingOut in
     * relogin.
     */
    public static final Object lock = new Object();

    /**
     * Increased on every login and logout, so two readings that differ show the session changed
     * between them.
     */
    public static final java.util.concurrent.atomic.AtomicLong sessionVersion = new java.util.concurrent.atomic.AtomicLong(0);

    public static volatile WeakReference activityRef = new WeakReference(null);

    /**
     * Set by a non-forced relogin so that later non-forced calls do nothing until saveLogin clears
     * it.
     */
    public static volatile boolean loggingOut;

    public static void logout(boolean trackLogout) {
        // The analytics logout is recorded only when requested and only if a session existed, and
        // before the preferences are cleared.
        if (trackLogout && isLoggedIn()) {
            SensorsDataAPI.sharedInstance().track("Logout", new org.json.JSONObject(MapsKt.emptyMap()));
            try {
                SensorsDataAPI sensorsDataAPI = SensorsDataAPI.sharedInstance();
                if (sensorsDataAPI != null) {
                    sensorsDataAPI.logout();
                }
            } catch (Throwable th) {
                // Analytics failures are absorbed so they cannot stop the logout.
                ResultKt.createFailure(th);
            }
        }
        synchronized (lock) {
            // Clearing the preferences and increasing the version happen in one hold of the lock,
            // so they cannot interleave with saveLogin.
            AppHelper.INSTANCE.editPrefs(SessionFunction.logoutInstance);
            sessionVersion.incrementAndGet();
        }
        try {
            MusicService musicService = PlaybackController.remoteService;
            if (musicService != null) {
                musicService.pause();
                // Returning here leaves the local player alone; it is paused only when no remote
                // service is connected or the remote call throws.
                return;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // No remote service: pause the local player instead.
        MusicPlayerService musicPlayerService = MusicPlayerService.instance;
        if (musicPlayerService != null) {
            musicPlayerService.pausePlayback();
        }
    }

    public static Intent buildHomeIntent(int tabIndex, Context context, boolean newTask) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("extra_tab_index", tabIndex);
        // newTask takes priority over the context type. Otherwise a context that is not an
        // Activity gets its own flag value, and an Activity with newTask false sets no flags.
        if (newTask) {
            intent.setFlags(268468224);
        } else if (!(context instanceof Activity)) {
            intent.setFlags(335544320);
        }
        return intent;
    }

    public static Intent buildHomeIntent$default(int mask, Context context, boolean newTask) {
        // Bit 4 of the mask resets newTask to false, and the tab is always 0: mask 4 with newTask
        // true yields tab 0 without a new task.
        return buildHomeIntent(0, context, (mask & 4) != 0 ? false : newTask);
    }

    public static boolean isLoggedIn() {
        // Needs both the isLogin flag and a non-blank Token; a set flag with an empty token counts
        // as logged out.
        return AppHelper.getPrefs().getBoolean("isLogin", false) && !StringsKt.isBlank(AppHelper.getPrefString("Token"));
    }

    /** True while a user is signed in (isLoggedIn); screens that need an account check it first. */
    public static boolean hasSession() {
        return isLoggedIn();
    }

    public static void relogin(ContextWrapper contextWrapper, boolean force, boolean returnHome) {
        SessionManager sessionManager = instance;
        synchronized (lock) {
            // While a non-forced relogin is pending, later non-forced calls return here; force
            // skips the check and clears the flag.
            if (loggingOut && !force) {
                return;
            }
            if (force) {
                loggingOut = false;
            } else {
                loggingOut = true;
            }
            // Passing false clears the session and pauses playback without recording an analytics
            // logout.
            logout(false);
        }
        // Mask 56 sets bits 8, 16 and 32, so finishOnSuccess becomes true and both auth texts
        // become null, while force and returnHome pass through as clearTask and returnHome.
        Intent loginIntent = buildLoginIntent(sessionManager, contextWrapper, force, returnHome, false, null, null, 56);
        HotSearchClickHandler hotSearchClickHandler = new HotSearchClickHandler(contextWrapper, 16, loginIntent);
        // On the main thread the login screen opens at once; from any other thread it is posted
        // through mainHandler.
        if (kotlin.jvm.internal.Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            hotSearchClickHandler.invoke();
        } else {
            mainHandler.post(new NewsPagingCallback(1, hotSearchClickHandler));
        }
    }

    public static void saveLogin(String token, String userId, String loginMethod, Integer blankPassword) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(token, "token");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userId, "userId");
        synchronized (lock) {
            SharedPreferences.Editor editor = AppHelper.getPrefs().edit();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(editor, "edit(...)");
            editor.putString("Token", token);
            editor.putString("useId", userId);
            editor.putBoolean("isLogin", true);
            // A null blankPassword leaves any stored isBlankPassword value unchanged.
            if (blankPassword != null) {
                editor.putInt("isBlankPassword", blankPassword.intValue());
            }
            editor.apply();
            sessionVersion.incrementAndGet();
            // Clearing loggingOut lets the next non-forced relogin act again.
            loggingOut = false;
        }
        // Without a login method no analytics are sent, but the session is already saved.
        if (loginMethod == null || StringsKt.isBlank(loginMethod)) {
            return;
        }
        // The analytics login needs a non-blank user id; the success event below is recorded
        // either way.
        if (!StringsKt.isBlank(userId)) {
            try {
                SensorsDataAPI sensorsDataAPI = SensorsDataAPI.sharedInstance();
                if (sensorsDataAPI != null) {
                    sensorsDataAPI.login(userId);
                }
            } catch (Throwable th) {
                ResultKt.createFailure(th);
            }
        }
        Map properties = new LinkedHashMap<>();
        properties.put("login_method", loginMethod);
        SensorsDataAPI.sharedInstance().track("LoginSuccess", new org.json.JSONObject(properties));
    }

    public static Intent buildLoginIntent(SessionManager sessionManager, Context context, boolean clearTask, boolean returnHome, boolean finishOnSuccess, String authContext, String authAction, int mask) {
        // Each set mask bit replaces one argument with its default: 2 makes clearTask false, 4
        // makes returnHome false, 8 makes finishOnSuccess true, and 16 and 32 make the auth texts
        // null. Mask 62 sets all five.
        boolean clear = (mask & 2) != 0 ? false : clearTask;
        boolean home = (mask & 4) != 0 ? false : returnHome;
        boolean finish = (mask & 8) != 0 ? true : finishOnSuccess;
        String contextText = (mask & 16) != 0 ? null : authContext;
        String action = (mask & 32) != 0 ? null : authAction;
        sessionManager.getClass();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = new Intent(context, (Class<?>) LoginActivity.class);
        // True only when finish is set and clear is not, so clear true with finish true stores
        // false.
        intent.putExtra("extra_finish_on_success", finish && !clear);
        // Without an explicit authContext, a BaseActivity caller supplies its prompt text, and any
        // other context leaves it null.
        intent.putExtra("auth_context", contextText == null ? context instanceof BaseActivity ? ((BaseActivity) context).getPromptText() : null : contextText);
        intent.putExtra("auth_action", action);
        intent.putExtra("extra_return_home_on_exit", home);
        // Clearing uses one flag value; otherwise an Activity context starts the screen with no
        // flags and any other context with a different single value.
        intent.setFlags(clear ? 268468224 : context instanceof Activity ? 0 : 268435456);
        return intent;
    }

    /** The login screen intent with every option at its default (the Kotlin caller's buildLoginIntent(context)). */
    public static Intent buildLoginIntent(Context context) {
        return buildLoginIntent(instance, context, false, false, false, null, null, 62);
    }
}
