/*
 * Implements the Room database that holds the downloadable table: it builds the SQLite open
 * helper, creates and checks the table schema, and hands out one shared DownloadableDao. When the
 * file is opened, RoomOpenHelper calls the delegate: it creates the tables on first open and
 * validates the schema against the expected TableInfo. It then records the open database and
 * starts the invalidation tracker before any user callbacks run. No auto-migrations or
 * auto-migration specs are declared, and the only type converters it reports are those the DAO
 * implementation asks for.
 */
package com.mineza.sollelin.storage;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.download.dao.DownloadableDao;
import app.download.dao.DownloadableDaoImpl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GameDownloadableDb_Impl extends GameDownloadableDb {
  // Created lazily by downloadableDao. It is volatile so that a thread that sees it non-null also
  // sees a fully built DAO.
  public volatile DownloadableDao _downloadableDao;

  // Uses double-checked locking. The unlocked read serves the common case, and the second null
  // check inside the lock stops two threads that both saw null from each building a DAO, so every
  // caller gets the same instance.
  @Override
  public DownloadableDao downloadableDao() {
    if (_downloadableDao != null) {
      return _downloadableDao;
    } else {
      synchronized(this) {
        if(_downloadableDao == null) {
          _downloadableDao = new DownloadableDaoImpl(this);
        }
        return _downloadableDao;
      }
    }
  }

  // Deletes every row of downloadable in one transaction, then compacts the file.
  // room_master_table is left alone, so the stored schema identity survives.
  @Override
  public void clearAllTables() {
    // The delete, checkpoint and VACUUM are blocking disk work, which Room forbids on the main
    // thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `downloadable`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped while an outer transaction is
      // still open on this connection, for example when clearAllTables runs inside another
      // transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // No shadow tables and no views are mapped, so observers are notified only of changes to
  // downloadable.
  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "downloadable");
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) declares schema version 1. The first string passed after the delegate is the
    // identity hash that RoomOpenHelper checks against room_master_table, so it must match the
    // value written in createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `downloadable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `game_id` INTEGER NOT NULL, `package_name` TEXT, `version` INTEGER NOT NULL, `force_update` INTEGER NOT NULL)");
        // A non-unique composite index over id, game_id and package_name. onValidateSchema expects
        // exactly these columns in this order, all ascending.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_downloadable_id_game_id_package_name` ON `downloadable` (`id`, `game_id`, `package_name`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 of room_master_table holds the identity hash that RoomOpenHelper compares on each
        // open.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0d86b0f3b4739a860cdd39c7f29092f2')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only downloadable is dropped. Callbacks learn of the destructive migration afterwards,
        // when the table is already gone.
        _db.execSQL("DROP TABLE IF EXISTS `downloadable`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the invalidation tracker is initialised and before user onOpen
        // callbacks run, so both see an open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any FTS sync triggers before migrations run; this schema declares no FTS table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected shape of downloadable and compares it with what TableInfo.read finds
      // in the file. Any difference in column type, nullability, primary-key position or index
      // fails validation. For example, a file whose package_name was created NOT NULL fails,
      // because the expected column has notNull false, and the message shows both shapes.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsDownloadable = new HashMap<String, TableInfo.Column>(5);
        // The 1 marks id as the first and only primary-key column; the other columns pass 0
        // because they are not part of the key.
        _columnsDownloadable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadable.put("game_id", new TableInfo.Column("game_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadable.put("package_name", new TableInfo.Column("package_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadable.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadable.put("force_update", new TableInfo.Column("force_update", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloadable = new HashSet<TableInfo.Index>(1);
        _indicesDownloadable.add(new TableInfo.Index("index_downloadable_id_game_id_package_name", false, Arrays.asList("id", "game_id", "package_name"), Arrays.asList("ASC", "ASC", "ASC")));
        final TableInfo _infoDownloadable = new TableInfo("downloadable", _columnsDownloadable, _foreignKeysDownloadable, _indicesDownloadable);
        final TableInfo _existingDownloadable = TableInfo.read(_db, "downloadable");
        if (! _infoDownloadable.equals(_existingDownloadable)) {
          return new RoomOpenHelper.ValidationResult(false, "downloadable(com.mineza.sollelin.storage.entities.DownloadableEntity).\n"
                  + " Expected:\n" + _infoDownloadable + "\n"
                  + " Found:\n" + _existingDownloadable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "0d86b0f3b4739a860cdd39c7f29092f2", "c2566de5bd476d9f8f5efd3fc3a53354");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations are declared, so the list is empty whatever specs are passed in.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Reports the converters DownloadableDaoImpl needs, so that Room can check them when the
    // database is built.
    _typeConvertersMap.put(DownloadableDao.class, DownloadableDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
