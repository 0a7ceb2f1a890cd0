package com.ralrerix.myoldmutual.persistence;

import android.content.Context;

import i2.a0_2;

import dao.BudgetingPollStateDaoImpl;
import app.db.dao.DetailUseCase;
import dao.GoalsViewDaoImpl;
import app.db.dao.PageUseCase;
import app.db.dao.PairUseCase;
import app.db.dao.PreferenceDaoImpl;
import app.db.dao.RefreshLoader;
import app.db.dao.ReminderDaoImpl;
import dao.SpendFlowListener;
import app.db.dao.UserDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Database with five tables, each tied to user_table through userId, plus one lazily built DAO per
 * table.
 */
public final class OMDatabase_Impl extends OMDatabase {
  /**
   * The DAO fields are volatile so that the unlocked first read in the accessors below sees a
   * fully built instance once another thread has set it.
   */
  public volatile DetailUseCase _userDao;

  public volatile PairUseCase _userPreferenceDao;

  public volatile SpendFlowListener _goalsViewDao;

  public volatile RefreshLoader _reminderDao;

  public volatile PageUseCase _budgetingPollStateDao;

  @Override
  public i2.r_2 c() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new i2.r_2(this, _shadowTablesMap, _viewTables, "user_table","user_preference_table","goals_view_table","reminder_table","budgeting_poll_state_table");
  }

  @Override
  public l2.c_2 d(i2.m_2 config) {
    // The identity hash written into room_master_table below is the same literal as the first
    // string passed after this callback.
    final i2.a0_2 _openCallback = new i2.a0_2(config, new i2.a0_2.a_2(9) {
      @Override
      public void a(l2.a_2 db) {
        // userId gets a UNIQUE index because every other table's foreign key points at
        // user_table.userId. SQLite requires the parent key of a foreign key to be a primary key
        // or to carry a unique index.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_table` (`userId` TEXT NOT NULL, `firstLoginDate` TEXT NOT NULL, `lastLoginDate` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_user_table_userId` ON `user_table` (`userId`)");
        // Deleting a user row removes that user's preferences, and changing its userId rewrites
        // them. The other child tables below declare the same cascades. These take effect only
        // with foreign_keys on, as set in d().
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_preference_table` (`userId` TEXT NOT NULL, `key` TEXT NOT NULL, `value` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`userId`) REFERENCES `user_table`(`userId`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_user_preference_table_userId` ON `user_preference_table` (`userId`)");
        // userId is the primary key here, so each user has at most one goals view row and no
        // separate userId index is created.
        db.execSQL("CREATE TABLE IF NOT EXISTS `goals_view_table` (`userId` TEXT NOT NULL, `goalsView` TEXT, PRIMARY KEY(`userId`), FOREIGN KEY(`userId`) REFERENCES `user_table`(`userId`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `reminder_table` (`userId` TEXT NOT NULL, `reminderType` TEXT NOT NULL, `reminderDate` TEXT NOT NULL, `reminderDismissed` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`userId`) REFERENCES `user_table`(`userId`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_reminder_table_userId` ON `reminder_table` (`userId`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `budgeting_poll_state_table` (`userId` TEXT NOT NULL, `pollState` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`userId`) REFERENCES `user_table`(`userId`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_budgeting_poll_state_table_userId` ON `budgeting_poll_state_table` (`userId`)");
        // The master table holds a single row with id 42. INSERT OR REPLACE lets a repeat run
        // overwrite that row instead of failing on the key.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6f46255179ed5cea26e90368ef652d52')");
      }

      @Override
      public void b(l2.a_2 db) {
        // Only the five entity tables are dropped; room_master_table stays.
        db.execSQL("DROP TABLE IF EXISTS `user_table`");
        db.execSQL("DROP TABLE IF EXISTS `user_preference_table`");
        db.execSQL("DROP TABLE IF EXISTS `goals_view_table`");
        db.execSQL("DROP TABLE IF EXISTS `reminder_table`");
        db.execSQL("DROP TABLE IF EXISTS `budgeting_poll_state_table`");
        // Each entry of g is only checked for null here, and a null entry throws
        // NullPointerException.
        if (OMDatabase_Impl.this.g != null) {
          for (int _i = 0, _size = OMDatabase_Impl.this.g.size(); _i < _size; _i++) {
            Objects.requireNonNull(OMDatabase_Impl.this.g.get(_i));
          }
        }
      }

      @Override
      public void c(l2.a_2 db) {
        if (OMDatabase_Impl.this.g != null) {
          for (int _i = 0, _size = OMDatabase_Impl.this.g.size(); _i < _size; _i++) {
            Objects.requireNonNull(OMDatabase_Impl.this.g.get(_i));
          }
        }
      }

      @Override
      public void d(l2.a_2 db) {
        OMDatabase_Impl.this.a = db;
        db.execSQL("PRAGMA foreign_keys = ON");
        OMDatabase_Impl.this.k(db);
        if (OMDatabase_Impl.this.g != null) {
          for (int _i = 0, _size = OMDatabase_Impl.this.g.size(); _i < _size; _i++) {
            OMDatabase_Impl.this.g.get(_i).a(db);
          }
        }
      }

      @Override
      public void f(l2.a_2 db) {
        k2.c_2.a(db);
      }

      // Builds the expected columns, foreign keys and indices of each table and compares them by
      // equals with the description obtained from db. Tables are checked in creation order. The
      // first mismatch returns false with Expected and Found text, so later tables go unchecked.
      // These entries must change together with the CREATE statements above. For example, value is
      // declared without NOT NULL, so its entry carries false where the others carry true.
      @Override
      public a0_2.b_2 g(l2.a_2 db) {
        final HashMap<String, k2.d_2.a_2> _columnsUser = new HashMap<String, k2.d_2.a_2>(4);
        _columnsUser.put("userId", new k2.d_2.a_2("userId", "TEXT", true, 0, null, 1));
        _columnsUser.put("firstLoginDate", new k2.d_2.a_2("firstLoginDate", "TEXT", true, 0, null, 1));
        _columnsUser.put("lastLoginDate", new k2.d_2.a_2("lastLoginDate", "TEXT", true, 0, null, 1));
        // id is the only column with 1 in the fourth argument. In goals_view_table that slot is
        // taken by userId, matching which column each CREATE statement makes PRIMARY KEY.
        _columnsUser.put("id", new k2.d_2.a_2("id", "INTEGER", true, 1, null, 1));
        // user_table declares no foreign keys of its own, only the unique index that the child
        // tables rely on.
        final HashSet<k2.d_2.b_2> _foreignKeysUser = new HashSet<k2.d_2.b_2>(0);
        final HashSet<k2.d_2.d_3> _indicesUser = new HashSet<k2.d_2.d_3>(1);
        _indicesUser.add(new k2.d_2.d_3("index_user_table_userId", true, Arrays.asList("userId"), Arrays.asList("ASC")));
        final k2.d_2 _infoUser = new k2.d_2("user_table", _columnsUser, _foreignKeysUser, _indicesUser);
        final k2.d_2 _existingUser = k2.d_2.a(db, "user_table");
        if (!_infoUser.equals(_existingUser)) {
          return new a0_2.b_2(false, "user_table(com.ralrerix.myoldmutual.persistence.entity.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        final HashMap<String, k2.d_2.a_2> _columnsUserPreference = new HashMap<String, k2.d_2.a_2>(4);
        _columnsUserPreference.put("userId", new k2.d_2.a_2("userId", "TEXT", true, 0, null, 1));
        _columnsUserPreference.put("key", new k2.d_2.a_2("key", "TEXT", true, 0, null, 1));
        _columnsUserPreference.put("value", new k2.d_2.a_2("value", "TEXT", false, 0, null, 1));
        _columnsUserPreference.put("id", new k2.d_2.a_2("id", "INTEGER", true, 1, null, 1));
        final HashSet<k2.d_2.b_2> _foreignKeysUserPreference = new HashSet<k2.d_2.b_2>(1);
        _foreignKeysUserPreference.add(new k2.d_2.b_2("user_table", "CASCADE", "CASCADE", Arrays.asList("userId"), Arrays.asList("userId")));
        final HashSet<k2.d_2.d_3> _indicesUserPreference = new HashSet<k2.d_2.d_3>(1);
        _indicesUserPreference.add(new k2.d_2.d_3("index_user_preference_table_userId", false, Arrays.asList("userId"), Arrays.asList("ASC")));
        final k2.d_2 _infoUserPreference = new k2.d_2("user_preference_table", _columnsUserPreference, _foreignKeysUserPreference, _indicesUserPreference);
        final k2.d_2 _existingUserPreference = k2.d_2.a(db, "user_preference_table");
        if (!_infoUserPreference.equals(_existingUserPreference)) {
          return new a0_2.b_2(false, "user_preference_table(com.ralrerix.myoldmutual.persistence.entity.UserPreference).\n"
                  + " Expected:\n" + _infoUserPreference + "\n"
                  + " Found:\n" + _existingUserPreference);
        }
        final HashMap<String, k2.d_2.a_2> _columnsGoalsView = new HashMap<String, k2.d_2.a_2>(2);
        _columnsGoalsView.put("userId", new k2.d_2.a_2("userId", "TEXT", true, 1, null, 1));
        _columnsGoalsView.put("goalsView", new k2.d_2.a_2("goalsView", "TEXT", false, 0, null, 1));
        final HashSet<k2.d_2.b_2> _foreignKeysGoalsView = new HashSet<k2.d_2.b_2>(1);
        _foreignKeysGoalsView.add(new k2.d_2.b_2("user_table", "CASCADE", "CASCADE", Arrays.asList("userId"), Arrays.asList("userId")));
        final HashSet<k2.d_2.d_3> _indicesGoalsView = new HashSet<k2.d_2.d_3>(0);
        final k2.d_2 _infoGoalsView = new k2.d_2("goals_view_table", _columnsGoalsView, _foreignKeysGoalsView, _indicesGoalsView);
        final k2.d_2 _existingGoalsView = k2.d_2.a(db, "goals_view_table");
        if (!_infoGoalsView.equals(_existingGoalsView)) {
          return new a0_2.b_2(false, "goals_view_table(com.ralrerix.myoldmutual.persistence.entity.GoalsView).\n"
                  + " Expected:\n" + _infoGoalsView + "\n"
                  + " Found:\n" + _existingGoalsView);
        }
        final HashMap<String, k2.d_2.a_2> _columnsReminder = new HashMap<String, k2.d_2.a_2>(5);
        _columnsReminder.put("userId", new k2.d_2.a_2("userId", "TEXT", true, 0, null, 1));
        _columnsReminder.put("reminderType", new k2.d_2.a_2("reminderType", "TEXT", true, 0, null, 1));
        _columnsReminder.put("reminderDate", new k2.d_2.a_2("reminderDate", "TEXT", true, 0, null, 1));
        _columnsReminder.put("reminderDismissed", new k2.d_2.a_2("reminderDismissed", "INTEGER", true, 0, null, 1));
        _columnsReminder.put("id", new k2.d_2.a_2("id", "INTEGER", true, 1, null, 1));
        final HashSet<k2.d_2.b_2> _foreignKeysReminder = new HashSet<k2.d_2.b_2>(1);
        _foreignKeysReminder.add(new k2.d_2.b_2("user_table", "CASCADE", "CASCADE", Arrays.asList("userId"), Arrays.asList("userId")));
        final HashSet<k2.d_2.d_3> _indicesReminder = new HashSet<k2.d_2.d_3>(1);
        _indicesReminder.add(new k2.d_2.d_3("index_reminder_table_userId", false, Arrays.asList("userId"), Arrays.asList("ASC")));
        final k2.d_2 _infoReminder = new k2.d_2("reminder_table", _columnsReminder, _foreignKeysReminder, _indicesReminder);
        final k2.d_2 _existingReminder = k2.d_2.a(db, "reminder_table");
        if (!_infoReminder.equals(_existingReminder)) {
          return new a0_2.b_2(false, "reminder_table(com.ralrerix.myoldmutual.persistence.entity.Reminder).\n"
                  + " Expected:\n" + _infoReminder + "\n"
                  + " Found:\n" + _existingReminder);
        }
        final HashMap<String, k2.d_2.a_2> _columnsBudgetingPollState = new HashMap<String, k2.d_2.a_2>(3);
        _columnsBudgetingPollState.put("userId", new k2.d_2.a_2("userId", "TEXT", true, 0, null, 1));
        _columnsBudgetingPollState.put("pollState", new k2.d_2.a_2("pollState", "TEXT", true, 0, null, 1));
        _columnsBudgetingPollState.put("id", new k2.d_2.a_2("id", "INTEGER", true, 1, null, 1));
        final HashSet<k2.d_2.b_2> _foreignKeysBudgetingPollState = new HashSet<k2.d_2.b_2>(1);
        _foreignKeysBudgetingPollState.add(new k2.d_2.b_2("user_table", "CASCADE", "CASCADE", Arrays.asList("userId"), Arrays.asList("userId")));
        final HashSet<k2.d_2.d_3> _indicesBudgetingPollState = new HashSet<k2.d_2.d_3>(1);
        _indicesBudgetingPollState.add(new k2.d_2.d_3("index_budgeting_poll_state_table_userId", false, Arrays.asList("userId"), Arrays.asList("ASC")));
        final k2.d_2 _infoBudgetingPollState = new k2.d_2("budgeting_poll_state_table", _columnsBudgetingPollState, _foreignKeysBudgetingPollState, _indicesBudgetingPollState);
        final k2.d_2 _existingBudgetingPollState = k2.d_2.a(db, "budgeting_poll_state_table");
        if (!_infoBudgetingPollState.equals(_existingBudgetingPollState)) {
          return new a0_2.b_2(false, "budgeting_poll_state_table(com.ralrerix.myoldmutual.persistence.entity.BudgetingPollState).\n"
                  + " Expected:\n" + _infoBudgetingPollState + "\n"
                  + " Found:\n" + _existingBudgetingPollState);
        }
        // Reached only when all five tables matched.
        return new a0_2.b_2(true, null);
      }

      @Override
      public void e(l2.a_2 db) {
      }
    }, "6f46255179ed5cea26e90368ef652d52", "da56e11de3dfe724a1457cde8c3ee2e7");
    final Context _context = config.b;
    final String _name = config.c;
    // A context is required, and this check runs before any helper is created.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final l2.c_2.b_2 _sqliteConfig = new l2.c_2.b_2(_context, _name, _openCallback, false);
    final l2.c_2 _helper = config.a.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<j2.b_2> e(
      Map<Class<? extends j2.a_2>, j2.a_2> autoMigrationSpecs) {
    // No auto migrations are declared, so this returns an empty list, and f() returns an empty
    // set.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends j2.a_2>> f() {
    final HashSet<Class<? extends j2.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends j2.a_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> g() {
    // Each of the five DAO types is mapped to an empty list.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DetailUseCase.class, Collections.emptyList());
    _typeConvertersMap.put(PairUseCase.class, Collections.emptyList());
    _typeConvertersMap.put(SpendFlowListener.class, Collections.emptyList());
    _typeConvertersMap.put(RefreshLoader.class, Collections.emptyList());
    _typeConvertersMap.put(PageUseCase.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public PageUseCase p() {
    // Double-checked creation. The unlocked read serves the common case, and the second check
    // under the lock on this makes concurrent first callers share one instance. All five accessors
    // lock on this, so their first calls run one at a time.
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
  public SpendFlowListener q() {
    // Same double-checked creation as p().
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
  public RefreshLoader r() {
    // Same double-checked creation as p().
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
  public DetailUseCase s() {
    // Same double-checked creation as p().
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
  public PairUseCase t() {
    // Same double-checked creation as p().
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
