/*
 * A bottom sheet for picking a phone country. onCreate starts observing the view model's countries
 * and error. onViewCreated builds the adapter and then asks the view model to load, passing the
 * selected id from the arguments. Loaded countries replace a shared list, sorted by name, and a
 * load failure dismisses the sheet. A tap on a row dismisses the sheet and forwards the country to
 * the view model.
 */
package com.renretix.useraccount.v2.delivery.countrySelection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.renretix.useraccount.R
import com.renretix.useraccount.extensions.onChange
import com.renretix.useraccount.v2.domain.model.SelectableCountry
import org.koin.androidx.viewmodel.ext.android.viewModel

class MobilePhoneCountryBottomSheetFragment : BottomSheetDialogFragment() {
    private val viewModel by viewModel<PhoneMobileCountrySelectionViewModel>()
    /**
     * The adapter is given this same instance, so updateCountries changes it in place rather than
     * replacing it.
     */
    private val countries: MutableList<SelectableCountry> = mutableListOf()
    private lateinit var adapter: CountryAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeError()
        observeCountries()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.country_selection_bottom_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAdapter()
        // Loading starts only after setupAdapter, so the lateinit adapter exists before results
        // from this load reach updateCountries.
        onViewStarted()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun finishWithError() {
        dismissAllowingStateLoss()
    }

    /**
     * Returns null when there are no arguments or no id was stored. A stored id is read back as a
     * Long.
     */
    private fun getSelectedCountryIdFromArguments(): Long? =
        arguments?.takeIf { it.containsKey(SELECTED_COUNTY_ID) }?.getLong(SELECTED_COUNTY_ID)

    private fun observeCountries() {
        onChange(viewModel.countries) {
            updateCountries(it)
        }
    }

    private fun observeError() {
        // ON_LOAD_COUNTRIES_FAILED is the only error, and it closes the sheet.
        onChange(viewModel.error) {
            when (it) {
                PhoneMobileCountrySelectionViewModel.Errors.ON_LOAD_COUNTRIES_FAILED -> finishWithError()
            }
        }
    }

    private fun onViewStarted() {
        viewModel.onViewStarted(getSelectedCountryIdFromArguments())
    }

    private fun setupAdapter() {
        requireView().findViewById<RecyclerView>(R.id.country_list).layoutManager = LinearLayoutManager(context)
        // dismissAllowingStateLoss also works when the fragment state has already been saved.
        adapter = CountryAdapter(countries) {
            dismissAllowingStateLoss()
            viewModel.onCountryClicked(it)
        }
        requireView().findViewById<RecyclerView>(R.id.country_list).adapter = adapter
    }

    private fun updateCountries(countries: List<SelectableCountry>) {
        this.countries.clear()
        // For example, loaded names ["Spain", "Chile"] are shown as Chile, then Spain.
        val sortedCountries = countries.sortedBy { it.name }
        this.countries.addAll(sortedCountries)
        adapter.notifyDataSetChanged()
    }

    companion object {
        /**
         * newInstance(null) stores no id, so getSelectedCountryIdFromArguments returns null and
         * the view model falls back to the current country.
         */
        fun newInstance(selectedCountryId: Long?) = MobilePhoneCountryBottomSheetFragment().apply {
            val bundle = Bundle()
            // A null id is not stored, since a Bundle long cannot hold null.
            selectedCountryId?.let { bundle.putLong(SELECTED_COUNTY_ID, it) }
            arguments = bundle
        }

        private const val SELECTED_COUNTY_ID = "selected_country_id"
    }

}
