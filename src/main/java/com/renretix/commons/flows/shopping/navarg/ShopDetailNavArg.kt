/*
 * Holds the Serializable arguments for opening a shop's detail screen, filled in step by step by
 * the nested Builder. The Builder mutates one private instance through chained with* calls, and
 * build checks that the shop can be identified before returning a copy.
 */
package com.renretix.commons.flows.shopping.navarg

import com.renretix.commons.flows.shopping.exception.ParamNavigationRequired
import com.renretix.models.extensions.empty
import java.io.Serializable

/**
 * A shopId of -1 and an empty businessType serve as the "not set" values that build tests for.
 */
data class ShopDetailNavArg(
    var shopId: Long = -1,
    var businessType: String = String.empty(),
    var isReorder: Boolean = false,
    var isPickUp: Boolean = false,
    var origin: String = String.empty(),
    var categoryId: Long? = null,
    var searchValue: String? = null,
    var channelName: String? = null,
    var productId: Long? = null,
    var fromChannel: Boolean = false,
    var bannerId: String? = null
) : Serializable {
    class Builder {
        /**
         * Every with* call writes into this single instance and returns the builder, so calls can
         * be chained in any order.
         */
        private val item: ShopDetailNavArg = ShopDetailNavArg()

        fun withShopId(value: Long) = apply { this.item.shopId = value }
        fun withBusinessType(value: String) = apply { this.item.businessType = value }
        fun withReorder(value: Boolean) = apply { this.item.isReorder = value }
        fun withPickUp(value: Boolean) = apply { this.item.isPickUp = value }
        fun withOrigin(value: String) = apply { this.item.origin = value }
        fun withCategoryId(value: Long?) = apply { this.item.categoryId = value }
        fun withSearchValue(value: String?) = apply { this.item.searchValue = value }
        fun withChannelName(value: String?) = apply { this.item.channelName = value }
        fun withProductId(value: Long?) = apply { this.item.productId = value }
        fun withFromChannel(value: Boolean) = apply { this.item.fromChannel = value }
        fun withBannerId(value: String?) = apply { this.item.bannerId = value }

        @Throws(ParamNavigationRequired::class)
        fun build(): ShopDetailNavArg {
            // This throws only when both are unset, so shopId 42 with an empty businessType
            // builds, as does -1 with a businessType set.
            if (item.shopId == (-1).toLong() && item.businessType.isEmpty()) {
                throw ParamNavigationRequired("shopId and businessType required")
            }

            // The data class copy gives the caller its own object, so later with* calls on the
            // same builder do not change one already built.
            return item.copy()
        }
    }
}
