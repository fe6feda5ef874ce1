/*
 * Shows how much of today's time has been used: the total from the view model sets a progress bar,
 * a countdown title and the background, and a button opens the detail list.
 */
package com.gallenia.coastfooddeliverymanager.module.tool

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.ahzy.base.arch.BaseVMFragment
import com.gallenia.coastfooddeliverymanager.R
import com.gallenia.coastfooddeliverymanager.databinding.FragmentMonitorBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import statusbar.StatusBarHelper

class MonitorFragment : BaseVMFragment<FragmentMonitorBinding, MonitorDetailViewModel>() {

    /**
     * Koin ties this instance to this fragment, so it is a separate instance from the detail
     * screen's, though both read today's data from the same database.
     */
    private val viewModel by viewModel<MonitorDetailViewModel>()

    override fun createViewModel(): MonitorDetailViewModel = viewModel

    override fun isDarkStatusBar(): Boolean = false

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        super.onFragmentCreated(view, savedInstanceState)

        StatusBarHelper.apply(requireActivity())

        mViewBinding.imgBack.setOnClickListener {
            findNavController().navigateUp()
        }

        mViewBinding.btnRecord.setOnClickListener { 
            findNavController().navigate(R.id.action_to_monitor_detail)
        }

        viewModel.todayTotalDuration.observe(viewLifecycleOwner) {
            mViewBinding.progressBar.progress = it
            // Uses the raw total rather than the clamped progress, so a total above max gives a
            // negative count; with a max of 480 and 120 minutes recorded, the title shows 360.
            mViewBinding.tvTitle.text = "距离自动下线休息预计还可以跑单${mViewBinding.progressBar.max - it}分钟"
            // The warning background starts at 360 minutes; the else branch brings back the normal
            // background when the total is lower.
            if (it >= 360) {
                mViewBinding.layout.setBackgroundResource(R.drawable.bg_home_down)
            }else {
                mViewBinding.layout.setBackgroundResource(R.drawable.bg_home_normal)
            }
        }
    }

}
