// Stand-in for the ahzy base library's BaseFragment, which no registry serves.
package com.ahzy.base.arch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.rainy.dialog.CommonBindDialog
import java.lang.reflect.ParameterizedType

/**
 * A fragment whose binding is inflated from the class that VB names.
 */
abstract class BaseFragment<VB : ViewBinding> : Fragment() {

    private var _binding: VB? = null

    val mViewBinding: VB get() = _binding!!
    val binding: VB get() = mViewBinding
    fun requireBinding(): VB = mViewBinding

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        var type = javaClass.genericSuperclass
        while (type !is ParameterizedType) type = (type as Class<*>).genericSuperclass
        val bindingClass = type.actualTypeArguments[0] as Class<*>
        val inflate = bindingClass.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
        _binding = inflate.invoke(null, inflater, container, false) as VB
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()
        WindowCompat.getInsetsController(activity.window, activity.window.decorView).isAppearanceLightStatusBars = isDarkStatusBar()
        (activity as? AppCompatActivity)?.supportActionBar?.run { if (isShowTitleBar()) show() else hide() }
        initView(view, savedInstanceState)
        if (isAutoLoad()) onInitData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /** The hook after the view exists; onFragmentCreated is its other name. */
    open fun initView(view: View, savedInstanceState: Bundle?) = onFragmentCreated(view, savedInstanceState)
    open fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {}

    /** Dark status bar icons. */
    open fun isDarkStatusBar() = true

    open fun isShowTitleBar() = true
    open fun isAutoLoad() = true
    open fun onInitData() {}

    /** Leaves this screen: pops the nav back stack, or finishes the activity outside a nav host. */
    fun qdChainNav() {
        if (parentFragment is NavHostFragment) findNavController().popBackStack() else requireActivity().finish()
    }

    fun showEditDialog(init: (CommonBindDialog) -> Unit) {
        CommonBindDialog().also(init).show(requireActivity())
    }
}
