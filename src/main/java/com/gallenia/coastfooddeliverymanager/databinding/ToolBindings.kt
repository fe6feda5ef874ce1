/*
 * Binds the tool screens: speed assessment, speed test, the online-time monitor and its detail
 * list, plus the record row and the two dialog layouts. Only the speed, monitor detail and record
 * row bindings push data into views. The speed screen's button opens a dialog seeded with whatever
 * speed text is on screen when it is clicked, and RecordDialogAction reads the record dialog's
 * entry.
 */
package com.gallenia.coastfooddeliverymanager.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gallenia.coastfooddeliverymanager.R
import com.gallenia.coastfooddeliverymanager.dao.DurationRecord
import com.gallenia.coastfooddeliverymanager.module.tool.MonitorDetailViewModel
import com.gallenia.coastfooddeliverymanager.module.tool.SpeedDialogInit
import com.gallenia.coastfooddeliverymanager.module.tool.SpeedFragment
import com.gallenia.coastfooddeliverymanager.module.tool.SpeedViewModel

class FragmentAssessBinding(root: View) : BaseBinding(root) {
    val imgBack: ImageView = view(R.id.imgBack)
    val tvSpeed: TextView = view(R.id.tvSpeed)
    val tvLocation: TextView = view(R.id.tvLocation)
    val tvTime: TextView = view(R.id.tvTime)
    val tvCount: TextView = view(R.id.tvCount)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentAssessBinding(inflateLayout(inflater, R.layout.fragment_assess, parent, attachToParent))
    }
}

/**
 * The speed text follows the view model, and the setting button opens the dialog through page; the
 * two setters do not depend on each other.
 */
class FragmentSpeedBinding(root: View) : BaseBinding(root) {
    val imgBack: ImageView = view(R.id.imgBack)
    val tvSpeed: TextView = view(R.id.tvSpeed)
    val btnSetting: Button = view(R.id.btnSetting)

    var viewModel: SpeedViewModel? = null
        set(value) {
            field = value
            // Observing speed starts its once-a-second measurement, because the LiveData's
            // onActive begins the loop.
            value!!.speed.show { tvSpeed.text = it }
        }

    /** Its button shows the speed on screen in the speed dialog. */
    var page: SpeedFragment? = null
        set(value) {
            field = value
            // The text is read at click time, not at assignment, so the dialog gets the latest
            // displayed speed, such as '50.0 KB/s'. Page must not be null, and setting it again
            // replaces the listener.
            btnSetting.setOnClickListener { value!!.showEditDialog(SpeedDialogInit(tvSpeed.text.toString())) }
        }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentSpeedBinding(inflateLayout(inflater, R.layout.fragment_speed, parent, attachToParent))
    }
}

/**
 * Holds view references only; nothing is observed here.
 */
class FragmentMonitorBinding(root: View) : BaseBinding(root) {
    val layout: LinearLayout = view(R.id.layout)
    val imgBack: ImageView = view(R.id.imgBack)
    val tvTitle: TextView = view(R.id.tvTitle)
    val progressBar: ProgressBar = view(R.id.progressBar)
    val btnRecord: Button = view(R.id.btnRecord)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentMonitorBinding(inflateLayout(inflater, R.layout.fragment_monitor, parent, attachToParent))
    }
}

class FragmentMonitorDetailBinding(root: View) : BaseBinding(root) {
    val tvTotal: TextView = view(R.id.tvTotal)
    val btnRecord: Button = view(R.id.btnRecord)
    val recyclerView: RecyclerView = view(R.id.recyclerView)

    var viewModel: MonitorDetailViewModel? = null
        set(value) {
            field = value
            // Shows the sum of today's minutes; for example, records of 30 and 15 give 45 in the
            // label.
            value!!.todayTotalDuration.show { tvTotal.text = "今日在线 $it 分钟" }
        }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentMonitorDetailBinding(inflateLayout(inflater, R.layout.fragment_monitor_detail, parent, attachToParent))
    }
}

class ItemRecordBinding(root: View) : BaseBinding(root) {
    val tvMinutes: TextView = view(R.id.tvMinutes)
    val tvTime: TextView = view(R.id.tvTime)

    /**
     * Shows the minutes with their unit and the HH:mm stamp taken when the record was made; null
     * must not be assigned.
     */
    var m: DurationRecord? = null
        set(value) {
            field = value
            tvMinutes.text = "${value!!.minutes} 分钟"
            tvTime.text = value.time
        }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ItemRecordBinding(inflateLayout(inflater, R.layout.item_record, parent, attachToParent))
    }
}

/**
 * The minutes field and the confirm button that RecordDialogAction wires up.
 */
class BindItemRecordBinding(root: View) : BaseBinding(root) {
    val etMinutes: EditText = view(R.id.etMinutes)
    val btnConfirm: Button = view(R.id.btnConfirm)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            BindItemRecordBinding(inflateLayout(inflater, R.layout.bind_item_record, parent, attachToParent))
    }
}

/**
 * The speed text and the ok button that SpeedDialogAction fills and wires.
 */
class BindItemSettingBinding(root: View) : BaseBinding(root) {
    val tvSpeed: TextView = view(R.id.tvSpeed)
    val btnOk: Button = view(R.id.btnOk)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            BindItemSettingBinding(inflateLayout(inflater, R.layout.bind_item_setting, parent, attachToParent))
    }
}
