/*
 * Holds the record screen's calendar state and income figures. Year, month and selectedDate all
 * start from today's values read through CalendarView. The repository wraps the income DAO of the
 * app database. dailyIncome re-queries whenever selectedDate changes, and totalIncome maps the
 * all-time total, with both turning a null result into 0.0.
 */
package com.gallenia.coastfooddeliverymanager.module.record

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.haibin.calendarview.CalendarView
import com.gallenia.coastfooddeliverymanager.dao.AppDatabase
import com.gallenia.coastfooddeliverymanager.dao.RecordRepository
import com.njbk.tizhong.module.base.MYBaseViewModel

class RecordViewModel(app: Application) : MYBaseViewModel(app) {

    // Calendar state
    val yearLiveData: MutableLiveData<Int> = MutableLiveData(CalendarView(app).curYear)
    /**
     * Months here are the calendar library's values, which are padded to two digits wherever they
     * become part of a date string.
     */
    val monthLiveData: MutableLiveData<Int> = MutableLiveData(CalendarView(app).curMonth)

    // Dependencies
    val repo by lazy {
        // Although lazy, this is built during construction, because totalIncome below reads repo
        // in its initializer.
        RecordRepository(
            AppDatabase.getInstance(app).incomeDao()
        )
    }

    /**
     * Uses the same "yyyy-MM-dd" padding as the fragment, so repository lookups by date match
     * between the two.
     */
    val selectedDate: MutableLiveData<String> = MutableLiveData(CalendarView(app).curYear.toString() + "-" +
            CalendarView(app).curMonth.let{ month ->
                "%02d".format(month) } + "-" +
            CalendarView(app).curDay.let{ day ->
                "%02d".format(day) })

    // Computed values
    val dailyIncome: LiveData<Double> = Transformations.switchMap(selectedDate) {
        // switchMap stops observing the previous day's query when selectedDate changes, so only
        // the latest date drives dailyIncome.
        Transformations.map(repo.getDailyIncome(it)) { income -> income?.totalIncome ?: 0.0 }
    }

    val totalIncome: LiveData<Double> = Transformations.map(repo.getTotalIncome()) { total ->
        total ?: 0.0  // 处理空值
    }

}
