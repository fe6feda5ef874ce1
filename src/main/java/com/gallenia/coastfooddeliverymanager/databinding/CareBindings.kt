/*
 * Binds the three certificate screens to their layouts. The intro screen only exposes its buttons,
 * the upload form mirrors CareUploadViewModel, and the detail screen displays
 * CareDetailViewModel's step and saved record. The viewModel setters register observers on
 * lifecycleOwner, so the owner is set first and each setter runs once per view, since every
 * assignment adds another set of observers.
 */
package com.gallenia.coastfooddeliverymanager.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.MutableLiveData
import com.gallenia.coastfooddeliverymanager.R
import com.gallenia.coastfooddeliverymanager.module.care.CareDetailFragment
import com.gallenia.coastfooddeliverymanager.module.care.CareDetailViewModel
import com.gallenia.coastfooddeliverymanager.module.care.CareUploadFragment
import com.gallenia.coastfooddeliverymanager.module.care.CareUploadViewModel

/**
 * Exposes the intro's back and start buttons; no view model is bound here.
 */
class FragmentCareAuthenticationBinding(root: View) : BaseBinding(root) {
    val imgBack: ImageView = view(R.id.imgBack)
    val btnStart: Button = view(R.id.btnStart)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentCareAuthenticationBinding(inflateLayout(inflater, R.layout.fragment_care_authentication, parent, attachToParent))
    }
}

class FragmentCareUploadBinding(root: View) : BaseBinding(root) {
    val imgBack: ImageView = view(R.id.imgBack)
    val etName: EditText = view(R.id.etName)
    val etCertificateNumber: EditText = view(R.id.etCertificateNumber)
    val tvDisabilityLevel: TextView = view(R.id.tvDisabilityLevel)
    val tvDisabilityType: TextView = view(R.id.tvDisabilityType)
    val tvExpiryDate: TextView = view(R.id.tvExpiryDate)
    val tvEffectiveDate: TextView = view(R.id.tvEffectiveDate)
    val btnUpload: Button = view(R.id.btnUpload)

    var page: CareUploadFragment? = null

    /** The form's fields follow the view model, the typed ones both ways; upload saves it. */
    var viewModel: CareUploadViewModel? = null
        set(value) {
            // The value is dereferenced with !!, so null must never be assigned.
            field = value
            etName.bindBothWays(value!!.name)
            etCertificateNumber.bindBothWays(value.certificateNumber)
            value.disabilityLevel.show { tvDisabilityLevel.text = it }
            value.disabilityType.show { tvDisabilityType.text = it }
            value.expiryDate.show { tvExpiryDate.text = it }
            value.effectiveDate.show { tvEffectiveDate.text = it }
            // Upload reads the view model's own values, which the text watchers keep current with
            // whatever is typed.
            btnUpload.setOnClickListener { value.upload() }
        }

    /**
     * The observer and the watcher feed each other, and the equality check ends the loop. Typing
     * 'a' sets data to 'a'; the observer then sees the field already says 'a' and skips setText,
     * so the cursor stays put and no second change fires.
     */
    private fun EditText.bindBothWays(data: MutableLiveData<String>) {
        data.show { if (text.toString() != it) setText(it) }
        doAfterTextChanged { data.value = it.toString() }
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentCareUploadBinding(inflateLayout(inflater, R.layout.fragment_care_upload, parent, attachToParent))
    }
}

class FragmentCareDetailBinding(root: View) : BaseBinding(root) {
    val imgBack: ImageView = view(R.id.imgBack)
    val tvStep: TextView = view(R.id.tvStep)
    val tvContent: TextView = view(R.id.tvContent)
    val tvDisabilityLevel: TextView = view(R.id.tvDisabilityLevel)
    val tvDisabilityType: TextView = view(R.id.tvDisabilityType)
    val tvExpiryDate: TextView = view(R.id.tvExpiryDate)
    val tvEffectiveDate: TextView = view(R.id.tvEffectiveDate)

    var page: CareDetailFragment? = null

    /** Shows the step and the saved record's fields. */
    var viewModel: CareDetailViewModel? = null
        set(value) {
            field = value
            // Wraps the step number in the fixed label; for example, 1 gives '第 1 步'.
            value!!.stepIndex.show { tvStep.text = "第 $it 步" }
            // A null record shows the placeholder text and clears the other four fields.
            value.detailRecord.show {
                tvContent.text = it?.certificateNumber ?: "暂无认证记录"
                tvDisabilityLevel.text = it?.disabilityLevel
                tvDisabilityType.text = it?.disabilityType
                tvExpiryDate.text = it?.expiryDate
                tvEffectiveDate.text = it?.effectiveDate
            }
        }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentCareDetailBinding(inflateLayout(inflater, R.layout.fragment_care_detail, parent, attachToParent))
    }
}
