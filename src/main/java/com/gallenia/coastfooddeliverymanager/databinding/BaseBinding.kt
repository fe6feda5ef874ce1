/*
 * Gives the hand-written view bindings a common base: they look views up by id from an inflated
 * root and push view model LiveData into views through show. Because show needs lifecycleOwner,
 * the owner must be set before a subclass's viewModel setter runs.
 */
package com.gallenia.coastfooddeliverymanager.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.viewbinding.ViewBinding

/**
 * The base of the app's bindings: the layout's root, its views by id, and the lifecycle owner
 * that the bound view model's LiveData are shown with.
 */
abstract class BaseBinding(private val root: View) : ViewBinding {
    var lifecycleOwner: LifecycleOwner? = null

    override fun getRoot() = root

    protected fun <V : View> view(id: Int): V = root.findViewById(id)

    /** Shows each value of the LiveData, as a layout expression bound to it would. */
    protected fun <T> LiveData<T>.show(block: (T) -> Unit) = observe(lifecycleOwner!!, block)

    companion object {
        // Inflates against parent to get its layout params without attaching, then adds the view
        // itself; parent must be non-null when attachToParent is true.
        fun inflateLayout(inflater: LayoutInflater, layoutId: Int, parent: ViewGroup?, attachToParent: Boolean): View =
            inflater.inflate(layoutId, parent, false).also { if (attachToParent) parent!!.addView(it) }
    }
}
