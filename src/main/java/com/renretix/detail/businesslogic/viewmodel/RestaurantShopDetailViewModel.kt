/*
 * Drives one-click add-to-cart on the restaurant shop detail screen by passing user actions to
 * OneClickManager and turning each OneClickTransaction result into a OneClickAction on
 * onClickAction, or a ProductDetailUiModel event on navigateToDetail. Most operations do nothing
 * until setEnableOneClick(true) has been called. Asynchronous work runs in viewModelScope, so it
 * is cancelled when the ViewModel is cleared. After a successful add, the cart totals are read
 * again through GetCartStateUseCase.
 */
package com.renretix.detail.businesslogic.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renretix.detail.businesslogic.extensions.asDomainModel
import com.renretix.detail.businesslogic.manager.interfaces.OneClickManager
import com.renretix.detail.businesslogic.usecases.GetCartStateUseCase
import com.renretix.detail.businesslogic.usecases.TrackAddToCartUseCase
import com.renretix.detail.entities.domain.OneClickTransaction
import com.renretix.utils.Event
import com.renretix.detail.entities.ui.OneClickAction
import com.renretix.detail.entities.ui.ProductDetailUiModel
import com.renretix.detail.entities.ui.ProductListUiModel
import kotlinx.coroutines.launch

class RestaurantShopDetailViewModel(
    private val getCartStateUseCase: GetCartStateUseCase,
    private val tackAddToCartUseCase: TrackAddToCartUseCase,
    private val oneClickManager: OneClickManager
) : ViewModel() {

    val navigateToDetail: LiveData<Event<ProductDetailUiModel>>
        get() = _navigateToDetail

    /**
     * Starts false, so every gated method returns at once until setEnableOneClick(true);
     * removePending and setCurrentProductId are not gated.
     */
    private var enableOneClick = false
    private val _navigateToDetail = MutableLiveData<Event<ProductDetailUiModel>>()

    private val _onClickAction = MutableLiveData<OneClickAction>()
    val onClickAction: LiveData<OneClickAction>
        get() = _onClickAction

    /**
     * Emits UpdateCart without items, unlike updateCartState, which also passes result.items.
     */
    private fun refreshCart() {
        if (!enableOneClick) return
        viewModelScope.launch {
            getCartStateUseCase().also {
                _onClickAction.value = OneClickAction.UpdateCart(
                    total = it.total,
                    itemsQuantity = it.itemQuantity,
                    currency = it.currency
                )
            }
        }
    }

    fun onOneClickToAdd(product: ProductListUiModel) {
        if (!enableOneClick) return
        // Set synchronously before the launch so the loading state is visible before the manager
        // call; it is reset to false for every result type, before the result is handled.
        _onClickAction.value = OneClickAction.Loading(isLoading = true)
        viewModelScope.launch {
            val result = oneClickManager.executeOneClickToAdd(product)
            _onClickAction.value = OneClickAction.Loading(isLoading = false)
            // Result types not listed here are dropped silently.
            when (result) {
                is OneClickTransaction.LimitExceeded -> _onClickAction.postValue(
                    OneClickAction.LimitExceeded(result.productId)
                )

                is OneClickTransaction.Error -> _onClickAction.value = OneClickAction.Error(
                    productId = result.productId,
                    shopClosedWithoutPreOrder = result.shopClosedWithoutPreOrder,
                    businessType = result.businessType,
                    withError = result.withError
                )

                is OneClickTransaction.Complete -> {
                    // postValue delivers Track on a later main-thread pass, while the Complete
                    // assignment below is delivered immediately.
                    _onClickAction.postValue(
                        OneClickAction.Track(
                            result = product.menuProduct,
                            clickLocation = product.clickLocation.data
                        )
                    ) //track
                    _onClickAction.value = OneClickAction.Complete(
                        productId = result.productId,
                        total = result.total
                    ) //complete
                    tackAddToCartUseCase(product.asDomainModel()) //track add to cart
                    // Runs only after a Complete result, so the totals shown reflect the item just
                    // added; it checks enableOneClick again.
                    refreshCart()
                }

                is OneClickTransaction.NavigateRequired -> {
                    // The manager asks for the full detail screen instead of a one-click add, so
                    // no Loading or cart update follows.
                    _navigateToDetail.value = Event(
                        ProductDetailUiModel(
                            result.menuProduct,
                            result.data,
                            result.navigate
                        )
                    )
                }

                else -> Unit/*ignore*/
            }
        }
    }

    /**
     * Passed straight to the manager even when one-click is disabled.
     */
    fun removePending(productId: Long) {
        oneClickManager.removePending(productId)
    }

    /**
     * Runs on the caller's thread without a coroutine, so postValue keeps the update safe from any
     * thread; only an UpdateItems result reaches the UI.
     */
    fun resumeTransactions() {
        if (!enableOneClick) return
        when (val result = oneClickManager.resumeTransactions()) {
            is OneClickTransaction.UpdateItems -> _onClickAction.postValue(
                OneClickAction.UpdateItems(result.items)
            )

            else -> Unit/*ignore*/
        }
    }

    /**
     * Fire-and-forget: the caller gets no signal when saving finishes.
     */
    fun saveCartState() {
        if (!enableOneClick) return
        viewModelScope.launch { oneClickManager.saveCartState() }
    }

    /**
     * Forwarded whether or not one-click is enabled, so the manager has the current product before
     * updateCurrentProduct runs.
     */
    fun setCurrentProductId(productId: Long) {
       oneClickManager.setCurrentProductId(productId)
    }

    /**
     * Only toggles the gate; it neither refreshes nor clears the current action.
     */
    fun setEnableOneClick(enable: Boolean) {
        enableOneClick = enable
    }

    fun updateCartState() {
        if (!enableOneClick) return
        viewModelScope.launch {
            when (val result = oneClickManager.updateCartState()) {
                is OneClickTransaction.UpdateCart -> _onClickAction.value =
                    OneClickAction.UpdateCart(
                        total = result.total,
                        itemsQuantity = result.itemsQuantity,
                        currency = result.currency,
                        items = result.items
                    )

                else -> Unit/*ignore*/
            }
        }
    }

    /**
     * Like resumeTransactions, but asynchronous; only UpdateItems results are posted.
     */
    fun updateCurrentProduct() {
        if (!enableOneClick) return
        viewModelScope.launch {
            when (val result = oneClickManager.updateCurrentProduct()) {
                is OneClickTransaction.UpdateItems -> _onClickAction.postValue(
                    OneClickAction.UpdateItems(result.items)
                )

                else -> Unit/*ignore*/
            }
        }
    }
}
