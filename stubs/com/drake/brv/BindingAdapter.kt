// Stand-in for BRV's BindingAdapter, which no registry serves.
package com.drake.brv

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A list adapter whose rows are the layouts registered for their model's class. As with data
 * binding, each row's binding gets its model as `m`.
 */
class BindingAdapter : RecyclerView.Adapter<BindingAdapter.BindingViewHolder>() {
    val typePool = mutableMapOf<Class<*>, Any?.(Int) -> Int>()
    private var onBind: BindingViewHolder.() -> Unit = {}

    var models: List<Any?>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    inline fun <reified M> addType(layout: Int) = addType<M> { layout }

    @Suppress("UNCHECKED_CAST")
    inline fun <reified M> addType(noinline block: M.(Int) -> Int) {
        typePool[M::class.java] = block as Any?.(Int) -> Int
    }

    fun onBind(block: BindingViewHolder.() -> Unit) {
        onBind = block
    }

    override fun getItemCount() = models?.size ?: 0

    override fun getItemViewType(position: Int): Int {
        val model = models!![position]
        // Only the model's exact class is looked up, and an unregistered class throws
        // NoSuchElementException; BRV also matches types added for interfaces and throws its own
        // exception naming the missing addType.
        return typePool.getValue(model!!.javaClass)(model, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BindingViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), viewType, parent, false))

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val model = models!![position]
        holder.viewBinding.javaClass.methods.first { it.name == "setM" }.invoke(holder.viewBinding, model)
        holder.onBind()
    }

    class BindingViewHolder(val viewBinding: ViewBinding) : RecyclerView.ViewHolder(viewBinding.root) {
        @Suppress("UNCHECKED_CAST")
        fun <B : ViewBinding> getBinding() = viewBinding as B
    }
}
