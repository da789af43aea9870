package com.renretix.repository

import android.content.res.Resources

/**
 * Reads the app's resources and the device id without a Context at hand.
 */
interface ResourceProviderContract {

    fun getResource(): Resources

    fun getString(resId: Int): String

    fun getString(resId: Int, vararg args: String): String

    fun getDeviceId(): String
}
