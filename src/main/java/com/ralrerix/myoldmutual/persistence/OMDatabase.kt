package com.ralrerix.myoldmutual.persistence

import app.db.dao.DetailUseCase
import app.db.dao.ItemUseCase
import app.db.dao.PageUseCase
import app.db.dao.PairUseCase
import app.db.dao.RefreshLoader
import i2.w_2
import app.database.migrations.Migration3To4
import app.database.migrations.Migration4To5
import app.database.migrations.Migration5To6
import app.database.migrations.Migration6To7
import app.database.migrations.Migration7To8
import app.database.migrations.Migration8To9

abstract class OMDatabase : w_2() {

    abstract fun getPremiumDao(): PageUseCase
    abstract fun getPolicyDao(): ItemUseCase
    abstract fun getNoticeDao(): RefreshLoader
    abstract fun getPaymentDao(): DetailUseCase
    abstract fun getStateDao(): PairUseCase

    companion object {
        @Volatile
        var INSTANCE: OMDatabase? = null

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
