/*
 * Builds full image URLs by joining a host prefix from UrlBuilder with a path from ImagePath. Most
 * DH methods go through buildDHUrl, which fills a format template and then prefixes dhImages().
 * The payment-method and S3 methods instead concatenate a fixed folder and the file name.
 * getS3BaseUrlImage reads the screen density from the Context to pick a folder size.
 */
package com.renretix.servicecore.internal.providers.impl

import android.content.Context
import com.renretix.servicecore.internal.providers.ImageUrlProvider
import com.renretix.servicecore.internal.utils.UrlBuilder

@Suppress("TooManyFunctions")
internal class ImageUrlProviderImpl(private val context: Context, private val urlBuilder: UrlBuilder) : ImageUrlProvider {

    /**
     * Fills the template's %s slots in argument order and then prefixes dhImages(). For example,
     * getDHOffers("a.png") yields dhImages() + "offers/a.png?webp=1&quality=90&width=200". Callers
     * turn a null file name into the text "null" through toString(). If there are fewer arguments
     * than slots, String.format throws.
     */
    private fun buildDHUrl(template: String, vararg fileName: String): String {
        val fullUrl = String.format(template, *fileName)
        return urlBuilder.dhImages() + fullUrl
    }

    /**
     * The width is passed as text because every slot in these templates is %s.
     */
    override fun getCustomPhotosWithParams(fileName: String?, width: Int) =
        buildDHUrl(ImagePath.DH_PATH_CUSTOM_PHOTOS_WITH_PARAMS, fileName.toString(), width.toString())

    override fun getDHBannerPhotos(fileName: String?) =
        buildDHUrl(ImagePath.DH_PATH_BANNER_PHOTOS, fileName.toString())

    override fun getDHCoupon(fileName: String?) =
        buildDHUrl(ImagePath.DH_PATH_COUPON_SHELVE, fileName.toString())

    override fun getDHCuisines(fileName: String?) =
        buildDHUrl(ImagePath.DH_PATH_CUISINE_VIEW_V2, fileName.toString())

    override fun getDHCustomPhotos(fileName: String?) =
        buildDHUrl(ImagePath.DH_PATH_CUSTOM_PHOTOS, fileName.toString())

    /**
     * isCustomTextRequired picks profile-headers, otherwise header-backgrounds. Both request 120x120 images.
     */
    override fun getDHFoodPicture(path: String, isCustomTextRequired: Boolean): String {
        val template = if (isCustomTextRequired) {
            ImagePath.DH_HEADERS_PROFILE_SQUARE
        } else {
            ImagePath.DH_HEADERS_BACKGROUNDS_SQUARE
        }
        return buildDHUrl(template, path)
    }

    override fun getDHGeneric(fileName: String?) =
        buildDHUrl(ImagePath.DH_PATH_GENERIC, fileName.toString())

    override fun getDHGenericWithWidth(fileName: String?, width: Int) =
        buildDHUrl(ImagePath.DH_PATH_GENERIC_WIDTH, fileName.toString(), width.toString())

    /**
     * The ImageUrlExtension suffix is joined to the file name before formatting, so it lands
     * before the ?webp=1 query. A null file name becomes "null" followed by the suffix.
     */
    override fun getDHHeaderBackground(fileName: String?, extension: ImageUrlExtension): String {
        return buildDHUrl(ImagePath.DH_HEADERS_BACKGROUNDS, (fileName + extension.getSuffix()))
    }

    override fun getDHHeaderProfile(fileName: String?) =
        buildDHUrl(ImagePath.DH_PATH_HEADERS_PROFILE, fileName.toString())

    override fun getDHImage(): String = urlBuilder.dhImages()

    override fun getDHMenuSections(countryCode: String?, fileName: String?) =
        buildDHUrl(ImagePath.DH_PATH_MENU_SECTIONS, countryCode.toString(), fileName.toString())

    /**
     * Uses the no-cache DH host. The fixed path then adds &webp=1 without a preceding ?.
     */
    override val dHNoCacheWebPay: String get() = urlBuilder.dhImagesNoCache() + ImagePath.DH_NOCACHE_WEBPAY

    override fun getDHOffers(fileName: String?) =
        buildDHUrl(ImagePath.DH_PATH_OFFERS, fileName.toString())

    /**
     * No template or query is used here: the folder and file name are concatenated, and a null
     * file name appears as "null".
     */
    override fun getDHOnlinePaymentMethodCheckout(fileName: String?): String {
        val fullUrl = ImagePath.DH_PATH_ONLINE_PAYMENTS_CHECKOUT + fileName
        return urlBuilder.dhImages() + fullUrl
    }

    override fun getDHOnlinePaymentMethodProfile(fileName: String?): String {
        val fullUrl = ImagePath.DH_PATH_ONLINE_PAYMENTS_PROFILE + fileName
        return urlBuilder.dhImages() + fullUrl
    }

    override fun getDHPaymentMethod(fileName: String?): String =
        urlBuilder.dhImages() + ImagePath.DH_PATH_PAYMENTS_METHODS + fileName

    override fun getDHUpSelling(fileName: String?) =
        buildDHUrl(ImagePath.DH_PATH_UPSELLING, fileName.toString())

    override fun getDHUpdate(fileName: String?) =
        buildDHUrl(ImagePath.DH_UPDATE, fileName.toString())

    /**
     * The country goes first to match the template's slot order. For example, ("p.jpg", "ar", 600)
     * yields featured-products/ar/p.jpg?webp=1&quality=90&width=600.
     */
    override fun getFeatureProduct(fileName: String?, countryCode: String?, width: Int) =
        buildDHUrl(ImagePath.DH_FEATURED_PRODUCTS_BY_COUNTRY, countryCode.toString(), fileName.toString(), width.toString())

    override fun getProfileHeaders(fileName: String?): String =
        urlBuilder.s3Images() + ImagePath.S3_PATH_PROFILE_HEADERS + fileName

    /**
     * Buckets densityDpi: up to 120 uses the small folder, up to 240 uses the medium folder, and
     * anything higher uses the large root. For example, 160 dpi picks restaurants/medium/ and 320
     * dpi picks restaurants/.
     */
    override fun getS3BaseUrlImage(): String {
        val density = context.resources.displayMetrics.densityDpi
        val subPath = when {
            density <= 120 -> ImagePath.S3_PATH_SMALL
            density <= 240 -> ImagePath.S3_PATH_MEDIUM
            else -> ImagePath.S3_PATH_LARGE
        }
        return urlBuilder.s3Images() + subPath
    }

    override fun getS3HeaderBackground(fileName: String?): String =
        urlBuilder.s3Images() + ImagePath.S3_PATH_HEADERS_BACKGROUNDS + fileName

    override val s3Image: String get() = urlBuilder.s3Images()

    override fun getS3OnlinePaymentMethodsResult(fileName: String?): String =
        urlBuilder.s3Images() + ImagePath.S3_PATH_ONLINE_PAYMENTS_IMAGES_RESULTS + fileName

    override fun getS3PaymentMethods(fileName: String?): String =
        urlBuilder.s3Images() + ImagePath.S3_PATH_PAYMENTS_IMAGES + fileName

    /**
     * Uses the same template as the ImageUrlExtension overload but adds no suffix to the file
     * name.
     */
    override fun getDHHeaderBackground(fileName: String?) =
        buildDHUrl(ImagePath.DH_HEADERS_BACKGROUNDS, fileName.toString())

    /**
     * Without a country code, this uses the featured-products template that has only file-name and
     * width slots.
     */
    override fun getFeatureProduct(fileName: String?, width: Int) =
        buildDHUrl(ImagePath.DH_FEATURED_PRODUCTS, fileName.toString(), width.toString())
}
