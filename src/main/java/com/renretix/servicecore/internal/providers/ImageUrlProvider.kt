/*
 * Declares builders that turn an image's file name into a full URL string. Most of them take a
 * nullable file name. Some also take a width, a country code or a file extension.
 */
package com.renretix.servicecore.internal.providers

import com.renretix.servicecore.internal.providers.impl.ImageUrlExtension

/**
 * Full URLs of the app's images (shop logos, headers, banners, payment method icons...) from
 * their file names, on the image hosts UrlBuilder names.
 */
interface ImageUrlProvider {
    fun getCustomPhotosWithParams(fileName: String?, width: Int): String
    fun getDHBannerPhotos(fileName: String?): String
    fun getDHCoupon(fileName: String?): String
    fun getDHCuisines(fileName: String?): String
    fun getDHCustomPhotos(fileName: String?): String
    /**
     * Unlike most of these builders, this one takes a non-null path plus a flag instead of a
     * nullable file name.
     */
    fun getDHFoodPicture(path: String, isCustomTextRequired: Boolean): String
    fun getDHGeneric(fileName: String?): String
    fun getDHGenericWithWidth(fileName: String?, width: Int): String
    fun getDHHeaderBackground(fileName: String?, extension: ImageUrlExtension): String
    fun getDHHeaderProfile(fileName: String?): String
    /**
     * Takes no file name.
     */
    fun getDHImage(): String
    fun getDHMenuSections(countryCode: String?, fileName: String?): String
    /**
     * These are exposed as properties instead of functions, and they take no file name.
     */
    val dHNoCacheWebPay: String
    fun getDHOffers(fileName: String?): String
    fun getDHOnlinePaymentMethodCheckout(fileName: String?): String
    fun getDHOnlinePaymentMethodProfile(fileName: String?): String
    fun getDHPaymentMethod(fileName: String?): String
    fun getDHUpSelling(fileName: String?): String
    fun getDHUpdate(fileName: String?): String
    fun getFeatureProduct(fileName: String?, countryCode: String?, width: Int): String
    fun getProfileHeaders(fileName: String?): String
    fun getS3BaseUrlImage(): String
    fun getS3HeaderBackground(fileName: String?): String
    val s3Image: String
    fun getS3OnlinePaymentMethodsResult(fileName: String?): String
    fun getS3PaymentMethods(fileName: String?): String
    /**
     * Overload of getDHHeaderBackground that takes no extension.
     */
    fun getDHHeaderBackground(fileName: String?): String
    /**
     * Overload of getFeatureProduct that takes no country code.
     */
    fun getFeatureProduct(fileName: String?, width: Int): String
}
