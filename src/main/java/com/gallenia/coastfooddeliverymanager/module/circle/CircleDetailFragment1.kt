/*
 * Shows a static circle detail page with its title bar hidden, applying the status bar style on
 * creation. The confirm button opens the detail list screen with type 1, and the back image
 * finishes the host activity.
 */
package com.gallenia.coastfooddeliverymanager.module.circle

import android.os.Bundle
import android.view.View
import com.ahzy.base.arch.BaseFragment
import com.gallenia.coastfooddeliverymanager.databinding.FragmentCircleDetail1Binding
import statusbar.StatusBarHelper

class CircleDetailFragment1 : BaseFragment<FragmentCircleDetail1Binding>() {

    companion object {
        const val DEFAULT_TYPE = 0
    }

    /**
     * 是否显示标题栏
     */
    override fun isShowTitleBar() = false

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        StatusBarHelper.apply(requireActivity())
        mViewBinding.btnOk.setOnClickListener {
            CircleDetailFragment2.start(1,requireActivity())
        }
        mViewBinding.imgBack.setOnClickListener {
            requireActivity().finish()
        }
    }

}
