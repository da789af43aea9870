/*
 * Turns menu products into ProductUiModel rows. For each row it works out the shown price, the
 * struck-through price and the tag from discount or before-price campaigns and from a percentage
 * discount passed in by the caller. The full asProductDomainModelCollection overload sends every
 * product through asProductDomainModel. The lighter overload builds each section from the product
 * itself and drops disabled products. getUnitsMap keeps the measurement units, keyed by id, in a
 * field and hands them to callers through a callback. Every model built reads the currency from
 * the location repository.
 */
package com.renretix.detail.businesslogic.manager

import android.util.ArrayMap
import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.detail.businesslogic.manager.interfaces.ModelManager
import com.renretix.detail.entities.domain.SimpleMenuSection
import com.renretix.detail.entities.ui.ProductUiModel
import com.renretix.models.extensions.empty
import com.renretix.models.extensions.isNull
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.shopping.MeasurementUnit
import com.renretix.models.models.shopping.product.MenuProduct
import com.renretix.models.models.shopping.product.beforePriceCampaign
import com.renretix.models.models.shopping.product.discountCampaign
import com.renretix.models.models.shopping.shop.MenuSection
import com.renretix.servicecore.internal.providers.ImageUrlProvider
import com.renretix.servicecore.repositories.MeasurementUnitsRepository

internal class ModelManagerImpl(
    private val measurementUnitsRepository: MeasurementUnitsRepository,
    private val imageUrlProvider: ImageUrlProvider,
    private val locationDataRepository: LocationDataRepository
) : ModelManager {

    private fun getCurrencySymbol(): String {
        return locationDataRepository.getCurrency()
    }

    override fun asProductDomainModel(
        shopId: Long,
        showMoreProducts: Boolean,
        hidePrice: Boolean,
        menuProduct: MenuProduct,
        menuSection: SimpleMenuSection,
        discount: Double,
        measurementUnits: Map<Long, MeasurementUnit>?,
        query: String,
        isAdultUser: Boolean
    ): ProductUiModel {
        // Only a positive discount overwrites the product's own discount field, and it is
        // truncated to Int, so 12.9 becomes 12. This changes the product object the caller passed
        // in.
        if (discount > 0) {
            menuProduct.discount = discount.toInt()
        }

        // A new MenuSection is built from the simple section and set on the product, replacing any
        // section the product already held.
        MenuSection().let { section ->
            section.id = menuSection.sectionId
            section.sectionName = menuSection.name
            section.tags = menuSection.tags
            section.requiresAgeCheck = menuSection.requiresAgeCheck
            menuProduct.section = section
        }

        val price = menuProduct.price.toNotNullable()
        var finalPrice = price
        var finalFakePrice = 0.0
        var tag = String.empty()
        var discountApplies = false
        var beforePriceApplies = false

        val discountCampaign = menuProduct.discountCampaign
        val beforePriceCampaign = menuProduct.beforePriceCampaign

        // Campaigns are checked in order: a discount campaign beats a before-price campaign, which
        // beats the caller's discount. For example, price 20 with a campaign value of 25 gives
        // finalPrice 20 - 20*25/100 = 15 and fakePrice 20. discountApplies stays false in this
        // branch.
        if (discountCampaign != null) {
            finalPrice = menuProduct.price.getDiscountedPrice(discountCampaign.value.toNotNullable())
            finalFakePrice = price
            tag = discountCampaign.tag
        } else if (beforePriceCampaign != null) {
            finalFakePrice = beforePriceCampaign.value.toNotNullable()
            beforePriceApplies = true
        } else if (menuProduct.isAppliesDiscount) {
            finalPrice = menuProduct.price.getDiscountedPrice(discount)
            if (price > finalPrice) {
                finalFakePrice = price
                discountApplies = true
            } else {
                finalPrice = price
            }
        }

        // The unit is looked up by the product's unit id. It is null when the product has no unit,
        // when the map is null, or when the id is not in the map.
        val unit = (menuProduct.measurementUnit?.let { measurementUnit ->
            measurementUnits?.let {
                measurementUnits[measurementUnit.id]
            }
        })

        return ProductUiModel(
            shopId = shopId,
            productId = menuProduct.getId().toNotNullable(),
            name = menuProduct.getName() ?: "",
            price = finalPrice,
            fakePrice = finalFakePrice,
            applyDiscount = discountApplies,
            isBeforePriceVisible = beforePriceApplies,
            tag = tag,
            description = menuProduct.getDescription() ?: "",
            isRatingAvailable = menuProduct.getRating() != null && menuProduct.getRating() > 0,
            sectionTitle = menuSection.name,
            simpleMenuSection = menuSection,
            isPriceFrom = menuProduct.isPriceFrom.toNotNullable(),
            imageUrl = menuProduct.getImage().isNull().let {
                // A null image gives an empty URL and the image provider is not called.
                if (it) String.empty() else imageUrlProvider.getDHCustomPhotos(
                    menuProduct.getImage()
                )
            },
            menuProduct = menuProduct,
            unit = unit,
            unitValue = menuProduct.pricePerMeasurementUnit ?: 0.0,
            currency = getCurrencySymbol(),
            hidePrice = hidePrice,
            requireAgeCheck = menuProduct.isRequiresAgeCheck,
            query = query,
            isAdultUser = isAdultUser
        ).apply {
            // type is 2 when showMoreProducts is set, otherwise 1.
            type = if (showMoreProducts) 2 else 1
        }
    }

    override fun asProductDomainModelCollection(
        shopId: Long,
        showMoreProducts: Boolean,
        hidePrice: Boolean,
        products: List<MenuProduct>,
        menuSection: SimpleMenuSection,
        discount: Double,
        measurementUnits: Map<Long, MeasurementUnit>?,
        query: String,
        isAdultUser: Boolean
    ): List<ProductUiModel> {
        // All products share the same section, discount and unit map. Each one goes through
        // asProductDomainModel, so each product passed in is changed as described there.
        return products.map { p ->
            asProductDomainModel(
                shopId,
                showMoreProducts,
                hidePrice,
                p,
                menuSection,
                discount,
                measurementUnits,
                query,
                isAdultUser
            )
        }
    }

    // discount is a percentage of the price
    private fun Double.getDiscountedPrice(discount: Double): Double {
        // Subtracts the given percent from the receiver, so 80 with a discount of 10 gives 72.
        return this.minus(this * discount / 100)
    }

    /**
     * Units keyed by id, filled by getUnitsMap. The map stays empty until a load succeeds.
     */
    private var measurementUnits: Map<Long, MeasurementUnit> = ArrayMap()

    override fun getUnitsMap(result: (units: Map<Long, MeasurementUnit>) -> Unit, refresh: Boolean) {
        // The repository is called when refresh is set or nothing has been stored yet. Otherwise
        // the stored map is returned at once, within the same call.
        if (refresh || measurementUnits.isEmpty()) {
            // On success the stored map is replaced, and a later unit with the same id overwrites
            // an earlier one. On failure the callback still receives the previous map, which may
            // be empty.
            measurementUnitsRepository.getUnits({ units ->
                measurementUnits = units.map { unit -> unit.id to unit }.toMap()
                result(measurementUnits)
            }, { _, _, _ ->
                result(measurementUnits)
            })
        } else {
            result(measurementUnits)
        }
    }

    /**
     * This overload takes no caller discount, unit map, query or adult flag, so unit is always
     * null and the product is never changed.
     */
    override fun asProductDomainModelCollection(
        hidePrice: Boolean,
        products: List<MenuProduct>,
        shopId: Long
    ): List<ProductUiModel> {
        val result = mutableListOf<ProductUiModel>()
        products.forEach {
            var finalPrice = it.price.toNotNullable()
            var finalFakePrice = 0.0
            var tag = String.empty()
            var discountApplies = false
            var beforePriceApplies = false

            val discountCampaign = it.discountCampaign
            val beforePriceCampaign = it.beforePriceCampaign

            // Same campaign order as asProductDomainModel but without the caller-discount step, so
            // discountApplies is never set here.
            if (discountCampaign != null) {
                finalPrice = it.price!!.getDiscountedPrice(discountCampaign.value.toNotNullable())
                finalFakePrice = it.price.toNotNullable()
                tag = discountCampaign.tag
            } else if (beforePriceCampaign != null) {
                finalFakePrice = beforePriceCampaign.value.toNotNullable()
                beforePriceApplies = true
            }

            // A null section name or null tags become empty strings. A null section or a null
            // section id throws.
            val menuSection = SimpleMenuSection(
                it.getSection()!!.id!!,
                it.getSection()!!.sectionName ?: String.empty(),
                it.getSection()!!.tags ?: String.empty(),
                it.getSection()!!.requiresAgeCheck
            )

            // A missing image becomes an empty string that is still passed to the image provider,
            // unlike in asProductDomainModel.
            val image = it.getImage() ?: String.empty()

            val ageCheck = it.isRequiresAgeCheck

            val dhCustomPhotos = imageUrlProvider.getDHCustomPhotos(image)

            // Disabled products are left out, so the result can be shorter than the input. Their
            // section and image URL are still built before this check.
            if (it.isEnabled) {
                result.add(
                    ProductUiModel(
                        shopId = shopId,
                        productId = it.getId()!!,
                        name = it.getName()!!,
                        price = finalPrice,
                        fakePrice = finalFakePrice,
                        applyDiscount = discountApplies,
                        isBeforePriceVisible = beforePriceApplies,
                        tag = tag,
                        description = it.getDescription() ?: String.empty(),
                        isRatingAvailable = it.getRating() != null && it.getRating() > 0,
                        sectionTitle = menuSection.name,
                        simpleMenuSection = menuSection,
                        isPriceFrom = it.isPriceFrom,
                        imageUrl = dhCustomPhotos,
                        menuProduct = it,
                        unit = null,
                        unitValue = it.pricePerMeasurementUnit ?: 0.0,
                        currency = getCurrencySymbol(),
                        hidePrice = hidePrice,
                        requireAgeCheck = ageCheck,
                    )
                )
            }
        }
        return result
    }
}
