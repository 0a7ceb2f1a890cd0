package com.ralrerix.myoldmutual.persistence

import app.db.dao.DetailUseCase
import app.db.dao.ItemUseCase
import app.db.dao.PageUseCase
import app.db.dao.PairUseCase
import app.db.dao.RefreshLoader
import androidx.room.RoomDatabase
import app.database.migrations.Migration3To4
import app.database.migrations.Migration4To5
import app.database.migrations.Migration5To6
import app.database.migrations.Migration6To7
import app.database.migrations.Migration7To8
import app.database.migrations.Migration8To9

abstract class OMDatabase : RoomDatabase() {

    abstract val premiumDao: PageUseCase
    abstract fun goalsDao(): ItemUseCase
    abstract fun noticeDao(): RefreshLoader
    abstract fun getPaymentDao(): DetailUseCase
    abstract fun getStateDao(): PairUseCase

    // The same DAOs as the two accessors above, for the callers that read them as properties.
    val paymentDao: DetailUseCase @JvmName("paymentDao") get() = getPaymentDao()
    val stateDao: PairUseCase @JvmName("stateDao") get() = getStateDao()

    companion object {
        const val NAME = "OMDatabase"

        @Volatile
        @JvmStatic
        var instance: OMDatabase? = null

        // The same instance, for the callers that read it under this name.
        val INSTANCE: OMDatabase? get() = instance

        /**
         * Covers schema versions 3 through 9 in consecutive steps, each starting where the
         * previous one ends; a new step continues from 9.
         */
        val MIGRATIONS = arrayOf(
            Migration3To4(),
            Migration4To5(),
            Migration5To6(),
            Migration6To7(),
            Migration7To8(),
            Migration8To9()
        )
    }
}
