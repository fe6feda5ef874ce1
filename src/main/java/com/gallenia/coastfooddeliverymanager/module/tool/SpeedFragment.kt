package com.gallenia.coastfooddeliverymanager.module.tool

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.ahzy.base.arch.BaseVMFragment
import com.gallenia.coastfooddeliverymanager.databinding.FragmentSpeedBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import q6.j_2

class SpeedFragment : BaseVMFragment<FragmentSpeedBinding, SpeedViewModel>() {

    private val viewModel by viewModel<SpeedViewModel>()

    override fun q(): SpeedViewModel = viewModel

    override fun l(): Boolean = false

    override fun m(view: View, bundle: Bundle?) {
        super.m(view, bundle)

        j_2.g(requireActivity())

        h().lifecycleOwner = viewLifecycleOwner
        h().viewModel = viewModel

        // The layout binds to this fragment as page.
        h().page = this

        h().imgBack.setOnClickListener { 
            findNavController().navigateUp()
        }
    }

    /**
     * Stops the view model's work whenever the screen leaves the foreground, including navigating
     * away.
     */
    override fun onPause() {
        super.onPause()
        viewModel.stop()
    }

}
