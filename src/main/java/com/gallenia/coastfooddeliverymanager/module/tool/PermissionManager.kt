/*
 * Sends the user to the app's notification settings page.
 */
package com.gallenia.coastfooddeliverymanager.module.tool

import android.content.Context
import android.content.Intent
import android.provider.Settings

/**
 * Opens the system settings page of a permission.
 */
object PermissionManager {
    enum class PermissionType { NOTIFICATION }

    fun startSettings(context: Context, type: PermissionType) {
        val intent = when (type) {
            // The when covers every type, so a new type needs its own settings intent here.
            PermissionType.NOTIFICATION -> Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        }
        // NEW_TASK lets the start work from a non-activity context such as the application.
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
