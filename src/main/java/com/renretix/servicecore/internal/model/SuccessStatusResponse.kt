/*
 * Names the two HTTP status codes counted as success: 200 and 304.
 */
package com.renretix.servicecore.internal.model

internal object SuccessStatusResponse {
    const val SUCCESS: Int = 200
    const val NOT_CHANGED: Int = 304
}
