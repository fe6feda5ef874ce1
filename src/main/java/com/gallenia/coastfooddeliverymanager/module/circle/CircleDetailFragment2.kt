/*
 * Shows the circle entries from a bundled JSON asset in random order, choosing the asset by a type
 * number. start() launches the screen with the type as an int extra, and the fragment reads the
 * type lazily from its arguments under the same key. On creation it binds itself and the view
 * model into the layout and retitles the page for type 2. Each value from selectedType makes the
 * fragment parse and shuffle the chosen list again and hand it to the RecyclerView. That
 * RecyclerView has one item layout, whose bind block receives this fragment.
 */
package com.gallenia.coastfooddeliverymanager.module.circle

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.ahzy.base.arch.BaseVMFragment
import com.ahzy.base.util.ActivityLauncher
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.google.gson.Gson
import com.gallenia.coastfooddeliverymanager.R
import com.gallenia.coastfooddeliverymanager.data.bean.CircleBean
import com.gallenia.coastfooddeliverymanager.databinding.FragmentCircleDetail2Binding
import org.koin.androidx.viewmodel.ext.android.viewModel
import asset.AssetUtils
import statusbar.StatusBarHelper

class CircleDetailFragment2 : BaseVMFragment<FragmentCircleDetail2Binding, CircleDetailViewModel>() {

    companion object {
        const val DEFAULT_TYPE = 0
        const val INTENT_TYPE: String = "INTENT_TYPE"
        fun start(type: Int, activity: FragmentActivity) {
            ActivityLauncher.create(activity).putInt(INTENT_TYPE, type)
                .start(CircleDetailFragment2::class.java)
        }
    }

    /**
     * 获取意图类型
     */
    fun getType() = intentType

    /**
     * 是否显示标题栏
     */
    override fun isShowTitleBar() = false
    /**
     * requireArguments() throws if the fragment has no arguments, and getInt falls back to 0 when
     * the key is absent, so a missing type takes the default-list branch.
     */
    private val intentType: Int by lazy { requireArguments().getInt(INTENT_TYPE) }

    override fun createViewModel() = viewModel

    /**
     * Each asset is read as text once, on first use, and kept for the fragment's lifetime; only
     * the parsing and shuffling run again on every emission.
     */
    private val circleList by lazy { AssetUtils.readAsset(requireActivity(), "circle.json") }
    private val circleList2 by lazy { AssetUtils.readAsset(requireActivity(), "circle2.json") }

    private val viewModel: CircleDetailViewModel by viewModel()

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        super.onFragmentCreated(view, savedInstanceState)
        StatusBarHelper.apply(requireActivity())
        mViewBinding.lifecycleOwner = viewLifecycleOwner
        mViewBinding.page = this
        mViewBinding.viewModel = viewModel
        // Only type 2 changes the title text. Types 1, 3 and any other value keep the title from
        // the layout.
        if (getType() == 2){
            mViewBinding.tvTitle.text = "骑士宠爱官"
        }
        // The view model starts selectedType at 1 and nothing shown changes it, so this observer
        // fills the list with one shuffle, e.g. entries A, B, C may show as C, A, B.
        viewModel.selectedType.observe(viewLifecycleOwner) {
            // type 1 reads the second list, every other type the default one
            val circles = if (getType() == 1) {
                Gson().fromJson(circleList2, Array<CircleBean>::class.java).toList().shuffled()
            } else {
                Gson().fromJson(circleList, Array<CircleBean>::class.java).toList().shuffled()
            }
            mViewBinding.recyclerView.models = circles
        }
        mViewBinding.imgBack.setOnClickListener {
            requireActivity().finish()
        }

        mViewBinding.recyclerView.linear().setup {
            addType<CircleBean>(R.layout.fragment_circle_item_detail)
            onBind(CircleItemBindBlock(this@CircleDetailFragment2))
        }
    }


}
