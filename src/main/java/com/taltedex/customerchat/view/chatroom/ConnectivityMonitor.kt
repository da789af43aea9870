/*
 * A single process-wide LiveData of whether the device is online. It registers a default-network
 * callback only while it has active observers. onActive sets the value from the current network so
 * a new observer gets an answer at once. After that, the callback posts true when a network
 * appears and checks again when one is lost.
 */
package com.taltedex.customerchat.view.chatroom

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.LiveData

/** Whether the device is online, while someone observes it. */
class ConnectivityMonitor private constructor(context: Context) : LiveData<Boolean>() {

    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) = postValue(true)
        // Losing a network does not always mean going offline, since another network may still be
        // active, so it checks again instead of posting false.
        override fun onLost(network: Network) = postValue(isOnline())
    }

    @Suppress("DEPRECATION")
    private fun isOnline() = connectivityManager.activeNetworkInfo?.isConnected == true

    override fun onActive() {
        value = isOnline()
        connectivityManager.registerDefaultNetworkCallback(callback)
    }

    override fun onInactive() = connectivityManager.unregisterNetworkCallback(callback)

    companion object {
        @Volatile
        private var instance: ConnectivityMonitor? = null

        // Double-checked locking on the volatile field makes one instance. The application context
        // keeps it from holding on to an activity.
        fun getInstance(context: Context): ConnectivityMonitor =
            instance ?: synchronized(this) { instance ?: ConnectivityMonitor(context.applicationContext).also { instance = it } }
    }
}
