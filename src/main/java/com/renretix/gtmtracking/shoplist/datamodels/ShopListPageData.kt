/*
 * Holds the shop-list page values sent with tracking, and is Serializable so it can be passed as a
 * whole. The nested Builder fills it one field at a time through copies. The three private strings
 * are read only through getters that pass them through orNoSet or map them to an enter action.
 */
package com.renretix.gtmtracking.shoplist.datamodels

import com.renretix.models.extensions.empty
import com.renretix.models.extensions.orNoSet
import com.renretix.models.models.shopping.Shop
import java.io.Serializable

data class ShopListPageData @JvmOverloads constructor(
    val shops: List<Shop> = emptyList(),
    val shopQuantityShown: Int = 0,
    val shopQuantityTotal: Int = 0,
    val channel: String? = null,
    val pageShopQuantity: Int = 0,
    val page: Int = 0,
    val currentSwimLane: String? = null,
    private val currentVertical: String = String.empty(),
    private val action: String = String.empty(),
    private val searched: String = String.empty(),
) : Serializable {

    fun getActionOrNotSet() = action.orNoSet()

    fun getCurrentVerticalOrNotSet() = currentVertical.orNoSet()

    fun getSearchedOrNotSet() = searched.orNoSet()

    /**
     * A non-blank action wins. Otherwise, an empty vertical or "LAUNCHER" gives "enter_launcher",
     * and any other vertical gives "enter_vertical". A blank but non-empty vertical such as " "
     * counts as a vertical.
     */
    fun getVerticalAction(): String {
        return if (action.isNotBlank()) getActionOrNotSet()
        else if (currentVertical.isEmpty() or (currentVertical == "LAUNCHER")) ENTER_LAUNCHER else ENTER_VERTICAL
    }

    /**
     * Each with call replaces item with a modified copy, so calls can be chained. A later call to
     * the same setter overwrites the earlier value.
     */
    class Builder @JvmOverloads constructor(private var item: ShopListPageData = ShopListPageData()) {

        fun withAction(value: String) = apply { item = item.copy(action = value) }

        fun withCurrentVertical(value: String) = apply { item = item.copy(currentVertical = value) }

        fun withSearched(value: String) = apply { item = item.copy(searched = value) }

        fun withChannel(value: String) = apply { item = item.copy(channel = value) }

        fun withShopQuantityTotal(value: Int) = apply { item = item.copy(shopQuantityTotal = value) }

        fun withShopQuantityShown(value: Int) = apply { item = item.copy(shopQuantityShown = value) }

        fun withPage(value: Int) = apply { item = item.copy(page = value) }

        fun withPageShopQuantity(value: Int) = apply { item = item.copy(pageShopQuantity = value) }

        fun withShops(shops: List<Shop>) = apply { item = item.copy(shops = shops) }

        fun withCurrentSwimLane(value: String) = apply { item = item.copy(currentSwimLane = value) }

        /**
         * Returns a further copy, so later with calls on this builder do not change an already
         * built instance. The copy is shallow, so the shops list itself is shared.
         */
        fun build() = item.copy()
    }

    companion object {
        private const val ENTER_LAUNCHER = "enter_launcher"
        private const val ENTER_VERTICAL = "enter_vertical"
    }
}
