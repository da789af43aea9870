package com.renretix.checkout.businesslogic.entities

import com.renretix.models.errors.ConnectionError
import java.util.ArrayList

/**
 * An order the service refused: its code (message), the category and detail of an online payment's
 * rejection, and the messages to show.
 */
class ErrorResult {
    var message: String? = null
    var errorCategory: String? = null
    var errorDetail: String? = null
    var messageList: ArrayList<String> = ArrayList()

    companion object {
        @JvmStatic
        fun convertConnectionErrorToErrorResult(error: ConnectionError): ErrorResult = ErrorResult().apply {
            message = error.errorMessage
            errorCategory = error.errorCategory
            errorDetail = error.errorDetail
            error.messages?.let { messageList.addAll(it) }
        }
    }
}
