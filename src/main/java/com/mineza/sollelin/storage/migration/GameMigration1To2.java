/*
 * Room migration from schema version 1 to 2: adds a non-null integer type column to game, with
 * every existing row set to 1, and replaces the (id, package_name) index with one over (id,
 * package_name, type).
 */
package com.mineza.sollelin.storage.migration;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class GameMigration1To2 extends Migration {
    public GameMigration1To2() {
        super(1, 2);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE game ADD type INTEGER NOT NULL DEFAULT 1");
        database.execSQL("UPDATE game SET type = 1 WHERE type IS NULL");
        database.execSQL("DROP INDEX IF EXISTS index_game_id_package_name");
        database.execSQL("CREATE INDEX IF NOT EXISTS index_game_id_package_name_type ON game (id, package_name, type)");
    }
}
