/*
 * Runs once the record dialog's binding exists and wires its confirm button. The database write
 * goes through the fragment's lifecycle scope, while the dialog closes at once.
 */
package com.gallenia.coastfooddeliverymanager.module.tool

import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.ToastUtils
import com.gallenia.coastfooddeliverymanager.dao.AppDatabase
import com.gallenia.coastfooddeliverymanager.dao.DurationRecord
import com.gallenia.coastfooddeliverymanager.dao.DurationRepository
import com.gallenia.coastfooddeliverymanager.databinding.BindItemRecordBinding
import com.rainy.dialog.CommonBindDialog
import kotlinx.coroutines.launch

/**
 * Saves the minutes typed as today's record and closes; an entry that is not a number stays open.
 */
internal class RecordDialogAction(
    private val dialog: CommonBindDialog,
    private val fragment: MonitorDetailFragment,
) : (ViewBinding) -> Unit {
    override fun invoke(binding: ViewBinding) {
        // Throws if the dialog was built with any other binding.
        binding as BindItemRecordBinding
        binding.btnConfirm.setOnClickListener {
            // '45' gives 45, while empty text or '4.5' gives null.
            val minutes = binding.etMinutes.text.toString().toIntOrNull()
            if (minutes == null) {
                ToastUtils.showShort("请输入在线时长（分钟）")
                return@setOnClickListener
            }
            val repository = DurationRepository(AppDatabase.getInstance(fragment.requireContext()).recordDao())
            // The launch does not wait before dismiss, and the insert can be cancelled if the
            // fragment is destroyed before Room runs it.
            fragment.lifecycleScope.launch { repository.insert(DurationRecord(minutes)) }
            dialog.dismiss()
        }
    }
}
