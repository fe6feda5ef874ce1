/*
 * Gives every bound row of the post list a reference to the screen that owns it. getBinding casts,
 * so the adapter's rows must use the item-detail layout.
 */
package com.gallenia.coastfooddeliverymanager.module.circle

import com.drake.brv.BindingAdapter
import com.gallenia.coastfooddeliverymanager.databinding.FragmentCircleItemDetailBinding

/**
 * Binds each row of the detail list: the row's binding gets the fragment as its page.
 */
internal class CircleItemBindBlock(private val fragment: CircleDetailFragment2) : (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        holder.getBinding<FragmentCircleItemDetailBinding>().page = fragment
    }
}
