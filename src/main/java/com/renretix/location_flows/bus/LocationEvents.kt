package com.renretix.location_flows.bus

import com.renretix.location_core.businesslogic.entities.RecentlySearchedAddress
import com.renretix.location_core.businesslogic.entities.domain.autocomplete.Place
import com.renretix.models.models.location.Address

/**
 * What happens in the address search that the screens of the flow react to.
 */
sealed class LocationEvents {
    /** A saved address of the user was picked. */
    data class OnAddressSelected(val address: Address) : LocationEvents()

    /** A recently searched address was picked. */
    data class OnRecentlyAddressSelected(val address: RecentlySearchedAddress) : LocationEvents()

    /** An autocomplete suggestion was picked. */
    data class OnAutocompleteSelected(val place: Place) : LocationEvents()

    /** The autocomplete was left without picking anything. */
    object OnAutocompleteCancel : LocationEvents()

    /** Work started that the screens show as in progress, and its end. */
    object OnWorking : LocationEvents()
    object OnStopWorking : LocationEvents()

    object OnShowAddressForm : LocationEvents()
    object OnHideAddressForm : LocationEvents()

    /** The address form was saved; [closeParent] asks the host to close as well. */
    data class OnAddressSavedSuccess(val closeParent: Boolean) : LocationEvents()
    object OnAddressSavedFail : LocationEvents()
}
