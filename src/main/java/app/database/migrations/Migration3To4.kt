/*
 * Room migration 3→4 that adds a NOT NULL showGoalsInformation flag to user_table, and DEFAULT(1)
 * fills it for existing rows.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration3To4 : Migration(3, 4) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "ALTER TABLE `user_table` ADD `showGoalsInformation` INTEGER NOT NULL DEFAULT(1)"
        )
    }
}
