/*
 * Only sets the activity_main layout on creation; it keeps no state and handles no input itself.
 */
package com.gallenia.coastfooddeliverymanager

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Holds the tools page and its screens in the nav graph.
 */
class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }
}
