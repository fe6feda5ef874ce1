/*
 * Supplies the detail screen's state: a step counter that starts at 1, and the record exposed by a
 * repository built over the app database's care record DAO.
 */
package com.gallenia.coastfooddeliverymanager.module.care

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.gallenia.coastfooddeliverymanager.dao.AppDatabase
import com.gallenia.coastfooddeliverymanager.dao.CareRecordRepository
import com.njbk.tizhong.module.base.MYBaseViewModel

class CareDetailViewModel(app: Application) : MYBaseViewModel(app) {
    val stepIndex = MutableLiveData(1)

    // 记录表（跟随数据库变化）
    val detailRecord = CareRecordRepository(AppDatabase.getInstance(app).careRecordDao()).detailRecord
}
