/*
 * Exposes the selected type as read-only LiveData backed by a private mutable value. It starts at
 * 1, and nothing here changes it.
 */
package com.gallenia.coastfooddeliverymanager.module.circle

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.njbk.tizhong.module.base.MYBaseViewModel

class CircleDetailViewModel (
    app: Application,
) : MYBaseViewModel(app) {

    private val _selectedType = MutableLiveData(1)
    val selectedType: LiveData<Int> get() = _selectedType


}
