/*
 * Keeps the saved-cart state for one shop's detail screen. `initialize` stores the shop, and later
 * calls use its id to check, save, restore or delete a saved cart through the injected use cases.
 * Events from the cart events flow are relayed into `cartEvent`, and `restoreSavedCart` posts its
 * own events into the same stream. Saving and the saved-cart check both depend on a feature flag.
 * With no shop set, nothing is saved or restored.
 */
package com.renretix.detail.businesslogic.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged

import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.commons.util.functions.launchTaskViewModel
import com.renretix.detail.businesslogic.usecases.GetCartEventsFlow
import com.renretix.detail.businesslogic.usecases.GetFwfFlagValue
import com.renretix.detail.businesslogic.usecases.GetLastCartGuidSaved
import com.renretix.detail.businesslogic.usecases.RemoveLastSavedCart
import com.renretix.detail.businesslogic.usecases.RestoreSavedCart
import com.renretix.detail.businesslogic.usecases.SaveCart
import com.renretix.detail.businesslogic.usecases.ShopCanRestoreCart
import com.renretix.detail.entities.flags.ShopDetailFlags
import com.renretix.detail.entities.ui.ShopUiModel
import com.renretix.models.cart.RestoredSavedCart
import com.renretix.models.cart.event.CartEvent
import com.renretix.models.utils.wrappers.Result

import kotlinx.coroutines.ExperimentalCoroutinesApi

@ExperimentalCoroutinesApi
class GetSavedCartViewModel(
    private val restoreSavedCart: RestoreSavedCart,
    private val saveCart: SaveCart,
    private val removeLastSavedCart: RemoveLastSavedCart,
    private val getFwfFlagValue: GetFwfFlagValue,
    private val shopCanRestoreCart: ShopCanRestoreCart,
    private val getLastCartGuidSaved: GetLastCartGuidSaved,
    private val cartEventsFlow: GetCartEventsFlow,
) : ViewModel() {
    /**
     * Set through `initialize`. Its id picks the shop for every save, restore and check.
     */
    var shop: ShopUiModel? = null
    private val _restoredCart = MutableLiveData<RestoredSavedCart>()
    val restoredCart: LiveData<RestoredSavedCart> get() = _restoredCart

    /**
     * The flow is collected only while `cartEvent` has an active observer. `distinctUntilChanged`
     * compares each value only with the flow's previous value, so events posted by
     * `restoreSavedCart` do not affect that filter.
     */
    private val _cartEvent = MediatorLiveData<CartEvent>().apply {
        addSource(cartEventsFlow().asLiveData().distinctUntilChanged()) { value = it }
    }
    val cartEvent: LiveData<CartEvent> get() = _cartEvent

    fun deleteLastSavedCart() {
        launchTaskViewModel { removeLastSavedCart() }
    }

    /**
     * Saves only when the flag is on, the event is `FirstProductAdded`, and its shop id equals the
     * current shop's id. A null shop never matches, and all other events are ignored.
     */
    fun handleCartEvent(cartEvent: CartEvent) {
        launchTaskViewModel {
            if (requestFwfSaveCartFlag()) {
                if (cartEvent is CartEvent.FirstProductAdded) {
                    if (cartEvent.shopId == shop?.id) {
                        saveCart(cartEvent.shopId, cartEvent.cartGuid)
                    }
                }
            }
        }
    }

    fun initialize(shop: ShopUiModel?) {
        this.shop = shop
    }

    suspend fun requestFwfSaveCartFlag(): Boolean =
        getFwfFlagValue(ShopDetailFlags.AND_SHOPDETAILS_SAVE_CART.flagName, true)

    /**
     * Returns without posting when there is no shop or no saved guid. postValue lets this run off
     * the main thread.
     */
    suspend fun restoreSavedCart() {
        val shopId = shop?.id ?: return
        val lastGuidSaved = getLastCartGuidSaved(shopId) ?: return
        // The outcome also goes out as a cart event, which the shop screen waits for.
        when (val result = restoreSavedCart.invoke(lastGuidSaved)) {
            is Result.Success -> {
                // On success, the restored cart and an `UpdateCart` event carry the same value. On
                // failure, only a toast event is posted, with an empty message if the error or its
                // message is null.
                _restoredCart.postValue(result.value)
                _cartEvent.postValue(CartEvent.UpdateCart(lastGuidSaved, result.value))
            }
            is Result.Failure -> _cartEvent.postValue(CartEvent.ShowToastMessage(lastGuidSaved, result.error?.message.orEmpty()))
        }
    }

    internal suspend fun saveCart(shopId: Long, guid: String) {
        saveCart.invoke(shopId, guid)
    }

    /**
     * When the flag is off, this yields false without asking `shopCanRestoreCart`. Otherwise the
     * current shop's answer is passed through `toNotNullable`.
     */
    suspend fun thereIsSavedCart() =
        if (requestFwfSaveCartFlag()) {
            shop?.let { shopCanRestoreCart(it.id) }.toNotNullable()
        } else {
            false
        }
}
