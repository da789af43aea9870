/*
 * Implements the navigation contract by building fragments through newInstance and starting
 * screens for a result. Both form screens start with request code 31, so the calling activity
 * matches form results on that value. The autocomplete screen uses the request code given by the
 * caller.
 */
package com.renretix.location_flows.commons

import android.app.Activity
import androidx.fragment.app.Fragment
import com.renretix.location_flows.utils.Origins
import com.renretix.location_flows.view.activities.AutoCompleteActivity
import com.renretix.location_flows.view.activities.UserAddressFormActivity
import com.renretix.location_flows.view.fragments.LocationSearchFragment
import com.renretix.location_flows.view.fragments.LocationSearchFragmentV2
import com.renretix.models.enums.MapTrackingOrigin
import com.renretix.models.enums.UserAddressState

class LocationFlowsImpl : LocationFlows {
    /**
     * The default getter returns the LocationSearchFragmentV2 class, while
     * getLocationSearchFragmentV2 returns the LocationSearchFragment class from the v3 package.
     */
    override fun getLocationSearchFragment(origins: Origins): Fragment {
        return LocationSearchFragmentV2.newInstance(origins)
    }

    override fun getLocationSearchFragmentOld(origins: Origins): Fragment {
        return LocationSearchFragment.newInstance(origins)
    }

    override fun getLocationSearchFragmentV2(origins: Origins): Fragment {
        return com.renretix.location_flows.view.fragments.v3.LocationSearchFragment.newInstance(origins)
    }

    override fun goToAddUserAddressForm(activity: Activity, origins: MapTrackingOrigin) {
        activity.startActivityForResult(
            UserAddressFormActivity.createIntent(activity, origins), 31
        )
    }

    override fun goToAutoCompleteScreen(
        activity: Activity,
        fragment: Fragment?,
        origin: String,
        searchTitle: String,
        requestCode: Int
    ) {
        val intent =
            AutoCompleteActivity.createIntent(activity, searchTitle, origin)
        // If a fragment is given, it starts the activity, so the result goes to that fragment's
        // onActivityResult. Otherwise the activity starts it and gets the result.
        fragment?.startActivityForResult(intent, requestCode) ?: activity.startActivityForResult(intent, requestCode)
    }

    override fun goToEditUserAddressForm(
        activity: Activity,
        origins: MapTrackingOrigin,
        addressId: Long?
    ) {
        // A null addressId becomes 0L. The state is fixed to NONE, so this gives the same result
        // as the four-argument overload called with UserAddressState.NONE.
        activity.startActivityForResult(
            UserAddressFormActivity.createIntentForEdit(activity, UserAddressState.NONE, origins, addressId
                ?: 0L),
            31
        )
    }

    override fun goToEditUserAddressForm(
        activity: Activity,
        userAddressState: UserAddressState,
        origins: MapTrackingOrigin,
        addressId: Long?
    ) {
        // Passes the caller's state through unchanged. A null addressId is still sent as 0L.
        activity.startActivityForResult(
            UserAddressFormActivity.createIntentForEdit(activity, userAddressState, origins, addressId
                ?: 0L),
            31
        )
    }

}
