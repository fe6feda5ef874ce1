/*
 * Binds the rider-circle screens: the circle list, a post row and its detail variant, the first
 * detail screen's buttons, and the second detail screen with its list. Rows get their post through
 * m. The detail row reuses the plain row's views, so its layout must carry the same tvName and
 * tvContent ids.
 */
package com.gallenia.coastfooddeliverymanager.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gallenia.coastfooddeliverymanager.R
import com.gallenia.coastfooddeliverymanager.data.bean.CircleBean
import com.gallenia.coastfooddeliverymanager.module.circle.CircleDetailFragment2
import com.gallenia.coastfooddeliverymanager.module.circle.CircleDetailViewModel

/**
 * Holds view references only; nothing here observes data.
 */
class FragmentCircleBinding(root: View) : BaseBinding(root) {
    val imgTop: ImageView = view(R.id.imgTop)
    val item1: TextView = view(R.id.item1)
    val item2: TextView = view(R.id.item2)
    val recyclerView: RecyclerView = view(R.id.recyclerView)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentCircleBinding(inflateLayout(inflater, R.layout.fragment_circle, parent, attachToParent))
    }
}

/**
 * Open so that the detail row inherits these lookups and the m setter; the lookups run during the
 * detail row's construction, against the detail layout it inflated.
 */
open class FragmentCircleItemBinding(root: View) : BaseBinding(root) {
    val tvName: TextView = view(R.id.tvName)
    val tvContent: TextView = view(R.id.tvContent)

    /**
     * Each assignment rewrites both texts, so a recycled row shows only the latest post; null must
     * not be assigned.
     */
    var m: CircleBean? = null
        set(value) {
            field = value
            tvName.text = value!!.name
            tvContent.text = value.content
        }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentCircleItemBinding(inflateLayout(inflater, R.layout.fragment_circle_item, parent, attachToParent))
    }
}

/** A post in the detail list: the post's row with the detail screen as its page. */
class FragmentCircleItemDetailBinding(root: View) : FragmentCircleItemBinding(root) {
    /**
     * Set by CircleItemBindBlock for every bound row.
     */
    var page: CircleDetailFragment2? = null

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentCircleItemDetailBinding(inflateLayout(inflater, R.layout.fragment_circle_item_detail, parent, attachToParent))
    }
}

/**
 * Only the back and ok buttons are looked up.
 */
class FragmentCircleDetail1Binding(root: View) : BaseBinding(root) {
    val imgBack: ImageView = view(R.id.imgBack)
    val btnOk: Button = view(R.id.btnOk)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentCircleDetail1Binding(inflateLayout(inflater, R.layout.fragment_circle_detail1, parent, attachToParent))
    }
}

class FragmentCircleDetail2Binding(root: View) : BaseBinding(root) {
    val imgBack: ImageView = view(R.id.imgBack)
    val tvTitle: TextView = view(R.id.tvTitle)
    val recyclerView: RecyclerView = view(R.id.recyclerView)

    var page: CircleDetailFragment2? = null
    /**
     * A plain field: unlike the other viewModel properties, assigning it observes nothing, and no
     * view here reads it.
     */
    var viewModel: CircleDetailViewModel? = null

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentCircleDetail2Binding(inflateLayout(inflater, R.layout.fragment_circle_detail2, parent, attachToParent))
    }
}
