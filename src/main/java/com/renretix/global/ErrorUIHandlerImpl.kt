package com.renretix.global

import android.content.Context
import com.renretix.R
import com.renretix.servicecore.internal.core.errors.ErrorUIHandler

/**
 * The app's texts for errors that carry no message of their own.
 */
class ErrorUIHandlerImpl(private val context: Context) : ErrorUIHandler {
    override fun noConnectionMessage(): String = context.getString(R.string.error_no_connection)

    override fun genericErrorMessage(): String = context.getString(R.string.generic_error)
}
