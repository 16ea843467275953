/*
 * Lazily built holder of the Room database EyeProtection.db; the first access needs
 * BaseApplication.app to be set, and a version change that lacks a migration drops all data.
 */
package com.dravetix.eye.database

import androidx.room.Room
import com.dravetix.eye.base.BaseApplication

class DatabaseSingle private constructor() {
    val db: AppDatabase = Room.databaseBuilder(
        BaseApplication.app,
        AppDatabase::class.java,
        "EyeProtection.db"
    )
        .fallbackToDestructiveMigration()
        .build()

    companion object {
        val instance: DatabaseSingle by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            DatabaseSingle()
        }
    }
}
