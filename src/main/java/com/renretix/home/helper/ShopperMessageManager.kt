package com.renretix.home.helper

/**
 * This class is used to save on session-life the show/hide shopper info card status
 */
internal class ShopperMessageManager {
    companion object {
        /**
         * Companion state lasts as long as the process, so once this is set to false it stays
         * false until the app restarts.
         */
        private var showShopperMessage = true
        fun showShopperMessage() = showShopperMessage
        fun setShowShopperMessage(showShopperMessage: Boolean) {
            this.showShopperMessage = showShopperMessage
        }
        var isShopperMessageClosed = false
    }

}
