/*
 * Shows a searchable, filterable list of performance-trace events and opens a tapped trace in a
 * JSON viewer. onViewCreated wires LiveData observers, the data-binding view model and the list,
 * then shows the loading state. Submitting a search, clearing the query or applying a filter also
 * shows the loading state and asks the view model to reload. The next list emission reaches
 * onGetList, which hides the spinner and refills the adapter. The adapter and loggerFlows come
 * from Koin injection, and the view model comes from Koin's viewModel delegate.
 */
package com.renretix.logger.view.debug

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renretix.commons.util.extensions.getActivityCompat
import com.renretix.commons.util.extensions.observe
import com.renretix.logger.R
import com.renretix.logger.businesslogic.entities.Event
import com.renretix.logger.businesslogic.entities.EventPerformanceTrace
import com.renretix.logger.businesslogic.filter.EventCriteria
import com.renretix.logger.businesslogic.viewmodels.performance.PerformanceTraceViewModel
import com.renretix.logger.commons.flows.LoggerFlows
import com.renretix.logger.databinding.PerformanceTraceBinding
import com.renretix.logger.view.debug.adapter.PerformanceAdapter
import com.renretix.logger.view.debug.adapter.callback.PerformanceTraceItemClickListener
import com.renretix.logger.view.debug.adapter.callback.ToolbarClickListener
import com.renretix.logger.view.debug.filter.ApplyFilterListener
import com.renretix.logger.view.debug.filter.BaseFilterDialog
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class PerformanceTraceFragment : BaseLoggerFragment<PerformanceTraceBinding>(), PerformanceTraceItemClickListener, SearchView.OnQueryTextListener, ToolbarClickListener, ApplyFilterListener {
    private val performanceTraceViewModel: PerformanceTraceViewModel by viewModel()
    private val performanceAdapter: PerformanceAdapter by inject()
    private val loggerFlows: LoggerFlows by inject()

    /**
     * Nullable and public, so a host may set it or leave it null.
     */
    var onBackListener: FragmentCallback? = null

    /**
     * Holds the last submitted query text, and is reset to null when the search box is emptied.
     */
    private var markerText: String? = null

    override fun getResourceId(): Int = R.layout.logger_performance_trace_fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getActivityCompat()?.supportActionBar?.setTitle(R.string.performance_traces)
        // Registers the injected view model in this fragment's ViewModelStore
        ViewModelProviders.of(this, object : ViewModelProvider.Factory {
            // Returns the already-built Koin instance for any requested class, so the cast only
            // holds when the request is for PerformanceTraceViewModel.
            override fun <U : ViewModel> create(modelClass: Class<U>): U {
                @Suppress("UNCHECKED_CAST")
                return performanceTraceViewModel as U
            }
        })[PerformanceTraceViewModel::class.java]

        observe(performanceTraceViewModel.performanceListLiveData, ::onGetList)
        observe(performanceTraceViewModel.modulesListLiveData, ::onGetModulesList)
        observe(performanceTraceViewModel.sessionsListLiveData, ::onGetSessionsList)
        // Gives the layout's data-binding expressions access to the same view model instance.
        binding.viewModel = performanceTraceViewModel
        setupListView()
        // Called last, so the spinner stays up until the first performanceListLiveData emission
        // reaches onGetList.
        showProgress()
    }

    /**
     * Does nothing if getActivityCompat returns null.
     */
    override fun onItemClick(eventPerformanceTrace: EventPerformanceTrace) {
        getActivityCompat()?.let {
            loggerFlows.gotoJsonViewer(it, eventPerformanceTrace)
        }
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        showProgress()
        markerText = query
        performanceTraceViewModel.searchByText(query)
        // Returning true tells SearchView the submit was handled.
        return true
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // Only an emptied query triggers a reload; typing "ab" does nothing until it is submitted,
        // and deleting it back to "" reloads with a null search.
        if (newText.isNullOrEmpty()) {
            showProgress()
            markerText = null
            performanceTraceViewModel.searchByText(null)
        }
        return true
    }

    /**
     * Unlike search and filter, this does not show the spinner, so the old rows stay visible until
     * the view model emits a new list.
     */
    override fun onClean() {
        performanceTraceViewModel.cleanData()
    }

    override fun onApplyFilter(filterList: List<EventCriteria<Event>>) {
        showProgress()
        // Keeps the criteria in the filterList property inherited from the base fragment before
        // asking the view model to apply them.
        this.filterList = filterList
        performanceTraceViewModel.applyFilters(filterList)
    }

    companion object {
        /**
         * Takes no arguments, so the fragment needs no Bundle setup.
         */
        fun newInstance(): PerformanceTraceFragment {
            return PerformanceTraceFragment()
        }
    }

    private fun onGetList(list: List<EventPerformanceTrace>) {
        hideProgress()
        performanceAdapter.setData(list)
        // Redraws every row after the adapter's data is replaced, and a 12-item list sets
        // itemCount to "12".
        performanceAdapter.notifyDataSetChanged()
        requireView().findViewById<TextView>(R.id.itemCount).text = list.size.toString()
    }

    /**
     * Needs the inflated view, because each requireView call throws if no view exists. It
     * registers this fragment as the item-click and query listener.
     */
    private fun setupListView() {
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).itemAnimator = DefaultItemAnimator()
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = performanceAdapter
        performanceAdapter.setItemClickListener(this)
        requireView().findViewById<SearchView>(R.id.search).setOnQueryTextListener(this)
        requireView().findViewById<ImageButton>(R.id.btnFilterList).setOnClickListener {
            showDialog(BaseFilterDialog())
        }
    }

    /**
     * Does the reverse of showProgress on the same four views. The search box, count and list
     * become visible and the spinner is removed from layout.
     */
    private fun hideProgress() {
        requireView().findViewById<SearchView>(R.id.search).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.itemCount).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
        requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
    }

    /**
     * Uses GONE rather than INVISIBLE, so the hidden views take no space while the spinner shows.
     */
    private fun showProgress() {
        requireView().findViewById<SearchView>(R.id.search).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.itemCount).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
        requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
    }
}
