// Stand-in for haibin's CalendarView, which no registry serves.
package com.haibin.calendarview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.GridLayout
import android.widget.TextView

/**
 * A month grid of days, starting at today's month. Tapping a day selects it.
 */
class CalendarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : GridLayout(context, attrs) {
    private val today = java.util.Calendar.getInstance()
    val curYear = today.get(java.util.Calendar.YEAR)
    val curMonth = today.get(java.util.Calendar.MONTH) + 1
    val curDay = today.get(java.util.Calendar.DAY_OF_MONTH)

    private val shown = today.clone() as java.util.Calendar
    private var selectListener: OnCalendarSelectListener? = null
    private var monthChangeListener: OnMonthChangeListener? = null

    init {
        columnCount = 7
        showMonth()
    }

    fun setOnCalendarSelectListener(listener: OnCalendarSelectListener) {
        selectListener = listener
    }

    fun setOnMonthChangeListener(listener: OnMonthChangeListener) {
        monthChangeListener = listener
    }

    fun scrollToNext() = moveMonth(1)

    fun scrollToPre() = moveMonth(-1)

    private fun moveMonth(amount: Int) {
        shown.add(java.util.Calendar.MONTH, amount)
        showMonth()
        monthChangeListener?.onMonthChange(shown.get(java.util.Calendar.YEAR), shown.get(java.util.Calendar.MONTH) + 1)
    }

    private fun showMonth() {
        removeAllViews()
        shown.set(java.util.Calendar.DAY_OF_MONTH, 1)
        val year = shown.get(java.util.Calendar.YEAR)
        val month = shown.get(java.util.Calendar.MONTH) + 1
        repeat(shown.get(java.util.Calendar.DAY_OF_WEEK) - 1) { addView(cell("")) }
        for (day in 1..shown.getActualMaximum(java.util.Calendar.DAY_OF_MONTH)) {
            addView(cell(day.toString()).apply {
                // This stub has no date range, so onCalendarOutOfRange is never called, and a
                // tapped day is reported but never drawn as selected; haibin's view limits dates
                // to a range and marks the selected day.
                setOnClickListener { selectListener?.onCalendarSelect(Calendar(year, month, day), true) }
            })
        }
    }

    private fun cell(text: String) = TextView(context).apply {
        this.text = text
        gravity = Gravity.CENTER
        layoutParams = LayoutParams(spec(UNDEFINED), spec(UNDEFINED, 1f)).apply { width = 0 }
        setPadding(0, 16, 0, 16)
    }

    interface OnCalendarSelectListener {
        fun onCalendarOutOfRange(calendar: Calendar?)
        fun onCalendarSelect(calendar: Calendar, isClick: Boolean)
    }

    fun interface OnMonthChangeListener {
        fun onMonthChange(year: Int, month: Int)
    }
}
