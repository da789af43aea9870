package com.renretix.home.network

import androidx.lifecycle.ViewModel
import com.renretix.home.ui.component.messagecard.ShopperMessageUIModel

/**
 * The shopper card's content: the country whose card is shown, and the page its link opens (a path
 * under the terms site, per country).
 */
class ShopperMessageViewModel : ViewModel() {

    /** The page the card's link opens. */
    data class ShopperModal(val url: String)

    private var countryCode: Long? = null

    fun getModalContent(model: ShopperMessageUIModel) {
        countryCode = model.countryCode
    }

    /** Nothing is handed on until a card's content was asked for. */
    fun getUrlModal(onModal: (ShopperModal) -> Unit) {
        countryCode?.let { onModal(ShopperModal("shopper-message/$it")) }
    }
}
