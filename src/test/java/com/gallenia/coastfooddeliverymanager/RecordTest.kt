/*
 * Robolectric tests for RecordFragment's income calendar. Rows are written straight into the
 * income table with SQL, then the screen is opened and its texts are polled with until, because
 * Room answers queries from its own threads. AppTest empties every table before each test, so only
 * the rows a test inserts count. Today's date comes from the same clock the screen reads, so the
 * tests hold only while the fragment matches dates in the year-month-day form built here.
 */
package com.gallenia.coastfooddeliverymanager

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import com.gallenia.coastfooddeliverymanager.dao.AppDatabase
import com.gallenia.coastfooddeliverymanager.module.record.RecordFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar
import kotlin.concurrent.thread

class RecordTest : AppTest() {
    private val now = Calendar.getInstance()
    /**
     * %tF formats the Calendar as a four-digit year, a two-digit month and a two-digit day, joined
     * by hyphens.
     */
    private val today = String.format("%tF", now)

    /**
     * Writes on a separate thread and joins it, so the row is committed before the screen opens
     * and the test's main thread never touches the database.
     */
    private fun income(date: String, amount: Double) = thread {
        AppDatabase.getInstance(app).openHelper.writableDatabase
            .execSQL("INSERT INTO income (date, amount) VALUES (?, ?)", arrayOf(date, amount))
    }.join()

    @Test
    fun showsTodaysAndTotalIncome() {
        // The two rows dated today sum to 12.5 + 7.5 = 20.0, and the old-dated row raises the
        // total to 50.0. The expected texts show these sums with one decimal.
        income(today, 12.5)
        income(today, 7.5)
        income("2000-01-01", 30.0)
        val screen = open(RecordFragment::class.java).window.decorView
        // Waits up to 3 s for both the day record and the total. The selected-day text is checked
        // only after the queries have answered.
        until { text(screen, R.id.tvDailyRecord) == "20.0元" && text(screen, R.id.tvTotalIncome) == "总收入：50.0元" }
        assertEquals("选中日收入：20.0元", text(screen, R.id.tvDailyIncome))
    }

    @Test
    fun noIncomeReadsZero() {
        // With the table emptied by AppTest, both the day record and the total must read 0.0.
        val screen = open(RecordFragment::class.java).window.decorView
        until { text(screen, R.id.tvDailyRecord) == "0.0元" }
        assertEquals("总收入：0.0元", text(screen, R.id.tvTotalIncome))
    }

    @Test
    fun prevAndNextMoveTheMonth() {
        val screen = open(RecordFragment::class.java).window.decorView
        // The month text counts from 1, while Calendar.MONTH counts from 0, hence the + 1.
        assertEquals("${now.get(Calendar.YEAR)}", text(screen, R.id.tvYear))
        assertEquals("${now.get(Calendar.MONTH) + 1}", text(screen, R.id.tvMonth))
        screen.findViewById<View>(R.id.btnNext).performClick()
        // Adding to a cloned Calendar rolls the year over: December plus one month expects January
        // of the next year.
        val next = (now.clone() as Calendar).apply { add(Calendar.MONTH, 1) }
        assertEquals("${next.get(Calendar.YEAR)}", text(screen, R.id.tvYear))
        assertEquals("${next.get(Calendar.MONTH) + 1}", text(screen, R.id.tvMonth))
        // Two taps back from next month land on the month before today. Only the month is checked
        // then.
        screen.findViewById<View>(R.id.btnPrev).performClick()
        screen.findViewById<View>(R.id.btnPrev).performClick()
        val previous = (now.clone() as Calendar).apply { add(Calendar.MONTH, -1) }
        assertEquals("${previous.get(Calendar.MONTH) + 1}", text(screen, R.id.tvMonth))
    }

    @Test
    fun tappedDayAsksAndConfirmToastsItsDate() {
        val screen = open(RecordFragment::class.java).window.decorView
        val days = screen.findViewById<ViewGroup>(R.id.calendarView)
        // Taps the cell reading 7, which is day 7 of the shown month, then runs queued main-thread
        // work so the dialog appears. Leading blank cells never match because their text is empty.
        fun tap7() = days.children.first { (it as TextView).text == "7" }.performClick().also { idle() }

        tap7()
        // Cancel must close the dialog and show no toast, so toastText stays null.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvCancel).performClick()
        idle()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertNull(toastText())

        tap7()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvConfirm).performClick()
        idle()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // Confirm must toast the tapped date in the current month: the year, the two-digit month
        // and 07. %<tm reuses the previous argument.
        assertEquals(String.format("%tY-%<tm-07", now), toastText())
    }
}
