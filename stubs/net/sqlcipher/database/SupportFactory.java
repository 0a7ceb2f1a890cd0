/*
 * Stand-in for net.sqlcipher.database.SupportFactory (net.zetetic:android-database-sqlcipher 4.5.3), the
 * Room open-helper factory for SQLCipher. SQLCipher's native library cannot load under Robolectric, so
 * this hands on to androidx.sqlite's framework helper; the passphrase is accepted and not used.
 */
package net.sqlcipher.database;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

public class SupportFactory implements SupportSQLiteOpenHelper.Factory {

    public SupportFactory(byte[] passphrase) {
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return new FrameworkSQLiteOpenHelperFactory().create(configuration);
    }
}
