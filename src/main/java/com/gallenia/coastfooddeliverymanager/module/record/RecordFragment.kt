/*
 * Shows a calendar of income records. It binds the view model to the layout and wires the back,
 * previous-month and next-month buttons, the month labels and the handling of calendar taps. When
 * the view model's month changes, it builds a "yyyy-MM-dd" date from the stored year, that month
 * and today's day. It writes that date to selectedDate and asks the repository for monthly income
 * by its "yyyy-MM" prefix. Today's daily income is shown in tvDailyRecord, and tapping a day opens
 * a dialog whose confirm button toasts the date.
 */
package com.gallenia.coastfooddeliverymanager.module.record

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.annotation.RequiresApi
import com.ahzy.base.arch.BaseVMFragment
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.gallenia.coastfooddeliverymanager.R
import com.gallenia.coastfooddeliverymanager.databinding.DialogDeleteRecordBinding
import com.gallenia.coastfooddeliverymanager.databinding.FragmentRecordBinding
import com.rainy.dialog.bindDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.StatusBarUtils

class RecordFragment : BaseVMFragment<FragmentRecordBinding, RecordViewModel>() ,  CalendarView.OnCalendarSelectListener{

    /**
     * Today's date with the month and day zero-padded, so month 3 and day 7 end the string with
     * "-03-07". Being lazy, it is first built in onViewCreated, when requireActivity no longer
     * throws.
     */
    private val defaultDate by lazy {
        CalendarView(requireActivity()).curYear.toString() + "-" +
                CalendarView(requireActivity()).curMonth.let{ month ->
                    "%02d".format(month) } + "-" +
                CalendarView(requireActivity()).curDay.let{ day ->
                    "%02d".format(day) }
    }

    private val calendarView by lazy {
        CalendarView(requireActivity())
    }

    private val recordViewModel: RecordViewModel by viewModel()

    override fun onInitData() {
    }



    @RequiresApi(Build.VERSION_CODES.O)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        StatusBarUtils.setup(requireActivity())
        // Without a lifecycle owner, LiveData expressions in the layout would not update.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = getViewModel()
        // Routes the calendar's selection callbacks to onCalendarSelect below.
        binding.calendarView.setOnCalendarSelectListener(this)

        binding.imgBack.setOnClickListener {
            requireActivity().finish()
        }
        // The header labels follow the month the calendar scrolls to, whether by swipe or by the
        // buttons.
        binding.calendarView.setOnMonthChangeListener { year, month ->
            binding.tvYear.text = year.toString()
            binding.tvMonth.text = month.toString()
        }
        binding.btnNext.setOnClickListener{
            binding.calendarView.scrollToNext()
        }
        binding.btnPrev.setOnClickListener{
            binding.calendarView.scrollToPre()
        }


        // The year is read once per month change and not observed, so a year change alone does not
        // fire this block.
        getViewModel().monthLiveData.observe(viewLifecycleOwner) { month ->
            val year = getViewModel().yearLiveData.value
            val selectedDate = year.toString() + "-" +
                    month
                .let{ monthValue -> "%02d".format(monthValue) }  + "-" +
                    CalendarView(requireActivity()).curDay
                        .let{ day -> "%02d".format(day) }

            // 更新选中日期
            getViewModel().selectedDate.value = selectedDate
            // The first seven characters are "yyyy-MM" for a four-digit year, because the month is
            // padded to two digits.
            val yearMonth = selectedDate.substring(0,7)
            getViewModel().repo.getMonthlyIncome(yearMonth).observe(viewLifecycleOwner) {
                }
        }
        //观察日收入变化
        getViewModel().repo.getDailyIncome(defaultDate).observe(viewLifecycleOwner) {
            // A null row, meaning no income stored for the day, shows as 0.0.
            binding.tvDailyRecord.text = "${it?.totalIncome ?: 0.0}元"
        }
    }


    override fun onCalendarOutOfRange(calendar: Calendar?) {

    }

    @SuppressLint("SetTextI18n")
    override fun onCalendarSelect(calendar: Calendar, isClick: Boolean) {
        // Only selections reported with isClick true open the dialog.
        if (isClick) {
            val selectedDate =
                    calendar.year.toString() + "-" +
                            calendar.month.let{ month ->
                                "%02d".format(month) } + "-" +
                            calendar.day.let{ day ->
                                "%02d".format(day) }

            // The date string is captured by the confirm listener, so each dialog toasts the day
            // that opened it.
            bindDialog<DialogDeleteRecordBinding> {
                layoutId = R.layout.dialog_delete_record
                action { binding ->
                    binding.tvCancel.setOnClickListener {
                        dismiss()
                    }
                    binding.tvConfirm.setOnClickListener {
                        // The dialog is closed first, and the toast then shows on the activity.
                        dismiss()
                        Toast.makeText(requireContext(), selectedDate, Toast.LENGTH_SHORT).show()
                    }
                }
            }.show(requireActivity())
        }
    }

    /**
     * Returns the single Koin-provided instance, so the layout binding and the observers share the
     * same LiveData.
     */
    override fun getViewModel(): RecordViewModel {
        return recordViewModel
    }

    override fun isAutoLoad(): Boolean {
        return false
    }
}
