package app.db.dao;

import androidx.room.RoomDatabase;

import entity.UserPreferenceEntity;

import java.util.concurrent.Callable;

/**
 * Updates the preference row with this id and returns how many rows changed. The count is 0 when
 * the id is absent.
 */
public class PreferenceUpdateCallable implements Callable {

    public final UserPreferenceEntity item;
    public final PreferenceDaoImpl dao;

    public PreferenceUpdateCallable(final PreferenceDaoImpl dao, final UserPreferenceEntity item) {
        this.dao = dao;
        this.item = item;
    }

    @Override
    public Object call() throws java.lang.Exception {
        int resultCount = 0;
        RoomDatabase db = this.dao.database;
        db.beginTransaction();
        try {
            resultCount = resultCount + this.dao.updateAdapter.handle(this.item);
            this.dao.database.setTransactionSuccessful();
            return Integer.valueOf(resultCount);
        } finally {
            this.dao.database.endTransaction();
        }
    }
}
