/*
 * Stores and reads download records in the SQLite table download through Room, turning each row
 * into a DownloadEntity and each entity back into a row. Writes use three helpers built once in
 * the constructor: an upsert adapter that inserts a row or, on a key conflict, updates it in full,
 * an adapter that deletes by task id, and a reusable delete-by-url statement, each run inside a
 * transaction by its calling method. Blocking lookups take a pooled query, bind its arguments,
 * read the cursor column by column, then close the cursor and release the query. Observe methods
 * instead hand their bound query to the database's invalidation tracker, which reruns it whenever
 * the watched table changes and publishes each result as LiveData.
 */
package app.download.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.download.db.DownloadEntity;
import app.download.db.DownloadTaskView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements DownloadDao against a single RoomDatabase; its only state is the four final fields
 * set in the constructor, and every method builds its own query or borrows one of those helpers
 * per call. The deprecation warning being suppressed covers the finalize overrides in the observe
 * callables.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DownloadDaoImpl implements DownloadDao {
  // Database on which every query and transaction runs; the observe methods also take its
  // invalidation tracker to learn when a table changes.
  public final RoomDatabase database;

  // Insert-or-update helper: it runs the insert query from the first adapter and, when that fails
  // with a unique constraint conflict, runs the update query from the second adapter with the same
  // entity.
  public final EntityUpsertionAdapter<DownloadEntity> upsertAdapter;

  // Removes the row matched only by the entity's task id; no other field of the entity passed in
  // plays any part in choosing the row.
  public final EntityDeletionOrUpdateAdapter<DownloadEntity> deleteAdapter;

  // Compiled delete statement kept for deleteByUrl; each acquire must be paired with a release so
  // later callers can reuse the cached statement.
  public final SharedSQLiteStatement deleteByUrlStatement;

  // Builds the write helpers eagerly, but each helper's SQL is compiled only when it is first
  // acquired, so construction itself runs nothing against the database.
  public DownloadDaoImpl(@NonNull final RoomDatabase database) {
    this.database = database;
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<DownloadEntity>(database) {
      @Override
      public String createQuery() {
        // The single parameter is the task id bound below; rows are matched by id alone.
        return "DELETE FROM `download` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DownloadEntity entity) {
        // The task id is the only value this delete needs; an entity whose id has no row deletes
        // nothing and raises no error.
        statement.bindLong(1, entity.getTaskId());
      }
    };
    this.deleteByUrlStatement = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        // One placeholder, bound by deleteByUrl; every row whose url equals the bound text is
        // removed, not only the first.
        final String _query = "DELETE FROM download WHERE url=?";
        return _query;
      }
    };
    // The first adapter supplies the insert and the second the update; the upsert helper tries
    // them in that order for each entity.
    this.upsertAdapter = new EntityUpsertionAdapter<DownloadEntity>(new EntityInsertionAdapter<DownloadEntity>(database) {
      @Override
      public String createQuery() {
        // Column order here fixes the parameter indexes used in bind: id is 1, download_version 2,
        // and so on to average_byte_per_second at 16. nullif(?, 0) turns a task id of 0 into NULL,
        // which lets SQLite choose a fresh row id when id is the integer primary key; any other id
        // is stored as given and, if already present, makes the insert fail so the upsert falls
        // through to the update.
        return "INSERT INTO `download` (`id`,`download_version`,`title`,`game_id`,`game_name`,`game_package`,`version_code`,`incentive`,`url`,`dir`,`filename`,`status`,`downloaded_length`,`total_length`,`instant_byte_per_second`,`average_byte_per_second`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DownloadEntity entity) {
        // Example: a new entity with task id 0 binds 0 here and the row is stored with an id
        // SQLite picks, while an entity with task id 12 is written with id 12.
        statement.bindLong(1, entity.getTaskId());
        statement.bindLong(2, entity.getDownloadVersion());
        // bindString does not accept null on Android, so every nullable text field binds NULL
        // explicitly in its own branch.
        if (entity.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTitle());
        }
        statement.bindLong(4, entity.getGameId());
        if (entity.getGameName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getGameName());
        }
        if (entity.getGamePackage() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getGamePackage());
        }
        statement.bindLong(7, entity.getVersionCode());
        // SQLite has no boolean type; incentive is stored as 1 for true and 0 for false, and the
        // readers below turn any nonzero value back into true.
        final int _tmp = entity.isIncentive() ? 1 : 0;
        statement.bindLong(8, _tmp);
        if (entity.getUrl() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getUrl());
        }
        if (entity.getDir() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getDir());
        }
        if (entity.getFilename() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getFilename());
        }
        // The status is stored as its name text; countActive and observeHasActive compare this
        // text with the literals PENDING and RUNNING, so the stored names must match them exactly,
        // including case.
        if (entity.getStatusName() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getStatusName());
        }
        // Byte counts and byte rates are bound as 64-bit integers, so sizes past the int range are
        // stored whole.
        statement.bindLong(13, entity.getDownloadedLength());
        statement.bindLong(14, entity.getTotalLength());
        statement.bindLong(15, entity.getInstantBytePerSecond());
        statement.bindLong(16, entity.getAverageBytePerSecond());
      }
    }, new EntityDeletionOrUpdateAdapter<DownloadEntity>(database) {
      @Override
      public String createQuery() {
        // Rewrites every column of the row whose id equals parameter 17; because parameter 1
        // carries the same task id, the key itself is left unchanged.
        return "UPDATE `download` SET `id` = ?,`download_version` = ?,`title` = ?,`game_id` = ?,`game_name` = ?,`game_package` = ?,`version_code` = ?,`incentive` = ?,`url` = ?,`dir` = ?,`filename` = ?,`status` = ?,`downloaded_length` = ?,`total_length` = ?,`instant_byte_per_second` = ?,`average_byte_per_second` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DownloadEntity entity) {
        // Parameters 1 to 16 repeat the insert binding in the same order, so both queries store an
        // identical layout of the entity.
        statement.bindLong(1, entity.getTaskId());
        statement.bindLong(2, entity.getDownloadVersion());
        if (entity.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTitle());
        }
        statement.bindLong(4, entity.getGameId());
        if (entity.getGameName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getGameName());
        }
        if (entity.getGamePackage() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getGamePackage());
        }
        statement.bindLong(7, entity.getVersionCode());
        // Same 1/0 encoding as the insert, so an updated row reads back exactly like an inserted
        // one.
        final int _tmp = entity.isIncentive() ? 1 : 0;
        statement.bindLong(8, _tmp);
        if (entity.getUrl() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getUrl());
        }
        if (entity.getDir() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getDir());
        }
        if (entity.getFilename() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getFilename());
        }
        if (entity.getStatusName() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getStatusName());
        }
        statement.bindLong(13, entity.getDownloadedLength());
        statement.bindLong(14, entity.getTotalLength());
        statement.bindLong(15, entity.getInstantBytePerSecond());
        statement.bindLong(16, entity.getAverageBytePerSecond());
        // Parameter 17 fills the WHERE clause with the task id; if no row has that id the update
        // changes nothing and raises no error.
        statement.bindLong(17, entity.getTaskId());
      }
    });
  }

  // Returns an empty list because every column maps inline to an int, long, String or 0/1 boolean,
  // so no type converter class has to be supplied.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Emits whether at least one download has status PENDING or RUNNING, recomputed each time the
  // download table is invalidated.
  @Override
  public LiveData<Boolean> observeHasActive() {
    // COUNT(*) > 0 evaluates to 1 or 0 in SQLite; for example two RUNNING rows give a count of 2,
    // so the expression is 1 and the LiveData receives true, while no matching rows give 0 and
    // false.
    final String _sql = "SELECT COUNT(*) > 0 FROM download WHERE status='PENDING' OR status='RUNNING'";
    // No arguments to bind; unlike the blocking queries, this query is not released after one run
    // because the LiveData reruns it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The tracker runs the callable on Room's query executor when the LiveData becomes active and
    // again whenever the download table is invalidated; false means the query is not wrapped in a
    // transaction.
    return database.getInvalidationTracker().createLiveData(new String[]{"download"}, false, new Callable<Boolean>() {
      @Override
      @Nullable
      public Boolean call() throws Exception {
        // false skips copying the cursor into memory and null means the query cannot be cancelled;
        // the cursor is read directly and closed below.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Boolean _result;
          // An aggregate without GROUP BY returns one row, so the empty-cursor and NULL branches
          // here produce a null value rather than false.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            if (_tmp == null) {
              _result = null;
            } else {
              // Any nonzero result maps to true and zero to false.
              _result = _tmp != 0;
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor on every run frees its window; the query itself stays acquired for
          // the next rerun.
          _cursor.close();
        }
      }

      // Runs when the callable is garbage-collected, the point at which the query is handed back
      // to Room's pool, since the LiveData may rerun it at any time before then.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the id, game id and url of every row in task_entity, rerun whenever that name is
  // invalidated; only these three columns are read even though the query selects all.
  @Override
  public LiveData<List<DownloadTaskView>> observeTasks() {
    final String _sql = "SELECT * FROM task_entity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Invalidation is keyed on the name task_entity rather than download, so this LiveData reruns
    // only when Room reports a change under that name.
    return database.getInvalidationTracker().createLiveData(new String[]{"task_entity"}, false, new Callable<List<DownloadTaskView>>() {
      @Override
      @NonNull
      public List<DownloadTaskView> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column indexes are resolved by name once per run, so their position in the result does
          // not matter; a missing column makes CursorUtil throw instead of reading wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_id");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          // Pre-sized to the row count; with no rows the result is an empty list, never null.
          final List<DownloadTaskView> _result = new ArrayList<DownloadTaskView>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DownloadTaskView _item;
            final int _tmpTaskId;
            // id is read as an int and becomes the view's task id.
            _tmpTaskId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpGameId;
            _tmpGameId = _cursor.getInt(_cursorIndexOfGameId);
            final String _tmpUrl;
            // A NULL url stays null rather than becoming an empty string.
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            // Argument order is task id, game id, url, matching the constructor of
            // DownloadTaskView.
            _item = new DownloadTaskView(_tmpTaskId,_tmpGameId,_tmpUrl);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Returns every row whose download_version is 2 as full entities, running on the calling thread;
  // Room throws if this runs on the main thread unless main-thread queries are allowed.
  @Override
  public List<DownloadEntity> getVersion2Downloads() {
    final String _sql = "SELECT * FROM download WHERE download_version=2";
    // Borrowed from Room's shared query pool; the finally block gives it back after the cursor is
    // closed, and it must not be used after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room throws here if this blocking call is made from inside a suspending transaction's
    // context.
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Indexes are looked up once before the loop by column name, so each row costs only
      // positional reads, and a renamed column fails fast here.
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDownloadVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "download_version");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_id");
      final int _cursorIndexOfGameName = CursorUtil.getColumnIndexOrThrow(_cursor, "game_name");
      final int _cursorIndexOfGamePackage = CursorUtil.getColumnIndexOrThrow(_cursor, "game_package");
      final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "version_code");
      final int _cursorIndexOfIncentive = CursorUtil.getColumnIndexOrThrow(_cursor, "incentive");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfDir = CursorUtil.getColumnIndexOrThrow(_cursor, "dir");
      final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
      final int _cursorIndexOfStatusName = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfDownloadedLength = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded_length");
      final int _cursorIndexOfTotalLength = CursorUtil.getColumnIndexOrThrow(_cursor, "total_length");
      final int _cursorIndexOfInstantBytePerSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "instant_byte_per_second");
      final int _cursorIndexOfAverageBytePerSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "average_byte_per_second");
      // Sized to the row count; no matching rows gives an empty list.
      final List<DownloadEntity> _result = new ArrayList<DownloadEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DownloadEntity _item;
        final int _tmpTaskId;
        // Fields are read in the order the DownloadEntity constructor takes them; ids and version
        // codes as int, byte counts and rates as long.
        _tmpTaskId = _cursor.getInt(_cursorIndexOfTaskId);
        final int _tmpDownloadVersion;
        _tmpDownloadVersion = _cursor.getInt(_cursorIndexOfDownloadVersion);
        final String _tmpTitle;
        // Each nullable text column is checked for NULL first so a missing value reaches the
        // entity as null.
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final int _tmpGameId;
        _tmpGameId = _cursor.getInt(_cursorIndexOfGameId);
        final String _tmpGameName;
        if (_cursor.isNull(_cursorIndexOfGameName)) {
          _tmpGameName = null;
        } else {
          _tmpGameName = _cursor.getString(_cursorIndexOfGameName);
        }
        final String _tmpGamePackage;
        if (_cursor.isNull(_cursorIndexOfGamePackage)) {
          _tmpGamePackage = null;
        } else {
          _tmpGamePackage = _cursor.getString(_cursorIndexOfGamePackage);
        }
        final int _tmpVersionCode;
        _tmpVersionCode = _cursor.getInt(_cursorIndexOfVersionCode);
        final boolean _tmpIncentive;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIncentive);
        // Reverses the 1/0 encoding from bind: a stored 1 becomes true, 0 becomes false, and any
        // other nonzero value also becomes true.
        _tmpIncentive = _tmp != 0;
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpDir;
        if (_cursor.isNull(_cursorIndexOfDir)) {
          _tmpDir = null;
        } else {
          _tmpDir = _cursor.getString(_cursorIndexOfDir);
        }
        final String _tmpFilename;
        if (_cursor.isNull(_cursorIndexOfFilename)) {
          _tmpFilename = null;
        } else {
          _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
        }
        final String _tmpStatusName;
        if (_cursor.isNull(_cursorIndexOfStatusName)) {
          _tmpStatusName = null;
        } else {
          _tmpStatusName = _cursor.getString(_cursorIndexOfStatusName);
        }
        final long _tmpDownloadedLength;
        _tmpDownloadedLength = _cursor.getLong(_cursorIndexOfDownloadedLength);
        final long _tmpTotalLength;
        _tmpTotalLength = _cursor.getLong(_cursorIndexOfTotalLength);
        final long _tmpInstantBytePerSecond;
        _tmpInstantBytePerSecond = _cursor.getLong(_cursorIndexOfInstantBytePerSecond);
        final long _tmpAverageBytePerSecond;
        _tmpAverageBytePerSecond = _cursor.getLong(_cursorIndexOfAverageBytePerSecond);
        // The sixteen values go in the same order the insert binds them, from task id first to
        // average byte rate last.
        _item = new DownloadEntity(_tmpTaskId,_tmpDownloadVersion,_tmpTitle,_tmpGameId,_tmpGameName,_tmpGamePackage,_tmpVersionCode,_tmpIncentive,_tmpUrl,_tmpDir,_tmpFilename,_tmpStatusName,_tmpDownloadedLength,_tmpTotalLength,_tmpInstantBytePerSecond,_tmpAverageBytePerSecond);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, and both happen even when reading a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Loads every download row as full entities; with no ORDER BY, the list follows whatever order
  // SQLite returns.
  @Override
  public List<DownloadEntity> getAllDownloads() {
    final String _sql = "SELECT * FROM download";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Same guard as in getVersion2Downloads: a suspending transaction on this thread makes Room
    // throw before any query runs.
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Same column lookup and row mapping as getVersion2Downloads; a change to the entity's
      // columns must be made in every such block.
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDownloadVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "download_version");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_id");
      final int _cursorIndexOfGameName = CursorUtil.getColumnIndexOrThrow(_cursor, "game_name");
      final int _cursorIndexOfGamePackage = CursorUtil.getColumnIndexOrThrow(_cursor, "game_package");
      final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "version_code");
      final int _cursorIndexOfIncentive = CursorUtil.getColumnIndexOrThrow(_cursor, "incentive");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfDir = CursorUtil.getColumnIndexOrThrow(_cursor, "dir");
      final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
      final int _cursorIndexOfStatusName = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfDownloadedLength = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded_length");
      final int _cursorIndexOfTotalLength = CursorUtil.getColumnIndexOrThrow(_cursor, "total_length");
      final int _cursorIndexOfInstantBytePerSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "instant_byte_per_second");
      final int _cursorIndexOfAverageBytePerSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "average_byte_per_second");
      // An empty table gives an empty list.
      final List<DownloadEntity> _result = new ArrayList<DownloadEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DownloadEntity _item;
        final int _tmpTaskId;
        _tmpTaskId = _cursor.getInt(_cursorIndexOfTaskId);
        final int _tmpDownloadVersion;
        _tmpDownloadVersion = _cursor.getInt(_cursorIndexOfDownloadVersion);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final int _tmpGameId;
        _tmpGameId = _cursor.getInt(_cursorIndexOfGameId);
        final String _tmpGameName;
        if (_cursor.isNull(_cursorIndexOfGameName)) {
          _tmpGameName = null;
        } else {
          _tmpGameName = _cursor.getString(_cursorIndexOfGameName);
        }
        final String _tmpGamePackage;
        if (_cursor.isNull(_cursorIndexOfGamePackage)) {
          _tmpGamePackage = null;
        } else {
          _tmpGamePackage = _cursor.getString(_cursorIndexOfGamePackage);
        }
        final int _tmpVersionCode;
        _tmpVersionCode = _cursor.getInt(_cursorIndexOfVersionCode);
        final boolean _tmpIncentive;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIncentive);
        // Nonzero incentive becomes true.
        _tmpIncentive = _tmp != 0;
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpDir;
        if (_cursor.isNull(_cursorIndexOfDir)) {
          _tmpDir = null;
        } else {
          _tmpDir = _cursor.getString(_cursorIndexOfDir);
        }
        final String _tmpFilename;
        if (_cursor.isNull(_cursorIndexOfFilename)) {
          _tmpFilename = null;
        } else {
          _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
        }
        final String _tmpStatusName;
        if (_cursor.isNull(_cursorIndexOfStatusName)) {
          _tmpStatusName = null;
        } else {
          _tmpStatusName = _cursor.getString(_cursorIndexOfStatusName);
        }
        final long _tmpDownloadedLength;
        _tmpDownloadedLength = _cursor.getLong(_cursorIndexOfDownloadedLength);
        final long _tmpTotalLength;
        _tmpTotalLength = _cursor.getLong(_cursorIndexOfTotalLength);
        final long _tmpInstantBytePerSecond;
        _tmpInstantBytePerSecond = _cursor.getLong(_cursorIndexOfInstantBytePerSecond);
        final long _tmpAverageBytePerSecond;
        _tmpAverageBytePerSecond = _cursor.getLong(_cursorIndexOfAverageBytePerSecond);
        // Builds one entity per row with the constructor's sixteen arguments in insert order.
        _item = new DownloadEntity(_tmpTaskId,_tmpDownloadVersion,_tmpTitle,_tmpGameId,_tmpGameName,_tmpGamePackage,_tmpVersionCode,_tmpIncentive,_tmpUrl,_tmpDir,_tmpFilename,_tmpStatusName,_tmpDownloadedLength,_tmpTotalLength,_tmpInstantBytePerSecond,_tmpAverageBytePerSecond);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Releasing the pooled query after closing the cursor lets the next caller reuse it.
      _cursor.close();
      _statement.release();
    }
  }

  // Deletes the row with the entity's task id inside its own transaction; fields other than the id
  // are ignored.
  @Override
  public void delete(final DownloadEntity entity) {
    database.assertNotSuspendingTransaction();
    // If a transaction is already open on this thread, this call nests inside it and the outer
    // transaction decides whether the delete is committed.
    database.beginTransaction();
    try {
      deleteAdapter.handle(entity);
      // Without this mark, endTransaction would roll the delete back.
      database.setTransactionSuccessful();
    } finally {
      // Runs even when handle throws, ending the transaction without the success mark so nothing
      // is deleted.
      database.endTransaction();
    }
  }

  // Counts rows whose status text is exactly PENDING or RUNNING, as a plain blocking query.
  @Override
  public int countActive() {
    // Example: rows with statuses PENDING, RUNNING and any third value give a count of 2;
    // lowercase pending would not be counted.
    final String _sql = "SELECT count(*) FROM download WHERE status='PENDING' OR status='RUNNING'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      // count(*) yields one row, so the 0 branch only covers a cursor with no rows.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the first row whose url equals the argument, or null when none matches.
  @Override
  public DownloadEntity findByUrl(final String url) {
    final String _sql = "SELECT * FROM download WHERE url=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null url binds NULL, and url=NULL is never true in SQL, so a null argument finds no row
    // and the method returns null even when rows with a NULL url exist.
    if (url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, url);
    }
    // The guard runs after binding but before the query executes.
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Same column lookup as the list queries, but only one row is mapped.
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDownloadVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "download_version");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_id");
      final int _cursorIndexOfGameName = CursorUtil.getColumnIndexOrThrow(_cursor, "game_name");
      final int _cursorIndexOfGamePackage = CursorUtil.getColumnIndexOrThrow(_cursor, "game_package");
      final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "version_code");
      final int _cursorIndexOfIncentive = CursorUtil.getColumnIndexOrThrow(_cursor, "incentive");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfDir = CursorUtil.getColumnIndexOrThrow(_cursor, "dir");
      final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
      final int _cursorIndexOfStatusName = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfDownloadedLength = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded_length");
      final int _cursorIndexOfTotalLength = CursorUtil.getColumnIndexOrThrow(_cursor, "total_length");
      final int _cursorIndexOfInstantBytePerSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "instant_byte_per_second");
      final int _cursorIndexOfAverageBytePerSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "average_byte_per_second");
      final DownloadEntity _result;
      // Only the first row is mapped; if several rows share the url, which one comes first depends
      // on SQLite's scan order since there is no ORDER BY.
      if (_cursor.moveToFirst()) {
        final int _tmpTaskId;
        _tmpTaskId = _cursor.getInt(_cursorIndexOfTaskId);
        final int _tmpDownloadVersion;
        _tmpDownloadVersion = _cursor.getInt(_cursorIndexOfDownloadVersion);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final int _tmpGameId;
        _tmpGameId = _cursor.getInt(_cursorIndexOfGameId);
        final String _tmpGameName;
        if (_cursor.isNull(_cursorIndexOfGameName)) {
          _tmpGameName = null;
        } else {
          _tmpGameName = _cursor.getString(_cursorIndexOfGameName);
        }
        final String _tmpGamePackage;
        if (_cursor.isNull(_cursorIndexOfGamePackage)) {
          _tmpGamePackage = null;
        } else {
          _tmpGamePackage = _cursor.getString(_cursorIndexOfGamePackage);
        }
        final int _tmpVersionCode;
        _tmpVersionCode = _cursor.getInt(_cursorIndexOfVersionCode);
        final boolean _tmpIncentive;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIncentive);
        // Nonzero incentive becomes true.
        _tmpIncentive = _tmp != 0;
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpDir;
        if (_cursor.isNull(_cursorIndexOfDir)) {
          _tmpDir = null;
        } else {
          _tmpDir = _cursor.getString(_cursorIndexOfDir);
        }
        final String _tmpFilename;
        if (_cursor.isNull(_cursorIndexOfFilename)) {
          _tmpFilename = null;
        } else {
          _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
        }
        final String _tmpStatusName;
        if (_cursor.isNull(_cursorIndexOfStatusName)) {
          _tmpStatusName = null;
        } else {
          _tmpStatusName = _cursor.getString(_cursorIndexOfStatusName);
        }
        final long _tmpDownloadedLength;
        _tmpDownloadedLength = _cursor.getLong(_cursorIndexOfDownloadedLength);
        final long _tmpTotalLength;
        _tmpTotalLength = _cursor.getLong(_cursorIndexOfTotalLength);
        final long _tmpInstantBytePerSecond;
        _tmpInstantBytePerSecond = _cursor.getLong(_cursorIndexOfInstantBytePerSecond);
        final long _tmpAverageBytePerSecond;
        _tmpAverageBytePerSecond = _cursor.getLong(_cursorIndexOfAverageBytePerSecond);
        // Fields are passed in insert order, task id first.
        _result = new DownloadEntity(_tmpTaskId,_tmpDownloadVersion,_tmpTitle,_tmpGameId,_tmpGameName,_tmpGamePackage,_tmpVersionCode,_tmpIncentive,_tmpUrl,_tmpDir,_tmpFilename,_tmpStatusName,_tmpDownloadedLength,_tmpTotalLength,_tmpInstantBytePerSecond,_tmpAverageBytePerSecond);
      } else {
        // No matching row yields null, so callers must handle a missing download.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The query goes back to the pool even when nothing matched.
      _statement.release();
    }
  }

  // Returns every row with the given game id as full entities, an empty list when there are none.
  @Override
  public List<DownloadEntity> findByGameId(final int gameId) {
    final String _sql = "SELECT * FROM download WHERE game_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // gameId is widened from int to long for binding, with no loss of value.
    _statement.bindLong(_argIndex, gameId);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDownloadVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "download_version");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_id");
      final int _cursorIndexOfGameName = CursorUtil.getColumnIndexOrThrow(_cursor, "game_name");
      final int _cursorIndexOfGamePackage = CursorUtil.getColumnIndexOrThrow(_cursor, "game_package");
      final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "version_code");
      final int _cursorIndexOfIncentive = CursorUtil.getColumnIndexOrThrow(_cursor, "incentive");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfDir = CursorUtil.getColumnIndexOrThrow(_cursor, "dir");
      final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
      final int _cursorIndexOfStatusName = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfDownloadedLength = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded_length");
      final int _cursorIndexOfTotalLength = CursorUtil.getColumnIndexOrThrow(_cursor, "total_length");
      final int _cursorIndexOfInstantBytePerSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "instant_byte_per_second");
      final int _cursorIndexOfAverageBytePerSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "average_byte_per_second");
      // Sized to the number of matching rows.
      final List<DownloadEntity> _result = new ArrayList<DownloadEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DownloadEntity _item;
        final int _tmpTaskId;
        _tmpTaskId = _cursor.getInt(_cursorIndexOfTaskId);
        final int _tmpDownloadVersion;
        _tmpDownloadVersion = _cursor.getInt(_cursorIndexOfDownloadVersion);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final int _tmpGameId;
        _tmpGameId = _cursor.getInt(_cursorIndexOfGameId);
        final String _tmpGameName;
        if (_cursor.isNull(_cursorIndexOfGameName)) {
          _tmpGameName = null;
        } else {
          _tmpGameName = _cursor.getString(_cursorIndexOfGameName);
        }
        final String _tmpGamePackage;
        if (_cursor.isNull(_cursorIndexOfGamePackage)) {
          _tmpGamePackage = null;
        } else {
          _tmpGamePackage = _cursor.getString(_cursorIndexOfGamePackage);
        }
        final int _tmpVersionCode;
        _tmpVersionCode = _cursor.getInt(_cursorIndexOfVersionCode);
        final boolean _tmpIncentive;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIncentive);
        // Nonzero incentive becomes true.
        _tmpIncentive = _tmp != 0;
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpDir;
        if (_cursor.isNull(_cursorIndexOfDir)) {
          _tmpDir = null;
        } else {
          _tmpDir = _cursor.getString(_cursorIndexOfDir);
        }
        final String _tmpFilename;
        if (_cursor.isNull(_cursorIndexOfFilename)) {
          _tmpFilename = null;
        } else {
          _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
        }
        final String _tmpStatusName;
        if (_cursor.isNull(_cursorIndexOfStatusName)) {
          _tmpStatusName = null;
        } else {
          _tmpStatusName = _cursor.getString(_cursorIndexOfStatusName);
        }
        final long _tmpDownloadedLength;
        _tmpDownloadedLength = _cursor.getLong(_cursorIndexOfDownloadedLength);
        final long _tmpTotalLength;
        _tmpTotalLength = _cursor.getLong(_cursorIndexOfTotalLength);
        final long _tmpInstantBytePerSecond;
        _tmpInstantBytePerSecond = _cursor.getLong(_cursorIndexOfInstantBytePerSecond);
        final long _tmpAverageBytePerSecond;
        _tmpAverageBytePerSecond = _cursor.getLong(_cursorIndexOfAverageBytePerSecond);
        // One entity per row, sixteen values in insert order.
        _item = new DownloadEntity(_tmpTaskId,_tmpDownloadVersion,_tmpTitle,_tmpGameId,_tmpGameName,_tmpGamePackage,_tmpVersionCode,_tmpIncentive,_tmpUrl,_tmpDir,_tmpFilename,_tmpStatusName,_tmpDownloadedLength,_tmpTotalLength,_tmpInstantBytePerSecond,_tmpAverageBytePerSecond);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor closed and query released whether or not mapping succeeded.
      _cursor.close();
      _statement.release();
    }
  }

  // Inserts the entity or, if its key already exists, overwrites that row, all in one transaction.
  @Override
  public void saveDownload(final DownloadEntity download) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Example: an entity with task id 0 is stored as a new row; one with task id 5 that already
      // exists fails the insert on its key and is rewritten by the update query.
      upsertAdapter.upsert(download);
      // Marks the upsert for commit; an exception from upsert skips this and the transaction rolls
      // back.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  // Emits the first row whose game_package equals the argument, or null when none matches, rerun
  // after every change to the download table.
  @Override
  public LiveData<DownloadEntity> observeByPackage(final String gamePackage) {
    final String _sql = "SELECT * FROM download WHERE game_package=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null package binds NULL, which never matches in SQL, so the LiveData then emits null on
    // every run.
    if (gamePackage == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, gamePackage);
    }
    // Any write to download reruns the query, even one that touches other packages, so observers
    // may receive the same value again.
    return database.getInvalidationTracker().createLiveData(new String[]{"download"}, false, new Callable<DownloadEntity>() {
      @Override
      @Nullable
      public DownloadEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column indexes are resolved once per run, before the row is read.
          final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDownloadVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "download_version");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_id");
          final int _cursorIndexOfGameName = CursorUtil.getColumnIndexOrThrow(_cursor, "game_name");
          final int _cursorIndexOfGamePackage = CursorUtil.getColumnIndexOrThrow(_cursor, "game_package");
          final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "version_code");
          final int _cursorIndexOfIncentive = CursorUtil.getColumnIndexOrThrow(_cursor, "incentive");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfDir = CursorUtil.getColumnIndexOrThrow(_cursor, "dir");
          final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
          final int _cursorIndexOfStatusName = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfDownloadedLength = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded_length");
          final int _cursorIndexOfTotalLength = CursorUtil.getColumnIndexOrThrow(_cursor, "total_length");
          final int _cursorIndexOfInstantBytePerSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "instant_byte_per_second");
          final int _cursorIndexOfAverageBytePerSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "average_byte_per_second");
          final DownloadEntity _result;
          // Only the first matching row is mapped; with several rows for one package the choice
          // depends on SQLite's scan order.
          if (_cursor.moveToFirst()) {
            final int _tmpTaskId;
            _tmpTaskId = _cursor.getInt(_cursorIndexOfTaskId);
            final int _tmpDownloadVersion;
            _tmpDownloadVersion = _cursor.getInt(_cursorIndexOfDownloadVersion);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final int _tmpGameId;
            _tmpGameId = _cursor.getInt(_cursorIndexOfGameId);
            final String _tmpGameName;
            if (_cursor.isNull(_cursorIndexOfGameName)) {
              _tmpGameName = null;
            } else {
              _tmpGameName = _cursor.getString(_cursorIndexOfGameName);
            }
            final String _tmpGamePackage;
            if (_cursor.isNull(_cursorIndexOfGamePackage)) {
              _tmpGamePackage = null;
            } else {
              _tmpGamePackage = _cursor.getString(_cursorIndexOfGamePackage);
            }
            final int _tmpVersionCode;
            _tmpVersionCode = _cursor.getInt(_cursorIndexOfVersionCode);
            final boolean _tmpIncentive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIncentive);
            // Nonzero incentive becomes true.
            _tmpIncentive = _tmp != 0;
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final String _tmpDir;
            if (_cursor.isNull(_cursorIndexOfDir)) {
              _tmpDir = null;
            } else {
              _tmpDir = _cursor.getString(_cursorIndexOfDir);
            }
            final String _tmpFilename;
            if (_cursor.isNull(_cursorIndexOfFilename)) {
              _tmpFilename = null;
            } else {
              _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
            }
            final String _tmpStatusName;
            if (_cursor.isNull(_cursorIndexOfStatusName)) {
              _tmpStatusName = null;
            } else {
              _tmpStatusName = _cursor.getString(_cursorIndexOfStatusName);
            }
            final long _tmpDownloadedLength;
            _tmpDownloadedLength = _cursor.getLong(_cursorIndexOfDownloadedLength);
            final long _tmpTotalLength;
            _tmpTotalLength = _cursor.getLong(_cursorIndexOfTotalLength);
            final long _tmpInstantBytePerSecond;
            _tmpInstantBytePerSecond = _cursor.getLong(_cursorIndexOfInstantBytePerSecond);
            final long _tmpAverageBytePerSecond;
            _tmpAverageBytePerSecond = _cursor.getLong(_cursorIndexOfAverageBytePerSecond);
            _result = new DownloadEntity(_tmpTaskId,_tmpDownloadVersion,_tmpTitle,_tmpGameId,_tmpGameName,_tmpGamePackage,_tmpVersionCode,_tmpIncentive,_tmpUrl,_tmpDir,_tmpFilename,_tmpStatusName,_tmpDownloadedLength,_tmpTotalLength,_tmpInstantBytePerSecond,_tmpAverageBytePerSecond);
          } else {
            // No match emits null rather than skipping the update.
            _result = null;
          }
          return _result;
        } finally {
          // Closes the cursor each run; the bound query is kept for the next rerun.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Emits all rows whose id is in the given list, rerun after every change to the download table.
  @Override
  public LiveData<List<DownloadEntity>> observeByIds(final List<Integer> ids) {
    // The IN list is built with one placeholder per id; example: ids [3, 7, null] give SELECT *
    // FROM download WHERE id IN (?,?,?).
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM download WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the list size because no other parameter appears in the query.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Ids are bound left to right from index 1; in the example 3 goes to 1, 7 to 2 and NULL to 3,
    // and a NULL entry never matches any row.
    for (Integer _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        // The Integer is unboxed and widened to long.
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The SQL and bindings are fixed at this point, so adding to the caller's list later does not
    // change what this LiveData queries.
    return database.getInvalidationTracker().createLiveData(new String[]{"download"}, false, new Callable<List<DownloadEntity>>() {
      @Override
      @NonNull
      public List<DownloadEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDownloadVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "download_version");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_id");
          final int _cursorIndexOfGameName = CursorUtil.getColumnIndexOrThrow(_cursor, "game_name");
          final int _cursorIndexOfGamePackage = CursorUtil.getColumnIndexOrThrow(_cursor, "game_package");
          final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "version_code");
          final int _cursorIndexOfIncentive = CursorUtil.getColumnIndexOrThrow(_cursor, "incentive");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfDir = CursorUtil.getColumnIndexOrThrow(_cursor, "dir");
          final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
          final int _cursorIndexOfStatusName = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfDownloadedLength = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded_length");
          final int _cursorIndexOfTotalLength = CursorUtil.getColumnIndexOrThrow(_cursor, "total_length");
          final int _cursorIndexOfInstantBytePerSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "instant_byte_per_second");
          final int _cursorIndexOfAverageBytePerSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "average_byte_per_second");
          // Rows come back in SQLite's order, not the order of ids, and an id repeated in the list
          // still yields that row once.
          final List<DownloadEntity> _result = new ArrayList<DownloadEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DownloadEntity _item_1;
            final int _tmpTaskId;
            _tmpTaskId = _cursor.getInt(_cursorIndexOfTaskId);
            final int _tmpDownloadVersion;
            _tmpDownloadVersion = _cursor.getInt(_cursorIndexOfDownloadVersion);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final int _tmpGameId;
            _tmpGameId = _cursor.getInt(_cursorIndexOfGameId);
            final String _tmpGameName;
            if (_cursor.isNull(_cursorIndexOfGameName)) {
              _tmpGameName = null;
            } else {
              _tmpGameName = _cursor.getString(_cursorIndexOfGameName);
            }
            final String _tmpGamePackage;
            if (_cursor.isNull(_cursorIndexOfGamePackage)) {
              _tmpGamePackage = null;
            } else {
              _tmpGamePackage = _cursor.getString(_cursorIndexOfGamePackage);
            }
            final int _tmpVersionCode;
            _tmpVersionCode = _cursor.getInt(_cursorIndexOfVersionCode);
            final boolean _tmpIncentive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIncentive);
            // Nonzero incentive becomes true.
            _tmpIncentive = _tmp != 0;
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final String _tmpDir;
            if (_cursor.isNull(_cursorIndexOfDir)) {
              _tmpDir = null;
            } else {
              _tmpDir = _cursor.getString(_cursorIndexOfDir);
            }
            final String _tmpFilename;
            if (_cursor.isNull(_cursorIndexOfFilename)) {
              _tmpFilename = null;
            } else {
              _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
            }
            final String _tmpStatusName;
            if (_cursor.isNull(_cursorIndexOfStatusName)) {
              _tmpStatusName = null;
            } else {
              _tmpStatusName = _cursor.getString(_cursorIndexOfStatusName);
            }
            final long _tmpDownloadedLength;
            _tmpDownloadedLength = _cursor.getLong(_cursorIndexOfDownloadedLength);
            final long _tmpTotalLength;
            _tmpTotalLength = _cursor.getLong(_cursorIndexOfTotalLength);
            final long _tmpInstantBytePerSecond;
            _tmpInstantBytePerSecond = _cursor.getLong(_cursorIndexOfInstantBytePerSecond);
            final long _tmpAverageBytePerSecond;
            _tmpAverageBytePerSecond = _cursor.getLong(_cursorIndexOfAverageBytePerSecond);
            // One entity per row, sixteen values in insert order.
            _item_1 = new DownloadEntity(_tmpTaskId,_tmpDownloadVersion,_tmpTitle,_tmpGameId,_tmpGameName,_tmpGamePackage,_tmpVersionCode,_tmpIncentive,_tmpUrl,_tmpDir,_tmpFilename,_tmpStatusName,_tmpDownloadedLength,_tmpTotalLength,_tmpInstantBytePerSecond,_tmpAverageBytePerSecond);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          // Closes the cursor each run; the query stays bound for later reruns.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Upserts every entity in the list within one transaction, so either all are written or, if any
  // step throws, none are.
  @Override
  public void saveAll(final List<DownloadEntity> downloads) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Each entity goes through insert-then-update on its own, so a list may mix new and existing
      // rows; an empty list writes nothing and still commits.
      upsertAdapter.upsert(downloads);
      database.setTransactionSuccessful();
    } finally {
      // Ends the transaction in every case; without the success mark, all upserts from this call
      // are rolled back.
      database.endTransaction();
    }
  }

  // Emits all rows whose game_id is in the given list, rerun after every change to the download
  // table.
  @Override
  public LiveData<List<DownloadEntity>> observeByGameIds(final List<Integer> gameIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // One placeholder per game id; example: [10, 20] gives game_id IN (?,?) with 10 bound at 1 and
    // 20 at 2.
    _stringBuilder.append("SELECT * FROM download WHERE game_id IN (");
    final int _inputSize = gameIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null entry binds NULL and matches nothing; the others are unboxed and bound as long.
    for (Integer _item : gameIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Bindings are fixed before the LiveData is created, so later changes to the caller's list are
    // not seen.
    return database.getInvalidationTracker().createLiveData(new String[]{"download"}, false, new Callable<List<DownloadEntity>>() {
      @Override
      @NonNull
      public List<DownloadEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDownloadVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "download_version");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_id");
          final int _cursorIndexOfGameName = CursorUtil.getColumnIndexOrThrow(_cursor, "game_name");
          final int _cursorIndexOfGamePackage = CursorUtil.getColumnIndexOrThrow(_cursor, "game_package");
          final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "version_code");
          final int _cursorIndexOfIncentive = CursorUtil.getColumnIndexOrThrow(_cursor, "incentive");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfDir = CursorUtil.getColumnIndexOrThrow(_cursor, "dir");
          final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
          final int _cursorIndexOfStatusName = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfDownloadedLength = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded_length");
          final int _cursorIndexOfTotalLength = CursorUtil.getColumnIndexOrThrow(_cursor, "total_length");
          final int _cursorIndexOfInstantBytePerSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "instant_byte_per_second");
          final int _cursorIndexOfAverageBytePerSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "average_byte_per_second");
          // Several rows per game id are all returned, in SQLite's order rather than the order of
          // gameIds.
          final List<DownloadEntity> _result = new ArrayList<DownloadEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DownloadEntity _item_1;
            final int _tmpTaskId;
            _tmpTaskId = _cursor.getInt(_cursorIndexOfTaskId);
            final int _tmpDownloadVersion;
            _tmpDownloadVersion = _cursor.getInt(_cursorIndexOfDownloadVersion);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final int _tmpGameId;
            _tmpGameId = _cursor.getInt(_cursorIndexOfGameId);
            final String _tmpGameName;
            if (_cursor.isNull(_cursorIndexOfGameName)) {
              _tmpGameName = null;
            } else {
              _tmpGameName = _cursor.getString(_cursorIndexOfGameName);
            }
            final String _tmpGamePackage;
            if (_cursor.isNull(_cursorIndexOfGamePackage)) {
              _tmpGamePackage = null;
            } else {
              _tmpGamePackage = _cursor.getString(_cursorIndexOfGamePackage);
            }
            final int _tmpVersionCode;
            _tmpVersionCode = _cursor.getInt(_cursorIndexOfVersionCode);
            final boolean _tmpIncentive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIncentive);
            // Nonzero incentive becomes true.
            _tmpIncentive = _tmp != 0;
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final String _tmpDir;
            if (_cursor.isNull(_cursorIndexOfDir)) {
              _tmpDir = null;
            } else {
              _tmpDir = _cursor.getString(_cursorIndexOfDir);
            }
            final String _tmpFilename;
            if (_cursor.isNull(_cursorIndexOfFilename)) {
              _tmpFilename = null;
            } else {
              _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
            }
            final String _tmpStatusName;
            if (_cursor.isNull(_cursorIndexOfStatusName)) {
              _tmpStatusName = null;
            } else {
              _tmpStatusName = _cursor.getString(_cursorIndexOfStatusName);
            }
            final long _tmpDownloadedLength;
            _tmpDownloadedLength = _cursor.getLong(_cursorIndexOfDownloadedLength);
            final long _tmpTotalLength;
            _tmpTotalLength = _cursor.getLong(_cursorIndexOfTotalLength);
            final long _tmpInstantBytePerSecond;
            _tmpInstantBytePerSecond = _cursor.getLong(_cursorIndexOfInstantBytePerSecond);
            final long _tmpAverageBytePerSecond;
            _tmpAverageBytePerSecond = _cursor.getLong(_cursorIndexOfAverageBytePerSecond);
            // One entity per row, sixteen values in insert order.
            _item_1 = new DownloadEntity(_tmpTaskId,_tmpDownloadVersion,_tmpTitle,_tmpGameId,_tmpGameName,_tmpGamePackage,_tmpVersionCode,_tmpIncentive,_tmpUrl,_tmpDir,_tmpFilename,_tmpStatusName,_tmpDownloadedLength,_tmpTotalLength,_tmpInstantBytePerSecond,_tmpAverageBytePerSecond);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Deletes every row whose url equals the argument inside its own transaction.
  @Override
  public void deleteByUrl(final String url) {
    database.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement; if another caller holds it, Room compiles a separate
    // one for this call.
    final SupportSQLiteStatement _stmt = deleteByUrlStatement.acquire();
    int _argIndex = 1;
    // A null url binds NULL, which matches no row, so nothing is deleted.
    if (url == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, url);
    }
    // Arguments are bound before the transaction starts; only the execution itself is inside it.
    database.beginTransaction();
    try {
      // The count of deleted rows is discarded, so zero matches looks the same as a successful
      // delete.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // Released in finally, after the transaction ends, so an exception cannot leave the shared
      // statement marked as in use.
      deleteByUrlStatement.release(_stmt);
    }
  }

  // Returns all rows whose game_package is in the given list, as a blocking query.
  @Override
  public List<DownloadEntity> findByPackages(final List<String> packages) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // One placeholder per package; example: ["a", "b"] gives game_package IN (?,?).
    _stringBuilder.append("SELECT * FROM download WHERE game_package IN (");
    final int _inputSize = packages.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Packages are bound from index 1 in list order; a null entry binds NULL and matches no row.
    for (String _item : packages) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The guard runs only after the whole IN list is bound, just before the query executes.
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDownloadVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "download_version");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_id");
      final int _cursorIndexOfGameName = CursorUtil.getColumnIndexOrThrow(_cursor, "game_name");
      final int _cursorIndexOfGamePackage = CursorUtil.getColumnIndexOrThrow(_cursor, "game_package");
      final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "version_code");
      final int _cursorIndexOfIncentive = CursorUtil.getColumnIndexOrThrow(_cursor, "incentive");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfDir = CursorUtil.getColumnIndexOrThrow(_cursor, "dir");
      final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
      final int _cursorIndexOfStatusName = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfDownloadedLength = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded_length");
      final int _cursorIndexOfTotalLength = CursorUtil.getColumnIndexOrThrow(_cursor, "total_length");
      final int _cursorIndexOfInstantBytePerSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "instant_byte_per_second");
      final int _cursorIndexOfAverageBytePerSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "average_byte_per_second");
      // Sized to the match count; several rows may share one package and all are returned.
      final List<DownloadEntity> _result = new ArrayList<DownloadEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DownloadEntity _item_1;
        final int _tmpTaskId;
        _tmpTaskId = _cursor.getInt(_cursorIndexOfTaskId);
        final int _tmpDownloadVersion;
        _tmpDownloadVersion = _cursor.getInt(_cursorIndexOfDownloadVersion);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final int _tmpGameId;
        _tmpGameId = _cursor.getInt(_cursorIndexOfGameId);
        final String _tmpGameName;
        if (_cursor.isNull(_cursorIndexOfGameName)) {
          _tmpGameName = null;
        } else {
          _tmpGameName = _cursor.getString(_cursorIndexOfGameName);
        }
        final String _tmpGamePackage;
        if (_cursor.isNull(_cursorIndexOfGamePackage)) {
          _tmpGamePackage = null;
        } else {
          _tmpGamePackage = _cursor.getString(_cursorIndexOfGamePackage);
        }
        final int _tmpVersionCode;
        _tmpVersionCode = _cursor.getInt(_cursorIndexOfVersionCode);
        final boolean _tmpIncentive;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIncentive);
        // Nonzero incentive becomes true.
        _tmpIncentive = _tmp != 0;
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpDir;
        if (_cursor.isNull(_cursorIndexOfDir)) {
          _tmpDir = null;
        } else {
          _tmpDir = _cursor.getString(_cursorIndexOfDir);
        }
        final String _tmpFilename;
        if (_cursor.isNull(_cursorIndexOfFilename)) {
          _tmpFilename = null;
        } else {
          _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
        }
        final String _tmpStatusName;
        if (_cursor.isNull(_cursorIndexOfStatusName)) {
          _tmpStatusName = null;
        } else {
          _tmpStatusName = _cursor.getString(_cursorIndexOfStatusName);
        }
        final long _tmpDownloadedLength;
        _tmpDownloadedLength = _cursor.getLong(_cursorIndexOfDownloadedLength);
        final long _tmpTotalLength;
        _tmpTotalLength = _cursor.getLong(_cursorIndexOfTotalLength);
        final long _tmpInstantBytePerSecond;
        _tmpInstantBytePerSecond = _cursor.getLong(_cursorIndexOfInstantBytePerSecond);
        final long _tmpAverageBytePerSecond;
        _tmpAverageBytePerSecond = _cursor.getLong(_cursorIndexOfAverageBytePerSecond);
        // One entity per row, sixteen values in insert order.
        _item_1 = new DownloadEntity(_tmpTaskId,_tmpDownloadVersion,_tmpTitle,_tmpGameId,_tmpGameName,_tmpGamePackage,_tmpVersionCode,_tmpIncentive,_tmpUrl,_tmpDir,_tmpFilename,_tmpStatusName,_tmpDownloadedLength,_tmpTotalLength,_tmpInstantBytePerSecond,_tmpAverageBytePerSecond);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // Cursor closed and query released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Blocking form of observeByPackage: returns the first row with the given game_package, or null.
  @Override
  public DownloadEntity findByPackage(final String gamePackage) {
    final String _sql = "SELECT * FROM download WHERE game_package=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null package binds NULL, which never matches, so the method then returns null.
    if (gamePackage == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, gamePackage);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDownloadVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "download_version");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_id");
      final int _cursorIndexOfGameName = CursorUtil.getColumnIndexOrThrow(_cursor, "game_name");
      final int _cursorIndexOfGamePackage = CursorUtil.getColumnIndexOrThrow(_cursor, "game_package");
      final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "version_code");
      final int _cursorIndexOfIncentive = CursorUtil.getColumnIndexOrThrow(_cursor, "incentive");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfDir = CursorUtil.getColumnIndexOrThrow(_cursor, "dir");
      final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
      final int _cursorIndexOfStatusName = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfDownloadedLength = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded_length");
      final int _cursorIndexOfTotalLength = CursorUtil.getColumnIndexOrThrow(_cursor, "total_length");
      final int _cursorIndexOfInstantBytePerSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "instant_byte_per_second");
      final int _cursorIndexOfAverageBytePerSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "average_byte_per_second");
      final DownloadEntity _result;
      // Only the first row is mapped; with duplicates the choice follows SQLite's scan order.
      if (_cursor.moveToFirst()) {
        final int _tmpTaskId;
        _tmpTaskId = _cursor.getInt(_cursorIndexOfTaskId);
        final int _tmpDownloadVersion;
        _tmpDownloadVersion = _cursor.getInt(_cursorIndexOfDownloadVersion);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final int _tmpGameId;
        _tmpGameId = _cursor.getInt(_cursorIndexOfGameId);
        final String _tmpGameName;
        if (_cursor.isNull(_cursorIndexOfGameName)) {
          _tmpGameName = null;
        } else {
          _tmpGameName = _cursor.getString(_cursorIndexOfGameName);
        }
        final String _tmpGamePackage;
        if (_cursor.isNull(_cursorIndexOfGamePackage)) {
          _tmpGamePackage = null;
        } else {
          _tmpGamePackage = _cursor.getString(_cursorIndexOfGamePackage);
        }
        final int _tmpVersionCode;
        _tmpVersionCode = _cursor.getInt(_cursorIndexOfVersionCode);
        final boolean _tmpIncentive;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIncentive);
        // Nonzero incentive becomes true.
        _tmpIncentive = _tmp != 0;
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpDir;
        if (_cursor.isNull(_cursorIndexOfDir)) {
          _tmpDir = null;
        } else {
          _tmpDir = _cursor.getString(_cursorIndexOfDir);
        }
        final String _tmpFilename;
        if (_cursor.isNull(_cursorIndexOfFilename)) {
          _tmpFilename = null;
        } else {
          _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
        }
        final String _tmpStatusName;
        if (_cursor.isNull(_cursorIndexOfStatusName)) {
          _tmpStatusName = null;
        } else {
          _tmpStatusName = _cursor.getString(_cursorIndexOfStatusName);
        }
        final long _tmpDownloadedLength;
        _tmpDownloadedLength = _cursor.getLong(_cursorIndexOfDownloadedLength);
        final long _tmpTotalLength;
        _tmpTotalLength = _cursor.getLong(_cursorIndexOfTotalLength);
        final long _tmpInstantBytePerSecond;
        _tmpInstantBytePerSecond = _cursor.getLong(_cursorIndexOfInstantBytePerSecond);
        final long _tmpAverageBytePerSecond;
        _tmpAverageBytePerSecond = _cursor.getLong(_cursorIndexOfAverageBytePerSecond);
        _result = new DownloadEntity(_tmpTaskId,_tmpDownloadVersion,_tmpTitle,_tmpGameId,_tmpGameName,_tmpGamePackage,_tmpVersionCode,_tmpIncentive,_tmpUrl,_tmpDir,_tmpFilename,_tmpStatusName,_tmpDownloadedLength,_tmpTotalLength,_tmpInstantBytePerSecond,_tmpAverageBytePerSecond);
      } else {
        // No matching row gives null, so callers must check before use.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor closes first, then the pooled query is released, on every path out of the
      // method.
      _cursor.close();
      _statement.release();
    }
  }
}
