/*
 * Polls the device's received-byte counter on the main thread and publishes the per-second
 * difference as text. The first active observer resets and starts the loop. Only stop and
 * onCleared end it; losing observers does not.
 */
package com.gallenia.coastfooddeliverymanager.module.tool

import android.app.Application
import android.net.TrafficStats
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.njbk.tizhong.module.base.MYBaseViewModel
import java.util.Locale

/**
 * Measures the download speed once a second while the speed is observed, until [stop].
 */
class SpeedViewModel(app: Application) : MYBaseViewModel(app) {
    private val handler = Handler(Looper.getMainLooper())
    private var lastBytes = -1L

    private val tick = object : Runnable {
        override fun run() {
            val bytes = TrafficStats.getTotalRxBytes()
            if (lastBytes >= 0) {
                // Converts the bytes received in about one second to KB: 2,097,152 followed by
                // 2,148,352 gives 51,200 / 1024 = 50.0 KB/s. A counter of -1 keeps lastBytes
                // negative, so the text keeps its start value.
                _speed.value = String.format(Locale.US, "%.1f KB/s", (bytes - lastBytes) / 1024.0)
            }
            lastBytes = bytes
            handler.postDelayed(this, 1000)
        }
    }

    /**
     * tick reads _speed only when it runs, and that first happens in onActive, after construction.
     */
    private val _speed: MutableLiveData<String> = object : MutableLiveData<String>("0.0 KB/s") {
        override fun onActive() {
            // Clearing first keeps a second activation from running two loops and drops any stale
            // baseline.
            stop()
            tick.run()
        }
    }
    val speed: LiveData<String> get() = _speed

    fun stop() {
        handler.removeCallbacks(tick)
        lastBytes = -1
    }

    override fun onCleared() = stop()
}
