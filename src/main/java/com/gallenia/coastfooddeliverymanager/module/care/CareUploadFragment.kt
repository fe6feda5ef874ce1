/*
 * Collects disability certificate details in a form bound to CareUploadViewModel. The option and
 * date pickers write the chosen values into the view model's LiveData fields, which the layout
 * binding reads. The record stored through the repository is observed and copied back into those
 * same fields.
 */
package com.gallenia.coastfooddeliverymanager.module.care

import android.os.Bundle
import android.view.View
import com.ahzy.base.arch.BaseVMFragment
import com.gallenia.coastfooddeliverymanager.databinding.FragmentCareUploadBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.WindowStyle

/**
 * @description 残障认证 - 信息录入页（上传）
 */
class CareUploadFragment : BaseVMFragment<FragmentCareUploadBinding, CareUploadViewModel>() {
    companion object {
        const val INITIAL_STATE = 0
    }

    /**
     * 明确指定 BaseVMFragment 使用的 ViewModel 类型
     */
    val viewModel: CareUploadViewModel by viewModel()

    override fun isDarkStatusBar(): Boolean {
        return false
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        WindowStyle.apply(requireActivity())

        // 绑定 lifecycleOwner、ViewModel 和 Page，实现数据驱动 UI
        requireBinding().lifecycleOwner = viewLifecycleOwner
        requireBinding().viewModel = viewModel
        requireBinding().page = this

        // 返回按钮点击
        requireBinding().imgBack.setOnClickListener {
            qdChainNav()
        }

        // 观察已保存的记录并回填表单
        viewModel.record.observe(viewLifecycleOwner) {
            it?.let {
                viewModel.certificateNumber.value = it.certificateNumber
                viewModel.disabilityLevel.value = it.disabilityLevel
                viewModel.disabilityType.value = it.disabilityType
                viewModel.expiryDate.value = it.expiryDate
                viewModel.effectiveDate.value = it.effectiveDate
            }
        }

        // 选择器监听
        // 残疾等级
        requireBinding().tvDisabilityLevel.setOnClickListener {
            // The current level is passed as currentValue and starts as the placeholder text. Only
            // the first callback value is stored; the second is ignored.
            requireBinding().tvDisabilityLevel.showOptionsPicker(
                title = "残疾等级",
                currentValue = viewModel.disabilityLevel.value
            ) { level, _ ->
                viewModel.disabilityLevel.value = level
            }
        }

        // 残疾类型
        requireBinding().tvDisabilityType.setOnClickListener {
            requireBinding().tvDisabilityType.showOptionsPicker(
                title = "残疾类型",
                currentValue = viewModel.disabilityType.value
            ) { type, _ ->
                viewModel.disabilityType.value = type
            }
        }

        // 有效期间
        requireBinding().tvExpiryDate.setOnClickListener {
            // This is called on the clicked view itself, and the chosen date string replaces
            // expiryDate.
            it.showDatePicker(
                currentData = viewModel.expiryDate.value,
                type = 0
            ) { date ->
                viewModel.expiryDate.value = date
            }
        }

        // 生效日期
        requireBinding().tvEffectiveDate.setOnClickListener {
            it.showDatePicker(
                currentData = viewModel.effectiveDate.value,
                type = 0
            ) { date ->
                viewModel.effectiveDate.value = date
            }
        }
    }
}
