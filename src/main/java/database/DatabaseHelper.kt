package database

import android.content.Context
import android.content.SharedPreferences
import app.security.SecureKey
import app.security.SecureStorage
import net.sqlcipher.database.SQLiteDatabase

object DatabaseHelper {

    /**
     * Hands the app's preferences to [SecureStorage], where the database passphrase is kept.
     */
    fun setProviders(preferences: SharedPreferences, context: Context) {
        SecureStorage.instance.init(preferences, context)
    }

    /**
     * Returns 1, 2 or 3 as listed below. Any failure to open counts as 3, not only a passphrase
     * mismatch.
     */
    fun getDatabaseState(context: Context):Int {

        // 1: Database file does not exist yet
        // 2: Database opens with an empty passphrase
        // 3: Database cannot be opened with an empty passphrase
        val dbName = "OMDatabase"
        val dbFile = context.getDatabasePath(dbName)

        if (!dbFile.exists()) {
            return 1
        }

        try {
            // Opened read-only with an empty passphrase; reading version makes the open touch the
            // file's contents, and use closes it.
            SQLiteDatabase.openDatabase(
                dbFile.absolutePath,
                "",
                null,
                SQLiteDatabase.OPEN_READONLY
            ).use { databaseTest ->
                databaseTest.version
            }
        } catch (e: Exception) {
            return 3
        }

        return 2
    }


    fun getPassphrase():ByteArray? {
        val passphraseStore = SecureStorage.instance
        val passphraseKey = SecureKey.DATABASE_PASSPHRASE

        // Returns null unless the store holds a "passphrase_iv" entry.
        return if (passphraseStore.preferences.contains("passphrase_iv")) {
            passphraseStore.getString(passphraseKey)!!.toByteArray()
        } else {
            null
        }
    }

}
