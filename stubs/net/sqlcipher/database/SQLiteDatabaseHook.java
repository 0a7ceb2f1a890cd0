/*
 * Stand-in for net.sqlcipher.database.SQLiteDatabaseHook (net.zetetic:android-database-sqlcipher 4.5.3):
 * called around keying a database; the stand-in SQLiteOpenHelper calls both when a connection opens.
 */
package net.sqlcipher.database;

public interface SQLiteDatabaseHook {
    void preKey(SQLiteDatabase database);

    void postKey(SQLiteDatabase database);
}
