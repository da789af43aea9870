/*
 * Loads countries through GetCountries on the io scheduler and delivers them on the main thread to
 * the countries LiveData, marking one of them as selected. The selected one is either the given id
 * or countryProvider's current id. A failed load sets error. A click marks the clicked country in
 * the current list and publishes it through PhoneMobileCountryEvents. Subscriptions are kept in
 * compositeDisposable until onCleared.
 */
package com.renretix.useraccount.v2.delivery.countrySelection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.renretix.useraccount.v2.domain.actions.GetCountries
import com.renretix.useraccount.v2.domain.model.SelectableCountry
import com.renretix.useraccount.v2.domain.service.CountryProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class PhoneMobileCountrySelectionViewModel(
    private val getCountries: GetCountries,
    private val phoneMobileCountryEvents: PhoneMobileCountryEvents,
    private val countryProvider: CountryProvider
) : ViewModel() {
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()
    private val mutableError: MutableLiveData<Errors> = MutableLiveData()
    val error: LiveData<Errors> = mutableError
    private val mutableCountries: MutableLiveData<List<SelectableCountry>> = MutableLiveData()
    val countries: LiveData<List<SelectableCountry>> = mutableCountries

    /**
     * For example, with ids [1, 2, 3] and selectedCountryId 2, only country 2 is copied with
     * selected = true. The others pass through unchanged.
     */
    private fun getCountriesWithSelectedCountry(countries: List<SelectableCountry>, selectedCountryId: Long): List<SelectableCountry> =
        countries.map { country ->
            val shouldMarkAsSelected = country.id == selectedCountryId
            if (shouldMarkAsSelected) country.copy(selected = true)
            else country
        }

    private fun getCurrentCountryId(): Long = countryProvider.countryId.id

    private fun updateCountries(countries: List<SelectableCountry>, selectedCountryId: Long?) {
        // A null id falls back to the id from countryProvider.
        mutableCountries.value = selectedCountryId?.let {
            getCountriesWithSelectedCountry(
                countries,
                it
            )
        }
            ?: getCountriesWithSelectedCountry(countries, getCurrentCountryId())
    }

    private fun updateErrors() {
        mutableError.value = Errors.ON_LOAD_COUNTRIES_FAILED
    }

    private fun updateSelectedCountry(country: SelectableCountry) {
        // If no list has loaded yet, the state is left as it is, but onCountryClicked still
        // publishes the country.
        mutableCountries.value?.let { mutableCountries.value = getCountriesWithSelectedCountry(it, country.id) }
    }

    override fun onCleared() {
        compositeDisposable.clear()
    }

    fun onCountryClicked(country: SelectableCountry) {
        updateSelectedCountry(country)
        phoneMobileCountryEvents.publish(country)
    }

    /**
     * Each call adds another subscription. Success and failure are both handled on the main
     * thread, so the LiveData value setters are used directly.
     */
    fun onViewStarted(selectedCountryId: Long?) {
        compositeDisposable.add(
            getCountries.invoke().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        updateCountries(it, selectedCountryId)
                    },
                    {
                        updateErrors()
                    }
                )
        )
    }

    enum class Errors {
        ON_LOAD_COUNTRIES_FAILED
    }
}
