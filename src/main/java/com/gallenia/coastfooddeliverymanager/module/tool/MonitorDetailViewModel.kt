/*
 * Gives the monitor screens today's duration records and today's total minutes, both read through
 * a repository built on the app database.
 */
package com.gallenia.coastfooddeliverymanager.module.tool

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import com.gallenia.coastfooddeliverymanager.dao.AppDatabase
import com.gallenia.coastfooddeliverymanager.dao.DurationRecord
import com.gallenia.coastfooddeliverymanager.dao.DurationRepository
import com.njbk.tizhong.module.base.MYBaseViewModel

class MonitorDetailViewModel(
    app: Application,
) : MYBaseViewModel(app) {
    private val repository: DurationRepository by lazy {
        val recordDao = AppDatabase.getInstance(app).recordDao()
        DurationRepository(recordDao)
    }

    /**
     * Reading repository here runs its lazy delegate while the object is being built.
     */
    val todayRecords: LiveData<List<DurationRecord>> = repository.todayRecords

    /**
     * A null total becomes 0, so observers always get an Int.
     */
    val todayTotalDuration: LiveData<Int> = Transformations.map(repository.todayTotalDuration) { it ?: 0 }
}
