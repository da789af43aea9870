/*
 * Remembers, per product, an identifier string, whether a product has options in a given shop, and
 * whether the one-click-to-add feature flag is on. Identifiers are kept in a map by product id,
 * option results in a list of cached entries, and the flag in a nullable field where null means
 * not yet fetched. The flag and option answers are computed once, on first request, and reused
 * until cleanData resets all three stores. A conflated broadcast channel is exposed so subscribers
 * receive only the latest product id sent.
 */
package com.renretix.detail.businesslogic.repository.impl

import androidx.collection.ArrayMap
import com.renretix.detail.businesslogic.repository.OneClickToAddRepository
import com.renretix.detail.businesslogic.repository.ProductRepository
import com.renretix.detail.entities.flags.ShopDetailFlags
import com.renretix.fwf.businesslogic.config.FwfContextAttributes
import com.renretix.fwf.businesslogic.executor.FwfExecutor
import com.renretix.fwf.businesslogic.managers.FwfManager
import com.renretix.models.extensions.isNull
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.Channel
import kotlin.coroutines.resume

class OneClickToAddRepositoryImp(
    private val fwfExecutor: FwfExecutor,
    private val optionsRepository: ProductRepository
) : OneClickToAddRepository {
    companion object {
        const val FILTER_ALL = "all"
    }

    private var productsGuids = ArrayMap<Long, String>()
    private var productsOptionChecked = mutableListOf<OneClickProductChecked>()
    /**
     * Null means the flag has not been fetched since creation or the last cleanData.
     */
    private var featureEnabled: Boolean? = null
    @ExperimentalCoroutinesApi
    private val focusChangeChannel: BroadcastChannel<Long> = BroadcastChannel(Channel.CONFLATED)

    override fun getFocusChangeChannel(): BroadcastChannel<Long> = focusChangeChannel

    private fun setFwfProperties(businessType: String): Map<String, Any?> = android.util.ArrayMap<String, Any?>().apply {
        put(FwfContextAttributes.ATTR_BUSINESS_TYPE.value, businessType)
    }

    override fun addGuid(productId: Long, productGuid: String) {
        // The first identifier stored for a product is kept; a later call only replaces a missing
        // or empty one.
        if (getGuid(productId).isEmpty()) {
            productsGuids[productId] = productGuid
        }
    }

    /**
     * Suspends until the flag callback fires and resumes with its isEnabled value; the isActive
     * check skips resuming a caller that was already cancelled.
     */
    private suspend fun checkFlag(businessType: String) = suspendCancellableCoroutine<Boolean> { continuation ->
        FwfManager.setParams(setFwfProperties(businessType))
        fwfExecutor.getFeatures(true) { fwf ->
            fwf.get(
                ShopDetailFlags.GROCERIES_ONE_CLICK_TO_ADD.flagName,
                fetch = true
            ) {
                if (continuation.isActive) {
                    continuation.resume(isEnabled)
                }
            }
        }
    }

    override fun cleanData() {
        productsGuids = ArrayMap()
        productsOptionChecked = mutableListOf()
        featureEnabled = null
    }

    override fun getGuid(productId: Long): String {
        return productsGuids[productId].orEmpty()
    }

    override suspend fun isOneClickEnabled(businessType: String): Boolean {
        if (featureEnabled.isNull()) {
            val newFlag = checkFlag(businessType)
            // If another call stored a value while this one was suspended, that value is kept over
            // the new result.
            featureEnabled = if (featureEnabled.isNull()) newFlag else featureEnabled
        }
        return featureEnabled ?: false
    }

    override suspend fun productHasOptions(productId: Long, shopId: Long): Boolean {
        val productChecked = productsOptionChecked.firstOrNull {
            it.productId == productId && it.shopId == shopId
        }
        // Cached per product and shop pair; a missing or null options count counts as 0, so a
        // count of 3 caches true and 0 caches false.
        return productChecked?.hasOptions ?: run {
            val optionsCount = optionsRepository.getOptions(productId, shopId, FILTER_ALL)?.count ?: 0
            val hasOptions = optionsCount > 0
            productsOptionChecked.add(
                OneClickProductChecked(productId = productId, shopId = shopId, hasOptions = hasOptions)
            )
            hasOptions
        }
    }

    override fun removeGuid(productId: Long) {
        productsGuids.remove(productId)
    }

    /**
     * One cached answer for a single product and shop pair.
     */
    data class OneClickProductChecked(
        val productId: Long,
        val shopId: Long,
        val hasOptions: Boolean
    )
}
