package app.db.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talvatro.erwofm.bean.DailyListenTimeEntity;
import com.talvatro.erwofm.db.AppDatabase;

import java.util.concurrent.Callable;

import app.metadata.MetadataHelper;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 0 writes a DailyListenTimeEntity through holder.second. Any other kind reads one integer
 * using the RoomSQLiteQuery held in argument.
 */
public final class DatabaseCallable implements Callable {
    public final Object argument;
    public final MetadataHelper holder;
    public final int kind;

    public DatabaseCallable(MetadataHelper holder, Object argument, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.argument = argument;
    }

    @Override
    public final Object call() {
        Object result;
        switch (kind) {
            case 0:
                // For this kind, holder.first must be an AppDatabase and holder.second an
                // InsertOrReplaceAdapter.
                AppDatabase appDatabase = (AppDatabase) this.holder.first;
                appDatabase.beginTransaction();
                try {
                    InsertOrReplaceAdapter adapter = (InsertOrReplaceAdapter) this.holder.second;
                    DailyListenTimeEntity entity = (DailyListenTimeEntity) this.argument;
                    SupportSQLiteStatement statement = adapter.acquire();
                    try {
                        adapter.bind(statement, entity);
                        statement.executeInsert();
                    } finally {
                        // Runs in finally, so it happens even when binding or executeInsert()
                        // throws.
                        adapter.release(statement);
                    }
                    // Reached only if the insert did not throw. endTransaction() in the outer
                    // finally runs either way.
                    appDatabase.setTransactionSuccessful();
                    result = Unit.INSTANCE;
                    return result;
                } finally {
                    appDatabase.endTransaction();
                }
            default:
                AppDatabase db = (AppDatabase) this.holder.first;
                RoomSQLiteQuery sqlQuery = (RoomSQLiteQuery) this.argument;
                Intrinsics.checkNotNullParameter(db, "db");
                Cursor query = db.query(sqlQuery, null);
                try {
                    // No row and a NULL first column both give null rather than 0.
                    if (!query.moveToFirst() || query.isNull(0)) {
                        result = null;
                    } else {
                        result = Integer.valueOf(query.getInt(0));
                    }
                    return result;
                } finally {
                    // The cursor is closed and sqlQuery.release() is called even if reading
                    // throws.
                    query.close();
                    sqlQuery.release();
                }
        }
    }
}
