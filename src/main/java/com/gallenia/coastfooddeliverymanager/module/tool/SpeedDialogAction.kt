/*
 * Fills the speed dialog with the text it was given and wires its ok button.
 */
package com.gallenia.coastfooddeliverymanager.module.tool

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.gallenia.coastfooddeliverymanager.databinding.BindItemSettingBinding

/**
 * Shows the measured speed; the button closes the dialog.
 */
internal class SpeedDialogAction(private val speed: String) : (ViewBinding) -> Unit {
    override fun invoke(binding: ViewBinding) {
        binding as BindItemSettingBinding
        binding.tvSpeed.text = speed
        // findFragment walks from the button up to the DialogFragment showing it, so the dialog
        // must be hosted by a DialogFragment.
        binding.btnOk.setOnClickListener { FragmentManager.findFragment<DialogFragment>(it).dismiss() }
    }
}
