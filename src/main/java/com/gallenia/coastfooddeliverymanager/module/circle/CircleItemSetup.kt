package com.gallenia.coastfooddeliverymanager.module.circle

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.gallenia.coastfooddeliverymanager.R
import com.gallenia.coastfooddeliverymanager.data.bean.CircleBean

// Registers the item layout of the circle list
val CircleItemSetup: BindingAdapter.(RecyclerView) -> Unit = {
    addType<CircleBean>(R.layout.fragment_circle_item)
}
