/*
 * Gives Room a shared statement that empties one table. tableKind 0 picks music_table, and every
 * other value picks watch_drama_table.
 */
package app.db.dao;

import com.talvatro.erwofm.db.AppDatabase;

import androidx.room.SharedSQLiteStatement;

public final class DeleteAdapter extends SharedSQLiteStatement {
    public final int tableKind;

    public DeleteAdapter(AppDatabase appDatabase, int kind) {
        super(appDatabase);
        this.tableKind = kind;
    }

    @Override
    public final String createQuery() {
        // Neither statement has a WHERE clause, so all rows of the chosen table are removed.
        switch (tableKind) {
            case 0:
                return "DELETE FROM music_table";
            default:
                return "DELETE FROM watch_drama_table";
        }
    }
}
