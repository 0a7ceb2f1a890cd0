/*
 * Room migration 4→5 that rebuilds user_table around a unique userId text column and moves
 * per-user flags out of it into a key/value user_preference_table. The old table is renamed aside,
 * the new tables are created and indexed, rows are copied with username becoming userId, and the
 * old table is dropped last because every copy reads from it.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration4To5 : Migration(4, 5) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // A renamed table keeps its indexes under their old names, so they are dropped first to
        // let the new tables reuse these index names.
        database.execSQL("DROP INDEX IF EXISTS `index_user_table_userId`")
        database.execSQL("DROP INDEX IF EXISTS `index_user_preference_table_userId`")
        database.execSQL("ALTER TABLE `user_table` RENAME TO `user_table_old`")
        database.execSQL(
            "CREATE TABLE `user_table` ("
                    + "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                    + "`userId` TEXT NOT NULL, "
                    + "`loginAttempts` INTEGER NOT NULL, "
                    + "`firstLoginDate` TEXT NOT NULL, "
                    + "`lastLoginDate` TEXT NOT NULL)"
        )
        database.execSQL("CREATE UNIQUE INDEX `index_user_table_userId` ON `user_table` (`userId`)")
        // loginAttempts and both dates copy unchanged, while id is not copied and AUTOINCREMENT
        // assigns it afresh.
        database.execSQL(("INSERT INTO `user_table` (`userId`, `loginAttempts`, `firstLoginDate`, `lastLoginDate`)"
                +" SELECT `username`, `loginAttempts`, `firstLoginDate`, `lastLoginDate`"
                +" FROM `user_table_old`"
                ))
        database.execSQL(
            "CREATE TABLE `user_preference_table` ("
                    + "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                    + "`userId` TEXT NOT NULL, "
                    + "`key` TEXT NOT NULL, "
                    + "`value` TEXT, "
                    + "FOREIGN KEY(`userId`) REFERENCES `user_table`(`userId`) ON UPDATE CASCADE ON DELETE CASCADE)"
        )
        database.execSQL("CREATE INDEX `index_user_preference_table_userId` ON `user_preference_table` (`userId`)")
        // Each old row yields one hasEnabledBiometrics preference: '1' maps to 'true', '2' to
        // 'false', and any other value to a null value.
        database.execSQL(("INSERT INTO `user_preference_table` (`userId`, `key`, `value`)"
                +" SELECT `username`, 'hasEnabledBiometrics',"
                +" CASE `hasEnabledBiometrics` WHEN '1' THEN 'true' WHEN '2' THEN 'false' ELSE null END AS `value`"
                +" FROM `user_table_old`"
                ))
        // Unlike biometrics, this never yields null: '1' maps to 'true' and every other value maps
        // to 'false'.
        database.execSQL(("INSERT INTO `user_preference_table` (`userId`, `key`, `value`)"
                +" SELECT `username`, 'showGoalsInformation',"
                +" CASE `showGoalsInformation` WHEN '1' THEN 'true' ELSE 'false' END AS `value`"
                +" FROM `user_table_old`"
                ))
        database.execSQL("DROP TABLE `user_table_old`")
    }
}
