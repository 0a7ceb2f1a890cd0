/*
 * Implements the app's Room database over five tables, four of which reference user_table by
 * userId with cascading updates and deletes. createOpenHelper builds a helper whose delegate does
 * three things: it creates the schema at version 9, turns on foreign keys on every open, and
 * compares each live table with its expected description. clearAllTables empties every table in
 * one transaction, then checkpoints and vacuums the file. The five DAO getters each create their
 * DAO lazily, once per database instance, locking on this instance.
 */
package com.ralrerix.myoldmutual.persistence;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.db.dao.BudgetingPollStateDaoImpl;
import app.db.dao.DetailUseCase;
import app.db.dao.GoalsViewDaoImpl;
import app.db.dao.ItemUseCase;
import app.db.dao.PageUseCase;
import app.db.dao.PairUseCase;
import app.db.dao.PreferenceDaoImpl;
import app.db.dao.RefreshLoader;
import app.db.dao.ReminderDaoImpl;
import app.db.dao.UserDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class OMDatabase_Impl extends OMDatabase {
  /**
   * volatile, so a DAO assigned inside its getter's synchronized block is seen fully constructed
   * by threads that read the field without taking the lock.
   */
  public volatile DetailUseCase _userDao;

  public volatile PairUseCase _userPreferenceDao;

  public volatile ItemUseCase _goalsViewDao;

  public volatile RefreshLoader _reminderDao;

  public volatile PageUseCase _budgetingPollStateDao;

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because createAllTables makes no FTS shadow tables and no views.
    // Observers are tracked by the five table names below, which must match the names created in
    // createAllTables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user_table","user_preference_table","goals_view_table","reminder_table","budgeting_poll_state_table");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // 9 is the schema version RoomOpenHelper compares with the version stored in the database file
    // to decide whether to create, migrate or just open it.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(9) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // The other tables' foreign keys reference userId, not id. id is AUTOINCREMENT, so SQLite
        // does not reuse the ids of deleted rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_table` (`userId` TEXT NOT NULL, `firstLoginDate` TEXT NOT NULL, `lastLoginDate` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // SQLite requires a foreign-key parent column to be covered by a primary key or a unique
        // index. The four child tables reference userId, so this index must stay UNIQUE.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_user_table_userId` ON `user_table` (`userId`)");
        // With both cascades, changing or deleting a user row updates or removes that user's
        // preference rows. This only happens on connections where onOpen has turned foreign_keys
        // on.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_preference_table` (`userId` TEXT NOT NULL, `key` TEXT NOT NULL, `value` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`userId`) REFERENCES `user_table`(`userId`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_user_preference_table_userId` ON `user_preference_table` (`userId`)");
        // userId is the primary key here, so the table holds at most one row per user and needs no
        // separate userId index.
        db.execSQL("CREATE TABLE IF NOT EXISTS `goals_view_table` (`userId` TEXT NOT NULL, `goalsView` TEXT, PRIMARY KEY(`userId`), FOREIGN KEY(`userId`) REFERENCES `user_table`(`userId`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `reminder_table` (`userId` TEXT NOT NULL, `reminderType` TEXT NOT NULL, `reminderDate` TEXT NOT NULL, `reminderDismissed` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`userId`) REFERENCES `user_table`(`userId`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_reminder_table_userId` ON `reminder_table` (`userId`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `budgeting_poll_state_table` (`userId` TEXT NOT NULL, `pollState` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`userId`) REFERENCES `user_table`(`userId`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_budgeting_poll_state_table_userId` ON `budgeting_poll_state_table` (`userId`)");
        // The identity hash written here must equal the first hash passed to RoomOpenHelper below,
        // because the helper compares the stored value with it on later opens and refuses a
        // mismatch.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6f46255179ed5cea26e90368ef652d52')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Drops only the five app tables, which also removes their indices; room_master_table is
        // left in place.
        db.execSQL("DROP TABLE IF EXISTS `user_table`");
        db.execSQL("DROP TABLE IF EXISTS `user_preference_table`");
        db.execSQL("DROP TABLE IF EXISTS `goals_view_table`");
        db.execSQL("DROP TABLE IF EXISTS `reminder_table`");
        db.execSQL("DROP TABLE IF EXISTS `budgeting_poll_state_table`");
        // Each entry of mCallbacks is only checked for null here, and a null entry throws
        // NullPointerException.
        if (OMDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = OMDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(OMDatabase_Impl.this.mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (OMDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = OMDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(OMDatabase_Impl.this.mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        OMDatabase_Impl.this.mDatabase = db;
        db.execSQL("PRAGMA foreign_keys = ON");
        OMDatabase_Impl.this.internalInitInvalidationTracker(db);
        if (OMDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = OMDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            // Callbacks get onOpen in list order, after mDatabase is set, foreign keys are on and
            // invalidation tracking is initialised for db.
            OMDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Column arguments are name, SQL type, NOT NULL flag, position in the primary key (0 when
        // not part of it), default value (null for none) and a final flag. For example, id is NOT
        // NULL with primary-key position 1, while userId has position 0.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(4);
        _columnsUser.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, 1));
        _columnsUser.put("firstLoginDate", new TableInfo.Column("firstLoginDate", "TEXT", true, 0, null, 1));
        _columnsUser.put("lastLoginDate", new TableInfo.Column("lastLoginDate", "TEXT", true, 0, null, 1));
        _columnsUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(1);
        // true marks the index unique, matching CREATE UNIQUE INDEX in createAllTables; the other
        // three userId indices pass false.
        _indicesUser.add(new TableInfo.Index("index_user_table_userId", true, Arrays.asList("userId"), Arrays.asList("ASC")));
        final TableInfo _infoUser = new TableInfo("user_table", _columnsUser, _foreignKeysUser, _indicesUser);
        // TableInfo.read reads the live table's columns, foreign keys and indices from db, and
        // equals compares them with the expected description. The first mismatch ends validation
        // with false and both descriptions in the message, so later tables are not checked.
        final TableInfo _existingUser = TableInfo.read(db, "user_table");
        if (!_infoUser.equals(_existingUser)) {
          return new RoomOpenHelper.ValidationResult(false, "user_table(com.ralrerix.myoldmutual.persistence.entity.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        final HashMap<String, TableInfo.Column> _columnsUserPreference = new HashMap<String, TableInfo.Column>(4);
        _columnsUserPreference.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, 1));
        _columnsUserPreference.put("key", new TableInfo.Column("key", "TEXT", true, 0, null, 1));
        // value is the only nullable column in this table, matching `value` TEXT without NOT NULL
        // in createAllTables.
        _columnsUserPreference.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, 1));
        _columnsUserPreference.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserPreference = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysUserPreference.add(new TableInfo.ForeignKey("user_table", "CASCADE", "CASCADE", Arrays.asList("userId"), Arrays.asList("userId")));
        final HashSet<TableInfo.Index> _indicesUserPreference = new HashSet<TableInfo.Index>(1);
        _indicesUserPreference.add(new TableInfo.Index("index_user_preference_table_userId", false, Arrays.asList("userId"), Arrays.asList("ASC")));
        final TableInfo _infoUserPreference = new TableInfo("user_preference_table", _columnsUserPreference, _foreignKeysUserPreference, _indicesUserPreference);
        final TableInfo _existingUserPreference = TableInfo.read(db, "user_preference_table");
        if (!_infoUserPreference.equals(_existingUserPreference)) {
          return new RoomOpenHelper.ValidationResult(false, "user_preference_table(com.ralrerix.myoldmutual.persistence.entity.UserPreference).\n"
                  + " Expected:\n" + _infoUserPreference + "\n"
                  + " Found:\n" + _existingUserPreference);
        }
        final HashMap<String, TableInfo.Column> _columnsGoalsView = new HashMap<String, TableInfo.Column>(2);
        // userId has primary-key position 1 here because this table is keyed by PRIMARY
        // KEY(`userId`).
        _columnsGoalsView.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, 1));
        _columnsGoalsView.put("goalsView", new TableInfo.Column("goalsView", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGoalsView = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysGoalsView.add(new TableInfo.ForeignKey("user_table", "CASCADE", "CASCADE", Arrays.asList("userId"), Arrays.asList("userId")));
        // Empty because createAllTables creates no index for this table; its primary key covers
        // userId.
        final HashSet<TableInfo.Index> _indicesGoalsView = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGoalsView = new TableInfo("goals_view_table", _columnsGoalsView, _foreignKeysGoalsView, _indicesGoalsView);
        final TableInfo _existingGoalsView = TableInfo.read(db, "goals_view_table");
        if (!_infoGoalsView.equals(_existingGoalsView)) {
          return new RoomOpenHelper.ValidationResult(false, "goals_view_table(com.ralrerix.myoldmutual.persistence.entity.GoalsView).\n"
                  + " Expected:\n" + _infoGoalsView + "\n"
                  + " Found:\n" + _existingGoalsView);
        }
        final HashMap<String, TableInfo.Column> _columnsReminder = new HashMap<String, TableInfo.Column>(5);
        _columnsReminder.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, 1));
        _columnsReminder.put("reminderType", new TableInfo.Column("reminderType", "TEXT", true, 0, null, 1));
        _columnsReminder.put("reminderDate", new TableInfo.Column("reminderDate", "TEXT", true, 0, null, 1));
        _columnsReminder.put("reminderDismissed", new TableInfo.Column("reminderDismissed", "INTEGER", true, 0, null, 1));
        _columnsReminder.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReminder = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysReminder.add(new TableInfo.ForeignKey("user_table", "CASCADE", "CASCADE", Arrays.asList("userId"), Arrays.asList("userId")));
        final HashSet<TableInfo.Index> _indicesReminder = new HashSet<TableInfo.Index>(1);
        _indicesReminder.add(new TableInfo.Index("index_reminder_table_userId", false, Arrays.asList("userId"), Arrays.asList("ASC")));
        final TableInfo _infoReminder = new TableInfo("reminder_table", _columnsReminder, _foreignKeysReminder, _indicesReminder);
        final TableInfo _existingReminder = TableInfo.read(db, "reminder_table");
        if (!_infoReminder.equals(_existingReminder)) {
          return new RoomOpenHelper.ValidationResult(false, "reminder_table(com.ralrerix.myoldmutual.persistence.entity.Reminder).\n"
                  + " Expected:\n" + _infoReminder + "\n"
                  + " Found:\n" + _existingReminder);
        }
        final HashMap<String, TableInfo.Column> _columnsBudgetingPollState = new HashMap<String, TableInfo.Column>(3);
        _columnsBudgetingPollState.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, 1));
        _columnsBudgetingPollState.put("pollState", new TableInfo.Column("pollState", "TEXT", true, 0, null, 1));
        _columnsBudgetingPollState.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBudgetingPollState = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysBudgetingPollState.add(new TableInfo.ForeignKey("user_table", "CASCADE", "CASCADE", Arrays.asList("userId"), Arrays.asList("userId")));
        final HashSet<TableInfo.Index> _indicesBudgetingPollState = new HashSet<TableInfo.Index>(1);
        _indicesBudgetingPollState.add(new TableInfo.Index("index_budgeting_poll_state_table_userId", false, Arrays.asList("userId"), Arrays.asList("ASC")));
        final TableInfo _infoBudgetingPollState = new TableInfo("budgeting_poll_state_table", _columnsBudgetingPollState, _foreignKeysBudgetingPollState, _indicesBudgetingPollState);
        final TableInfo _existingBudgetingPollState = TableInfo.read(db, "budgeting_poll_state_table");
        if (!_infoBudgetingPollState.equals(_existingBudgetingPollState)) {
          return new RoomOpenHelper.ValidationResult(false, "budgeting_poll_state_table(com.ralrerix.myoldmutual.persistence.entity.BudgetingPollState).\n"
                  + " Expected:\n" + _infoBudgetingPollState + "\n"
                  + " Found:\n" + _existingBudgetingPollState);
        }
        // Reached only after all five tables matched; a null message goes with success.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }
    }, "6f46255179ed5cea26e90368ef652d52", "da56e11de3dfe724a1457cde8c3ee2e7");
    final Context _context = config.context;
    final String _name = config.name;
    // The null-context check runs after the callback is built but before any helper is created.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // _name is passed through unchanged; SQLite open helpers treat a null name as an in-memory
    // database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(_context, _name, _openCallback, false, false);
    // The concrete helper comes from the factory in DatabaseConfiguration, while every schema
    // decision stays in _openCallback.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Rejects calls on the main thread unless the configuration allows it, since the deletes,
    // checkpoint and VACUUM below run synchronously.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // The child tables' foreign keys are checked at commit, after every table is empty.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      // user_table is emptied first, and its cascading deletes may already clear the child tables.
      // Each later DELETE still removes any rows left over.
      _db.execSQL("DELETE FROM `user_table`");
      _db.execSQL("DELETE FROM `user_preference_table`");
      _db.execSQL("DELETE FROM `goals_view_table`");
      _db.execSQL("DELETE FROM `reminder_table`");
      _db.execSQL("DELETE FROM `budgeting_poll_state_table`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs even if a DELETE throws. Without setTransactionSuccessful, every
      // delete is rolled back.
      super.endTransaction();
      // A full WAL checkpoint writes the committed deletes back into the main database file. The
      // returned cursor is closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when clearAllTables was called
      // within an outer transaction that is still open. In that case the file keeps its freed
      // pages.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations are declared, so the list is empty, matching the empty spec set below.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each DAO type maps to an empty list, declaring that none of them needs a type converter.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DetailUseCase.class, Collections.emptyList());
    _typeConvertersMap.put(PairUseCase.class, Collections.emptyList());
    _typeConvertersMap.put(ItemUseCase.class, Collections.emptyList());
    _typeConvertersMap.put(RefreshLoader.class, Collections.emptyList());
    _typeConvertersMap.put(PageUseCase.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public PageUseCase getPremiumDao() {
    // Once the DAO exists, this returns it without locking. Otherwise the field is checked again
    // under this instance's monitor, so threads racing on first use still create one
    // BudgetingPollStateDaoImpl. All five getters lock the same object, so first-time creation of
    // different DAOs is serialised.
    if (_budgetingPollStateDao != null) {
      return _budgetingPollStateDao;
    } else {
      synchronized(this) {
        if(_budgetingPollStateDao == null) {
          _budgetingPollStateDao = new BudgetingPollStateDaoImpl(this);
        }
        return _budgetingPollStateDao;
      }
    }
  }

  @Override
  public ItemUseCase goalsDao() {
    // Same double-checked creation as getPremiumDao().
    if (_goalsViewDao != null) {
      return _goalsViewDao;
    } else {
      synchronized(this) {
        if(_goalsViewDao == null) {
          _goalsViewDao = new GoalsViewDaoImpl(this);
        }
        return _goalsViewDao;
      }
    }
  }

  @Override
  public RefreshLoader noticeDao() {
    // Same double-checked creation as getPremiumDao().
    if (_reminderDao != null) {
      return _reminderDao;
    } else {
      synchronized(this) {
        if(_reminderDao == null) {
          _reminderDao = new ReminderDaoImpl(this);
        }
        return _reminderDao;
      }
    }
  }

  @Override
  public DetailUseCase getPaymentDao() {
    // Same double-checked creation as getPremiumDao().
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDaoImpl(this);
        }
        return _userDao;
      }
    }
  }

  @Override
  public PairUseCase getStateDao() {
    // Same double-checked creation as getPremiumDao().
    if (_userPreferenceDao != null) {
      return _userPreferenceDao;
    } else {
      synchronized(this) {
        if(_userPreferenceDao == null) {
          _userPreferenceDao = new PreferenceDaoImpl(this);
        }
        return _userPreferenceDao;
      }
    }
  }
}
