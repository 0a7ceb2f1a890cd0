/*
 * Room migration 7→8 that recreates reminder_table from scratch. Any existing table and its index
 * are dropped, which discards earlier reminder rows. The new table then gets a cascading foreign
 * key to user_table and an index on userId.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration7To8 : Migration(7, 8) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // IF EXISTS lets this run whether or not the index and table were there before.
        database.execSQL("DROP INDEX IF EXISTS `index_index_reminder_table_userId_userId`")
        database.execSQL(
            "DROP TABLE IF EXISTS `reminder_table`")
        database.execSQL("CREATE TABLE `reminder_table` ("
                +"`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                +"`userId` TEXT NOT NULL, "
                +"`reminderType` TEXT NOT NULL, "
                +"`reminderDate` TEXT NOT NULL, "
                +"`reminderDismissed` INTEGER NOT NULL, "
                +"FOREIGN KEY(`userId`) REFERENCES `user_table`(`userId`) ON UPDATE CASCADE ON DELETE CASCADE )"
        )
        database.execSQL(
            "CREATE INDEX `index_index_reminder_table_userId_userId` ON `reminder_table` (`userId`)"
        )
    }
}
