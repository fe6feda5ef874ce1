/*
 * Hosts the speed tool page: it binds the layout to SpeedViewModel and to this fragment, and it
 * stops the view model each time the page is paused.
 */
package com.gallenia.coastfooddeliverymanager.module.tool

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.ahzy.base.arch.BaseVMFragment
import com.gallenia.coastfooddeliverymanager.databinding.FragmentSpeedBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import statusbar.StatusBarHelper

class SpeedFragment : BaseVMFragment<FragmentSpeedBinding, SpeedViewModel>() {

    private val viewModel by viewModel<SpeedViewModel>()

    override fun createViewModel(): SpeedViewModel = viewModel

    override fun isDarkStatusBar(): Boolean = false

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        super.onFragmentCreated(view, savedInstanceState)

        StatusBarHelper.apply(requireActivity())

        mViewBinding.lifecycleOwner = viewLifecycleOwner
        mViewBinding.viewModel = viewModel

        // Lets binding expressions in the layout call methods on this fragment.
        mViewBinding.page = this

        mViewBinding.imgBack.setOnClickListener { 
            findNavController().navigateUp()
        }
    }

    /**
     * Stopping on every pause, not only when the fragment is destroyed, keeps the view model's
     * work from going on while the page is in the background.
     */
    override fun onPause() {
        super.onPause()
        viewModel.stop()
    }

}
