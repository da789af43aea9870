package com.renretix.cart.service.tracking

/** A toast shown to the user, for the toast-shown event: what kind and on which screen. */
class ToastShownTrackingModel private constructor(
    val toastType: String,
    val screenName: String,
) {
    class Builder {
        private var toastType: String = ""
        private var screenName: String = ""

        fun withToastType(toastType: String) = apply { this.toastType = toastType }

        fun withScreenName(screenName: String) = apply { this.screenName = screenName }

        fun build() = ToastShownTrackingModel(toastType, screenName)
    }
}
