/*
 * Reads income entries back as per-day sums: one day, every day of a month, and the all-time
 * total. Each comes as LiveData that Room refreshes when the table changes.
 */
package com.gallenia.coastfooddeliverymanager.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.Query

/**
 * One income entry; date is yyyy-MM-dd.
 */
@Entity(tableName = "income")
data class IncomeRecord(
    val date: String,
    val amount: Double,
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
)

/** A day's sum of income. */
data class DailyIncome(val date: String, val totalIncome: Double)

@Dao
interface IncomeDao {
    @Query("SELECT date, SUM(amount) AS totalIncome FROM income WHERE date = :date GROUP BY date")
    fun dailyIncome(date: String): LiveData<DailyIncome?>

    /**
     * A yearMonth of '2024-03' becomes the pattern '2024-03-%', which matches '2024-03-15'. ORDER
     * BY on the text sorts the days correctly only because they are zero-padded.
     */
    @Query("SELECT date, SUM(amount) AS totalIncome FROM income WHERE date LIKE :yearMonth || '-%' GROUP BY date ORDER BY date")
    fun monthlyIncome(yearMonth: String): LiveData<List<DailyIncome>>

    /**
     * Null when the table is empty.
     */
    @Query("SELECT SUM(amount) FROM income")
    fun totalIncome(): LiveData<Double?>
}

class RecordRepository(private val dao: IncomeDao) {
    /** The day's row, or null when nothing was earned that day. */
    fun getDailyIncome(date: String) = dao.dailyIncome(date)

    /** Each day of the month (yyyy-MM) that has income. */
    fun getMonthlyIncome(yearMonth: String) = dao.monthlyIncome(yearMonth)

    fun getTotalIncome() = dao.totalIncome()
}
