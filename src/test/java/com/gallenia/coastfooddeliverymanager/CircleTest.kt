/*
 * Robolectric tests for the circle screens. Each test opens a fragment in the container activity
 * through open, lays out its RecyclerView by hand, and compares the adapter's models with posts
 * parsed from a JSON asset. The list screen must show the circle.json posts, and its three entry
 * views must open CircleDetailFragment2 with types 3, 1 and 2. The detail screen picks its asset
 * and title by type, and the intro screen's button leads to the type-1 detail. Posts are compared
 * as sets, so asset order and duplicates are ignored and CircleBean's equals decides each match.
 */
package com.gallenia.coastfooddeliverymanager

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.gallenia.coastfooddeliverymanager.data.bean.CircleBean
import com.gallenia.coastfooddeliverymanager.databinding.FragmentCircleItemDetailBinding
import com.gallenia.coastfooddeliverymanager.module.circle.CircleDetailFragment1
import com.gallenia.coastfooddeliverymanager.module.circle.CircleDetailFragment2
import com.gallenia.coastfooddeliverymanager.module.circle.CircleFragment
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class CircleTest : AppTest() {
    /**
     * Parses the asset as a JSON array of CircleBean and turns it into a set, so callers compare
     * contents only and not order.
     */
    private fun posts(asset: String) =
        Gson().fromJson(app.assets.open(asset).reader(), Array<CircleBean>::class.java).toSet()

    /**
     * The list's adapter must be a BindingAdapter whose models are set; otherwise the cast or the
     * !! throws.
     */
    private fun shown(list: RecyclerView): Set<Any?> = (list.adapter as BindingAdapter).models!!.toSet()

    /**
     * Without a measure and layout pass the RecyclerView has no child rows, so getChildAt(0) would
     * be null. The plain ints act as measure specs whose mode bits are zero, which means
     * UNSPECIFIED, with sizes 480 and 2000.
     */
    private fun rows(list: RecyclerView): RecyclerView {
        list.measure(480, 2000)
        list.layout(0, 0, 480, 2000)
        return list
    }

    /** Clicks the view and opens the screen that it started. */
    private fun follow(view: View) = view.performClick().let { open(shadowOf(app).nextStartedActivity) }

    @Test
    fun listShowsThePostsAndEachEntryOpensItsDetail() {
        // Opened without a type, so no INTENT_TYPE extra reaches the list screen's arguments.
        val activity = open(CircleFragment::class.java)
        val list = rows(activity.findViewById(R.id.recyclerView))
        assertEquals(posts("circle.json"), shown(list))
        // The first laid-out row must show the name and content of some post from the asset. Which
        // post comes first is not checked.
        val row = list.getChildAt(0)
        assertTrue(posts("circle.json").any {
            it.name == row.findViewById<TextView>(R.id.tvName).text && it.content == row.findViewById<TextView>(R.id.tvContent).text
        })

        // Clicks each entry in turn on the same list activity. Each click must start a container
        // activity whose CircleDetailFragment2 reports this type through getType.
        for ((entry, type) in listOf(R.id.imgTop to 3, R.id.item1 to 1, R.id.item2 to 2)) {
            val detail = follow(activity.findViewById(entry))
            assertEquals(type, detail.screen<CircleDetailFragment2>().getType())
        }
    }

    @Test
    fun detailListsByTypeAndTitlesOnlyType2() {
        // Type 1 expects the circle2.json posts and types 2 and 3 the circle.json posts. Only type
        // 2 gets its own title, and types 1 and 3 share the other one.
        for ((type, asset, title) in listOf(Triple(1, "circle2.json", "骑士圈"), Triple(2, "circle.json", "骑士宠爱官"), Triple(3, "circle.json", "骑士圈"))) {
            val activity = open(CircleDetailFragment2::class.java, type)
            val list = rows(activity.findViewById(R.id.recyclerView))
            assertEquals(posts(asset), shown(list))
            assertEquals(title, activity.findViewById<TextView>(R.id.tvTitle).text.toString())
            // The row's binding must hold this very fragment as its page variable, so row handlers
            // reach the screen. assertSame checks identity, not equality.
            val holder = list.getChildViewHolder(list.getChildAt(0)) as BindingAdapter.BindingViewHolder
            assertSame(activity.screen<CircleDetailFragment2>(), holder.getBinding<FragmentCircleItemDetailBinding>().page)
            // The back image must finish the activity. isFinishing becomes true as soon as
            // finish() is called, before the activity is destroyed.
            activity.findViewById<View>(R.id.imgBack).performClick()
            assertTrue(activity.isFinishing)
        }
    }

    @Test
    fun introOpensTheType1DetailAndBackCloses() {
        val activity = open(CircleDetailFragment1::class.java)
        // The intro's confirm button must start the detail screen listing the circle2.json posts,
        // the same set as type 1. Only models are compared, so this list needs no layout pass.
        val detail = follow(activity.findViewById(R.id.btnOk))
        assertEquals(posts("circle2.json"), shown(detail.findViewById(R.id.recyclerView)))
        activity.findViewById<View>(R.id.imgBack).performClick()
        assertTrue(activity.isFinishing)
    }
}
