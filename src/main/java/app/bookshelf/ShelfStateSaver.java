/*
 * Coroutine body that writes one local entry into a shelf under userKey, then flags that key as
 * both synced and guest-imported for userId. It does nothing when the session is no longer
 * current. It throws if either the shelf update or the preference commit fails.
 */
package app.bookshelf;

import android.content.SharedPreferences;
import app.math.AppHelper;
import app.resolution.SwitchLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ShelfStateSaver extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NovelSession session;
    public final NovelShelf repository;
    public final String userKey;
    public final SharedPreferences prefs;
    public final String userId;
    public final NovelShelfEntry localEntry;

    public ShelfStateSaver(NovelSession novelSession, NovelShelf novelShelf, String str, SharedPreferences sharedPreferences, String str2, NovelShelfEntry bookshelfEntry, Continuation continuation) {
        super(2, continuation);
        this.session = novelSession;
        this.repository = novelShelf;
        this.userKey = str;
        this.prefs = sharedPreferences;
        this.userId = str2;
        this.localEntry = bookshelfEntry;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object obj) {
        return ((ShelfStateSaver) create((CoroutineScope) coroutineScope, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShelfStateSaver(this.session, this.repository, this.userKey, this.prefs, this.userId, this.localEntry, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        boolean current = this.session.isCurrent();
        Unit unit = Unit.INSTANCE;
        if (!current) {
            return unit;
        }
        SwitchLambda saveAction = new SwitchLambda(2, this.localEntry);
        NovelShelf novelShelf = this.repository;
        String userKey = this.userKey;
        // The shelf write must succeed before any flag is set, so a failure here leaves both flags
        // untouched.
        if (!novelShelf.updateEntry(userKey, saveAction)) {
            throw new IllegalStateException("本机书架保存失败，请重试".toString());
        }
        SharedPreferences.Editor editor = this.prefs.edit();
        String userId = this.userId;
        // userKey fills the series id slot, giving the same key shapes that ShelfPendingCollector
        // checks. Both flags share one editor, so one commit result covers them, and false throws.
        if (!editor.putBoolean("shelf_synced:" + userId + ':' + userKey, true).putBoolean("shelf_guest_import:" + userId + ':' + userKey, true).commit()) {
            throw new IllegalStateException("书架同步状态保存失败，请重试".toString());
        }
        return unit;
    }
}
