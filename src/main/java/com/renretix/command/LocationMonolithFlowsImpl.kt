/*
 * Routes location navigation requests (address search, address create/edit forms, user addresses
 * and validation map) to the right screen. Most search and form entry points run inside
 * launchTask, ask a feature check whether the newer screen applies, and either hand off to
 * LocationFlows or SearchActivityV2, or run a caller-supplied lambda that opens the older screen.
 * The validation map overloads and gotoSearchValidationMap(Address?) skip any check and open their
 * screen directly. Search screens start from applicationContext, while form and map screens start
 * from the caller's Activity with startActivityForResult, so results return to that activity under
 * request code 31, 11 or 103.
 */
package com.renretix.command

import android.app.Activity
import android.content.Context

import androidx.core.app.ActivityCompat

import com.renretix.activities.UserAddressesActivity
import com.renretix.activities.map.ValidationMapActivity
import com.renretix.activities.search.SearchActivity
import com.renretix.activities.search.SearchActivityV2
import com.renretix.addresses.create.AddressFormActivity
import com.renretix.commons.util.functions.DispatcherType
import com.renretix.commons.util.functions.launchTask
import com.renretix.location_core.businesslogic.entities.domain.autocomplete.AutoCompletePlaceResult
import com.renretix.location_core.commons.LocationMonolithFlows
import com.renretix.location_core.commons.UserAddressFlows
import com.renretix.location_flows.businesslogic.handlers.CheckNavigationNewFlow
import com.renretix.location_flows.businesslogic.handlers.CheckNavigationToNewAddressForm
import com.renretix.location_flows.commons.LocationFlows
import com.renretix.location_flows.utils.Origins
import com.renretix.models.enums.MapTrackingOrigin
import com.renretix.models.enums.UserAddressState
import com.renretix.models.models.location.Address
import com.renretix.models.models.location.Area
import com.renretix.models.models.location.City
import com.renretix.models.models.location.Country
import com.renretix.models.models.location.Street
import com.renretix.models.models.utils.Location

/**
 * Holds only injected collaborators and no mutable state, and serves as the implementation for
 * both LocationMonolithFlows and UserAddressFlows.
 */
class LocationMonolithFlowsImpl(
    private val applicationContext: Context,
    private val checkNavigationNewFlow: CheckNavigationNewFlow,
    private val checkNavigationToNewAddressForm: CheckNavigationToNewAddressForm,
    private val locationFlows: LocationFlows
) : LocationMonolithFlows, UserAddressFlows {

    /**
     * Chooses between the new add-address form and the older one. A null origin becomes SEARCH
     * only for the new form, so goToCreateModifyAddress(activity, null, null, null, null) ends in
     * goToAddUserAddressForm(activity, SEARCH), while the fallback lambda still sees the original
     * null.
     */
    private fun checkFlagAndNavigateToCreateAddressForm(
        sourceActivity: Activity,
        mapTrackingOrigin: MapTrackingOrigin?,
        oldNavigationResolved: () -> Unit
    ) {
        // The MAIN dispatcher is requested here and in the edit variant, while the search helpers
        // below use launchTask's default.
        launchTask(dispatcherType = DispatcherType.MAIN) {
            if (checkNavigationToNewAddressForm.canNavigateToNewForm()) {
                locationFlows.goToAddUserAddressForm(sourceActivity, mapTrackingOrigin ?: MapTrackingOrigin.SEARCH)
            } else {
                oldNavigationResolved()
            }
        }
    }

    /**
     * Same decision as the create helper but for editing. A null state falls back to NONE and a
     * null origin to SEARCH. addressId arrives already resolved, because callers turn a missing id
     * into 0L before calling.
     */
    private fun checkFlagAndNavigateToEditAddressForm(
        sourceActivity: Activity,
        userAddressState: UserAddressState?,
        mapTrackingOrigin: MapTrackingOrigin?,
        addressId: Long,
        oldNavigationResolved: () -> Unit
    ) {
        launchTask(dispatcherType = DispatcherType.MAIN) {
            if (checkNavigationToNewAddressForm.canNavigateToNewForm()) {
                locationFlows.goToEditUserAddressForm(
                    sourceActivity,
                    userAddressState ?: UserAddressState.NONE,
                    mapTrackingOrigin ?: MapTrackingOrigin.SEARCH,
                    addressId
                )
            } else {
                oldNavigationResolved()
            }
        }
    }

    /**
     * The new search flow gets only fromNotification, and the same flag is expected to be passed
     * again inside the fallback lambda by each caller.
     */
    private fun checkFlagAndNavigateToResolveAddress(
        fromNotification: Boolean,
        oldNavigationResolved: () -> Unit
    ) {
        launchTask {
            if (checkNavigationNewFlow.canNavigateWithNewFlow()) {
                applicationContext.startActivity(
                    SearchActivityV2.getIntent(applicationContext, fromNotification)
                )
            } else {
                oldNavigationResolved()
            }
        }
    }

    /**
     * Overload that also forwards an Origins value to SearchActivityV2. The fallback lambda gets
     * no origin and must pick its own tracking value.
     */
    private fun checkFlagAndNavigateToResolveAddress(
        fromNotification: Boolean,
        origin: Origins,
        oldNavigationResolved: () -> Unit
    ) {
        launchTask {
            if (checkNavigationNewFlow.canNavigateWithNewFlow()) {
                applicationContext.startActivity(
                    SearchActivityV2.getIntent(applicationContext, fromNotification, origin)
                )
            } else {
                oldNavigationResolved()
            }
        }
    }

    /**
     * Only sourceActivity and the origin reach the new form. street, userAddressState and the
     * autocomplete place are used only by the older AddressFormActivity path. There a null
     * autoCompletePlaceResult gives a null place.
     */
    override fun goToCreateModifyAddress(
        sourceActivity: Activity,
        street: Street?,
        userAddressState: UserAddressState?,
        autoCompletePlaceResult: AutoCompletePlaceResult?,
        mapTrackingOrigin: MapTrackingOrigin?
    ) = checkFlagAndNavigateToCreateAddressForm(sourceActivity, mapTrackingOrigin) {
        val intent =
            AddressFormActivity.newAddressIntent(
                sourceActivity,
                street,
                userAddressState,
                autoCompletePlaceResult?.place,
                mapTrackingOrigin
            )
        // Request code 31 is also used by the edit overload below, so a result handler cannot tell
        // create from edit by the code alone.
        ActivityCompat.startActivityForResult(sourceActivity, intent, 31, null)
    }

    /**
     * Passes fromNotification as false to both the new and the older search screen.
     */
    override fun gotoSearchByAddress() = checkFlagAndNavigateToResolveAddress(false) {
        applicationContext.startActivity(SearchActivity.getIntent(applicationContext, false))
    }

    /**
     * Same as gotoSearchByAddress except that fromNotification is true on both paths.
     */
    override fun gotoSearchByAddressAux() = checkFlagAndNavigateToResolveAddress(true) {
        applicationContext.startActivity(SearchActivity.getIntent(applicationContext, true))
    }

    /**
     * The two paths tag the origin differently. The new flow gets Origins.HEADER, and the older
     * SearchActivity gets MapTrackingOrigin.HEADER_LOCATION.
     */
    override fun gotoSearchByAddressFromHeaderLocation() =
        checkFlagAndNavigateToResolveAddress(fromNotification = false, origin = Origins.HEADER) {
            applicationContext.startActivity(
                SearchActivity.getIntent(
                    applicationContext,
                    false,
                    MapTrackingOrigin.HEADER_LOCATION
                )
            )
        }

    /**
     * location reaches only the older SearchActivity. When the new flow is enabled,
     * SearchActivityV2 opens with fromNotification true and no location.
     */
    override fun gotoSearchValidationMap(location: Location?) =
        checkFlagAndNavigateToResolveAddress(true) {
            applicationContext.startActivity(
                SearchActivity.getIntent(applicationContext, location)
            )
        }

    /**
     * A null addressId becomes 0L and is used only by the new edit form. The older path opens
     * UserAddressesActivity with code 11 and passes no id.
     */
    override fun gotoUserAddress(
        activity: Activity,
        userAddressState: UserAddressState,
        origin: MapTrackingOrigin,
        addressId: Long?
    ) = checkFlagAndNavigateToEditAddressForm(
        activity,
        userAddressState,
        origin,
        addressId ?: 0L
    ) {
        ActivityCompat.startActivityForResult(
            activity,
            UserAddressesActivity.getIntent(activity, userAddressState, origin),
            11,
            null
        )
    }

    /**
     * No feature check is made for the validation map. Every gotoValidationMap overload uses
     * request code 103, so the result code does not show which overload opened it.
     */
    override fun gotoValidationMap(sourceActivity: Activity, area: Area?, mapTrackingOrigin: MapTrackingOrigin?) {
        ActivityCompat.startActivityForResult(
            sourceActivity,
            ValidationMapActivity.getIntent(sourceActivity, area, mapTrackingOrigin),
            103,
            null
        )
    }

    /**
     * The id comes from address?.id, so a null address or a null id gives 0L for the new edit
     * form, while the older form receives the address object itself.
     */
    override fun goToCreateModifyAddress(
        sourceActivity: Activity,
        address: Address?,
        userAddressState: UserAddressState?,
        mapTrackingOrigin: MapTrackingOrigin?
    ) = checkFlagAndNavigateToEditAddressForm(
        sourceActivity,
        userAddressState,
        mapTrackingOrigin,
        address?.id ?: 0L
    ) {
        val intent =
            AddressFormActivity.editAddressIntent(
                sourceActivity,
                address,
                userAddressState,
                mapTrackingOrigin
            )
        ActivityCompat.startActivityForResult(sourceActivity, intent, 31, null)
    }

    /**
     * Unlike the Location overload of the same name, this one opens the older SearchActivity
     * directly with no feature check.
     */
    override fun gotoSearchValidationMap(matchedAddress: Address?) {
        applicationContext.startActivity(SearchActivity.getIntent(applicationContext, matchedAddress))
    }

    /**
     * Same as the Area overload, with a Location point as the map input.
     */
    override fun gotoValidationMap(sourceActivity: Activity, location: Location?, mapTrackingOrigin: MapTrackingOrigin?) {
        ActivityCompat.startActivityForResult(
            sourceActivity,
            ValidationMapActivity.getIntent(sourceActivity, location, mapTrackingOrigin),
            103,
            null
        )
    }

    /**
     * Passes country, city and a single address, with no street list.
     */
    override fun gotoValidationMap(
        sourceActivity: Activity,
        country: Country?,
        city: City?,
        address: Address?,
        mapTrackingOrigin: MapTrackingOrigin?
    ) {
        ActivityCompat.startActivityForResult(
            sourceActivity,
            ValidationMapActivity.getIntent(sourceActivity, country, city, address, mapTrackingOrigin),
            103,
            null
        )
    }

    /**
     * Passes null as the area argument, so this is the area-less case of the overload that
     * follows.
     */
    override fun gotoValidationMap(
        sourceActivity: Activity,
        country: Country?,
        city: City?,
        streets: ArrayList<Street>?,
        mapTrackingOrigin: MapTrackingOrigin?
    ) {
        ActivityCompat.startActivityForResult(
            sourceActivity,
            ValidationMapActivity.getIntent(
                sourceActivity,
                country,
                city,
                null,
                streets,
                mapTrackingOrigin
            ),
            103,
            null
        )
    }

    /**
     * Forwards the area and street list unchanged. Either may be null, and ValidationMapActivity
     * decides how to handle that.
     */
    override fun gotoValidationMap(
        sourceActivity: Activity,
        country: Country?,
        city: City?,
        area: Area?,
        streets: ArrayList<Street>?,
        mapTrackingOrigin: MapTrackingOrigin?
    ) {
        ActivityCompat.startActivityForResult(
            sourceActivity,
            ValidationMapActivity.getIntent(
                sourceActivity,
                country,
                city,
                area,
                streets,
                mapTrackingOrigin
            ),
            103,
            null
        )
    }

    /**
     * country is non-null here, unlike the other overloads, and the street is given as free text
     * rather than Street objects.
     */
    override fun gotoValidationMap(
        sourceActivity: Activity,
        country: Country,
        city: City?,
        enteredStreet: String?,
        mapTrackingOrigin: MapTrackingOrigin?
    ) {
        ActivityCompat.startActivityForResult(
            sourceActivity,
            ValidationMapActivity.getIntent(
                sourceActivity,
                country,
                city,
                enteredStreet,
                mapTrackingOrigin
            ),
            103,
            null
        )
    }
}
