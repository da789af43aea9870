package com.renretix.services.repeatorder

import com.renretix.models.models.shopping.RepeatOrderBasicInfo

/**
 * The user's past orders that can be repeated from where the user is.
 */
interface RepeatableOrdersRepository {
    suspend fun getOrdersInProgress(latitude: String, longitude: String): List<RepeatOrderBasicInfo>
}
