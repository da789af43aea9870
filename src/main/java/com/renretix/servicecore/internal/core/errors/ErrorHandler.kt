package com.renretix.servicecore.internal.core.errors

import com.renretix.models.errors.ConnectionError
import com.renretix.servicecore.internal.annotations.Errors

/**
 * Turns a failed call's throwable into a [ConnectionError]. The with/set calls return a handler
 * configured for one call; the original stays unchanged.
 */
interface ErrorHandler {
    fun withKnownErrors(errors: Errors?): ErrorHandler
    fun setParseType(parse: ErrorParse): ErrorHandler
    fun withTypeParse(type: Class<out BasicError>): ErrorHandler
    fun handle(throwable: Throwable): ConnectionError
}
