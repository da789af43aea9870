/*
 * Carries shop, origin and listing details for tagged-product tracking, built either directly or
 * through a nested builder whose setters return the builder for chaining.
 */
package com.renretix.detail.entities.tracking

class TaggedProductsLoadedTrackingModel(
    val shopId: String? = null,
    val shopName: String? = null,
    val origin: String? = null,
    val listedInfo: String? = null
) {
    /**
     * Any field left unset stays null, and calling the same setter twice keeps only the last
     * value.
     */
    class Builder {
        private var shopId: String? = null
        private var shopName: String? = null
        private var origin: String? = null
        private var listedInfo: String? = null

        fun withShopId(shopId: String?): Builder = apply { this.shopId = shopId }
        fun withShopName(shopName: String?): Builder = apply { this.shopName = shopName }
        fun withOrigin(origin: String?): Builder = apply { this.origin = origin }
        fun withListedInfo(listedInfo: String?): Builder = apply { this.listedInfo = listedInfo }

        /**
         * Each call makes a new model from the current values, so the builder can be reused.
         */
        fun build() = TaggedProductsLoadedTrackingModel(
            shopId = shopId,
            shopName = shopName,
            origin = origin,
            listedInfo = listedInfo,
        )
    }
}
