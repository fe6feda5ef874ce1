/*
 * Shows the disability certification intro screen with a light status bar, and applies the shared
 * window style to the host activity when the view is set up.
 */
package com.gallenia.coastfooddeliverymanager.module.care

import android.os.Bundle
import android.view.View
import com.ahzy.base.arch.BaseFragment
import com.gallenia.coastfooddeliverymanager.databinding.FragmentCareAuthenticationBinding
import util.WindowStyle

/**
 * @description 残障认证
 */
class CareAuthenticationFragment : BaseFragment<FragmentCareAuthenticationBinding>() {
    companion object {
        const val INITIAL_STATE = 0
    }

    override fun isDarkStatusBar(): Boolean {
        return false
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        WindowStyle.apply(requireActivity())

        // 返回按钮点击监听
        requireBinding().imgBack.setOnClickListener {
            qdChainNav()
        }

        // 开始按钮点击监听
        requireBinding().btnStart.setOnClickListener {
            // The start button calls the same qdChainNav as the back icon, so both taps take the
            // same route.
            qdChainNav()
        }
    }
}
