package com.ralrerix.myoldmutual

import android.annotation.TargetApi
import android.app.Activity
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.util.Log

import androidx.appcompat.app.AppCompatDelegate
import androidx.room.Room

import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.galbevel.connect.core.exception.ICException
import com.ralrerix.core.model.CurrencyCode
import com.ralrerix.myoldmutual.persistence.OMDatabase
import com.teltatec.pingidsdkv2.NotificationObject

import java.io.File

import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SupportFactory

import base.BaseApplication

import androidx.core.content.ContextCompat

import app.config.AppConfig

import app.connect.ConnectHelper

import crash.AppContext

import database.DatabaseHelper

import events.EventQueue

import app.ui2.PassphraseProvider
import app.ui2.TokenDigitalIdMapper

import app.store.AppStore

open class MyRalreRixApplication : BaseApplication() {
    var sessionEnded: Boolean = false
    var userModel: CurrencyCode? = null

    @TargetApi(30)
    override fun onCreate() {
        super.onCreate()

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        preferences = getSharedPreferences("user_prefs", Context.MODE_PRIVATE)
        DatabaseHelper.setProviders(preferences, baseContext)

        SQLiteDatabase.loadLibs(this)

        val databaseEncryption = DatabaseHelper
        // State 2: the database exists but is still stored as plain text
        if (databaseEncryption.getDatabaseState(this) == 2) {
            val passphraseProvider = PassphraseProvider(databaseEncryption)
            if (databaseEncryption.getDatabaseState(this) != 2) {
                Log.w("OMDatabaseUtils", "Database doesn't exist or is already encrypted.")
            } else {
                val databasePath = getDatabasePath(OMDatabase.NAME)
                val file = File.createTempFile("sqlcipher", "tmp", cacheDir)
                // The schema version is read before the export because the encrypted copy starts
                // at version 0.
                val version = SQLiteDatabase.openDatabase(databasePath.absolutePath, "", null, SQLiteDatabase.OPEN_READONLY).use {
                    it.version
                }
                // Export the plain-text database into an encrypted copy, then swap the files
                SQLiteDatabase.openDatabase(
                    file.absolutePath,
                    String(passphraseProvider(), Charsets.UTF_8),
                    null,
                    SQLiteDatabase.OPEN_READWRITE
                ).use {
                    // The path is bound as a parameter rather than spliced into the SQL text.
                    val statement = it.compileStatement("ATTACH DATABASE ? AS plaintext KEY ''")
                    statement.bindString(1, databasePath.absolutePath)
                    statement.execute()
                    it.rawExecSQL("SELECT sqlcipher_export('main', 'plaintext')")
                    it.rawExecSQL("DETACH DATABASE plaintext")
                    // The original version is written back so Room sees the same schema after the
                    // swap and runs neither migrations nor the destructive fallback.
                    it.version = version
                    statement.close()
                }
                databasePath.delete()
                file.renameTo(databasePath)
            }
        }

        val passphrase = databaseEncryption.getPassphrase()
        // Locking on OMDatabase keeps other threads from seeing the instance while it is closed
        // and rebuilt.
        synchronized(OMDatabase) {
            // Any open handle is closed first so no connection stays attached to a file that is
            // about to be reopened.
            val currentDatabase = OMDatabase.instance
            if (currentDatabase != null && currentDatabase.isOpen) {
                currentDatabase.close()
            }
            OMDatabase.instance = null
            val hasPassphrase = passphrase != null && passphrase.isNotEmpty()
            val databasePath = applicationContext.getDatabasePath(OMDatabase.NAME)
            // 1: missing, 2: opens without a key, 3: encrypted
            val databaseState = if (!databasePath.exists()) {
                1
            } else {
                // Any failure to open without a key, including a damaged file, counts as state 3.
                try {
                    SQLiteDatabase.openDatabase(databasePath.absolutePath, "", null, SQLiteDatabase.OPEN_READONLY).use {
                        it.version
                    }
                    2
                } catch (exception: Exception) {
                    3
                }
            }
            val isEncrypted = databaseState == 3
            if (!hasPassphrase && isEncrypted) {
                Log.w(
                    "OMDatabase",
                    "Database is encrypted but no passphrase has been provided. Opening an encrypted database through Room without a passphrase is a potentially destructive operation!"
                )
            }
            val builder = Room.databaseBuilder(applicationContext, OMDatabase::class.java, OMDatabase.NAME)
            builder.addMigrations(*OMDatabase.MIGRATIONS)
            // With no migration path between versions, Room drops and recreates the tables, losing
            // stored data.
            builder.fallbackToDestructiveMigration()
            // An encrypted file always gets the SQLCipher factory, even with a null passphrase, so
            // Room never opens it as plain SQLite.
            if (hasPassphrase || isEncrypted) {
                builder.openHelperFactory(SupportFactory(passphrase))
            }
            OMDatabase.instance = builder.build()
        }

        // Firebase is initialised before any of the getInstance calls below.
        FirebaseApp.initializeApp(this, firebaseOptions)

        analytics = FirebaseAnalytics.getInstance(this)
        crashlytics = AppContext.getInstance()
        remoteConfig = FirebaseRemoteConfig.getInstance()

        remoteConfig.setDefaultsAsync(R.xml.firebase_remote_config)
        // Fetches time out after 20 seconds and are refetched at most every 1800 seconds (30
        // minutes).
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setFetchTimeoutInSeconds(20L)
            .setMinimumFetchIntervalInSeconds(1800L)
            .build()
        remoteConfig.setConfigSettingsAsync(configSettings)

        // The notification channel is only created when IMIconnect starts without throwing.
        try {
            ConnectHelper.start(this)
            createNotificationChannel()
        } catch (exception: ICException) {
            crashlytics.logError(logTag, "Failed to start IMIconnect", exception)
        }

        val sessionTimeoutFromConfig: Double =
            remoteConfig.getDouble("authenticated_session_timeout_minutes")

        val observer = TokenDigitalIdMapper(this)
        AppConfig.init(
            observer,
            (sessionTimeoutFromConfig * 60.0 * 1000.0).toLong(),
            "MOM_ANDROID",
            "2.27.36"
        )
        AppConfig.instance.addListener(SessionListener())

        val packageManager = packageManager
        // getInstallSourceInfo exists only from API 30; older devices fall back to the installer
        // package name.
        val installingFrom = if (Build.VERSION.SDK_INT >= 30) {
            packageManager.getInstallSourceInfo(packageName).initiatingPackageName
        } else {
            packageManager.getInstallerPackageName(packageName)
        }
        // A null or unrecognised installer maps to UNKNOWN.
        installerSource = AppStore.values().firstOrNull { it.packageName == installingFrom } ?: AppStore.UNKNOWN
        Log.i(logTag, "$installerSource as installer detected")

        registerActivityLifecycleCallbacks(OrientationLockCallbacks())
    }

    fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = getString(R.string.pushNotifications_channelName)
            val description = getString(R.string.pushNotifications_channelDescription)
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel("IMI_DEFAULT_CHANNEL", name, importance)
            channel.description = description
            // Register the channel with the system. You can't change the importance
            // or other notification behaviors after this.
            val notificationManager = ContextCompat.getSystemService(this, NotificationManager::class.java)
            notificationManager?.createNotificationChannel(channel)
        }
    }

    /**
     * Locks every activity to portrait as it is created.
     */
    class OrientationLockCallbacks : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            try {
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } catch (illegalStateException: IllegalStateException) {
                Log.i(logTag, "IllegalStateException swallowed for ${activity::class.simpleName}")
            } catch (exception: Exception) {
                crashlytics.logError(logTag, "Unexpected exception occurred while trying to request orientation", exception)
            }
        }

        override fun onActivityStarted(activity: Activity) {
            startedActivities++
        }

        override fun onActivityResumed(activity: Activity) {
        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
            startedActivities--
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
        }
    }

    /**
     * sessionEnded is only ever set to true here; nothing in this class clears it.
     */
    inner class SessionListener : AppConfig.AppConfigListener {
        override fun onSessionEnded(
            session: AppConfig.AppConfigSource,
            expired: Boolean
        ) {
            sessionEnded = true
        }

        override fun onSessionStarted(session: AppConfig.AppConfigSource) {
        }

    }

    companion object {
        /**
         * These are assigned in onCreate; reading them earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var preferences: SharedPreferences
        lateinit var analytics: FirebaseAnalytics
        lateinit var crashlytics: AppContext
        lateinit var remoteConfig: FirebaseRemoteConfig

        var ready = false
        var started = false

        val logTag = MyRalreRixApplication::class.simpleName
        var installerSource: AppStore = AppStore.UNKNOWN
            private set
        var notificationQueue: EventQueue<NotificationObject> = EventQueue()

        /** The login approval requests still waiting for an answer. */
        val pendingLoginApprovals: EventQueue<NotificationObject>
            get() = notificationQueue

        /** Gives the approval dialog the request it answers: the oldest pending one. */
        @JvmField
        val pingOneManager = PingOneManager

        object PingOneManager {
            val notificationObject: NotificationObject
                get() = notificationQueue.currentNotification
        }

        /** Activities started and not yet stopped; the app is in the foreground while any is. */
        private var startedActivities = 0

        val isInForeground: Boolean
            get() = startedActivities > 0

        /** The companion itself, for the callers that reach these members through it. */
        @JvmField
        val globals = this

        /** Set once the customer has paired this device for login approvals. */
        var trustedDevice = false

        val featureFlags: FirebaseRemoteConfig
            get() = remoteConfig
        val remoteFlags: FirebaseRemoteConfig
            get() = remoteConfig
        val firebaseAnalytics: FirebaseAnalytics
            get() = analytics
        val crashReporter: AppContext
            get() = crashlytics
        val logger: AppContext
            get() = crashlytics

        /**
         * The app's Firebase project. Given explicitly, as the build has no google-services
         * plugin to write it into the resources.
         */
        private val firebaseOptions = FirebaseOptions.Builder()
            .setProjectId("my-ralrerix")
            .setApplicationId("1:100000000000:android:0000000000000000")
            .setApiKey("AIzaSyA00000000000000000000000000000000")
            .setGcmSenderId("100000000000")
            .build()
    }
}
