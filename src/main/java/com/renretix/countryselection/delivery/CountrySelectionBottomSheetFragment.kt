/*
 * Bottom sheet that asks its view model for selectable countries when created and shows them in a
 * list once they arrive. It dismisses itself when loading fails or when a country is tapped, and
 * passes the tapped country on to the view model. Loading and observing start in onCreate, which
 * runs before the view exists; the list is bound to the view only when a countries value is
 * delivered.
 */
package com.renretix.countryselection.delivery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.renretix.countryselection.domain.model.SelectableCountry
import com.renretix.useraccount.R
import com.renretix.useraccount.extensions.onChange
import org.koin.androidx.viewmodel.ext.android.viewModel

class CountrySelectionBottomSheetFragment : BottomSheetDialogFragment() {

  private val viewModel by viewModel<UserCountrySelectionViewModel>()
  private var adapter: SelectableCountryAdapter? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.country_selection_bottom_sheet, container, false)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    loadCountries()
    observeError()
    observeCountries()
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  private fun finishWithError() {
    dismissAllowingStateLoss()
  }

  private fun loadCountries() {
    viewModel.onViewStarted()
  }

  private fun observeCountries() {
    onChange(viewModel.countries) { setCountriesAdapter(it) }
  }

  private fun observeError() {
    onChange(viewModel.error) {
      when (it) {
        // Other error values are ignored, which leaves the sheet open.
        UserCountrySelectionViewModel.Errors.ON_LOAD_COUNTRIES_FAILED -> finishWithError()
        else -> Unit
      }
    }
  }

  private fun setCountriesAdapter(countries: List<SelectableCountry>) {
    val linearLayoutManager = LinearLayoutManager(context)
    // A new layout manager and adapter replace the previous ones each time the countries value
    // changes.
    view!!.findViewById<RecyclerView>(R.id.country_list).layoutManager = linearLayoutManager
    adapter = SelectableCountryAdapter(countries) { entry ->
      dismissAllowingStateLoss()
      viewModel.onCountryClicked(entry)
    }
    view!!.findViewById<RecyclerView>(R.id.country_list).adapter = adapter
  }

  companion object {

    fun newInstance(): CountrySelectionBottomSheetFragment {
      return CountrySelectionBottomSheetFragment()
    }
  }
}
