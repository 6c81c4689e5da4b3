/*
 * Extends the SQLite breakpoint store, seeding its cache from the helper's stored breakpoints,
 * dirty files and response filenames. It also reads the cache's private storedInfos array by
 * reflection.
 */
package com.liulishuo.okdownload.core.breakpoint

import android.content.Context
import android.util.SparseArray

class MyBreakpointStore(
    context: Context,
    h: BreakpointSQLiteHelper = FixCrashSQLiteHelper(context),
    cache: BreakpointStoreOnCache = BreakpointStoreOnCache(
        h.loadToCache(), h.loadDirtyFileList(),
        h.loadResponseFilenameToMap()
    )
) :
    BreakpointStoreOnSQLite(h, cache) {

    /**
     * Looked up once, on first use; making it accessible lets the private field be read.
     */
    private val storedInfoField by lazy {
        BreakpointStoreOnCache::class.java.getDeclaredField("storedInfos").apply {
            isAccessible = true
        }
    }

    fun getAllDownload(): SparseArray<BreakpointInfo?> {
        return storedInfoField[this.onCache] as SparseArray<BreakpointInfo?>
    }
}
