/*
 * Declares the Room database over the care, income and duration tables and hands out one shared
 * instance for the process, from which the repositories get their DAOs.
 */
package com.gallenia.coastfooddeliverymanager.dao

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * Any change to these entities needs a higher version and a migration for Room to open a database
 * file that already exists.
 */
@Database(entities = [CareRecord::class, IncomeRecord::class, DurationRecord::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun careRecordDao(): CareRecordDao
    abstract fun incomeDao(): IncomeDao
    abstract fun recordDao(): DurationRecordDao

    companion object {
        @Volatile
        private var instance: AppDatabase? = null

        /** The one database of the app. */
        fun getInstance(context: Context): AppDatabase = instance ?: synchronized(this) {
            // Checked again under the lock so that two threads racing past the first check build
            // only one database; the application context keeps no activity alive.
            instance ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "coast.db")
                .build().also { instance = it }
        }
    }
}
