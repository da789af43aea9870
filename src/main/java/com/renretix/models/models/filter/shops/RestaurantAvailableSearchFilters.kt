package com.renretix.models.models.filter.shops

import com.renretix.models.models.shopping.Channel
import java.io.Serializable

/**
 * What a search's shops offer to refine it by: food categories, channels, verticals (business
 * types) and payment methods, each with the number of shops that have it.
 */
class RestaurantAvailableSearchFilters : Serializable {
    private var foodCategories: MutableList<SimpleFoodCategory> = mutableListOf()
    private var channels: List<ChannelSummary> = emptyList()
    var verticals: List<SimpleVertical> = emptyList()
    private var paymentMethods: List<PaymentMethodSummary> = emptyList()

    fun getFoodCategories(): MutableList<SimpleFoodCategory> = foodCategories

    fun setFoodCategories(foodCategories: List<SimpleFoodCategory>) {
        this.foodCategories = foodCategories.toMutableList()
    }

    fun getPaymentMethods(): List<PaymentMethodSummary> = paymentMethods

    /**
     * Whether some shop of the search is in the channel.
     */
    fun channelIsInFilters(channel: Channel): Boolean = channels.any { it.id == channel.id }

    /**
     * Adds to verticalsToShow each vertical that some shop of the search belongs to, except the
     * one of the selected business type.
     */
    fun verticalInFilters(verticalsToShow: MutableList<Vertical>, verticals: List<Vertical>, businessType: String?) {
        verticals.filter { vertical ->
            !vertical.isBusinessType(businessType) && this.verticals.any { vertical.isBusinessType(it.id) }
        }.forEach { verticalsToShow.add(it) }
    }

    /**
     * The ids of the online payment methods the search's shops accept.
     */
    fun getAvailableOnlinePaymentMethodsIdList(): List<Long> = paymentMethods.filter { it.isOnline }.map { it.id }

    class ChannelSummary : Serializable {
        var id: Int = 0
        var total: Int = 0
    }

    class PaymentMethodSummary : Serializable {
        var id: Long = 0
        var descriptionES: String = ""
        var isOnline: Boolean = false
        var total: Int = 0
    }
}
