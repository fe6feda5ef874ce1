/*
 * Sets up the settings dialog's layout, handing the given speed text to its action.
 */
package com.gallenia.coastfooddeliverymanager.module.tool

import com.gallenia.coastfooddeliverymanager.R
import com.rainy.dialog.CommonBindDialog

internal class SpeedDialogInit(private val speed: String) : (CommonBindDialog) -> Unit {
    override fun invoke(dialog: CommonBindDialog) {
        dialog.layoutId = R.layout.bind_item_setting
        dialog.action = SpeedDialogAction(speed)
    }
}
