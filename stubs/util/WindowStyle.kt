// Stand-in for the base library's status bar helper, which no registry serves.
package util

import android.app.Activity
import android.graphics.Color
import androidx.core.view.WindowCompat

/** Makes the status bar transparent and draws the content under it. */
object WindowStyle {
    fun apply(activity: Activity) {
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)
        activity.window.statusBarColor = Color.TRANSPARENT
    }
}

object StatusBarUtils {
    fun setup(activity: Activity) = WindowStyle.apply(activity)
}
