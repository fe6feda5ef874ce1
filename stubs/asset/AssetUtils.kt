// Stand-in for the base library's asset helper, which no registry serves.
package asset

import android.content.Context

object AssetUtils {
    /** The asset file's text. */
    fun readAsset(context: Context, name: String) = context.assets.open(name).bufferedReader().use { it.readText() }
}
