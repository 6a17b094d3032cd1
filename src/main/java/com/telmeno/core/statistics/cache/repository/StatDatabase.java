/*
 * SQLite helper for the statistics cache, holding a single table whose columns mirror Stat, with
 * booleans stored as 0 or 1. Any version change drops and recreates the table, discarding cached
 * rows. runInTransaction wraps a callable in a transaction on the writable database.
 */
package com.telmeno.core.statistics.cache.repository;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.concurrent.Callable;

/**
 * 统计缓存库（SQLite）。事务接口与 Room 的 RoomDatabase 同名：
 * runInTransaction 在一个事务里执行并提交，endTransaction 结束当前事务，inTransaction 告诉本线程是否在事务中。
 */
public class StatDatabase extends SQLiteOpenHelper {
    static final String DB_NAME = "telmeno_stat_cache.db";
    static final String TABLE = "stat";
    private static final int VERSION = 1;

    private final InvalidationTracker invalidationTracker = new InvalidationTracker();

    StatDatabase(Context context) {
        super(context, DB_NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, session_id TEXT,"
                + " event_name TEXT, content TEXT, stat_cache_time INTEGER NOT NULL,"
                + " upload_enable INTEGER NOT NULL, upload_success INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    public InvalidationTracker getInvalidationTracker() {
        return invalidationTracker;
    }

    /**
     * Commits only if body returns normally. A checked exception is rethrown wrapped in
     * RuntimeException and an unchecked one as it is; either way endTransaction then rolls the
     * work back.
     */
    public <V> V runInTransaction(Callable<V> body) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            V result = body.call();
            db.setTransactionSuccessful();
            return result;
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Ends a transaction that the calling code began on the writable database; it does not begin
     * one.
     */
    public void endTransaction() {
        getWritableDatabase().endTransaction();
    }

    public boolean inTransaction() {
        return getWritableDatabase().inTransaction();
    }
}
