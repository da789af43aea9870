package com.renretix.presenters.checkout.wrappers

import com.renretix.utils.Preferences

/**
 * The install's attribution that an order carries (PaymentDataManager puts it in the order's
 * DataDT): the referrer, the Google click id and the install information the app stored.
 */
class CheckOutOrderWrapper {

    val referrer: String?
        get() = Preferences.referrer

    val gclid: String?
        get() = Preferences.gclid

    val installInformation: String?
        get() = Preferences.install
}
