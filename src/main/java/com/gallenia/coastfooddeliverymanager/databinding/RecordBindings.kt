/*
 * Binds the income calendar screen to RecordViewModel, showing the year, the month, the selected
 * day's income and the total. It also exposes the two buttons of the delete dialog.
 */
package com.gallenia.coastfooddeliverymanager.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.gallenia.coastfooddeliverymanager.R
import com.gallenia.coastfooddeliverymanager.module.record.RecordViewModel
import com.haibin.calendarview.CalendarView

class FragmentRecordBinding(root: View) : BaseBinding(root) {
    val imgBack: ImageView = view(R.id.imgBack)
    val tvYear: TextView = view(R.id.tvYear)
    val tvMonth: TextView = view(R.id.tvMonth)
    val btnPrev: Button = view(R.id.btnPrev)
    val btnNext: Button = view(R.id.btnNext)
    val calendarView: CalendarView = view(R.id.calendarView)
    val tvDailyRecord: TextView = view(R.id.tvDailyRecord)
    val tvDailyIncome: TextView = view(R.id.tvDailyIncome)
    val tvTotalIncome: TextView = view(R.id.tvTotalIncome)

    /**
     * Each LiveData is rendered through its own observer; the calendar, the day record view and
     * the month buttons are not bound here.
     */
    var viewModel: RecordViewModel? = null
        set(value) {
            field = value
            value!!.yearLiveData.show { tvYear.text = it.toString() }
            value.monthLiveData.show { tvMonth.text = it.toString() }
            // Inserts the value as Kotlin prints it, so 12.5 shows as '选中日收入：12.5元'.
            value.dailyIncome.show { tvDailyIncome.text = "选中日收入：${it}元" }
            value.totalIncome.show { tvTotalIncome.text = "总收入：${it}元" }
        }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentRecordBinding(inflateLayout(inflater, R.layout.fragment_record, parent, attachToParent))
    }
}

/**
 * Looks up the cancel and confirm views only; no listener is set here.
 */
class DialogDeleteRecordBinding(root: View) : BaseBinding(root) {
    val tvCancel: TextView = view(R.id.tvCancel)
    val tvConfirm: TextView = view(R.id.tvConfirm)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            DialogDeleteRecordBinding(inflateLayout(inflater, R.layout.dialog_delete_record, parent, attachToParent))
    }
}
