package com.renretix.presenters.ontimeorfree

/**
 * Contract between the home's side menu and its presenter: the presenter says which entries the
 * white label and the user's state show; the view keeps each flag and reapplies it when a menu loads.
 */
interface HomeNavigationContract {

    interface View {
        fun loadLoggedMenu(
            name: String?,
            lastName: String?,
            nickName: String?,
            avatar: String?,
            enableOnTimeOrFree: Boolean,
            newRafEnabled: Boolean,
            fwfPlus: Boolean,
        )

        fun loadUnloggedMenu()

        fun setFavouritesVisibility(myFavouritesWhiteLabel: Boolean)

        fun setLegalInfoVisibility(isVisible: Boolean)

        fun setMyAccountVisibility(myAccountWhiteLabel: Boolean)

        fun setMyAddressesVisibility(myAddressesWhiteLabel: Boolean)

        fun setMyCouponsVisibility(myCouponsWhiteLabel: Boolean)

        fun setMyOrdersVisibility(myOrdersWhiteLabel: Boolean)

        fun setMyStampsVisibility(myStampsWhiteLabel: Boolean)

        fun setMyWalletVisibility(myWalletVisibility: Boolean)

        fun setOnTimeOrFree(visible: Boolean)

        /** The white label alone leaves the entry off until the campaign check enables it. */
        fun setOnTimeOrFreeVisibility(onTimeOrFreeWhiteLabel: Boolean, enableOnTimeOrFree: Boolean = false)

        fun setOnlineHelpVisibility(onlineHelpWhiteLabel: Boolean)

        /** The white label alone leaves Plus off until the logged menu brings its flag. */
        fun setPlusStatusVisibility(plusStatusWhiteLabel: Boolean, enabledPlus: Boolean = false)

        fun setReferralVisibility(referralWhiteLabel: Boolean, newRafEnabled: Boolean)

        fun setRegisterNewPartnerVisibility(visible: Boolean)

        fun setShowLogsVisibility(isDebug: Boolean)
    }

    interface Presenter<T : View> {
        fun start(view: T)

        fun dropView()

        fun refreshLegalsVisibility()

        fun reloadMenu()
    }
}
