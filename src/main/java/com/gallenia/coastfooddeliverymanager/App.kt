/*
 * Starts Koin when the process creates the application and stops it on termination, so the screens
 * can get their view models from Koin. The module holds only view model factories, and each one
 * builds a new instance for its owner. The argument that each get() asks for must come from
 * androidContext, because that is the only other registration made here.
 */
package com.gallenia.coastfooddeliverymanager

import android.app.Application
import com.gallenia.coastfooddeliverymanager.module.care.CareDetailViewModel
import com.gallenia.coastfooddeliverymanager.module.care.CareUploadViewModel
import com.gallenia.coastfooddeliverymanager.module.circle.CircleDetailViewModel
import com.gallenia.coastfooddeliverymanager.module.record.RecordViewModel
import com.gallenia.coastfooddeliverymanager.module.tool.MonitorDetailViewModel
import com.gallenia.coastfooddeliverymanager.module.tool.SpeedViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@App)
            modules(module {
                viewModel { CareDetailViewModel(get()) }
                viewModel { CareUploadViewModel(get()) }
                viewModel { CircleDetailViewModel(get()) }
                viewModel { RecordViewModel(get()) }
                viewModel { MonitorDetailViewModel(get()) }
                viewModel { SpeedViewModel(get()) }
            })
        }
    }

    override fun onTerminate() {
        stopKoin()
        super.onTerminate()
    }
}
