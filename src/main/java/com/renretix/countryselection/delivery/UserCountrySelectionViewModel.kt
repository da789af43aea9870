/*
 * Loads the selectable countries on an IO thread and publishes them, or a single error value,
 * through LiveData on the main thread. Country clicks are passed straight to
 * CountrySelectionEvents. Every load subscription is added to compositeDisposable, and onCleared
 * clears it so a request still in flight stops delivering once the ViewModel is gone.
 */
package com.renretix.countryselection.delivery

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.renretix.countryselection.domain.actions.GetSelectableCountries
import com.renretix.countryselection.domain.model.SelectableCountry
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

internal class UserCountrySelectionViewModel(
    private val getCountries: GetSelectableCountries,
    private val countrySelectionEvents: CountrySelectionEvents
) : ViewModel() {
    private val compositeDisposable = CompositeDisposable()

    override fun onCleared() {
        compositeDisposable.clear()
    }

    private val mutableError: MutableLiveData<Errors> = MutableLiveData()
    val error: LiveData<Errors> = mutableError

    enum class Errors {
        ON_LOAD_COUNTRIES_FAILED
    }

    private val mutableCountries: MutableLiveData<List<SelectableCountry>> = MutableLiveData()
    val countries: LiveData<List<SelectableCountry>> = mutableCountries

    fun onCountryClicked(country: SelectableCountry) {
        countrySelectionEvents.publish(country)
    }

    /**
     * Each call starts a fresh request and adds another subscription, so calling this on every
     * view start reloads the list each time.
     */
    fun onViewStarted() {
        compositeDisposable.add(
            getCountries()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Assigning value is only allowed on the main thread, which the observeOn
                        // above guarantees.
                        mutableCountries.value = it
                    }, {
                        // The throwable is dropped, so observers only learn that loading failed,
                        // never why.
                        mutableError.value = Errors.ON_LOAD_COUNTRIES_FAILED
                    }
                )
        )
    }
}
