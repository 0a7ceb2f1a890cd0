/*
 * Room migration 5→6 that creates goals_view_table, with one optional goalsView per userId,
 * cascading updates and deletes from user_table.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration5To6 : Migration(5, 6) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "CREATE TABLE `goals_view_table` (`userId` TEXT NOT NULL, `goalsView` TEXT, PRIMARY KEY(`userId`),"+
            " FOREIGN KEY(`userId`) REFERENCES `user_table`(`userId`) ON UPDATE CASCADE ON DELETE CASCADE )"
        )
    }
}
