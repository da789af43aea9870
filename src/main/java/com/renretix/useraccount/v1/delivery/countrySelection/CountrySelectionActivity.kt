/*
 * Shows a pickable country list and returns the choice to the caller as an activity result. On
 * create it uses the list passed in ALL_COUNTRIES if present; otherwise it asks
 * CountrySelectionViewModel to load one and waits for navigation events, which either fill the
 * list or end the screen with result -2. Tapping a country finishes with RESULT_OK, while the
 * toolbar icon just finishes without setting a result.
 */
package com.renretix.useraccount.v1.delivery.countrySelection

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renretix.baseui.components.views.CustomPrimaryToolbar
import com.renretix.baseui.deprecated.navigation.NavigationEvent
import com.renretix.useraccount.R
import com.renretix.useraccount.v1.delivery.UABaseMVVMActivity
import com.renretix.useraccount.v1.delivery.UABaseViewModel
import com.renretix.useraccount.v1.domain.model.Country
import org.koin.androidx.viewmodel.ext.android.getViewModel

internal class CountrySelectionActivity : UABaseMVVMActivity(), CustomPrimaryToolbar.CustomPrimaryToolbarNavigationClick {

    /**
     * Resolved through Koin on first use, without locking.
     */
    private val vm: CountrySelectionViewModel by lazy(mode = LazyThreadSafetyMode.NONE) {
        getViewModel<CountrySelectionViewModel>()
    }

    private var adapter: CountryAdapter? = null

    override fun getVM(): UABaseViewModel = vm

    /**
     * No progress bar here and no status handling below, so loading shows nothing on this screen.
     */
    override fun getProgressBar(): ProgressBar? = null

    override fun handleStatus(status: UABaseViewModel.Status) {}

    override fun navigation(event: NavigationEvent<*>) {
        when (event.code) {
            CountrySelectionViewModel.NAVIGATION_LOAD_COUNTRIES -> setCountriesAdapter(event.data as List<Country>)
            CountrySelectionViewModel.NAVIGATION_LOAD_COUNTRIES_ERROR -> finishWithError()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_country_selection_v1)

        loadCountries()
        configureToolbar()
    }

    private fun configureToolbar() {
        findViewById<CustomPrimaryToolbar>(R.id.collapsing_toolbar).setNavigationClickListener(this)
    }

    private fun finishWithError() {
        // Custom result code signalling that the countries could not be loaded
        setResult(-2)
        finish()
    }

    private fun loadCountries() {
        // An empty list passed in still counts as present and skips the load; only a missing or
        // null extra triggers vm.loadCountries.
        intent.getSerializableExtra(ALL_COUNTRIES)?.run {
            @Suppress("UNCHECKED_CAST")
            setCountriesAdapter(this as List<Country>)
        } ?: vm.loadCountries()
    }

    private fun setCountriesAdapter(countries: List<Country>) {
        findViewById<RecyclerView>(R.id.country_list).run {
            layoutManager = LinearLayoutManager(this@CountrySelectionActivity)
            // Inside run, adapter is the RecyclerView's property; the also block keeps the same
            // instance in the activity field.
            adapter = CountryAdapter(countries) {
                // The result reuses the intent that started this screen, so besides the chosen
                // country under SELECTED_COUNTRY it still carries any list passed in
                // ALL_COUNTRIES.
                intent.putExtra(SELECTED_COUNTRY, it)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }.also { this@CountrySelectionActivity.adapter = it }
        }
    }

    override fun onNavigationIconClick() {
        finish()
    }

    companion object {
        const val ALL_COUNTRIES = "all_countries"
        const val SELECTED_COUNTRY = "selected_country"

        fun getIntent(activity: Activity, countryList: List<Country>?, selectedCountry: Country?) =
                Intent(activity, CountrySelectionActivity::class.java).apply {
                    // Intent extras need a Serializable list, so this cast throws unless the list
                    // is an ArrayList or null.
                    putExtra(ALL_COUNTRIES, countryList as ArrayList<Country>?)
                    putExtra(SELECTED_COUNTRY, selectedCountry)
                }
    }
}
