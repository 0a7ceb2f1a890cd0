/*
 * Room migration 8→9 that recreates budgeting_poll_state_table from scratch. Any existing table
 * and its index are dropped first, which discards old poll states. The new table holds a pollState
 * per row, cascades from user_table and is indexed on userId.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration8To9 : Migration(8, 9) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("DROP INDEX IF EXISTS `index_index_budgeting_poll_state_table_userId_userId`")
        database.execSQL(
            "DROP TABLE IF EXISTS `budgeting_poll_state_table`")
        database.execSQL("CREATE TABLE `budgeting_poll_state_table` ("
                +"`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                +"`userId` TEXT NOT NULL, "
                +"`pollState` TEXT NOT NULL, "
                +"FOREIGN KEY(`userId`) REFERENCES `user_table`(`userId`) ON UPDATE CASCADE ON DELETE CASCADE )"
        )
        database.execSQL(
            "CREATE INDEX `index_index_budgeting_poll_state_table_userId_userId` ON `budgeting_poll_state_table` (`userId`)"
        )
    }
}
