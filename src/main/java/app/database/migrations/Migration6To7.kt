/*
 * Steps run as rename, create, copy, drop, with user_table rebuilt first and its dependents
 * recreated afterwards. Renaming user_table can leave other tables' foreign keys pointing at
 * user_table_old, so user_preference_table and goals_view_table are recreated to reference the new
 * user_table. user_table_old is dropped only at the end, after nothing refers to it any more.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Drops the loginAttempts column from user_table and recreates the tables
 * that reference user_table, copying their rows across.
 */
class Migration6To7 : Migration(6, 7) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("DROP INDEX IF EXISTS `index_user_table_userId`")
        database.execSQL("ALTER TABLE `user_table` RENAME TO `user_table_old`")
        database.execSQL(
            "CREATE TABLE `user_table` ("
                    + "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                    + "`userId` TEXT NOT NULL, "
                    + "`firstLoginDate` TEXT NOT NULL, "
                    + "`lastLoginDate` TEXT NOT NULL)"
        )
        database.execSQL("CREATE UNIQUE INDEX `index_user_table_userId` ON `user_table` (`userId`)")
        // Only userId and the two dates are copied, which leaves loginAttempts behind, and
        // AUTOINCREMENT assigns new ids.
        database.execSQL(("INSERT INTO `user_table` (`userId`, `firstLoginDate`, `lastLoginDate`)"
                +" SELECT `userId`, `firstLoginDate`, `lastLoginDate`"
                +" FROM `user_table_old`"
                ))
        database.execSQL("ALTER TABLE `user_preference_table` RENAME TO `user_preference_table_old`"
        )
        database.execSQL(
            "CREATE TABLE `user_preference_table` ("
                 + "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                 + "`userId` TEXT NOT NULL, "
                 + "`key` TEXT NOT NULL, "
                 + "`value` TEXT, "
                 + "FOREIGN KEY(`userId`) REFERENCES `user_table`(`userId`) ON UPDATE CASCADE ON DELETE CASCADE)"
        )
        // The index on the renamed preference table still has this name, so it must go before the
        // new index is created.
        database.execSQL("DROP INDEX IF EXISTS `index_user_preference_table_userId`")
        database.execSQL("CREATE INDEX `index_user_preference_table_userId` ON `user_preference_table` (`userId`)")

        // SELECT * relies on the old and new tables having the same column order (id, userId, key,
        // value), so ids are kept as they were.
        database.execSQL("INSERT INTO `user_preference_table` SELECT * FROM `user_preference_table_old`")
        database.execSQL("DROP TABLE `user_preference_table_old`")

        database.execSQL("ALTER TABLE `goals_view_table` RENAME TO `goals_view_table_old`")
        database.execSQL(
            "CREATE TABLE `goals_view_table` (`userId` TEXT NOT NULL, `goalsView` TEXT, PRIMARY KEY(`userId`),"+
            " FOREIGN KEY(`userId`) REFERENCES `user_table`(`userId`) ON UPDATE CASCADE ON DELETE CASCADE )"
        )
        // Both goals_view tables have the same two columns in the same order, so every row copies
        // unchanged.
        database.execSQL("INSERT INTO `goals_view_table` SELECT * FROM `goals_view_table_old`")
        database.execSQL("DROP TABLE `goals_view_table_old`")

        database.execSQL("DROP TABLE `user_table_old`")
    }
}
