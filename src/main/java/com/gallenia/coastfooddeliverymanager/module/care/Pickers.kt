/*
 * Opens the certificate form's two pickers: a single-choice list of options looked up by the
 * dialog title, and a date dialog. Both report the choice through a callback and leave storing it
 * to the caller.
 */
package com.gallenia.coastfooddeliverymanager.module.care

import android.app.DatePickerDialog
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.gallenia.coastfooddeliverymanager.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** The options of each picker, by its title. */
private val optionArrays = mapOf("残疾等级" to R.array.disability_level, "残疾类型" to R.array.disability_type)

/**
 * A single-choice list of the title's options with [currentValue] checked; the choice and its
 * index go to [onSelect].
 */
fun TextView.showOptionsPicker(title: String, currentValue: String?, onSelect: (String, Int) -> Unit) {
    // getValue throws for a title that is not in optionArrays, so only the two mapped titles work.
    val options = resources.getStringArray(optionArrays.getValue(title))
    // indexOf gives -1 for a null or unlisted current value, which leaves no item checked.
    AlertDialog.Builder(context)
        .setTitle(title)
        .setSingleChoiceItems(options, options.indexOf(currentValue)) { dialog, index ->
            onSelect(options[index], index)
            // One tap reports the choice and closes the dialog.
            dialog.dismiss()
        }
        .show()
}

/**
 * A date picker that starts at [currentData] (yyyy-MM-dd) when it parses, else today, and hands
 * the chosen date to [onDate] in the same form.
 */
fun View.showDatePicker(currentData: String?, type: Int, onDate: (String) -> Unit) {
    // Strict parsing rejects out-of-range text such as '2029-13-01' instead of rolling it into the
    // next year, so such text also starts the picker at today.
    val format = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { isLenient = false }
    val start = Calendar.getInstance()
    try {
        start.time = format.parse(currentData.orEmpty())!!
    } catch (e: ParseException) {
        // not a date yet: start at today
    }
    // Calendar and the dialog both count months from 0, hence month + 1: choosing 2029, 0, 1
    // yields '2029-01-01'.
    DatePickerDialog(context, { _, year, month, day ->
        onDate(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day))
    }, start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH)).show()
}
