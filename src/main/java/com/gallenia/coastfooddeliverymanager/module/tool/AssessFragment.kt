/*
 * Shows a menu of tool entries that either move within the navigation graph or open a system
 * settings screen; it keeps no state and has no view model, so each click handler works on its
 * own.
 */
package com.gallenia.coastfooddeliverymanager.module.tool

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.ahzy.base.arch.BaseFragment
import com.gallenia.coastfooddeliverymanager.R
import com.gallenia.coastfooddeliverymanager.databinding.FragmentAssessBinding
import statusbar.StatusBarHelper

class AssessFragment : BaseFragment<FragmentAssessBinding>() {

    override fun isDarkStatusBar(): Boolean = false

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        StatusBarHelper.apply(requireActivity())

        mViewBinding.imgBack.setOnClickListener { _ ->
            findNavController().navigateUp()
        }

        mViewBinding.tvSpeed.setOnClickListener { 
            findNavController().navigate(R.id.action_to_speed)
        }

        // Opens settings through PermissionManager with the notification permission type instead
        // of navigating within the graph.
        mViewBinding.tvLocation.setOnClickListener {
            PermissionManager.startSettings(requireContext(), PermissionManager.PermissionType.NOTIFICATION)
        }

        // The time entry and the count entry both go to the same monitor destination.
        mViewBinding.tvTime.setOnClickListener { 
            findNavController().navigate(R.id.action_to_monitor)
        }

        mViewBinding.tvCount.setOnClickListener {
            findNavController().navigate(R.id.action_to_monitor)
        }
    }

}
