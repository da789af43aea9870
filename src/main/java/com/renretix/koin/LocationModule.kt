package com.renretix.koin

import com.renretix.handlers.ValidatePointsByUserAddressStateImpl
import com.renretix.location.LocationValidationsHelper
import com.renretix.location.LocationValidationsHelperImpl
import com.renretix.location_core.businesslogic.actions.ValidatePointsByUserAddressState
import com.renretix.presenters.useraddresses.UserAddressesCitiesTask
import org.koin.dsl.module

/**
 * The app's side of the location libraries: address validations and the cities of the user's
 * country.
 */
val locationModule = module {
    factory<LocationValidationsHelper> { LocationValidationsHelperImpl(get()) }
    factory<ValidatePointsByUserAddressState> { ValidatePointsByUserAddressStateImpl(get()) }
    factory { UserAddressesCitiesTask(get(), get(), get()) }
}
