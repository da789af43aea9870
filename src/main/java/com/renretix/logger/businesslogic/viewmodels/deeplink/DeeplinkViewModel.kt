/*
 * Parses the deep link asset with Gson and publishes it through deepLinkFile only when loadData()
 * is called.
 */
package com.renretix.logger.businesslogic.viewmodels.deeplink

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.renretix.commons.datatransmission.DeepLinkFile

/**
 * The deep links the debug screen opens, read from the app's asset [FILE].
 */
class DeeplinkViewModel(private val context: Context) : ViewModel() {

    private val file = MutableLiveData<DeepLinkFile>()

    val deepLinkFile: LiveData<DeepLinkFile> = file

    fun loadData() {
        // Runs on the calling thread and sets value, so it belongs on the main thread. A missing
        // asset or bad JSON throws out of loadData; the reader is closed after parsing.
        file.value = context.assets.open(FILE).reader().use { Gson().fromJson(it, DeepLinkFile::class.java) }
    }

    companion object {
        const val FILE = "logger_deeplinks.json"
    }
}
