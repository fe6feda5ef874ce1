/*
 * Shows the certification detail screen and binds its layout to a CareDetailViewModel, so the
 * stored record fills the views as it changes.
 */
package com.gallenia.coastfooddeliverymanager.module.care

import android.os.Bundle
import android.view.View
import com.ahzy.base.arch.BaseVMFragment
import com.blankj.utilcode.util.ToastUtils
import com.gallenia.coastfooddeliverymanager.databinding.FragmentCareDetailBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.WindowStyle

/**
 * @description 残障认证 - 详情
 */
class CareDetailFragment : BaseVMFragment<FragmentCareDetailBinding, CareDetailViewModel>() {
    companion object {
        const val INITIAL_STATE = 0
    }

    override fun isDarkStatusBar(): Boolean {
        return false
    }

    val viewModel: CareDetailViewModel by viewModel()

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // 绑定 lifecycleOwner、ViewModel 和 Page，实现数据驱动 UI
        requireBinding().lifecycleOwner = viewLifecycleOwner
        requireBinding().viewModel = viewModel
        requireBinding().page = this

        WindowStyle.apply(requireActivity())

        // 返回按钮点击
        requireBinding().imgBack.setOnClickListener {
            qdChainNav()
        }

        requireBinding().tvContent.setOnClickListener {
            // Tapping the content text only shows a short toast; no input is handled here.
            ToastUtils.showShort("键盘输入")
        }


    }
}
