/*
 * Holds the relative paths and query templates used to build image URLs. The S3_ constants are
 * plain folder prefixes that get a file name appended. Most DH_ constants are String.format
 * templates whose %s slots are filled in order, and they mostly request WebP output with quality
 * and width options.
 */
package com.renretix.servicecore.internal.providers.impl

@Suppress("MaxLineLength")
internal object ImagePath {

    /**
     * ImageUrlProviderImpl.getS3BaseUrlImage picks one of the three restaurant folders by screen
     * density. The large size is the bare restaurants/ root.
     */
    const val S3_PATH_SMALL = "restaurants/small/"
    const val S3_PATH_MEDIUM = "restaurants/medium/"
    const val S3_PATH_LARGE = "restaurants/"
    const val S3_PATH_HEADERS_BACKGROUNDS = "header-backgrounds/mobile/"
    const val S3_PATH_PROFILE_HEADERS = "profile-headers/"
    const val S3_PATH_PAYMENTS_IMAGES = "payment-methods/"
    const val S3_PATH_ONLINE_PAYMENTS_IMAGES_RESULTS = "payment-methods/online-payments/results/"

    const val DH_PATH_GENERIC = "%s?webp=1"
    const val DH_PATH_GENERIC_WIDTH = "%s?webp=1&width=%s"
    const val DH_PATH_OFFERS = "offers/%s?webp=1&quality=90&width=200"
    const val DH_PATH_BANNER_PHOTOS = "ab-tests/shop-details/branded-shelves/%s?webp=1"
    const val DH_FEATURED_PRODUCTS = "featured-products/%s?webp=1&quality=90&width=%s"
    /**
     * The slots are filled as country, then file name, then width. For example, "cl", "a.png" and
     * "300" give featured-products/cl/a.png?webp=1&quality=90&width=300.
     */
    const val DH_FEATURED_PRODUCTS_BY_COUNTRY = "featured-products/%s/%s?webp=1&quality=90&width=%s"
    const val DH_PATH_COUPON_SHELVE = "coupon-shelve/%s?webp=1&quality=90"
    const val DH_PATH_UPSELLING = "up-selling/%s?webp=1&quality=80"
    const val DH_PATH_MENU_SECTIONS = "menu-sections/%s/%s?webp=1&quality=90&width=1000"
    const val DH_PATH_PAYMENTS_METHODS = "payment-methods/"
    const val DH_PATH_CUISINE_VIEW_V2 = "header-backgrounds/categories/%s.png?webp=1"
    const val DH_PATH_CUSTOM_PHOTOS = "products/%s?webp=1&quality=90&width=200"
    const val DH_PATH_CUSTOM_PHOTOS_WITH_PARAMS = "products/%s?webp=1&quality=90&width=%s"
    const val DH_PATH_HEADERS_PROFILE = "profile-headers/%s?webp=1&quality=90&width=750"
    const val DH_HEADERS_BACKGROUNDS = "header-backgrounds/mobile/%s?webp=1&quality=90&width=750"
    const val DH_HEADERS_BACKGROUNDS_SQUARE = "header-backgrounds/mobile/%s?webp=1&quality=90&width=120&height=120"
    const val DH_HEADERS_PROFILE_SQUARE = "profile-headers/%s?webp=1&quality=90&width=120&height=120"
    /**
     * These payment-method folders have no %s and no query, so callers append the file name
     * directly.
     */
    const val DH_PATH_ONLINE_PAYMENTS_PROFILE = "payment-methods/online-payments/profile/"
    const val DH_PATH_ONLINE_PAYMENTS_CHECKOUT = "payment-methods/online-payments/checkout/"
    /**
     * Starts with & rather than ?, so it is joined to a path that has no query of its own.
     */
    const val AND_WEBP = "&webp=1"
    /**
     * The result ends "checkout/pay-webpay-and.png&webp=1".
     */
    const val DH_NOCACHE_WEBPAY = DH_PATH_ONLINE_PAYMENTS_CHECKOUT + "pay-webpay-and.png" + AND_WEBP
    const val DH_UPDATE = "messages/%s?webp=1&quality=90"

    const val WEBP = "webp=1"
}
