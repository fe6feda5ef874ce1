// Stand-in for the ahzy base library's BaseVMFragment, which no registry serves.
package com.ahzy.base.arch

import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding

/**
 * A fragment with a view model; the screens hand it over under the hook's two names.
 */
abstract class BaseVMFragment<VB : ViewBinding, VM : ViewModel> : BaseFragment<VB>() {
    open fun getViewModel(): VM = createViewModel()
    open fun createViewModel(): VM = throw UnsupportedOperationException("${javaClass.simpleName} hands over no view model")
}
