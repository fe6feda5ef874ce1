package com.njbk.tizhong.module.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/**
 * The app's view models share the application through this base.
 */
open class MYBaseViewModel(app: Application) : AndroidViewModel(app)
