package com.gallenia.coastfooddeliverymanager.data.bean

/**
 * A post in the rider circle: who wrote it and what.
 */
data class CircleBean(val name: String, val content: String)
