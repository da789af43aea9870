/*
 * Holds one failed-connection result in mutable fields, each copied from a Builder when the object
 * is constructed, so callers chain the with setters and then call build(). The status checks
 * compare the stored code with fixed HTTP numbers. The companion returns a newly built preset
 * error each time it is read.
 */
package com.renretix.models.errors

import com.renretix.models.extensions.empty

class ConnectionError constructor(builder: Builder) {
    var code: Int = builder.code
    var errorMessage = builder.errorMessage
    var errorCategory = builder.errorCategory
    var messages = builder.messages
    var httpCategory = builder.httpCategory
    var isHandableError = builder.isHandableError
    var errorDetail: String? = builder.errorDetail
    fun isNotFound(): Boolean {
        return 404 == code
    }

    val isUnauthorized: Boolean
        get() = if (401 == code) {
            true
        } else false
    val isUnavailableError: Boolean
        get() = if (503 == code) {
            true
        } else false

    class Builder() {
        var code = 0
            private set
        var errorMessage: String? = null
            private set
        var errorCategory: String? = null
            private set
        var messages: List<String>? = null
            private set
        /**
         * Unlike the fields above, these three have public setters, so they can be assigned
         * directly as well as through the with methods.
         */
        var httpCategory = 0
        var isHandableError = false
        var errorDetail: String? = null

        fun withCode(code: Int): Builder {
            this.code = code
            return this
        }

        fun withErrorMessage(errorMessage: String?): Builder {
            this.errorMessage = errorMessage
            return this
        }

        fun withErrorCategory(errorCategory: String?): Builder {
            this.errorCategory = errorCategory
            return this
        }

        fun withHttpCategory(httpCategory: Int): Builder {
            this.httpCategory = httpCategory
            return this
        }

        fun withIsHandableError(isHandableError: Boolean): Builder {
            this.isHandableError = isHandableError
            return this
        }

        fun withErrorDetail(errorDetail: String?): Builder {
            this.errorDetail = errorDetail
            return this
        }

        fun withMessages(messages: List<String>?): Builder {
            this.messages = messages
            return this
        }

        fun build(): ConnectionError {
            return ConnectionError(this)
        }

        /**
         * Copies only code, message, category and messages, so httpCategory, isHandableError and
         * errorDetail stay at 0, false and null.
         */
        constructor(copy: ConnectionError) : this() {
            code = copy.code
            errorMessage = copy.errorMessage
            errorCategory = copy.errorCategory
            messages = copy.messages
        }
    }

    companion object {
        /**
         * This is a getter, so each read builds a new instance, with code 3 and the message from
         * String.empty().
         */
        val default: ConnectionError
            get() = Builder().withErrorMessage(String.empty()).withCode(3).build()

        val customError: ConnectionError
            get() = Builder().withErrorMessage("CUSTOM_SERVICE_ERROR").withCode(100).build()
    }
}
