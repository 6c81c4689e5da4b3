package com.liulishuo.okdownload.core.breakpoint;

import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import java.io.IOException;

/**
 * The breakpoint database, with SQLite failures (disk full, locked, corrupt) kept from crashing the
 * download threads: plain writes are logged and skipped, writes that may throw IOException rethrow
 * as IOException so the task ends with an error.
 */
public class FixCrashSQLiteHelper extends BreakpointSQLiteHelper {
    public FixCrashSQLiteHelper(Context context) {
        super(context);
    }

    private static void log(String op, SQLiteException e) {
        Log.e("FixCrashSQLiteHelper", op + " failed", e);
    }

    @Override
    public void markFileDirty(int id) {
        try { super.markFileDirty(id); } catch (SQLiteException e) { log("markFileDirty", e); }
    }

    @Override
    public void markFileClear(int id) {
        try { super.markFileClear(id); } catch (SQLiteException e) { log("markFileClear", e); }
    }

    @Override
    public void updateFilename(String url, String filename) {
        try { super.updateFilename(url, filename); } catch (SQLiteException e) { log("updateFilename", e); }
    }

    @Override
    public void updateBlockIncrease(BreakpointInfo info, int blockIndex, long newCurrentOffset) {
        try { super.updateBlockIncrease(info, blockIndex, newCurrentOffset); } catch (SQLiteException e) { log("updateBlockIncrease", e); }
    }

    @Override
    public void removeInfo(int id) {
        try { super.removeInfo(id); } catch (SQLiteException e) { log("removeInfo", e); }
    }

    @Override
    public void insert(BreakpointInfo info) throws IOException {
        try { super.insert(info); } catch (SQLiteException e) { throw new IOException(e); }
    }

    @Override
    public void updateInfo(BreakpointInfo info) throws IOException {
        try { super.updateInfo(info); } catch (SQLiteException e) { throw new IOException(e); }
    }
}
