/*
 * Lists today's duration records and lets the user add one through a dialog; the view model's
 * LiveData drives both the bound layout and the list, so new records show without a manual
 * refresh.
 */
package com.gallenia.coastfooddeliverymanager.module.tool

import android.os.Bundle
import android.view.View
import com.ahzy.base.arch.BaseVMFragment
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.gallenia.coastfooddeliverymanager.databinding.FragmentMonitorDetailBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import statusbar.StatusBarHelper

class MonitorDetailFragment : BaseVMFragment<FragmentMonitorDetailBinding, MonitorDetailViewModel>() {

    private val viewModel by viewModel<MonitorDetailViewModel>()

    override fun createViewModel(): MonitorDetailViewModel = viewModel

    override fun isDarkStatusBar(): Boolean = false

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        super.onFragmentCreated(view, savedInstanceState)

        StatusBarHelper.apply(requireActivity())

        // LiveData used in the layout's binding expressions only updates once a lifecycle owner is
        // set.
        mViewBinding.lifecycleOwner = viewLifecycleOwner
        mViewBinding.viewModel = viewModel

        // The adapter must be set up here, before the observer below assigns models.
        mViewBinding.recyclerView.linear().setup(RecordListSetup)

        viewModel.todayRecords.observe(viewLifecycleOwner) {
            mViewBinding.recyclerView.models = it
        }
        mViewBinding.btnRecord.setOnClickListener { 
            // RecordDialogInit keeps this fragment so the dialog's action can reach it.
            showEditDialog(RecordDialogInit(this@MonitorDetailFragment))
        }
    }

}
