/*
 * Loads the country list in the background and reports the outcome as a navigation event: code 1
 * with the list, or code 2 with no data, which CountrySelectionActivity matches in its navigation
 * method.
 */
package com.renretix.useraccount.v1.delivery.countrySelection

import com.renretix.baseui.deprecated.navigation.NavigationEvent
import com.renretix.useraccount.v1.delivery.UABaseViewModel
import com.renretix.useraccount.v1.domain.actions.GetCountriesConfiguration
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal class CountrySelectionViewModel(private val getCountriesConfiguration: GetCountriesConfiguration) : UABaseViewModel() {

    fun loadCountries() {
        // Runs on the io scheduler and delivers on the main thread; the subscription is added to
        // taskScheduler.
        getCountriesConfiguration()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    navigation.postValue(NavigationEvent(NAVIGATION_LOAD_COUNTRIES, it))
                }, {
                    navigation.postValue(NavigationEvent(NAVIGATION_LOAD_COUNTRIES_ERROR, null))
                })
                .also { taskScheduler.add(it) }
    }

    companion object {
        const val NAVIGATION_LOAD_COUNTRIES = 1
        const val NAVIGATION_LOAD_COUNTRIES_ERROR = 2
    }
}
