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
 * A dialog that inflates the layout [E] into its binding and runs [D] on it.
 */
open class CommonBindDialog : DialogFragment() {
    var E: Int = 0
    var D: (ViewBinding) -> Unit = {}

    var layoutId by this::E

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<ViewBinding>(inflater, E, container, false)
        D(binding)
        return binding.root
    }

    fun show(activity: FragmentActivity) = show(activity.supportFragmentManager, null)
}

/** The dialog as bindDialog builds it: [action] receives the binding as [B]. */
class BindDialog<B : ViewBinding> : CommonBindDialog() {
    @Suppress("UNCHECKED_CAST")
    fun action(block: (B) -> Unit) {
        D = { block(it as B) }
    }
}

fun <B : ViewBinding> bindDialog(init: BindDialog<B>.() -> Unit) = BindDialog<B>().apply(init)
