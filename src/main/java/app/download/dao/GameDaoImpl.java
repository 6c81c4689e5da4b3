/*
 * Maps the game table by hand, using GameEntity for full rows and ServerGameEntity for writes.
 * gameValues or serverValues flatten an entity into an array in column order for bindAll, and
 * readGame rebuilds a GameEntity by column name. Reads go through query, which takes a pooled
 * RoomSQLiteQuery, maps every row, then closes the cursor and releases the query. Observed lists
 * come from the invalidation tracker, so any write to game reruns their SELECT. Saves are upserts:
 * insert, and on a key conflict update the row with that id.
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
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.mineza.sollelin.storage.entities.GameEntity;
import com.mineza.sollelin.storage.entities.ServerGameEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

import app.game.converter.GameTypeConverters;

/**
 * Room-backed implementation of GameDao over the game table. Lists and regions are stored as JSON
 * text through GameTypeConverters; every value reaches SQL as a bound parameter, and writes run
 * inside transactions.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GameDaoImpl implements GameDao {
  public final RoomDatabase database;

  // One converter instance serves every read and write of this DAO.
  public final GameTypeConverters converters = new GameTypeConverters();

  // Writes every column of a GameEntity.
  public final EntityUpsertionAdapter<GameEntity> upsertAdapter;

  // Writes a ServerGameEntity into the game table; current_region is not among its columns, so an
  // update keeps the region the user chose.
  public final EntityUpsertionAdapter<ServerGameEntity> serverUpsertAdapter;

  public GameDaoImpl(@NonNull final RoomDatabase database) {
    this.database = database;
    this.upsertAdapter = new EntityUpsertionAdapter<GameEntity>(new EntityInsertionAdapter<GameEntity>(database) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL, so an entity that has no id yet gets one
        // generated for its key column, while any non-zero id is inserted as given.
        return "INSERT INTO `game` (`id`,`type`,`name`,`package_name`,`icon_url`,`style`,`regions`,`current_region`,`connect_type`,`apply_type`,`game_extra`,`is_installed`,`show_accelerate_list`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final GameEntity entity) {
        bindAll(statement, gameValues(entity));
      }
    }, new EntityDeletionOrUpdateAdapter<GameEntity>(database) {
      @Override
      public String createQuery() {
        return "UPDATE `game` SET `id` = ?,`type` = ?,`name` = ?,`package_name` = ?,`icon_url` = ?,`style` = ?,`regions` = ?,`current_region` = ?,`connect_type` = ?,`apply_type` = ?,`game_extra` = ?,`is_installed` = ?,`show_accelerate_list` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final GameEntity entity) {
        bindAll(statement, gameValues(entity));
        // The thirteen SET values fill parameters 1 to 13 and the WHERE id fills 14; the entity's
        // id is bound both at 1 and at 14.
        statement.bindLong(14, entity.id);
      }
    });
    this.serverUpsertAdapter = new EntityUpsertionAdapter<ServerGameEntity>(new EntityInsertionAdapter<ServerGameEntity>(database) {
      @Override
      public String createQuery() {
        // Twelve columns; a newly inserted server game gets the column default for current_region.
        return "INSERT INTO `game` (`id`,`type`,`name`,`package_name`,`icon_url`,`style`,`regions`,`connect_type`,`apply_type`,`game_extra`,`is_installed`,`show_accelerate_list`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final ServerGameEntity entity) {
        bindAll(statement, serverValues(entity));
      }
    }, new EntityDeletionOrUpdateAdapter<ServerGameEntity>(database) {
      @Override
      public String createQuery() {
        return "UPDATE `game` SET `id` = ?,`type` = ?,`name` = ?,`package_name` = ?,`icon_url` = ?,`style` = ?,`regions` = ?,`connect_type` = ?,`apply_type` = ?,`game_extra` = ?,`is_installed` = ?,`show_accelerate_list` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final ServerGameEntity entity) {
        bindAll(statement, serverValues(entity));
        // Only twelve SET values here, so the WHERE id is parameter 13, not 14.
        statement.bindLong(13, entity.id);
      }
    });
  }

  // No converter is supplied by the caller; GameTypeConverters is created here.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Values in column order, the same order as the INSERT and UPDATE texts above.
  private Object[] gameValues(GameEntity e) {
    return new Object[]{e.id, e.type, e.name, e.packageName, e.iconUrl, converters.stringsToJson(e.style),
        converters.regionsToJson(e.regions), converters.regionToJson(e.currentRegion), e.connectType, e.applyType,
        converters.extraContentToJson(e.gameExtra), e.isInstalled, e.showInAccelerateList};
  }

  private Object[] serverValues(ServerGameEntity e) {
    // Leaving out current_region shifts later values down by one, e.g. connect_type sits at index
    // 7 here but at index 8 in gameValues.
    return new Object[]{e.id, e.type, e.name, e.packageName, e.iconUrl, converters.stringsToJson(e.style),
        converters.regionsToJson(e.regions), e.connectType, e.applyType, converters.extraContentToJson(e.gameExtra),
        e.isInstalled, e.showInAccelerateList};
  }

  // Binds values to parameters 1..n: null as NULL, booleans as 1 or 0, numbers as integers.
  static void bindAll(SupportSQLiteProgram statement, Object... values) {
    for (int i = 0; i < values.length; i++) {
      final Object value = values[i];
      if (value == null) {
        statement.bindNull(i + 1);
      } else if (value instanceof String) {
        statement.bindString(i + 1, (String) value);
      } else if (value instanceof Boolean) {
        statement.bindLong(i + 1, (Boolean) value ? 1 : 0);
      } else {
        // Any non-null value that is neither String nor Boolean is cast to Number, so another type
        // throws ClassCastException, and a fractional number loses its fraction through longValue.
        statement.bindLong(i + 1, ((Number) value).longValue());
      }
    }
  }

  // "prefix(?,?,...)suffix" with one placeholder per value.
  static String inList(String prefix, int count, String suffix) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append(prefix);
    StringUtil.appendPlaceholders(_stringBuilder, count);
    // inList("SELECT * FROM game WHERE id IN (", 3, "") gives "SELECT * FROM game WHERE id IN
    // (?,?,?)". With count 0 it gives "IN ()", which SQLite accepts and which matches no row.
    return _stringBuilder.append(")").append(suffix).toString();
  }

  @Nullable
  static String text(Cursor cursor, String column) {
    // A column missing from the result throws instead of being read at index -1; SQL NULL comes
    // back as null.
    final int index = CursorUtil.getColumnIndexOrThrow(cursor, column);
    return cursor.isNull(index) ? null : cursor.getString(index);
  }

  static int integer(Cursor cursor, String column) {
    // Cursor.getInt reads NULL as 0, so a NULL flag column becomes false in readGame.
    return cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, column));
  }

  // Columns are found by name, so the row reads the same from every SELECT * query.
  private GameEntity readGame(Cursor c) {
    return new GameEntity(integer(c, "id"), integer(c, "type"), text(c, "name"), text(c, "package_name"),
        text(c, "icon_url"), converters.jsonToStrings(text(c, "style")), converters.jsonToRegions(text(c, "regions")),
        converters.jsonToRegion(text(c, "current_region")), text(c, "connect_type"), text(c, "apply_type"),
        converters.jsonToExtraContent(text(c, "game_extra")), integer(c, "is_installed") != 0,
        integer(c, "show_accelerate_list") != 0);
  }

  // Runs one bound query and maps every row; the query object goes back to the pool afterwards.
  private <T> List<T> query(String sql, Function<Cursor, T> row, Object... args) {
    // The argument count sizes the pooled query's bind slots; the finally block below closes the
    // cursor and returns the query to the pool even when a row mapper throws.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, args.length);
    bindAll(_statement, args);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final List<T> _result = new ArrayList<T>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(row.apply(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private List<GameEntity> games(String sql, Object... args) {
    return query(sql, this::readGame, args);
  }

  @Nullable
  private GameEntity firstGame(String sql, Object... args) {
    final List<GameEntity> list = games(sql, args);
    // Every matching row is read and only the first is kept, so with no LIMIT a repeated
    // package_name still yields one entity, whichever SQLite returns first.
    return list.isEmpty() ? null : list.get(0);
  }

  // Re-runs the query whenever the game table is invalidated.
  private LiveData<List<GameEntity>> observeGames(String sql, Object... args) {
    // The args are captured, so each rerun after the game table changes binds the same values
    // again.
    return database.getInvalidationTracker().createLiveData(new String[]{"game"}, false, () -> games(sql, args));
  }

  @Override
  public void deleteByIds(final List<Integer> ids) {
    database.assertNotSuspendingTransaction();
    // The statement is compiled and bound before the transaction starts; an empty ids list gives
    // IN () and deletes nothing.
    final SupportSQLiteStatement _stmt = database.compileStatement(inList("DELETE FROM game WHERE id IN (", ids.size(), ""));
    bindAll(_stmt, ids.toArray());
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // Reached only if the delete did not throw; otherwise endTransaction rolls the transaction
      // back.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void saveAll(final List<GameEntity> entities) {
    database.assertNotSuspendingTransaction();
    // All entities are upserted in one transaction, so a failure part way through leaves none of
    // them written.
    database.runInTransaction(() -> upsertAdapter.upsert(entities));
  }

  @Override
  public int countAll() {
    final List<Integer> counts = query("SELECT COUNT(*) FROM game", c -> c.getInt(0));
    // COUNT(*) returns exactly one row; the empty check only guards the list access.
    return counts.isEmpty() ? 0 : counts.get(0);
  }

  @Override
  public List<Integer> findIdsByType(final int type) {
    return query("SELECT id FROM game WHERE type=?", c -> c.getInt(0), type);
  }

  @Override
  public List<GameEntity> findByIds(final List<Integer> ids) {
    return games(inList("SELECT * FROM game WHERE id IN (", ids.size(), ""), ids.toArray());
  }

  @Override
  public void removeByPackages(final Collection<String> detailsList) {
    // GameInstallBatches gets this DAO and runs inside one transaction, so all its batches commit
    // or roll back together.
    database.runInTransaction(() -> GameInstallBatches.markUninstalledBatched(this, detailsList));
  }

  @Override
  @Nullable
  public GameEntity findByPackageName(final String packageName) {
    return firstGame("SELECT * FROM game WHERE package_name=?", packageName);
  }

  @Override
  @Nullable
  public GameEntity findById(final int id) {
    return firstGame("SELECT * FROM game WHERE id=?", id);
  }

  @Override
  public LiveData<List<GameEntity>> observeByIds(final List<Integer> ids) {
    return observeGames(inList("SELECT * FROM game WHERE id IN (", ids.size(), ""), ids.toArray());
  }

  @Override
  public LiveData<List<GameEntity>> observeAccelerable() {
    // A game qualifies when show_accelerate_list is set and it is either installed or its
    // apply_type text is '2'; both flags are stored as 0 or 1, so SQLite reads them as truth
    // values.
    return observeGames("SELECT * FROM game WHERE (is_installed AND show_accelerate_list) OR (apply_type='2' AND show_accelerate_list)");
  }

  @Override
  public LiveData<List<GameEntity>> observeInstalled() {
    return observeGames("SELECT * FROM game WHERE is_installed");
  }

  @Override
  public List<GameEntity> findInstalled() {
    return games("SELECT * FROM game WHERE is_installed");
  }

  @Override
  public List<GameEntity> getAll() {
    return games("SELECT * FROM game");
  }

  @Override
  public List<GameEntity> findInstalledByPackages(final List<String> packages) {
    // With two packages the SQL reads "... package_name IN (?,?) AND is_installed=1".
    return games(inList("SELECT * FROM game WHERE package_name IN (", packages.size(), " AND is_installed=1"), packages.toArray());
  }

  @Override
  public List<GameEntity> findUninstalledByPackages(final List<String> packages) {
    return games(inList("SELECT * FROM game WHERE package_name IN (", packages.size(), " AND is_installed=0"), packages.toArray());
  }

  @Override
  public List<String> findIdsByPackages(final Collection<String> packages) {
    // The cast is unchecked: whatever markInstalledBatched returns is handed back as List<String>
    // with no element checks.
    return database.runInTransaction(() -> (List<String>) GameInstallBatches.markInstalledBatched(this, packages));
  }

  @Override
  public void saveServerGames(final List<ServerGameEntity> localGames) {
    database.assertNotSuspendingTransaction();
    // The whole list commits as one transaction, the same as saveAll does for full entities.
    database.runInTransaction(() -> serverUpsertAdapter.upsert(localGames));
  }

  @Override
  public void saveGame(final GameEntity entity) {
    database.assertNotSuspendingTransaction();
    database.runInTransaction(() -> upsertAdapter.upsert(entity));
  }
}
