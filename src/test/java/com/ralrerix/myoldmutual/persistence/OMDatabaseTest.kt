package com.ralrerix.myoldmutual.persistence

import android.app.Application
import androidx.room.Room
import entity.UserEntity
import kotlinx.coroutines.runBlocking
import net.sqlcipher.database.SupportFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.time.LocalDate

/** One round trip through the Room database, opened with the SQLCipher factory as the app opens it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OMDatabaseTest {

    @Test
    fun aLaterLoginUpdatesTheStoredUser() = runBlocking {
        val database = Room.databaseBuilder(RuntimeEnvironment.getApplication(), OMDatabase::class.java, OMDatabase.NAME)
            .addMigrations(*OMDatabase.MIGRATIONS)
            .fallbackToDestructiveMigration()
            .openHelperFactory(SupportFactory("passphrase".toByteArray()))
            .build()
        val users = database.getPaymentDao()
        users(UserEntity("DID-100001", LocalDate.of(2026, 1, 5), LocalDate.of(2026, 1, 5)))
        // A later login of the same user updates its row: the insert is ignored, the update runs.
        val known = users.fetchDetail("DID-100001")!!
        known.lastLoginDate = LocalDate.of(2026, 12, 1)
        users(known)

        val stored = users.fetchDetail("DID-100001")!!
        assertEquals(LocalDate.of(2026, 1, 5), stored.firstLoginDate)
        assertEquals(LocalDate.of(2026, 12, 1), stored.lastLoginDate)
        database.close()
    }
}
