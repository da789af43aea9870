/*
 * Holds the values of a section-detail loaded tracking event as an immutable value, built either
 * directly with named arguments or step by step through the nested Builder. Callers chain the
 * with-methods in any order and finish with build, which passes every field into a new model.
 * Fields never set stay null, and contentIds stays empty. Only businessType is altered on the way
 * in: it is lowercased.
 */
package com.renretix.detail.entities.tracking

import java.util.Locale

/**
 * All fields are optional, so a model with no arguments is valid; as a data class, its equality
 * and copy cover all ten fields.
 */
data class SectionDetailLoadedTrackingModel(
    val shopId: String? = null,
    val categoryId: String? = null,
    val dmartCategoryId: String? = null,
    val businessType: String? = null,
    val shopItemsQuantity: String? = null,
    val productCategory: String? = null,
    val sectionDetailsOrigin: String? = null,
    val productCategoryIndex: String? = null,
    val sectionImageType: String? = null,
    val contentIds: List<Long> = ArrayList()
) {
    /**
     * Mutable staging area: each with-method overwrites one field and returns the same instance,
     * so a later call for the same field replaces an earlier one.
     */
    class Builder {
        private var shopId: String? = null
        private var categoryId: String? = null
        private var dmartCategoryId: String? = null
        private var businessType: String? = null
        private var shopItemsQuantity: String? = null
        private var productCategory: String? = null
        private var sectionDetailsOrigin: String? = null
        private var productCategoryIndex: String? = null
        private var sectionImageType: String? = null
        private var contentIds: List<Long> = ArrayList()

        fun withShopId(shopId: String?): Builder {
            this.shopId = shopId
            return this
        }

        fun withCategoryId(categoryId: String?): Builder {
            this.categoryId = categoryId
            return this
        }

        fun withDmartCategoryId(dmartCategoryId: String?): Builder {
            this.dmartCategoryId = dmartCategoryId
            return this
        }

        /**
         * Lowercases with the device's default locale, so "Grocery" becomes "grocery"; a null
         * input clears any earlier value rather than keeping it.
         */
        fun withBusinessType(businessType: String?): Builder {
            this.businessType = businessType?.lowercase(Locale.getDefault())
            return this
        }

        fun withShopItemsQuantity(shopItemsQuantity: String?): Builder {
            this.shopItemsQuantity = shopItemsQuantity
            return this
        }

        fun withProductCategory(productCategory: String?): Builder {
            this.productCategory = productCategory
            return this
        }

        fun withSectionDetailsOrigin(sectionDetailsOrigin: String?): Builder {
            this.sectionDetailsOrigin = sectionDetailsOrigin
            return this
        }

        fun withProductCategoryIndex(productCategoryIndex: String?): Builder {
            this.productCategoryIndex = productCategoryIndex
            return this
        }

        fun withSectionImageType(sectionImageType: String?): Builder {
            this.sectionImageType = sectionImageType
            return this
        }

        fun withContentIds(value: List<Long>): Builder {
            this.contentIds = value
            return this
        }

        /**
         * Can be called repeatedly: each call returns a new model from the current field values,
         * and the Builder stays usable afterwards.
         */
        fun build(): SectionDetailLoadedTrackingModel {
            return SectionDetailLoadedTrackingModel(
                shopId = shopId,
                categoryId = categoryId,
                dmartCategoryId = dmartCategoryId,
                businessType = businessType,
                shopItemsQuantity = shopItemsQuantity,
                productCategory = productCategory,
                sectionDetailsOrigin = sectionDetailsOrigin,
                productCategoryIndex = productCategoryIndex,
                sectionImageType = sectionImageType,
                contentIds = contentIds
            )
        }
    }
}
