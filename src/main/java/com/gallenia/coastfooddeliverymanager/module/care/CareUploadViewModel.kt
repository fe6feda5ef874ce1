/*
 * Holds the certification form's fields as LiveData, each starting empty or at a placeholder. It
 * saves them as a CareRecord through a repository that also exposes the stored record.
 */
package com.gallenia.coastfooddeliverymanager.module.care

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.gallenia.coastfooddeliverymanager.dao.AppDatabase
import com.gallenia.coastfooddeliverymanager.dao.CareRecord
import com.gallenia.coastfooddeliverymanager.dao.CareRecordRepository
import com.njbk.tizhong.module.base.MYBaseViewModel
import kotlinx.coroutines.launch

class CareUploadViewModel(
    app: Application,
) : MYBaseViewModel(app) {
    /**
     * 姓名
     */
    val name = MutableLiveData<String>()

    /**
     * 残疾等级
     */
    val disabilityLevel = MutableLiveData("请选择")

    /**
     * 残疾类型
     */
    val disabilityType = MutableLiveData("请选择")

    /**
     * 有效期间
     */
    val expiryDate = MutableLiveData("请选择")

    /**
     * 生效日期
     */
    val effectiveDate = MutableLiveData("请选择")

    /**
     * 残疾证号
     */
    val certificateNumber = MutableLiveData<String>()

    // 数据仓库
    val repository = CareRecordRepository(AppDatabase.getInstance(app).careRecordDao())

    // 记录表（跟随数据库变化）
    val record = repository.detailRecord

    /**
     * Saves the form as the certificate record.
     */
    fun upload() {
        // The arguments are positional, so their order must match CareRecord's constructor. Name
        // is not included, and unset fields are passed as null or as the placeholder text.
        val record = CareRecord(
            certificateNumber.value,
            disabilityLevel.value,
            disabilityType.value,
            expiryDate.value,
            effectiveDate.value,
        )
        // The save runs in viewModelScope, so it is cancelled if the ViewModel is cleared before
        // it finishes.
        viewModelScope.launch { repository.save(record) }
    }
}
