/*
 * Sets up the record dialog's layout and action; the action gets both the dialog and the detail
 * fragment.
 */
package com.gallenia.coastfooddeliverymanager.module.tool

import com.gallenia.coastfooddeliverymanager.R
import com.rainy.dialog.CommonBindDialog

internal class RecordDialogInit(private val fragment: MonitorDetailFragment) : (CommonBindDialog) -> Unit {
    override fun invoke(dialog: CommonBindDialog) {
        dialog.layoutId = R.layout.bind_item_record
        dialog.action = RecordDialogAction(dialog, fragment)
    }
}
