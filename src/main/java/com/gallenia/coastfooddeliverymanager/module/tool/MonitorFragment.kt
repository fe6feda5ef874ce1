package com.gallenia.coastfooddeliverymanager.module.tool

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.ahzy.base.arch.BaseVMFragment
import com.gallenia.coastfooddeliverymanager.R
import com.gallenia.coastfooddeliverymanager.databinding.FragmentMonitorBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import q6.j_2

class MonitorFragment : BaseVMFragment<FragmentMonitorBinding, MonitorDetailViewModel>() {

    private val viewModel by viewModel<MonitorDetailViewModel>()

    override fun q(): MonitorDetailViewModel = viewModel

    override fun l(): Boolean = false

    override fun m(view: View, bundle: Bundle?) {
        super.m(view, bundle)

        j_2.g(requireActivity())

        h().imgBack.setOnClickListener {
            findNavController().navigateUp()
        }

        h().btnRecord.setOnClickListener { 
            findNavController().navigate(R.id.action_to_monitor_detail)
        }

        viewModel.todayTotalDuration.observe(viewLifecycleOwner) {
            h().progressBar.progress = it
            // Remaining minutes are the bar maximum minus today's total, e.g. max 480 with 300
            // used shows 180.
            h().tvTitle.text = "距离自动下线休息预计还可以跑单${h().progressBar.max - it}分钟"
            // At 360 minutes or more the down background is used; below that it returns to the
            // normal one.
            if (it >= 360) {
                h().layout.setBackgroundResource(R.drawable.bg_home_down)
            }else {
                h().layout.setBackgroundResource(R.drawable.bg_home_normal)
            }
        }
    }

}
