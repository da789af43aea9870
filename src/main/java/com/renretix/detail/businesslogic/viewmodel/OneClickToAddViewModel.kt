/*
 * ViewModel behind a one-click add-to-cart control on a grocery product. initViewModel stores the
 * product, disables the feature when its shop is closed, registers a forever observer on cart
 * changes that posts counter values through eventState, and starts listening on the repository's
 * focus channel. onOneClickToAdd takes one of two paths: it creates a cart line and remembers its
 * guid, or it updates the line with the guid already stored. Failures are posted to
 * transactionError, and successes are tracked. onCleared unregisters the cart observer.
 */
package com.renretix.detail.businesslogic.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.renretix.detail.businesslogic.repository.OneClickToAddRepository
import com.renretix.detail.businesslogic.tracking.manager.OneClickTrackingManager
import com.renretix.detail.businesslogic.usecases.AddProductUseCase
import com.renretix.detail.businesslogic.usecases.FindShopById
import com.renretix.detail.entities.domain.Product
import com.renretix.detail.entities.ui.shelve.GroceriesOneClickProductUiModel
import com.renretix.models.cart.CartRepository
import com.renretix.models.models.shopping.product.asOriginal

import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal class OneClickToAddViewModel(
    private val addProductUseCases: AddProductUseCase,
    private val repository: OneClickToAddRepository,
    private val cartRepository: CartRepository,
    private val oneClickTrackingManager: OneClickTrackingManager,
    private val findShopById: FindShopById
) : ViewModel() {

    /**
     * Events for the view; OnFocusLost carries the id that was sent on the focus channel, not this
     * ViewModel's own product id.
     */
    sealed class ViewInteraction {
        class OnFocusLost(val productId: Long) : ViewInteraction()
    }

    private val _eventState = MutableLiveData<Result>()
    private val _viewInteraction = MutableLiveData<ViewInteraction>()
    private val _featureEnabled = MutableLiveData<Boolean>()

    private val _transactionError = MutableLiveData<Boolean>()

    /**
     * Set by initViewModel; while it is null, sendFocusChange, trackProductClicked,
     * checkHasOptions and the tracking helpers do nothing.
     */
    private var product: GroceriesOneClickProductUiModel? = null

    /**
     * Kept so the observer can be removed later, because observeForever is not tied to any
     * lifecycle.
     */
    private var cartObserver: Observer<Boolean>? = null

    val eventState: LiveData<Result>
        get() = _eventState

    val featureEnabled: LiveData<Boolean>
        get() = _featureEnabled

    val transactionError: LiveData<Boolean>
        get() = _transactionError

    val viewInteraction: LiveData<ViewInteraction>
        get() = _viewInteraction

    /**
     * A shop that is open posts nothing here; checkFeatureEnabled sets the flag. The cart observer
     * is registered only when findShopById returns a shop.
     */
    fun initViewModel(product: GroceriesOneClickProductUiModel?) {
        this.product = product
        product?.let {
            viewModelScope.launch {
                findShopById(it.shopId)?.let { shop ->
                    if (shop.isClosed)
                        _featureEnabled.postValue(false)
                    setOnCartUpdateObserver(it.productId, it.shopId)
                }
            }
        }
        setOnFocusListener()
    }

    fun onOneClickToAdd(product: GroceriesOneClickProductUiModel) {
        product.data?.let {
            viewModelScope.launch {
                val productGuid = repository.getGuid(it.id)
                // An empty guid means the repository holds no cart line for this product. After a
                // successful add the guid is stored, so the next tap takes the update path.
                if (productGuid.isEmpty()) {
                    val transaction = addProductUseCases(product.asDomainModel())
                    if (transaction.success) {
                        repository.addGuid(it.id, transaction.guid)
                        trackAddToCart()
                    } else {
                        _transactionError.postValue(true)
                    }
                } else {
                    // The quantity is read before the update, so trackCartUpdated compares the
                    // requested count against the earlier cart count.
                    val currentProductQuantityInCart = cartRepository.getProductQuantity(it.id)
                    val productUpdateResult = cartRepository.updateProduct(productGuid, it)
                    if (productUpdateResult) {
                        trackCartUpdated(currentProductQuantityInCart)
                    } else {
                        _transactionError.postValue(true)
                    }
                }
            }
        }
    }

    /**
     * Sends this product's id on the channel; listeners started in setOnFocusListener drop ids
     * equal to their own.
     */
    fun sendFocusChange() {
        viewModelScope.launch {
            product?.let {
                repository.getFocusChangeChannel().send(it.productId)
            }
        }
    }

    fun trackProductClicked() {
        viewModelScope.launch {
            product?.let {
                val shop = findShopById(it.shopId)
                shop?.let { shop ->
                    oneClickTrackingManager.trackProductClicked(shop, it)
                }
            }
        }
    }

    @Suppress("DEPRECATION_ERROR")
    private fun setOnFocusListener() {
        viewModelScope.launch {
            product?.let { productUiModel ->
                repository.getFocusChangeChannel().asFlow().collectLatest { productId ->
                    if (productId != productUiModel.productId)
                        // For example, if this product's id is 5, receiving 5 posts nothing, while
                        // receiving 7 posts OnFocusLost(7).
                        _viewInteraction.postValue(ViewInteraction.OnFocusLost(productId))
                }
            }
        }
    }

    fun checkFeatureEnabled() {
        viewModelScope.launch {
            val isEnabled = repository.isOneClickEnabled()
            _featureEnabled.postValue(isEnabled)
        }
    }

    fun checkHasOptions() {
        product?.let {
            viewModelScope.launch {
                val hasOptions = repository.productHasOptions(it.productId, it.shopId)
                // The result is posted on the same eventState stream as the counter updates, so
                // observers have to tell the Result subtypes apart.
                val result = if (hasOptions) Result.HasOptions else Result.HasNotOptions
                _eventState.postValue(result)
            }
        }
    }

    private fun initCartCounter(productId: Long) {
        viewModelScope.launch {
            // Posts the raw cart quantity, with no options check, as the first counter value.
            val quantity = cartRepository.getProductQuantity(productId)
            _eventState.postValue(Result.UpdateCounter(quantity))
        }
    }

    private fun setOnCartUpdateObserver(productId: Long, shopId: Long) {
        // Drops any earlier observer, so calling initViewModel again does not stack observers on
        // the cart LiveData.
        cartObserver?.let { cartRepository.onCartItemsChange().removeObserver(it) }
        val observer = object : Observer<Boolean> {
            override fun onChanged(hasHeaderAdded: Boolean) {
                // A false value resets the counter to 0 without querying the cart.
                if (hasHeaderAdded) {
                    viewModelScope.launch {
                        val quantity = cartRepository.getProductQuantity(productId)

                        // A zero or negative quantity is posted as 0, and the options lookup is
                        // skipped.
                        if (quantity <= 0) {
                            _eventState.postValue(Result.UpdateCounter(0))
                            return@launch
                        }

                        val productHasOptions = repository.productHasOptions(productId, shopId)

                        // Products with options don't show an in-cart counter
                        _eventState.postValue(Result.UpdateCounter(if (productHasOptions) 0 else quantity))
                    }
                } else {
                    _eventState.postValue(Result.UpdateCounter(0))
                }
            }

        }
        cartObserver = observer
        cartRepository.onCartItemsChange().observeForever(observer)
        // Posts an initial counter right after registration, so the view has a value before any
        // cart change arrives.
        initCartCounter(productId)
    }

    override fun onCleared() {
        cartObserver?.let { cartRepository.onCartItemsChange().removeObserver(it) }
        cartObserver = null
        super.onCleared()
    }

    /**
     * The product's data is mapped with asOriginal; if data is null, Product receives null.
     */
    private fun GroceriesOneClickProductUiModel.asDomainModel(): Product =
        Product(productId, shopId, data?.asOriginal())

    private fun trackAddToCart() {
        product?.let {
            oneClickTrackingManager.trackAddToCart(it)
        }
    }

    private fun trackCartUpdated(currentProductQuantityInCart: Int) {
        product?.let {
            // A null count is treated as 0. For example, a requested count of 3 against 2 in the
            // cart gives "more_quantity", while equal counts fall to "less_quantity".
            val result =
                if ((it.data?.count ?: 0) > currentProductQuantityInCart) "more_quantity" else "less_quantity"
            oneClickTrackingManager.trackCartUpdated(it, result)
        }
    }

    sealed class Result {
        class UpdateCounter(val value: Int) : Result()
        object HasOptions : Result()
        object HasNotOptions : Result()
    }
}
