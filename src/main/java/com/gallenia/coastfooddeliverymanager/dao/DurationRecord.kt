/*
 * Keeps minutes-online entries stamped with the date and time they were made, and serves today's
 * entries and their sum as LiveData. Dates are compared as yyyy-MM-dd strings, so the stamp and
 * the query date must share that format.
 */
package com.gallenia.coastfooddeliverymanager.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.PrimaryKey
import androidx.room.Query
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Minutes online, recorded on date (yyyy-MM-dd) at time (HH:mm).
 */
@Entity(tableName = "duration_record")
data class DurationRecord(
    val minutes: Int,
    val date: String = format("yyyy-MM-dd"),
    val time: String = format("HH:mm"),
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
)

/**
 * Builds a new formatter on each call, since SimpleDateFormat instances carry mutable state; the
 * default arguments above call it each time a record is constructed.
 */
private fun format(pattern: String) = SimpleDateFormat(pattern, Locale.US).format(Date())

@Dao
interface DurationRecordDao {
    @Query("SELECT * FROM duration_record WHERE date = :date ORDER BY id")
    fun recordsOf(date: String): LiveData<List<DurationRecord>>

    /**
     * SUM over no rows gives SQL NULL, hence the nullable Int.
     */
    @Query("SELECT SUM(minutes) FROM duration_record WHERE date = :date")
    fun totalOf(date: String): LiveData<Int?>

    @Insert
    suspend fun insert(record: DurationRecord)
}

class DurationRepository(private val dao: DurationRecordDao) {
    /**
     * Fixed when the repository is built, so both queries keep that day even after midnight
     * passes.
     */
    private val today = format("yyyy-MM-dd")

    val todayRecords = dao.recordsOf(today)

    /** Today's minutes, or null when none are recorded. */
    val todayTotalDuration = dao.totalOf(today)

    suspend fun insert(record: DurationRecord) = dao.insert(record)
}
