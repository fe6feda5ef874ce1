/*
 * Shared helpers for the Robolectric tests. open starts a fragment inside the container activity,
 * idle and until drive the paused main looper, and text, screen and toastText read back what is
 * shown. AppTest is the base class: it runs every subclass under Robolectric and empties the app
 * database before each test, off the main thread.
 */
package com.gallenia.coastfooddeliverymanager

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.ahzy.base.util.FragmentContainerActivity
import com.gallenia.coastfooddeliverymanager.dao.AppDatabase
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import kotlin.concurrent.thread

/**
 * A getter, so each use returns the Robolectric application of the test that is running.
 */
val app get() = RuntimeEnvironment.getApplication()

/**
 * Robolectric's paused main looper runs posted work only when asked; this runs everything that is
 * due now.
 */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Runs the main looper until [check] holds: Room answers from its own threads. */
fun until(check: () -> Boolean) {
    // 300 rounds of idle followed by a 10 ms sleep give the 3 s in the message. The sleep is real
    // time, leaving other threads room to post their results.
    repeat(300) {
        idle()
        if (check()) return
        Thread.sleep(10)
    }
    throw AssertionError("still not so after 3 s")
}

/** Opens the screen in the base library's container activity, as ActivityLauncher does. */
fun open(fragment: Class<out Fragment>, type: Int? = null) = open(
    Intent(app, FragmentContainerActivity::class.java).putExtra(FragmentContainerActivity.FRAGMENT, fragment.name)
        .apply { if (type != null) putExtra("INTENT_TYPE", type) }
)

/**
 * setup drives the activity through create, start, post-create, resume and visible. idle then runs
 * the work posted during those steps.
 */
fun open(intent: Intent): FragmentContainerActivity =
    Robolectric.buildActivity(FragmentContainerActivity::class.java, intent).setup().get().also { idle() }

fun text(screen: View, id: Int) = screen.findViewById<TextView>(id).text.toString()

/**
 * The type argument is not checked at this cast, so a wrong F fails with a ClassCastException only
 * where the result is used. The container places its fragment in android.R.id.content.
 */
@Suppress("UNCHECKED_CAST")
fun <F : Fragment> FragmentActivity.screen() = supportFragmentManager.findFragmentById(android.R.id.content) as F

/** The latest toast's text, also when it shows its own view (utilcode's ToastUtils). */
fun toastText(): String? = ShadowToast.getTextOfLatestToast()?.toString()
    ?: ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    @Before
    fun clearDatabase() {
        // clearAllTables runs on a separate thread because Room rejects it on the main thread.
        // join makes each test start with empty tables.
        thread { AppDatabase.getInstance(app).clearAllTables() }.join()
    }
}
