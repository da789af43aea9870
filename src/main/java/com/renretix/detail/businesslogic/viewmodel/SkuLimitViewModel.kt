/*
 * Checks a product quantity change against four limits and reports the first limit reached as a
 * one-shot Result event. checkSkuLimit resets the shared checked flag, then runs the shop,
 * product, minimum and maximum checks. Each check posts its event and sets checked, which silences
 * the later ones. The shop check runs in a coroutine and re-reads checked before posting, so
 * whichever check sets the flag first wins. checkShopSkuLimitBeforeAdd is independent and posts an
 * allow or deny decision for a planned addition.
 */
package com.renretix.detail.businesslogic.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.renretix.detail.businesslogic.usecases.FindShopById
import com.renretix.models.cart.CartRepository
import com.renretix.models.models.shopping.product.MenuProduct

import kotlinx.coroutines.launch

class SkuLimitViewModel(
    private val cartRepository: CartRepository,
    private val findShopById: FindShopById
) : ViewModel() {

    private val _eventState: MutableLiveData<Result> = MutableLiveData()
    private val _shopSkuValidation: MutableLiveData<ShopSkuValidationResult> = MutableLiveData()
    /**
     * Shared by all checks of one checkSkuLimit call; it is reset only there.
     */
    private var checked = false

    val eventState: LiveData<Result>
        get() = _eventState

    val shopSkuValidation: LiveData<ShopSkuValidationResult>
        get() = _shopSkuValidation

    private fun checkMaxPerItem(newQuantity: Int) {
        // With a limit of 99, a quantity of 99 or more fires.
        if (!checked && newQuantity >= MAX_ITEM_LIMIT) {
            _eventState.postValue(Result.MaxPerItemReached)
            checked = true
        }
    }

    private fun checkMinPerItem(newQuantity: Int) {
        // Fires for a quantity of 1 or less, including 0.
        if (!checked && newQuantity <= MIN_ITEM_LIMIT) {
            _eventState.postValue(Result.MinPerItemReached)
            checked = true
        }
    }

    private fun checkProductSKULimit(productSku: Int, newQuantity: Int) {
        // A product maximum of 0 means no per-product limit; with a maximum of 5, a quantity of 5
        // fires.
        if (!checked && productSku != 0 && newQuantity >= productSku) {
            _eventState.postValue(Result.SKUProductLimit)
            checked = true
        }
    }

    private fun checkShopSKULimit(
        shopId: Long,
        productId: Long,
        newQuantity: Int,
    ) {
        viewModelScope.launch {
            if (checked) return@launch

            val shop = findShopById(shopId)
            // Stops when no shop is found; a zero or negative maximum means no shop-wide limit.
            val maxProductQuantity = shop?.maxProductQuantity ?: return@launch
            if (maxProductQuantity <= 0) {
                return@launch
            }

            val itemCount = cartRepository.getCartState().itemQuantity
            val productQuantity = cartRepository.getProductQuantity(productId).toInt()
            // Replaces this product's current count with the new one: a cart of 10 with 3 of this
            // product, changed to 5, gives 10 - 3 + 5 = 12.
            val quantityPlusProductQuantity = itemCount - productQuantity + newQuantity

            // Checked again because other checks may have fired while the cart was being read.
            if (!checked && quantityPlusProductQuantity >= maxProductQuantity) {
                _eventState.postValue(Result.SKUShopLimit)
                checked = true
            }
        }
    }

    /**
     * Unlike the shop check, this adds newQuantity on top of the whole cart without subtracting
     * the product's existing count. For example, a limit of 10 with 7 items and 3 new gives 10,
     * which is denied. An unknown shop posts nothing.
     */
    fun checkShopSkuLimitBeforeAdd(newQuantity: Int, shopId: Long) {
        viewModelScope.launch {
            val shop = findShopById(shopId) ?: return@launch
            val maxProductQuantity = shop.maxProductQuantity
            if (maxProductQuantity <= 0) {
                _shopSkuValidation.postValue(ShopSkuValidationResult.TransactionAllowed)
                return@launch
            }

            val itemCount = cartRepository.getCartState().itemQuantity
            val quantityPlusProductQuantity = itemCount + newQuantity

            if (quantityPlusProductQuantity >= maxProductQuantity) {
                _shopSkuValidation.postValue(ShopSkuValidationResult.TransactionDeny)
            } else {
                _shopSkuValidation.postValue(ShopSkuValidationResult.TransactionAllowed)
            }
        }
    }

    fun checkSkuLimit(
        product: MenuProduct?,
        newQuantity: Int,
        shopId: Long
    ) {
        // A null product posts no event.
        val safeProduct = product ?: return
        checked = false
        checkShopSKULimit(shopId, safeProduct.id, newQuantity)
        checkProductSKULimit(safeProduct.maxQuantity, newQuantity)
        checkMinPerItem(newQuantity)
        checkMaxPerItem(newQuantity)
    }

    /**
     * The events are posted via postValue, so they can be sent from any thread.
     */
    sealed class Result {
        object MaxPerItemReached : Result()
        object MinPerItemReached : Result()
        object SKUShopLimit : Result()
        object SKUProductLimit : Result()
    }

    sealed class ShopSkuValidationResult {
        object TransactionAllowed : ShopSkuValidationResult()
        object TransactionDeny : ShopSkuValidationResult()
    }

    companion object {
        private const val MAX_ITEM_LIMIT = 99
        private const val MIN_ITEM_LIMIT = 1
    }
}
