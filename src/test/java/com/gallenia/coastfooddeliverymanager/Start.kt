/*
 * A single Robolectric test used as a launcher. It builds an intent, drives that activity through
 * setup to the resumed state, and runs pending main-thread work. It then renders the decor view
 * into a 480 by 800 ARGB bitmap and saves it as a PNG. Native graphics mode is set so that drawing
 * on the canvas produces real pixels.
 */
package com.gallenia.coastfooddeliverymanager

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.ahzy.base.util.FragmentContainerActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.FileOutputStream

/**
 * Starts the app: the launcher activity through the launcher intent, or with -Dfragment=<class>
 * (and -Dtype=<INTENT_TYPE>) that screen in the container activity. Writes the screen to
 * target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    @Test
    @Suppress("UNCHECKED_CAST")
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // The type property defaults to "0" and must parse as an Int, or toInt throws. Without the
        // fragment property the manifest's launcher intent is used, and the !! fails if the
        // package declares none.
        val intent = System.getProperty("fragment")?.let {
            Intent(app, FragmentContainerActivity::class.java).putExtra(FragmentContainerActivity.FRAGMENT, it)
                .putExtra("INTENT_TYPE", System.getProperty("type", "0").toInt())
        } ?: app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // Both branches set the intent's component, so its class name gives the concrete activity
        // class that buildActivity needs.
        val activityClass = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(activityClass, intent).setup().get()
        // Runs work posted during setup, such as fragment transactions, before the screen is
        // measured.
        idle()
        val screen = activity.window.decorView
        // EXACTLY specs force the window to the bitmap's 480 by 800 size, so the drawing fills the
        // whole image.
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        screen.layout(0, 0, 480, 800)
        val bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        // The path is relative to the working directory. The target folder must already exist, or
        // FileOutputStream throws.
        FileOutputStream("target/screen.png").use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("${activity.javaClass.simpleName} shown in target/screen.png")
    }
}
