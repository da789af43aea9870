/*
 * Splits a coupon's shops by whether they deliver to the user's coordinates, and exposes the
 * result and one-shot navigation commands as LiveData for the activity. setCouponValue builds the
 * UI model through processCoupon. selectShop posts the tapped shop and then a command string. All
 * values are set with postValue, so observers get them later on the main thread.
 */
package com.renretix.vouchers.delivery.fake.channel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.renretix.commons.properties.AppProperties
import com.renretix.models.models.shopping.Shop
import com.renretix.vouchers.domain.model.Coupon
import com.renretix.vouchers.domain.model.FakeChannelUIModel

class FakeChannelViewModel(private val appProperties: AppProperties) : ViewModel() {
    /**
     * Each LiveData is created on first access by lazy and lives as long as the view model, so a
     * recreated activity sees the last values.
     */
    val fakeChannelUIModel by lazy { MutableLiveData<FakeChannelUIModel>() }
    val state by lazy { MutableLiveData<String>() }
    val selectedShop by lazy { MutableLiveData<Shop>() }
    val loadingVisibility by lazy { MutableLiveData<Int>() }

    /**
     * Delivering shops take priority. For example, with 3 shops of which 1 delivers, the model
     * gets that 1 shop and true. With none delivering, it gets all 3 and false. An empty
     * restaurant list gives an empty list and false.
     */
    internal fun processCoupon(coupon: Coupon): FakeChannelUIModel {
        val availableShops = ArrayList<Shop>()
        val unavailableShops = ArrayList<Shop>()
        for (currentShop in coupon.restaurants) {
            if (currentShop.isDeliversToCoordinates) {
                availableShops.add(currentShop)
            } else {
                unavailableShops.add(currentShop)
            }
        }
        return if (availableShops.isNotEmpty()) {
            FakeChannelUIModel(
                coupon,
                availableShops,
                true,
                appProperties.appPlatform,
                shouldShowFSBackground(coupon)
            )
        } else {
            FakeChannelUIModel(
                coupon,
                unavailableShops,
                false,
                appProperties.appPlatform,
                shouldShowFSBackground(coupon)
            )
        }
    }

    fun selectShop(shop: Shop) {
        // Posted before the command, so selectedShop already holds this shop when the state
        // observer runs.
        selectedShop.postValue(shop)
        if (shop.isDeliversToCoordinates) {
            state.postValue(GO_TO_SHOP)
        } else {
            state.postValue(SHOW_LOCATION_WARNING)
        }
    }

    fun setCouponValue(coupon: Coupon) {
        // postValue allows this call from any thread. The UI model arrives at observers on the
        // main thread.
        fakeChannelUIModel.postValue(processCoupon(coupon))
    }

    // Free-shipping coupons not tied to a business type get the free-shipping background
    internal fun shouldShowFSBackground(coupon: Coupon): Boolean =
        coupon.businessTypesData.isNullOrEmpty() &&
            coupon.attributes?.discountType == "FREE_SHIPPING"

    companion object {
        /**
         * These values are matched by the activity's handleState, so a change here must be made
         * there too.
         */
        const val GO_TO_SHOP = "GO_TO_SHOP"
        const val SHOW_LOCATION_WARNING = "SHOW_LOCATION_WARNING"
    }
}
