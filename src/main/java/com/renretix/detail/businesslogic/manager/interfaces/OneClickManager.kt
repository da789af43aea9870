/*
 * Declares the one-click add flow. Suspending calls add a product, save the cart state or update
 * it, and most of them return a OneClickTransaction. Plain calls set the current product, drop a
 * pending id or resume transactions.
 */
package com.renretix.detail.businesslogic.manager.interfaces

import com.renretix.detail.entities.domain.OneClickTransaction
import com.renretix.detail.entities.ui.ProductListUiModel

/**
 * Contract of OneClickManagerImpl, the implementation the app binds for it.
 */
interface OneClickManager {
    suspend fun executeOneClickToAdd(product: ProductListUiModel): OneClickTransaction
    fun removePending(id: Long)
    fun resumeTransactions(): OneClickTransaction
    suspend fun saveCartState()
    fun setCurrentProductId(id: Long)
    suspend fun updateCartState(): OneClickTransaction
    suspend fun updateCurrentProduct(): OneClickTransaction
}
