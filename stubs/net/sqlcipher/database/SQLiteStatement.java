/*
 * Stand-in for net.sqlcipher.database.SQLiteStatement (net.zetetic:android-database-sqlcipher 4.5.3):
 * hands on to the framework's android.database.sqlite.SQLiteStatement. Only the members the app calls.
 */
package net.sqlcipher.database;

import java.io.Closeable;

public class SQLiteStatement implements Closeable {

    private final android.database.sqlite.SQLiteStatement statement;

    SQLiteStatement(android.database.sqlite.SQLiteStatement statement) {
        this.statement = statement;
    }

    public void bindString(int index, String value) {
        statement.bindString(index, value);
    }

    public void execute() {
        statement.execute();
    }

    @Override
    public void close() {
        statement.close();
    }
}
