/*
 * Local cache of statistic events in StatDatabase. init must run before getInstance or database,
 * which throw IllegalStateException otherwise. The first init opens the database with that
 * context's application context, and later init calls are ignored. Events are added one at a time
 * or in a batch, read back in insertion order, deleted by session, counted, cleared, or pruned
 * down to the newest MAX_ROWS rows.
 */
package com.telmeno.core.statistics.cache.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * 统计事件的本地缓存：上传前先存库，批量取出上传。
 */
public class StatRepository {
    /** 缓存上限，超出时删除最旧的事件 */
    static final int MAX_ROWS = 1000;

    private static volatile StatRepository instance;
    private final StatDatabase database;

    private StatRepository(Context context) {
        // The application context keeps the helper from holding an activity or service context
        // alive.
        database = new StatDatabase(context.getApplicationContext());
    }

    public static void init(Context context) {
        if (instance == null) {
            synchronized (StatRepository.class) {
                if (instance == null) {
                    instance = new StatRepository(context);
                }
            }
        }
    }

    public static StatRepository getInstance() {
        if (instance == null) {
            throw new IllegalStateException("StatRepository.init(Context) not called");
        }
        return instance;
    }

    public static StatDatabase database() {
        return getInstance().database;
    }

    public void insert(Stat stat) {
        ContentValues values = new ContentValues();
        values.put("session_id", stat.sessionId);
        values.put("event_name", stat.eventName);
        values.put("content", stat.content);
        values.put("stat_cache_time", stat.statCacheTime);
        values.put("upload_enable", stat.uploadEnable ? 1 : 0);
        values.put("upload_success", stat.uploadSuccess ? 1 : 0);
        // insertOrThrow raises SQLException on a failed insert instead of returning -1; on success
        // the new row id is written back into stat.
        stat.id = database.getWritableDatabase().insertOrThrow(StatDatabase.TABLE, null, values);
    }

    /**
     * 重新缓存一批事件（只有事件名）
     */
    public void insertBatch(List<String> eventNames) {
        SQLiteDatabase db = database.getWritableDatabase();
        // All rows of the batch share one transaction and one timestamp, so either every name is
        // stored or none is. insert gets the same writable database from the helper, so its
        // inserts join this transaction.
        db.beginTransaction();
        try {
            long now = System.currentTimeMillis();
            for (String name : eventNames) {
                Stat stat = new Stat();
                stat.sessionId = com.telmeno.core.base.utils.SystemUtils.getSessionId();
                stat.eventName = name;
                // Batch rows get empty content and leave both upload flags false.
                stat.content = "";
                stat.statCacheTime = now;
                insert(stat);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public List<Stat> loadAll() {
        List<Stat> stats = new ArrayList<>();
        // Rows come back ordered by ascending id, which is insertion order because ids
        // autoincrement.
        try (Cursor c = database.getReadableDatabase().query(StatDatabase.TABLE, null, null, null,
                null, null, "id ASC")) {
            while (c.moveToNext()) {
                Stat stat = new Stat();
                stat.id = c.getLong(c.getColumnIndexOrThrow("id"));
                stat.sessionId = c.getString(c.getColumnIndexOrThrow("session_id"));
                stat.eventName = c.getString(c.getColumnIndexOrThrow("event_name"));
                stat.content = c.getString(c.getColumnIndexOrThrow("content"));
                stat.statCacheTime = c.getLong(c.getColumnIndexOrThrow("stat_cache_time"));
                stat.uploadEnable = c.getInt(c.getColumnIndexOrThrow("upload_enable")) != 0;
                stat.uploadSuccess = c.getInt(c.getColumnIndexOrThrow("upload_success")) != 0;
                stats.add(stat);
            }
        }
        return stats;
    }

    public void deleteSessions(List<String> sessionIds) {
        SQLiteDatabase db = database.getWritableDatabase();
        for (String sessionId : sessionIds) {
            // Each session id is a separate delete; an empty list deletes nothing.
            db.delete(StatDatabase.TABLE, "session_id = ?", new String[]{sessionId});
        }
    }

    public int count() {
        try (Cursor c = database.getReadableDatabase().rawQuery("SELECT COUNT(*) FROM " + StatDatabase.TABLE, null)) {
            // Returns 0 if the count query yields no row.
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    public void clearAll() {
        database.getWritableDatabase().delete(StatDatabase.TABLE, null, null);
    }

    /**
     * 超出上限时删除最旧的事件
     */
    public void prune() {
        // Keeps the MAX_ROWS highest ids and deletes the rest. For example, with ids 1 to 1003,
        // rows 1 to 3 are deleted; at or below the limit nothing is removed.
        database.getWritableDatabase().execSQL("DELETE FROM " + StatDatabase.TABLE
                + " WHERE id NOT IN (SELECT id FROM " + StatDatabase.TABLE + " ORDER BY id DESC LIMIT ?)",
                new Object[]{MAX_ROWS});
    }
}
