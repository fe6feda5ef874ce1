// Stand-in for the ahzy base library's ActivityLauncher, which no registry serves.
package com.ahzy.base.util

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment

/**
 * Opens a fragment in [FragmentContainerActivity], with the extras put here as its arguments.
 */
class ActivityLauncher private constructor(private val activity: Activity) {
    private val intent = Intent(activity, FragmentContainerActivity::class.java)

    fun putInt(key: String, value: Int) = apply { intent.putExtra(key, value) }

    fun start(fragment: Class<out Fragment>) {
        activity.startActivity(intent.putExtra(FragmentContainerActivity.FRAGMENT, fragment.name))
    }

    companion object {
        fun create(activity: Activity) = ActivityLauncher(activity)
    }
}
