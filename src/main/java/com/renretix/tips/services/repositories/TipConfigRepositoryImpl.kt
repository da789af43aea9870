/*
 * Keeps tip state in memory for observers. The two loaders fetch a configuration from the data
 * source and post it, and the setters post the selected amount or the default-tip flag. Posting is
 * asynchronous, so reading a value right after a set may still show the old amount. customAmount
 * is a plain field and changes at once.
 */
package com.renretix.tips.services.repositories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.renretix.tips.businesslogic.entities.TipsConfiguration
import com.renretix.tips.services.datasources.ConfigDataSource
import com.renretix.tips.services.dtos.ConfigurationRequest

class TipConfigRepositoryImpl(private val configDataSource: ConfigDataSource) :
    TipConfigRepository {
    private val mutableConfiguration = MutableLiveData<TipsConfiguration?>()
    override val configuration: LiveData<TipsConfiguration?> = mutableConfiguration
    override var customAmount: Int? = null
        private set
    private val mutableTipAmount = MutableLiveData<Int>()
    override val tipAmount: LiveData<Int> = mutableTipAmount
    private val mutableDefaultTipEnable = MutableLiveData<Boolean>()
    override val defaultTipEnabled: LiveData<Boolean> = mutableDefaultTipEnable


    /**
     * Resets configuration, amount and custom amount, but leaves defaultTipEnabled as it is.
     */
    override fun clear() {
        mutableConfiguration.postValue(null)
        mutableTipAmount.postValue(null)
        customAmount = null
    }

    override fun clearCustom() {
        customAmount = null
        // Posts the current amount again so observers get a fresh emission after the custom marker
        // is dropped.
        mutableTipAmount.postValue(tipAmount.value)
    }

    override suspend fun getCheckoutConfig(dataRequest: ConfigurationRequest) {
        mutableConfiguration.postValue(configDataSource.getCheckoutConfig(dataRequest = dataRequest))
    }

    override suspend fun getReviewConfig(country: String, userId: Long, orderId: String) {
        mutableConfiguration.postValue(
            configDataSource.getReviewConfig(country, userId, orderId)
        )
    }

    override fun setCustomTip(amount: Int?) {
        val values = configuration.value?.values
        // A preset amount is marked with -1, any other amount is kept as custom
        if (values != null && amount != null) customAmount =
            if (values.contains(amount)) -1 else amount
        mutableTipAmount.postValue(amount)
    }

    override fun setDefaultTipEnabled(enabled: Boolean) {
        mutableDefaultTipEnable.postValue(enabled)
    }

    override fun setTip(amount: Int?) {
        mutableTipAmount.postValue(amount)
    }

}
