/*
 * Drives the certificate screens in Robolectric. The intro buttons must finish the activity, an
 * uploaded form must appear in the detail screen and refill a new form, an empty database must
 * show the placeholder, and pickers must open at their current values. Room writes and LiveData
 * deliveries are asynchronous, so checks that follow a save poll with until rather than asserting
 * at once.
 */
package com.gallenia.coastfooddeliverymanager

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.gallenia.coastfooddeliverymanager.module.care.CareAuthenticationFragment
import com.gallenia.coastfooddeliverymanager.module.care.CareDetailFragment
import com.gallenia.coastfooddeliverymanager.module.care.CareUploadFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

class CareTest : AppTest() {
    /**
     * Clicking the field opens the options dialog, and clicking its list row runs the
     * single-choice listener, which reports the choice and dismisses; idle then lets the posted
     * updates land.
     */
    private fun pick(screen: View, field: Int, index: Int) {
        screen.findViewById<View>(field).performClick()
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        list.performItemClick(list.adapter.getView(index, null, list), index, index.toLong())
        idle()
    }

    private fun datePicker(screen: View, field: Int): DatePickerDialog {
        screen.findViewById<View>(field).performClick()
        return ShadowDialog.getLatestDialog() as DatePickerDialog
    }

    /**
     * The month is 0-based, so (2029, 0, 1) is expected to show '2029-01-01'; the positive button
     * fires the date callback.
     */
    private fun date(screen: View, field: Int, year: Int, month: Int, day: Int) = datePicker(screen, field).run {
        updateDate(year, month, day)
        getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    @Test
    fun introBackAndStartLeave() {
        // Opens a new activity for each button, since the first click finishes the activity it ran
        // in.
        for (button in listOf(R.id.imgBack, R.id.btnStart)) {
            val activity = open(CareAuthenticationFragment::class.java)
            activity.findViewById<View>(button).performClick()
            assertTrue(activity.isFinishing)
        }
    }

    @Test
    fun uploadedFormShowsInDetailAndRefillsTheForm() {
        val form = open(CareUploadFragment::class.java).window.decorView
        pick(form, R.id.tvDisabilityLevel, 1)
        pick(form, R.id.tvDisabilityType, 3)
        date(form, R.id.tvEffectiveDate, 2024, 0, 1)
        date(form, R.id.tvExpiryDate, 2029, 0, 1)
        form.findViewById<EditText>(R.id.etCertificateNumber).setText("32010219900101")
        assertEquals("二级", text(form, R.id.tvDisabilityLevel))
        assertEquals("2029-01-01", text(form, R.id.tvExpiryDate))
        // Upload saves the form through the view model; nothing is asserted until the detail
        // screen reads it back.
        form.findViewById<View>(R.id.btnUpload).performClick()

        val detail = open(CareDetailFragment::class.java).window.decorView
        until { text(detail, R.id.tvContent) == "32010219900101" }
        assertEquals(listOf("二级", "肢体", "2029-01-01", "2024-01-01"),
            listOf(R.id.tvDisabilityLevel, R.id.tvDisabilityType, R.id.tvExpiryDate, R.id.tvEffectiveDate).map { text(detail, it) })

        val activity = open(CareUploadFragment::class.java)
        val again = activity.window.decorView
        until { text(again, R.id.etCertificateNumber) == "32010219900101" }
        assertEquals(listOf("二级", "肢体", "2029-01-01", "2024-01-01"),
            listOf(R.id.tvDisabilityLevel, R.id.tvDisabilityType, R.id.tvExpiryDate, R.id.tvEffectiveDate).map { text(again, it) })

        val screen = activity.screen<CareUploadFragment>()
        // Detaching destroys the fragment's view, so finding no observers left on record shows
        // they were tied to the view's lifecycle.
        activity.supportFragmentManager.beginTransaction().detach(screen).commitNow()
        assertFalse(screen.viewModel.record.hasObservers())
    }

    @Test
    fun detailWithNothingSavedShowsNoRecord() {
        val activity = open(CareDetailFragment::class.java)
        val detail = activity.window.decorView
        until { text(detail, R.id.tvContent) == "暂无认证记录" }
        assertEquals("第 1 步", text(detail, R.id.tvStep))
        // With nothing saved, tapping the content is expected to show that toast.
        detail.findViewById<View>(R.id.tvContent).performClick()
        idle()
        assertEquals("键盘输入", toastText())
        detail.findViewById<View>(R.id.imgBack).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun pickersStartAtTheCurrentValue() {
        val form = open(CareUploadFragment::class.java).window.decorView
        pick(form, R.id.tvDisabilityLevel, 2)
        form.findViewById<View>(R.id.tvDisabilityLevel).performClick()
        assertEquals(2, (ShadowDialog.getLatestDialog() as AlertDialog).listView.checkedItemPosition)

        val today = Calendar.getInstance()
        // With no expiry date yet, the picker opens on today.
        val unset = datePicker(form, R.id.tvExpiryDate).datePicker
        assertEquals(listOf(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)),
            listOf(unset.year, unset.month, unset.dayOfMonth))
        // Month 5 is June, so reopening must start on the saved 2029-06-30.
        date(form, R.id.tvExpiryDate, 2029, 5, 30)
        val set = datePicker(form, R.id.tvExpiryDate).datePicker
        assertEquals(listOf(2029, 5, 30), listOf(set.year, set.month, set.dayOfMonth))
    }
}
