/*
 * Room data access for saved addresses in collectAddress, all as suspend calls. Inserts replace on
 * conflict, so with the unique address index a repeated address overwrites its existing row.
 */
package com.dravetix.eye.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.dravetix.eye.database.entity.CollectAddressBean

@Dao
interface CollectAddressDao {
    @Query("SELECT * FROM collectAddress ORDER BY id DESC")
    suspend fun getAll(): List<CollectAddressBean>

    @Query("SELECT * FROM collectAddress WHERE id IN (:ids)")
    suspend fun getAllByIds(ids: IntArray): List<CollectAddressBean>

    /**
     * Only one string is bound, so this is an exact match; the unique index keeps the result to
     * one row.
     */
    @Query("SELECT * FROM collectAddress WHERE address IN (:address)")
    suspend fun getInfoByAddress(address: String): CollectAddressBean?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(collectAddressBean: CollectAddressBean): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun inserts(beans: List<CollectAddressBean>)

    @Delete
    suspend fun delete(beans: Array<CollectAddressBean>)

    @Update
    suspend fun update(vararg collectAddressBean: CollectAddressBean)

    @Query("SELECT COUNT(*) FROM collectAddress")
    suspend fun getCount(): Int

    @Transaction
    suspend fun setLoggedInUser(collectAddressBean: CollectAddressBean) {
        delete(arrayOf(collectAddressBean))
        insert(collectAddressBean)
    }
}
