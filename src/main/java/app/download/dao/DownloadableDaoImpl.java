/*
 * Room DAO implementation for the downloadable table, with every statement running on one
 * RoomDatabase. The constructor prepares an insertion adapter and a reusable delete statement.
 * insertAll and deleteAll each wrap their work in a transaction that commits only if
 * setTransactionSuccessful is reached. observeByGameIds binds the ids into a query and gives the
 * invalidation tracker a Callable that is re-run when the downloadable table changes.
 * observeGamesFor hands itself to UpdatableGameQuery, which calls observeByGameIds back.
 */
package app.download.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.mineza.sollelin.storage.entities.GameEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.download.db.DownloadableEntity;

public final class DownloadableDaoImpl implements DownloadableDao {
    /**
     * Database used by all statements here; the anonymous Callable in observeByGameIds reaches it
     * through getDatabase.
     */
    public final RoomDatabase __db;

    /**
     * Built once and reused by every insertAll call; it binds each entity into the INSERT
     * statement below.
     */
    public final EntityInsertionAdapter<DownloadableEntity> __insertionAdapterOfDownloadableEntity;

    /**
     * Shared delete-all statement; every acquire must be matched by a release so it can be reused.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public DownloadableDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDownloadableEntity = new EntityInsertionAdapter<DownloadableEntity>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL so the database assigns the key, while a
                // nonzero id such as 7 is kept; OR ABORT makes a duplicate key fail the statement.
                return "INSERT OR ABORT INTO `downloadable` (`id`,`game_id`,`package_name`,`version`,`force_update`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement,
                             DownloadableEntity entity) {
                // Bind positions 1 to 5 follow the column order in the INSERT text, so the two
                // must change together.
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getGameId());
                // A null package name is bound as SQL NULL and not passed to bindString.
                if (entity.getPackageName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getPackageName());
                }
                statement.bindLong(4, entity.getVersionCode());
                // The boolean is stored as 1 or 0; observeByGameIds reads any nonzero value back
                // as true.
                final int _tmp = entity.isForceUpdate() ? 1 : 0;
                statement.bindLong(5, _tmp);
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from downloadable";
                return _query;
            }
        };
    }

    public static RoomDatabase getDatabase(DownloadableDaoImpl dao) {
        return dao.__db;
    }

    @Override
    public void insertAll(List<DownloadableEntity> downloadableEntities) {
        // Room check that this blocking call is not made inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // If any row conflicts, insert throws, setTransactionSuccessful is skipped and
            // endTransaction rolls back every row of the list, not just the failing one.
            __insertionAdapterOfDownloadableEntity.insert(downloadableEntities);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // Taken before the transaction begins and released in the finally block after
        // endTransaction, so it goes back to the pool even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public LiveData<List<DownloadableEntity>> observeByGameIds(List<Integer> gameIds) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // For ids [3, 5] the SQL becomes "SELECT * FROM downloadable WHERE game_id IN (?,?)" and
        // _argCount is 2; an empty list gives "IN ()".
        _stringBuilder.append("SELECT * FROM downloadable WHERE game_id IN (");
        final int _inputSize = gameIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        // The pooled query object stays bound for the life of the LiveData and is released only in
        // finalize below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (Integer _item : gameIds) {
            // A null id is bound as SQL NULL, which never equals any game_id in an IN test.
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        // Only changes to the downloadable table trigger a re-run; false means the Callable is not
        // wrapped in a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"downloadable"}, false, new Callable<List<DownloadableEntity>>() {
            @Override
            public List<DownloadableEntity> call() throws Exception {
                // Every re-run reuses the same bound statement; the cursor is closed in finally
                // even if mapping throws.
                final Cursor _cursor = DBUtil.query(DownloadableDaoImpl.getDatabase(DownloadableDaoImpl.this), _statement, false, null);
                try {
                    // Column positions are looked up on every run, and a missing column throws
                    // instead of reading the wrong index.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_id");
                    final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
                    final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
                    final int _cursorIndexOfForceUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "force_update");
                    // Presized to the row count so adding rows never grows the list.
                    final List<DownloadableEntity> _result = new ArrayList<DownloadableEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final DownloadableEntity _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final int _tmpGameId;
                        _tmpGameId = _cursor.getInt(_cursorIndexOfGameId);
                        final String _tmpPackageName;
                        if (_cursor.isNull(_cursorIndexOfPackageName)) {
                            _tmpPackageName = null;
                        } else {
                            _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
                        }
                        final int _tmpVersionCode;
                        _tmpVersionCode = _cursor.getInt(_cursorIndexOfVersionCode);
                        final boolean _tmpForceUpdate;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfForceUpdate);
                        _tmpForceUpdate = _tmp != 0;
                        _item = new DownloadableEntity(_tmpId, _tmpGameId, _tmpPackageName, _tmpVersionCode, _tmpForceUpdate);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Returns the pooled statement once the Callable is garbage collected.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<List<GameEntity>> observeGamesFor(List<GameEntity> localGameEntities) {
        return UpdatableGameQuery.observeNeedingUpdate(this, localGameEntities);
    }

    /**
     * This DAO needs no type converters, so the list is empty.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
