/*
 * Maps a business type string, through BusinessType.getValueOf, to drawable resources and builds
 * ImageResources from them. A type that getValueOf does not recognise, returned as null, gets the
 * restaurant drawables everywhere.
 */
package com.renretix.baseui.utils.image

import com.renretix.baseui.R
import com.renretix.baseui.models.ImageResource
import com.renretix.models.models.utils.BusinessType

/**
 * Restaurants get the cuisine placeholder and the restaurant header; pharmacies the pharmacy header; other shops the
 * vertical placeholder and the market header.
 */
class ImageHelperImpl : ImageHelper {

    override fun getDefaultPlaceHolder(businessType: String?): Int =
        if (isRestaurant(businessType)) R.drawable.ic_cuisine_placeholder else R.drawable.vertical_placeholder

    override fun getPopularPlaceHolder(businessType: String?): Int =
        if (isRestaurant(businessType)) R.drawable.no_photo_placeholder_75 else R.drawable.no_photo_placeholder

    /**
     * Only PHARMACY gets its own header; every other known type falls to the market header.
     */
    override fun getHeaderBackground(businessTypeId: String?): Int = when (BusinessType.getValueOf(businessTypeId)) {
        BusinessType.RESTAURANT, null -> R.drawable.header_background_restaurant
        BusinessType.PHARMACY -> R.drawable.header_background_pharma
        else -> R.drawable.header_background_market
    }

    override fun getNoPhoto(type: NoPhotoType): Int = type.drawable

    /**
     * While loading it shows the business type's default placeholder. On failure it always shows
     * the size-45 no-photo drawable.
     */
    override fun getImageResourceWithDefaultPlaceHolder(imageSource: String, businessType: String?) =
        ImageResource(imageSource, getDefaultPlaceHolder(businessType), getNoPhoto(NoPhotoType.TYPE_45))

    /**
     * The same drawable serves as placeholder and error, so a failed load looks the same as one
     * still loading.
     */
    override fun getImageResourceWitPopularPlaceHolder(imageSource: String, businessType: String?): ImageResource {
        val placeholder = getPopularPlaceHolder(businessType)
        return ImageResource(imageSource, placeholder, placeholder)
    }

    override fun getImageResourceWitHeaderBackground(imageSource: String, businessTypeId: String?): ImageResource {
        val background = getHeaderBackground(businessTypeId)
        return ImageResource(imageSource, background, background)
    }

    /**
     * True for RESTAURANT and for null, so a missing business type is treated as a restaurant.
     */
    private fun isRestaurant(businessType: String?) = BusinessType.getValueOf(businessType).let { it == null || it == BusinessType.RESTAURANT }
}
