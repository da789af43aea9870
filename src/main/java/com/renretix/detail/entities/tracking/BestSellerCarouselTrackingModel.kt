/*
 * Carries the values of one best-seller carousel event as nullable texts. The nested Builder
 * collects them through chainable setters, and build() passes them on in constructor order. Each
 * setter stores its argument as given, null included, and returns the same builder. Calls can
 * therefore come in any order, and a later call overwrites an earlier one.
 */
package com.renretix.detail.entities.tracking

/**
 * Values of the custom-section-shown event of the best-seller carousel; unset fields stay null.
 */
data class BestSellerCarouselTrackingModel(
    val shopId: String? = null,
    val shopName: String? = null,
    val businessType: String? = null,
    val currencyCode: String? = null,
    val sectionTitle: String? = null,
    val sectionProducts: String? = null
) {
    class Builder {
        private var shopId: String? = null
        private var shopName: String? = null
        private var businessType: String? = null
        private var currencyCode: String? = null
        private var sectionTitle: String? = null
        private var sectionProducts: String? = null

        fun withShopId(shopId: String?): Builder {
            this.shopId = shopId
            return this
        }

        fun withShopName(shopName: String?): Builder {
            this.shopName = shopName
            return this
        }

        fun withBusinessType(businessType: String?): Builder {
            this.businessType = businessType
            return this
        }

        fun withCurrencyCode(currencyCode: String?): Builder {
            this.currencyCode = currencyCode
            return this
        }

        fun withSectionTitle(sectionTitle: String?): Builder {
            this.sectionTitle = sectionTitle
            return this
        }

        fun withSectionProducts(sectionProducts: String?): Builder {
            this.sectionProducts = sectionProducts
            return this
        }

        /**
         * A field stays null unless its with method was called. The builder is not reset, so
         * calling build() again without further setters gives an equal model.
         */
        fun build() = BestSellerCarouselTrackingModel(
            shopId, shopName, businessType, currencyCode, sectionTitle, sectionProducts
        )
    }
}
