package com.gallenia.coastfooddeliverymanager.module.tool

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.gallenia.coastfooddeliverymanager.R
import com.gallenia.coastfooddeliverymanager.dao.DurationRecord

// Registers the item layout used for each record in the list.
internal object RecordListSetup : (BindingAdapter, RecyclerView) -> Unit {
    override fun invoke(adapter: BindingAdapter, view: RecyclerView) {
        // Every list model must be a DurationRecord, since no layout is registered here for other
        // types.
        adapter.addType<DurationRecord> { R.layout.item_record }
    }
}
