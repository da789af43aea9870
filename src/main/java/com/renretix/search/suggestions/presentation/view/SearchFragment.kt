/*
 * Connects the search screen's views to SearchViewModel. Typing, the search key, tab taps and row
 * taps become view model calls, and four view model streams are observed to rebuild the tabs, fill
 * the suggestion and recent lists, and navigate. The business types come from the arguments that
 * newInstance sets and reach the view model once the observers are registered. A tapped recent row
 * is sent back as a RECENT_SEARCH query, and delete taps are ignored.
 */
package com.renretix.search.suggestions.presentation.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.renretix.models.models.db.RecentlySearchText
import com.renretix.search.databinding.SearchVendorFragmentBinding
import com.renretix.search.extensions.onChange
import com.renretix.search.suggestions.presentation.utilities.BusinessTextProvider
import com.renretix.search.suggestions.presentation.view.adapter.RecentSearchesAdapter
import com.renretix.search.suggestions.presentation.viewmodel.SearchOrigin
import com.renretix.search.suggestions.presentation.viewmodel.SearchViewModel
import com.renretix.suggester.services.dtos.Suggestion
import com.renretix.suggester.view.adapter.SuggesterAdapter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The search screen SearchActivity shows: one tab per business type it was opened with, the
 * search bar, the suggestions for what is typed and, while nothing is typed, the recent searches
 * of the selected business type. A query (typed, suggested or recent) opens the shop list.
 */
@OptIn(ExperimentalStdlibApi::class)
class SearchFragment : Fragment(), RecentSearchesAdapter.RecentlyAdapterClick {

    companion object {
        private const val RAW_BUSINESS_TYPES = "rawBusinessTypes"

        /**
         * Use this to create the fragment; with the empty constructor there are no arguments and
         * rawBusinessTypes is empty.
         */
        fun newInstance(rawBusinessTypes: RawBusinessTypes) = SearchFragment().apply {
            arguments = Bundle().apply { putParcelable(RAW_BUSINESS_TYPES, rawBusinessTypes) }
        }
    }

    /**
     * Koin's viewModel delegate ties the view model to this fragment, so it outlives configuration
     * changes.
     */
    private val viewModel: SearchViewModel by viewModel()
    private val deeplinkNavigator: DeeplinkNavigator by inject()
    private val businessTextProvider = BusinessTextProvider()
    private val suggesterAdapter = SuggesterAdapter()
    /**
     * Passes this fragment as the row click handler, so onRecentlyClicked and onDeleteClicked
     * receive the taps.
     */
    private val recentSearchesAdapter = RecentSearchesAdapter(this)
    /**
     * Set in onCreateView; touching it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: SearchVendorFragmentBinding

    /**
     * Read from the arguments on each access; missing arguments or a missing key give an empty
     * list.
     */
    private val rawBusinessTypes: List<String>
        get() = arguments?.getParcelable<RawBusinessTypes>(RAW_BUSINESS_TYPES)?.types.orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SearchVendorFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.suggestionsList.layoutManager = LinearLayoutManager(requireContext())
        binding.suggestionsList.adapter = suggesterAdapter
        binding.recentSearchesList.layoutManager = LinearLayoutManager(requireContext())
        binding.recentSearchesList.adapter = recentSearchesAdapter
        suggesterAdapter.setOnClickListener { _, suggestion, _, _ ->
            viewModel.onQueryCLicked(suggestion, SearchOrigin.SUGGESTION)
        }
        // Every edit lands here. Example: deleting from "pi" to "p" calls onQueryChanged("p") and
        // hides the recent list; deleting the last letter calls onEmptySearch and shows it.
        binding.searchBar.doAfterTextChanged { text ->
            val query = text?.toString().orEmpty()
            if (query.isEmpty()) viewModel.onEmptySearch() else viewModel.onQueryChanged(query)
            binding.recentSearchesList.visibility = if (query.isEmpty()) View.VISIBLE else View.GONE
        }
        // Returns true, which consumes the action, only for the search key with text in the bar;
        // other actions and an empty bar return false so the editor handles them.
        binding.searchBar.setOnEditorActionListener { textView, actionId, _ ->
            val query = textView.text?.toString().orEmpty()
            (actionId == EditorInfo.IME_ACTION_SEARCH && query.isNotEmpty()).also {
                if (it) viewModel.onQueryCLicked(query, SearchOrigin.TEXT)
            }
        }
        binding.verticalTabsContainer.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The tag is the business type string that observeViewModel put on each tab.
                viewModel.onBusinessTypeChanged(tab.tag as String)
                // Called after switching type, just as an empty bar calls it.
                viewModel.onEmptySearch()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
        // The observers are registered before onViewReady receives the business types.
        observeViewModel()
        viewModel.onViewReady(rawBusinessTypes)
    }

    private fun observeViewModel() {
        onChange(viewModel.availableBusinessTypes) { businessTypes ->
            binding.verticalTabsContainer.removeAllTabs()
            binding.verticalTabsContainer.visibility = if (businessTypes.isEmpty()) View.GONE else View.VISIBLE
            businessTypes.forEach {
                val tab = binding.verticalTabsContainer.newTab()
                    .setText(businessTextProvider.getTextFor(requireContext(), it.type))
                    .setTag(it.type)
                // false keeps the tab unselected, so rebuilding does not fire onTabSelected.
                binding.verticalTabsContainer.addTab(tab, false)
            }
        }
        onChange(viewModel.suggestions) { suggestions ->
            suggesterAdapter.setData(binding.searchBar.text?.toString().orEmpty(), suggestions.map { Suggestion(it.keyword) })
        }
        onChange(viewModel.recentSearches) { recentSearches ->
            recentSearchesAdapter.setData(recentSearches.map { RecentlySearchText(it.value, null, 0L, null) })
            // The empty-state view depends only on the list being empty, whatever visibility
            // typing gave the list itself.
            binding.emptyRestaurantSearches.visibility = if (recentSearches.isEmpty()) View.VISIBLE else View.GONE
        }
        onChange(viewModel.navigation) { navigation ->
            when (navigation) {
                is SearchViewModel.SearchNavigation.GoToShopList -> deeplinkNavigator.goToShopList(navigation, requireActivity())
            }
        }
    }

    override fun onDeleteClicked(item: RecentlySearchText?) = Unit

    override fun onRecentlyClicked(item: RecentlySearchText?) {
        // A null item or null text is dropped without a query.
        item?.text?.let { viewModel.onQueryCLicked(it, SearchOrigin.RECENT_SEARCH) }
    }
}
