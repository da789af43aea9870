package com.renretix.addresses.create

import android.app.Activity
import android.content.Intent
import com.renretix.location_core.businesslogic.entities.domain.autocomplete.Place
import com.renretix.location_flows.view.activities.UserAddressFormActivity
import com.renretix.models.enums.MapTrackingOrigin
import com.renretix.models.enums.UserAddressState
import com.renretix.models.models.location.Address
import com.renretix.models.models.location.Street

/**
 * The older address form's entry points. The app's address form is location_flows'
 * UserAddressFormActivity, which finds the street, the place and the address to edit by itself:
 * these open it to add an address, or to edit the given one, with the caller's tracking origin
 * (the search's when none is given).
 */
class AddressFormActivity {

    companion object {

        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun newAddressIntent(
            activity: Activity,
            street: Street?,
            userAddressState: UserAddressState?,
            place: Place?,
            mapTrackingOrigin: MapTrackingOrigin?
        ): Intent = UserAddressFormActivity.createIntent(activity, mapTrackingOrigin ?: MapTrackingOrigin.SEARCH)

        @JvmStatic
        fun editAddressIntent(
            activity: Activity,
            address: Address?,
            userAddressState: UserAddressState?,
            mapTrackingOrigin: MapTrackingOrigin?
        ): Intent = UserAddressFormActivity.createIntentForEdit(
            activity,
            userAddressState ?: UserAddressState.NONE,
            mapTrackingOrigin ?: MapTrackingOrigin.SEARCH,
            address?.id ?: 0L
        )
    }
}
