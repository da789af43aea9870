/*
 * Picks the drawable resources shown for shop and product images from a business type, and wraps
 * an image address with them into an ImageResource.
 */
package com.renretix.baseui.utils.image

import androidx.annotation.DrawableRes
import com.renretix.baseui.models.ImageResource

/**
 * The placeholders and backgrounds the shop and product images show, by business type.
 */
interface ImageHelper {
    @DrawableRes
    fun getDefaultPlaceHolder(businessType: String?): Int

    @DrawableRes
    fun getPopularPlaceHolder(businessType: String?): Int

    @DrawableRes
    fun getHeaderBackground(businessTypeId: String?): Int

    @DrawableRes
    fun getNoPhoto(type: NoPhotoType): Int

    /**
     * Ready-made ImageResources for one image address and business type.
     */
    fun getImageResourceWithDefaultPlaceHolder(imageSource: String, businessType: String?): ImageResource

    fun getImageResourceWitPopularPlaceHolder(imageSource: String, businessType: String?): ImageResource

    fun getImageResourceWitHeaderBackground(imageSource: String, businessTypeId: String?): ImageResource
}
