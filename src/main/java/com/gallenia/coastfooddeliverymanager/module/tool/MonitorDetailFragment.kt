package com.gallenia.coastfooddeliverymanager.module.tool

import android.os.Bundle
import android.view.View
import com.ahzy.base.arch.BaseVMFragment
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.gallenia.coastfooddeliverymanager.databinding.FragmentMonitorDetailBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import q6.j_2

class MonitorDetailFragment : BaseVMFragment<FragmentMonitorDetailBinding, MonitorDetailViewModel>() {

    private val viewModel by viewModel<MonitorDetailViewModel>()

    override fun q(): MonitorDetailViewModel = viewModel

    override fun l(): Boolean = false

    override fun m(view: View, bundle: Bundle?) {
        super.m(view, bundle)

        j_2.g(requireActivity())

        // The binding needs a lifecycle owner to observe the view model's LiveData in its
        // expressions.
        h().lifecycleOwner = viewLifecycleOwner
        h().viewModel = viewModel

        h().recyclerView.linear().setup(RecordListSetup)

        viewModel.todayRecords.observe(viewLifecycleOwner) {
            // Each emission replaces the whole list with today's records.
            h().recyclerView.models = it
        }
        h().btnRecord.setOnClickListener { 
            showEditDialog(RecordDialogInit(this@MonitorDetailFragment))
        }
    }

}
