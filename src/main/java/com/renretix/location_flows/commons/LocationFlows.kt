/*
 * Declares the calls other code uses to get location search fragments and to open the address form
 * and autocomplete screens. Callers depend on this contract rather than on the screen classes
 * themselves.
 */
package com.renretix.location_flows.commons

import android.app.Activity
import androidx.fragment.app.Fragment
import com.renretix.location_flows.utils.Origins
import com.renretix.models.enums.MapTrackingOrigin
import com.renretix.models.enums.UserAddressState

interface LocationFlows {
    fun getLocationSearchFragment(origins: Origins): Fragment
    fun getLocationSearchFragmentOld(origins: Origins): Fragment
    fun getLocationSearchFragmentV2(origins: Origins): Fragment
    fun goToAddUserAddressForm(activity: Activity, origins: MapTrackingOrigin)
    /**
     * When fragment is null the implementation starts the screen from activity, and the result
     * comes back under the caller's requestCode.
     */
    fun goToAutoCompleteScreen(
        activity: Activity,
        fragment: Fragment? = null,
        origin: String,
        searchTitle: String,
        requestCode: Int
    )

    fun goToEditUserAddressForm(
        activity: Activity,
        origins: MapTrackingOrigin,
        addressId: Long?
    )

    /**
     * Overload that takes the UserAddressState explicitly; the three-argument form passes
     * UserAddressState.NONE.
     */
    fun goToEditUserAddressForm(
        activity: Activity,
        userAddressState: UserAddressState,
        origins: MapTrackingOrigin,
        addressId: Long?
    )

}
