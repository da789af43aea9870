/*
 * Carries the fields of a paging event on an expanded shop detail view, all as nullable strings,
 * including page and item counts. The nested Builder collects them through chained with-calls, and
 * build passes them into the data class unchanged, except businessType, which is lowercased on
 * entry.
 */
package com.renretix.detail.entities.tracking

import java.util.Locale

data class ShopDetailExpandedPagingTrackingModel(
    val shopId: String? = null,
    val businessType: String? = null,
    val menuSection: String? = null,
    val productSearched: String? = null,
    val pagination: String? = null,
    val pageItemsQuantity: String? = null,
    val page: String? = null
) {
    /**
     * Each setter returns this so calls chain; unset fields reach build as null, and a repeated
     * setter call keeps only the last value.
     */
    class Builder {
        private var shopId: String? = null
        private var businessType: String? = null
        private var menuSection: String? = null
        private var productSearched: String? = null
        private var pagination: String? = null
        private var pageItemsQuantity: String? = null
        private var page: String? = null

        fun withShopId(shopId: String?): Builder {
            this.shopId = shopId
            return this
        }

        /**
         * Uses the default locale for lowercasing, so "RESTAURANT" becomes "restaurant"; passing
         * null resets the field to null.
         */
        fun withBusinessType(businessType: String?): Builder {
            this.businessType = businessType?.lowercase(Locale.getDefault())
            return this
        }

        fun withMenuSection(menuSection: String?): Builder {
            this.menuSection = menuSection
            return this
        }

        fun withProductSearched(productSearched: String?): Builder {
            this.productSearched = productSearched
            return this
        }

        fun withPagination(pagination: String?): Builder {
            this.pagination = pagination
            return this
        }

        fun withPageItemsQuantity(pageItemsQuantity: String?): Builder {
            this.pageItemsQuantity = pageItemsQuantity
            return this
        }

        fun withPage(page: String?): Builder {
            this.page = page
            return this
        }

        /**
         * Reads the current fields on each call, so one Builder can produce several models.
         */
        fun build(): ShopDetailExpandedPagingTrackingModel {
            return ShopDetailExpandedPagingTrackingModel(
                shopId = shopId,
                businessType = businessType,
                menuSection = menuSection,
                productSearched = productSearched,
                pagination = pagination,
                pageItemsQuantity = pageItemsQuantity,
                page = page
            )
        }
    }
}
