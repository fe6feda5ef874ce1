// Stand-in for the base library's status bar helper, which no registry serves.
package q6

import android.app.Activity
import util.WindowStyle

object j_2 {
    fun g(activity: Activity) = WindowStyle.apply(activity)
}
