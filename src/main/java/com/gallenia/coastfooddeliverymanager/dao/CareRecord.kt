/*
 * Stores the single certificate record and exposes it as LiveData. The repository reads row 1 and
 * saves by replacing it, so every save overwrites the previous certificate.
 */
package com.gallenia.coastfooddeliverymanager.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.PrimaryKey
import androidx.room.Query

/**
 * The rider's disability certificate; the app keeps one, under id 1.
 */
@Entity(tableName = "care_record")
data class CareRecord(
    val certificateNumber: String?,
    val disabilityLevel: String?,
    val disabilityType: String?,
    val expiryDate: String?,
    val effectiveDate: String?,
    @PrimaryKey val id: Int = 1,
)

@Dao
interface CareRecordDao {
    /**
     * Emits null while no row 1 exists, and emits again after each save because Room re-runs the
     * query when the table changes.
     */
    @Query("SELECT * FROM care_record WHERE id = 1")
    fun detail(): LiveData<CareRecord?>

    /**
     * REPLACE combined with the fixed id 1 turns every insert into an overwrite of the one row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(record: CareRecord)
}

class CareRecordRepository(private val dao: CareRecordDao) {
    /** The saved record, or null. */
    val detailRecord = dao.detail()

    suspend fun save(record: CareRecord) = dao.save(record)
}
