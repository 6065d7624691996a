/*
 * Value holding a session generation, a token and an optional local owner, with data-class
 * equality. isCurrent checks it against live state: the generation must equal
 * SessionManager.sessionVersion, and the token must equal the Token stored in shared preferences,
 * or the empty string when logged out.
 */
package app.bookshelf;

import android.content.Context;

import com.talvatro.erwofm.ProjectApplication;

import appcontext.AppContextHolder;



import kotlin.jvm.internal.Intrinsics;

public final class NovelSession {
    public final long generation;
    /**
     * Must be non-null: hashCode calls token.hashCode() directly, while a null localOwner hashes
     * as 0.
     */
    public final String token;
    public final String localOwner;

    public NovelSession(long j, String str, String str2) {
        this.generation = j;
        this.token = str;
        this.localOwner = str2;
    }

    public final boolean isCurrent() {
        SessionManager sessionManager = SessionManager.instance;
        long j = SessionManager.sessionVersion.get();
        long j2 = this.generation;
        boolean current = false;
        // A changed sessionVersion makes the session stale at once, without reading preferences.
        if (j2 == j) {
            boolean loggedIn = SessionManager.isLoggedIn();
            // without a login the stored token counts as empty
            String str = "";
            if (loggedIn) {
                ProjectApplication projectApplication = ProjectApplication.instance;
                Context applicationContext = AppContextHolder.getApplication().getApplicationContext();
                str = applicationContext.getSharedPreferences("tianjv_" + applicationContext.getPackageName(), 0).getString("Token", "");
                Intrinsics.checkNotNull(str);
            }
            // A session created while logged out with token "" stays current after logout, but not
            // once a login stores a non-empty Token.
            if (Intrinsics.areEqual(this.token, str)) {
                current = true;
            }
        }
        return current;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NovelSession)) {
            return false;
        }
        NovelSession novelSession = (NovelSession) obj;
        return this.generation == novelSession.generation && Intrinsics.areEqual(this.token, novelSession.token) && Intrinsics.areEqual(this.localOwner, novelSession.localOwner);
    }

    @Override
    public final int hashCode() {
        // Combines generation, token and localOwner with the usual factor 31, matching the three
        // fields that equals compares.
        int combineHash = (Long.hashCode(this.generation) * 31 + this.token.hashCode()) * 31;
        String str = this.localOwner;
        return combineHash + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("NovelSession(generation=");
        sb.append(this.generation);
        sb.append(", token=");
        sb.append(this.token);
        sb.append(", localOwner=");
        return sb.append(this.localOwner).append(')').toString();
    }
}
