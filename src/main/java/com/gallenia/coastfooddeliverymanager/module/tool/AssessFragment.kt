package com.gallenia.coastfooddeliverymanager.module.tool

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.ahzy.base.arch.BaseFragment
import com.gallenia.coastfooddeliverymanager.R
import com.gallenia.coastfooddeliverymanager.databinding.FragmentAssessBinding
import q6.j_2

class AssessFragment : BaseFragment<FragmentAssessBinding>() {

    override fun l(): Boolean = false

    override fun m(view: View, bundle: Bundle?) {
        j_2.g(requireActivity())

        h().imgBack.setOnClickListener { _ ->
            findNavController().navigateUp()
        }

        h().tvSpeed.setOnClickListener { 
            findNavController().navigate(R.id.action_to_speed)
        }

        h().tvLocation.setOnClickListener {
            // This entry opens the notification settings page through PermissionManager.
            PermissionManager.startSettings(requireContext(), PermissionManager.PermissionType.NOTIFICATION)
        }

        h().tvTime.setOnClickListener { 
            findNavController().navigate(R.id.action_to_monitor)
        }

        // Time and count both open the same monitor screen, so changing that route means changing
        // both.
        h().tvCount.setOnClickListener {
            findNavController().navigate(R.id.action_to_monitor)
        }
    }

}
