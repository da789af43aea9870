package com.renretix.shoplist.services.core.result

import com.renretix.models.errors.ServiceError

/** What a shop list service call gave: its data, or the error it failed with. */
sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()

    data class Failed(val error: ServiceError) : Result<Nothing>()
}
