// Stand-in for the base library's status bar helper, which no registry serves.
package statusbar

import android.app.Activity
import util.WindowStyle

object StatusBarHelper {
    fun apply(activity: Activity) = WindowStyle.apply(activity)
}
