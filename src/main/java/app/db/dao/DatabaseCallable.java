package app.db.dao;

import android.database.Cursor;

import com.talvatro.erwofm.bean.DailyListenTimeEntity;
import com.talvatro.erwofm.db.AppDatabase;

import java.util.concurrent.Callable;

import app.value.q_2;

import app.metadata.MetadataHelper;

import app.provider.o_2;

import w0.e_2;

import x4.j_2;

/**
 * Kind 0 writes a DailyListenTimeEntity through holder.secondary. Any other kind reads one integer
 * using the o_2 query held in argument.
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
                // For this kind, holder.primary must be an AppDatabase and holder.secondary an
                // InsertOrReplaceAdapter.
                AppDatabase appDatabase = (AppDatabase) this.holder.primary;
                appDatabase.c();
                try {
                    InsertOrReplaceAdapter adapter = (InsertOrReplaceAdapter) this.holder.secondary;
                    DailyListenTimeEntity entity = (DailyListenTimeEntity) this.argument;
                    e_2 statement = adapter.a();
                    try {
                        adapter.r(statement, entity);
                        statement.W();
                    } finally {
                        // Runs in finally, so it happens even when binding or W() throws.
                        adapter.o(statement);
                    }
                    // Reached only if the insert did not throw. k() in the outer finally runs
                    // either way.
                    appDatabase.o();
                    result = q_2.a;
                    return result;
                } finally {
                    appDatabase.k();
                }
            default:
                AppDatabase db = (AppDatabase) this.holder.primary;
                o_2 sqlQuery = (o_2) this.argument;
                j_2.f(db, "db");
                Cursor query = db.n(sqlQuery, null);
                try {
                    // No row and a NULL first column both give null rather than 0.
                    if (!query.moveToFirst() || query.isNull(0)) {
                        result = null;
                    } else {
                        result = Integer.valueOf(query.getInt(0));
                    }
                    return result;
                } finally {
                    // The cursor is closed and sqlQuery.r() is called even if reading throws.
                    query.close();
                    sqlQuery.r();
                }
        }
    }
}
