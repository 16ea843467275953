/*
 * Declares a Room database at schema version 1 with one entity table and one DAO getter, which
 * Room implements.
 */
package com.dravetix.eye.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.dravetix.eye.database.dao.CollectAddressDao
import com.dravetix.eye.database.entity.CollectAddressBean

@Database(entities = [CollectAddressBean::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun collectAddressDao(): CollectAddressDao
}
