/*
 * Robolectric tests for the tools flow in MainActivity. Entry clicks move the navigation
 * controller between the assess, speed and monitor destinations. The speed screen turns growth in
 * TrafficStats received bytes into a per-second rate, and the minutes dialog saves duration
 * records that the record list and the monitor's progress and background colour then show.
 * MainActivity is built lazily, once per test, after AppTest has emptied the database. Delayed
 * work is advanced with later, and Room-backed texts are polled with until.
 */
package com.gallenia.coastfooddeliverymanager

import android.app.Dialog
import android.graphics.drawable.GradientDrawable
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.gallenia.coastfooddeliverymanager.dao.AppDatabase
import com.gallenia.coastfooddeliverymanager.dao.DurationRecord
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowTrafficStats
import java.time.Duration
import kotlin.concurrent.thread

class ToolTest : AppTest() {
    private val controller by lazy { Robolectric.buildActivity(MainActivity::class.java).setup() }
    private val activity by lazy { controller.get() }
    /**
     * The current destination id of this controller tells which screen is shown.
     */
    private val nav by lazy { (activity.supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment).navController }

    private fun click(id: Int) {
        activity.findViewById<View>(id).performClick()
        idle()
    }

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun dialogText(id: Int) = ShadowDialog.getLatestDialog().findViewById<TextView>(id)

    /**
     * Advances the main looper's clock by the given seconds and runs the delayed posts that fall
     * due, which the per-second speed readings rely on.
     */
    private fun later(seconds: Long) = ShadowLooper.idleMainLooper(seconds, java.util.concurrent.TimeUnit.SECONDS)

    /**
     * Opens the minutes dialog from btnRecord, types the entry and confirms. Returns the dialog so
     * callers can check whether it closed.
     */
    private fun addMinutes(entry: String): Dialog {
        click(R.id.btnRecord)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.etMinutes).setText(entry)
        dialog.findViewById<View>(R.id.btnConfirm).performClick()
        idle()
        return dialog
    }

    /**
     * Runs the suspend insert in runBlocking on a separate thread, keeping Room off the main
     * thread, and joins before the test continues.
     */
    private fun insert(record: DurationRecord) = thread { runBlocking { AppDatabase.getInstance(app).recordDao().insert(record) } }.join()

    /**
     * The colour the layout's GradientDrawable background was given. It is compared with colorOf
     * the normal and down drawables.
     */
    private fun backgroundColor() = (activity.findViewById<View>(R.id.layout).background as GradientDrawable).color!!.defaultColor

    private fun colorOf(drawable: Int) = (ContextCompat.getDrawable(app, drawable) as GradientDrawable).color!!.defaultColor

    @Test
    fun toolsPageEntriesOpenTheirScreens() {
        click(R.id.tvSpeed)
        assertEquals(R.id.speedFragment, nav.currentDestination!!.id)
        click(R.id.imgBack)
        assertEquals(R.id.assessFragment, nav.currentDestination!!.id)
        click(R.id.tvTime)
        assertEquals(R.id.monitorFragment, nav.currentDestination!!.id)
        click(R.id.imgBack)
        // tvCount leads to the same monitor destination as tvTime.
        click(R.id.tvCount)
        assertEquals(R.id.monitorFragment, nav.currentDestination!!.id)
        // System back must also pop to assess, just as the back image does.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(R.id.assessFragment, nav.currentDestination!!.id)

        // tvLocation starts the app's notification settings instead of navigating, so the started
        // intent is inspected.
        click(R.id.tvLocation)
        val settings = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.action)
        assertEquals(app.packageName, settings.getStringExtra(Settings.EXTRA_APP_PACKAGE))
    }

    @Test
    fun speedFollowsReceivedBytesUntilPausedAndShowsInItsDialog() {
        // The rate is the byte delta per second, read in units of 1024: 10240 bytes in one second
        // gives 10240 / 1024 = 10.0 KB/s, and 20480 bytes gives 20.0. The first 1000 bytes only
        // set the baseline.
        ShadowTrafficStats.setTotalRxBytes(1000)
        click(R.id.tvSpeed)
        ShadowTrafficStats.setTotalRxBytes(1000 + 10240)
        later(1)
        assertEquals("10.0 KB/s", text(R.id.tvSpeed))
        ShadowTrafficStats.setTotalRxBytes(1000 + 10240 + 20480)
        later(1)
        assertEquals("20.0 KB/s", text(R.id.tvSpeed))

        // The settings dialog must repeat the latest rate, and its OK button must dismiss it.
        click(R.id.btnSetting)
        assertEquals("20.0 KB/s", dialogText(R.id.tvSpeed).text.toString())
        dialogText(R.id.btnOk).performClick()
        idle()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        // After pause the screen must stop sampling. 51200 more bytes over 2 s would read 51200 /
        // 2 / 1024 = 25.0 KB/s, yet the last rate of 20.0 must stay.
        controller.pause()
        ShadowTrafficStats.setTotalRxBytes(1000 + 10240 + 20480 + 51200)
        later(2)
        assertEquals("20.0 KB/s", text(R.id.tvSpeed))
    }

    @Test
    fun addedMinutesShowInRecordsAndMonitor() {
        click(R.id.tvTime)
        click(R.id.btnRecord)
        // Keeps the record screen's total view, then leaves the screen and comes back. The last
        // check expects this old view to keep its first text while the new screen shows 370, so
        // the old view gets no further updates.
        val left = activity.findViewById<TextView>(R.id.tvTotal)
        nav.navigate(R.id.assessFragment)
        idle()
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        val shown = left.text.toString()
        // An entry of 300 must be saved, and the dialog must close.
        assertFalse(addMinutes("300").isShowing)
        addMinutes("70")
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // Records are saved through Room's threads, so the test polls until both rows appear and
        // the total reads 300 + 70 = 370.
        until { list.adapter!!.itemCount == 2 && text(R.id.tvTotal) == "今日在线 370 分钟" }
        list.measure(480, 800)
        list.layout(0, 0, 480, 800)
        // The first row must be the 300-minute record, so the list keeps insertion order. Its time
        // text must match what a new DurationRecord formats, which assumes that value has not
        // changed since the save.
        assertEquals("300 分钟", (list.getChildAt(0).findViewById<TextView>(R.id.tvMinutes)).text.toString())
        assertEquals(DurationRecord(0).time, (list.getChildAt(0).findViewById<TextView>(R.id.tvTime)).text.toString())
        assertEquals(shown, left.text.toString())

        // Back on the monitor, 370 minutes is past the 360-minute warning. The title expects 110
        // minutes left, which implies a limit of 370 + 110 = 480, and the background must switch
        // to the down drawable.
        activity.onBackPressedDispatcher.onBackPressed()
        until { activity.findViewById<ProgressBar>(R.id.progressBar)?.progress == 370 }
        assertEquals("距离自动下线休息预计还可以跑单110分钟", text(R.id.tvTitle))
        assertEquals(colorOf(R.drawable.bg_home_down), backgroundColor())
    }

    @Test
    fun emptyEntryIsRefusedAndTheDialogStays() {
        click(R.id.tvTime)
        click(R.id.btnRecord)
        // An empty entry must keep the dialog open and toast the prompt. A second later, nothing
        // may have been saved.
        val dialog = addMinutes("")
        assertTrue(dialog.isShowing)
        assertEquals("请输入在线时长（分钟）", toastText())
        later(1)
        assertEquals(0, activity.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
    }

    @Test
    fun monitorWarnsFrom360MinutesOfTodayOnly() {
        // The 500-minute row has another date and must not count; rows built without a date must
        // count as today. Today's 359 minutes must keep the normal colour, and one more minute,
        // reaching 360, must switch to the warning colour.
        insert(DurationRecord(500, date = "2000-01-01"))
        insert(DurationRecord(359))
        click(R.id.tvTime)
        until { activity.findViewById<ProgressBar>(R.id.progressBar).progress == 359 }
        assertEquals(colorOf(R.drawable.bg_home_normal), backgroundColor())
        insert(DurationRecord(1))
        until { activity.findViewById<ProgressBar>(R.id.progressBar).progress == 360 }
        assertEquals(colorOf(R.drawable.bg_home_down), backgroundColor())
    }
}
