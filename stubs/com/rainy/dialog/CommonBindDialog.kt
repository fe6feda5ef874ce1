// Stand-in for the rainy dialog library's CommonBindDialog, which no registry serves.
package com.rainy.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding

/**
 * A dialog that inflates the layout [layoutId] into its binding and runs [action] on it.
 */
open class CommonBindDialog : DialogFragment() {
    var layoutId: Int = 0
    var action: (ViewBinding) -> Unit = {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<ViewBinding>(inflater, layoutId, container, false)
        action(binding)
        return binding.root
    }

    fun show(activity: FragmentActivity) = show(activity.supportFragmentManager, null)
}

/** The dialog as bindDialog builds it: [action] receives the binding as [B]. */
class BindDialog<B : ViewBinding> : CommonBindDialog() {
    @Suppress("UNCHECKED_CAST")
    fun action(block: (B) -> Unit) {
        action = { block(it as B) }
    }
}

fun <B : ViewBinding> bindDialog(init: BindDialog<B>.() -> Unit) = BindDialog<B>().apply(init)
