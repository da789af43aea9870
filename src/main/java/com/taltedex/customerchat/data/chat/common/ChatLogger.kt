package com.taltedex.customerchat.data.chat.common

import android.util.Log

/** Where the customer chat reports what went wrong; the companion writes to the device log. */
interface ChatLogger {
    fun error(message: String, throwable: Throwable?)

    companion object : ChatLogger {
        override fun error(message: String, throwable: Throwable?) {
            Log.e("CustomerChat", message, throwable)
        }
    }
}
