/*
 * Declares the contract for tip state: two suspend loaders fill the observable configuration,
 * while setters change the selected amount, the custom amount and the default-tip flag that
 * callers observe.
 */
package com.renretix.tips.services.repositories

import androidx.lifecycle.LiveData
import com.renretix.tips.businesslogic.entities.TipsConfiguration
import com.renretix.tips.services.dtos.ConfigurationRequest

interface TipConfigRepository {
    val configuration: LiveData<TipsConfiguration?>
    val customAmount: Int?
    val defaultTipEnabled: LiveData<Boolean>
    val tipAmount: LiveData<Int>

    fun clear()
    fun clearCustom()
    suspend fun getCheckoutConfig(dataRequest: ConfigurationRequest)
    suspend fun getReviewConfig(country: String, userId: Long, orderId: String)
    fun setCustomTip(amount: Int?)
    fun setDefaultTipEnabled(enabled: Boolean)
    fun setTip(amount: Int?)
}
