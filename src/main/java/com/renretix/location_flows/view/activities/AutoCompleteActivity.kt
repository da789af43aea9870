/*
 * Hosts the autocomplete search in one fragment container and closes itself on events from the
 * shared location event bus. onCreate reads the title and origin from the extras that createIntent
 * writes and hands the origin to the view model. It adds the search fragment only on first
 * creation, then observes the bus for as long as the activity lives.
 */
package com.renretix.location_flows.view.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.asLiveData
import com.renretix.location_flows.bus.LocationEventBus
import com.renretix.location_flows.bus.LocationEvents
import com.renretix.location_flows.businesslogic.viewmodels.autocomplete.AutoCompleteViewModel
import com.renretix.location_flows.databinding.ActivityAutoCompleteBinding
import com.renretix.location_flows.view.fragments.SearchAutoCompleteFragmentV2
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The address autocomplete on its own screen: the search box and its suggestions. An address
 * chosen (and found valid) closes it with RESULT_OK, the chosen address going out on the location
 * event bus; going back closes it without one.
 */
class AutoCompleteActivity : AppCompatActivity() {

    private val autoCompleteViewModel: AutoCompleteViewModel by viewModel()
    private val locationEventBus: LocationEventBus by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityAutoCompleteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        title = intent.getStringExtra(EXTRA_SEARCH_TITLE)
        // A missing origin extra becomes an empty string.
        autoCompleteViewModel.onActivityInitialized(intent.getStringExtra(EXTRA_ORIGIN).orEmpty())
        // Only on a fresh start. After a recreation the fragment manager restores the existing
        // fragment, and replacing it again would throw away its state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(binding.fragmentContainer.id, SearchAutoCompleteFragmentV2.newInstance(null))
                .commit()
        }
        // Any of the three selection events closes the screen with RESULT_OK. A cancel closes it
        // without setting a result, so the caller sees the default canceled result. Other events
        // are ignored.
        locationEventBus.subscribe().asLiveData().observe(this) { event ->
            when (event) {
                is LocationEvents.OnAutocompleteSelected,
                is LocationEvents.OnAddressSelected,
                is LocationEvents.OnRecentlyAddressSelected -> {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
                is LocationEvents.OnAutocompleteCancel -> finish()
                else -> Unit
            }
        }
    }

    companion object {
        private const val EXTRA_SEARCH_TITLE = "searchTitle"
        private const val EXTRA_ORIGIN = "origin"

        @JvmStatic
        fun createIntent(activity: Activity, searchTitle: String, origin: String): Intent =
            Intent(activity, AutoCompleteActivity::class.java)
                .putExtra(EXTRA_SEARCH_TITLE, searchTitle)
                .putExtra(EXTRA_ORIGIN, origin)
    }
}
