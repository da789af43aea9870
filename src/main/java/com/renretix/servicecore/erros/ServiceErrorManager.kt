package com.renretix.servicecore.erros

import com.renretix.models.errors.ServiceError

/**
 * Turns the throwable of a failed request into a [ServiceError].
 */
interface ServiceErrorManager {
    fun process(throwable: Throwable): ServiceError
}
