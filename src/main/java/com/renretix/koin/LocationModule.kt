package com.renretix.koin

import com.renretix.activities.search.ValidationMapManager
import com.renretix.addresses.create.AddressContextWrapper
import com.renretix.handlers.ValidatePointsByUserAddressStateImpl
import com.renretix.location.LocationValidationsHelper
import com.renretix.location.LocationValidationsHelperImpl
import com.renretix.location.checkout.DropOffNotesViewModel
import com.renretix.location_core.businesslogic.actions.ValidatePointsByUserAddressState
import com.renretix.presenters.useraddresses.UserAddressesCitiesTask
import com.renretix.presenters.useraddresses.UserAddressesLocationsTask
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * The app's side of the location libraries: address validations, the cities and saved addresses
 * of the user's country, the address notes screen and whether a picked address goes through
 * the validation map.
 */
val locationModule = module {
    factory<LocationValidationsHelper> { LocationValidationsHelperImpl(get()) }
    factory<ValidatePointsByUserAddressState> { ValidatePointsByUserAddressStateImpl(get()) }
    factory { UserAddressesCitiesTask(get(), get(), get()) }
    factory { UserAddressesLocationsTask(get()) }
    factory { AddressContextWrapper(androidContext()) }
    factory { DropOffNotesViewModel() }
    factory { ValidationMapManager(get(), get()) }
}
