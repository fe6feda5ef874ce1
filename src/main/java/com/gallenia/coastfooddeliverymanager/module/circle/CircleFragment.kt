/*
 * Circle landing screen with its title bar hidden. The top image opens the detail list with type
 * 3, the first item with type 1 and the second with type 2. Below them, the entries of the default
 * asset are shown in random order through the shared item setup.
 */
package com.gallenia.coastfooddeliverymanager.module.circle

import android.os.Bundle
import android.view.View
import com.ahzy.base.arch.BaseFragment
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.google.gson.Gson
import com.gallenia.coastfooddeliverymanager.data.bean.CircleBean
import com.gallenia.coastfooddeliverymanager.databinding.FragmentCircleBinding
import asset.AssetUtils
import statusbar.StatusBarHelper

class CircleFragment : BaseFragment<FragmentCircleBinding>() {

    companion object {
        const val DEFAULT_TYPE = 0
    }

    private val circleList by lazy { AssetUtils.readAsset(requireActivity(), "circle.json") }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        StatusBarHelper.apply(requireActivity())
        mViewBinding.imgTop.setOnClickListener {
            CircleDetailFragment2.start(3,requireActivity())
        }
        mViewBinding.item1.setOnClickListener {
            CircleDetailFragment2.start(1,requireActivity())
        }
        mViewBinding.item2.setOnClickListener {
            CircleDetailFragment2.start(2,requireActivity())
        }
        // The JSON is parsed into an array, turned into a list and shuffled, so the order changes
        // each time the view is created. The asset text itself is read only once per fragment
        // instance.
        mViewBinding.recyclerView.linear().setup(CircleItemSetup).models = Gson().fromJson(circleList, Array<CircleBean>::class.java).toList().shuffled()
    }

    override fun isShowTitleBar() = false
}
