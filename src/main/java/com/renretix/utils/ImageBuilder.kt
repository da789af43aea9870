/*
 * Builds payment-method icon URLs by joining one of three fixed base addresses with an icon file
 * name. That name is either passed through or generated from a display name. Both icon-URL methods
 * return an empty string for null or blank input. Otherwise they delegate to getPaymentImageName:
 * the offline one keeps the '.png' suffix and the online one asks for '-and.png'.
 */
package com.renretix.utils

import com.renretix.models.extensions.empty
import com.renretix.models.utils.TextNormalizer
import java.util.Locale
import kotlin.jvm.JvmStatic

@Deprecated("use ImageUrlProvider")
object ImageBuilder {

    private const val S3_PAYMENT_METHOD_ICON_URL = "https://img.static.example/payment-methods/"
    private const val OFFLINE_PAYMENT_METHOD_ICON_URL = "https://images.cdn.example/image/app/payment-methods/"
    private const val ONLINE_PAYMENT_METHOD_ICON_URL = "https://images.cdn.example/image/app/payment-methods/online-payments/checkout/"

    private const val SUFFIX_PAYMENT_IMAGE_ANDROID = "-and.png"
    private const val SUFFIX_PAYMENT_IMAGE = ".png"

    @JvmStatic
    fun getPaymentImageName(fileName: String, create: Boolean, offline: Boolean = false): String {
        return if (create) {
            // The result of TextNormalizer.formatText is lower-cased with the device's default
            // locale and its spaces become hyphens. For example, a formatted 'Cash Payment'
            // becomes 'pay-cash-payment.png' offline or 'pay-cash-payment-and.png' online.
            val paymentName = "pay-" + TextNormalizer.formatText(fileName).lowercase(Locale.getDefault()).replace(" ", "-")
            paymentName + getSuffixPaymentImage(offline)
        } else {
            // Every '.png' in the name is swapped for the chosen suffix. 'visa.png' becomes
            // 'visa-and.png' online and stays unchanged offline; a name without '.png' passes
            // through as is.
            fileName.replace(SUFFIX_PAYMENT_IMAGE, getSuffixPaymentImage(offline))
        }
    }

    @JvmStatic
    fun getS3PaymentMethodIconUrl(fileName: String): String {
        return S3_PAYMENT_METHOD_ICON_URL + fileName
    }

    @JvmStatic
    /**
     * Returns the payment icon url; creates the icon name if needed.
     */
    fun getOfflinePaymentMethodIconUrl(paymentMethodIcon: String?, create: Boolean = false): String {
        if (paymentMethodIcon.isNullOrBlank()) {
            return String.empty()
        }

        return OFFLINE_PAYMENT_METHOD_ICON_URL + getPaymentImageName(paymentMethodIcon, create, true)
    }

    @JvmStatic
    /**
     * Returns the online payment icon url; creates the icon name if needed.
     */
    fun getOnlinePaymentMethodIconUrl(paymentMethodIcon: String?, create: Boolean = false): String {
        if (paymentMethodIcon.isNullOrBlank()) {
            return String.empty()
        }

        return ONLINE_PAYMENT_METHOD_ICON_URL + getPaymentImageName(paymentMethodIcon, create, false)
    }

    private fun getSuffixPaymentImage(offline: Boolean): String {
        return if (offline) SUFFIX_PAYMENT_IMAGE
        else SUFFIX_PAYMENT_IMAGE_ANDROID
    }
}
