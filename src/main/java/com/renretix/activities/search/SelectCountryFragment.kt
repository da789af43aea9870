/*
 * Builds its view in code: a vertical LinearLayout with an optional toolbar above a RecyclerView
 * of countries. The list is the location repository's available countries sorted by name, and it
 * is empty when the repository has none. Each row's view holder gets this fragment as its click
 * callback and the current country from the arguments. A click goes on to the hosting activity
 * only when that activity implements SelectCountryCallback; otherwise it is dropped.
 */
package com.renretix.activities.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renretix.R
import com.renretix.baseui.utils.ui.FontsUtil
import com.renretix.di.ext.inject
import com.renretix.listadapters.selectcountry.CountryViewHolder
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.location.Country

/**
 * The search's country picker: the countries the app serves (as the app's start loaded them),
 * sorted by name; a tap hands the country to the hosting screen. With showBack its toolbar has a
 * back arrow that tells the screen so.
 */
class SelectCountryFragment : Fragment(), com.renretix.listadapters.selectcountry.SelectCountryCallback {

    interface SelectCountryCallback {
        fun onCountrySelected(country: Country?)

        fun onBackClicked()
    }

    private val locationDataRepository: LocationDataRepository by inject()

    /**
     * Resolved on each use, so a fragment without an activity, or one hosted by an activity
     * without the interface, gets null and the call is skipped.
     */
    private val callback: SelectCountryCallback?
        get() = activity as? SelectCountryCallback

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val currentCountry = arguments?.getSerializable(CURRENT_COUNTRY) as? Country
        // A null map and an empty map both give an empty list.
        val countries = locationDataRepository.availableCountries?.values.orEmpty().sortedBy { it.name }
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = CountriesAdapter(countries, currentCountry, FontsUtil(context))
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // Missing arguments count as no back arrow.
            if (arguments?.getBoolean(SHOW_BACK) == true) {
                addView(Toolbar(context).apply {
                    setNavigationIcon(R.drawable.ic_arrow_back)
                    setNavigationOnClickListener { callback?.onBackClicked() }
                })
            }
            addView(list)
        }
    }

    /**
     * Reached from the row holders, which were given this fragment in onBindViewHolder.
     */
    override fun onSelectCountryClick(country: Country) {
        callback?.onCountrySelected(country)
    }

    private inner class CountriesAdapter(
        private val countries: List<Country>,
        private val currentCountry: Country?,
        private val fontsUtil: FontsUtil
    ) : RecyclerView.Adapter<CountryViewHolder>() {

        override fun getItemCount() = countries.size

        /**
         * Every holder gets the same current country and FontsUtil.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CountryViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.select_country_item, parent, false),
            currentCountry,
            fontsUtil
        )

        override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
            holder.bindView(countries[position], this@SelectCountryFragment)
        }
    }

    companion object {
        private const val CURRENT_COUNTRY = "current_country"
        private const val SHOW_BACK = "show_back"
        private const val FROM_SEARCH = "from_search"

        @JvmStatic
        fun newInstance(currentCountry: Country?, showBack: Boolean, fromSearch: Boolean) = SelectCountryFragment().apply {
            arguments = Bundle().apply {
                putSerializable(CURRENT_COUNTRY, currentCountry)
                putBoolean(SHOW_BACK, showBack)
                putBoolean(FROM_SEARCH, fromSearch)
            }
        }
    }
}
