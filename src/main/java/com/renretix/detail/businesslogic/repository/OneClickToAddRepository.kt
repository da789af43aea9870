/*
 * Declares one-click add operations: an enabled check per business type (empty by default), a Long
 * focus-change channel, storing, reading and removing a guid per product id, and a product-options
 * check.
 */
package com.renretix.detail.businesslogic.repository

import com.renretix.models.extensions.empty

import kotlinx.coroutines.channels.BroadcastChannel

interface OneClickToAddRepository {
    suspend fun isOneClickEnabled(businessType: String = String.empty()): Boolean
    fun cleanData()
    fun getFocusChangeChannel(): BroadcastChannel<Long>
    fun addGuid(productId: Long, guid: String)
    fun getGuid(productId: Long): String
    fun removeGuid(productId: Long)
    suspend fun productHasOptions(productId: Long, shopId: Long): Boolean
}
