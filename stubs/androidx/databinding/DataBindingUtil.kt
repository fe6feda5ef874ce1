// Stand-in for the data binding runtime's DataBindingUtil, which no registry serves.
package androidx.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * Inflates a layout into its binding class, found as the data binding compiler names it:
 * bind_item_record becomes <package>.databinding.BindItemRecordBinding.
 */
object DataBindingUtil {
    @Suppress("UNCHECKED_CAST")
    fun <T : ViewBinding> inflate(inflater: LayoutInflater, layoutId: Int, parent: ViewGroup?, attachToParent: Boolean): T {
        val context = inflater.context
        // The real DataBindingUtil looks layouts up in its generated mapper; this stub finds the
        // binding class by name instead.
        val name = context.resources.getResourceEntryName(layoutId).split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) }
        val bindingClass = Class.forName("${context.packageName}.databinding.${name}Binding")
        return bindingClass.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
            .invoke(null, inflater, parent, attachToParent) as T
    }
}
