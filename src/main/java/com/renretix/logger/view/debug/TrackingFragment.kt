/*
 * Shows the tracked events as a searchable, filterable list, with a progress bar while results
 * load. onViewCreated wires the view model's LiveData to this fragment and sets up the
 * RecyclerView. It then enters the loading state. Each search submit, search clear or applied
 * filter shows progress again and asks the view model to reload. The resulting list arrives in
 * onGetList, which leaves the loading state and rebinds the adapter. The last submitted query is
 * kept and passed to the JSON viewer when an item is opened.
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
import com.renretix.logger.businesslogic.entities.EventTracking
import com.renretix.logger.businesslogic.filter.EventCriteria
import com.renretix.logger.businesslogic.viewmodels.tracking.TrackingViewModel
import com.renretix.logger.commons.flows.LoggerFlows
import com.renretix.logger.databinding.GtmTrackingBinding
import com.renretix.logger.view.debug.adapter.TrackingAdapter
import com.renretix.logger.view.debug.adapter.callback.ToolbarClickListener
import com.renretix.logger.view.debug.adapter.callback.TrackingItemClickListener
import com.renretix.logger.view.debug.filter.ApplyFilterListener
import com.renretix.logger.view.debug.filter.BaseFilterDialog
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class TrackingFragment : BaseLoggerFragment<GtmTrackingBinding>(), SearchView.OnQueryTextListener, TrackingItemClickListener, ToolbarClickListener, ApplyFilterListener {

    companion object {
        fun newInstance(): TrackingFragment {
            return TrackingFragment()
        }
    }

    var onBackListener: FragmentCallback? = null
    private val trackingViewModel: TrackingViewModel by viewModel()
    private val trackingAdapter: TrackingAdapter by inject()
    private val loggerFlows: LoggerFlows by inject()
    /**
     * Holds the last submitted search query and is null once the search box is cleared.
     * onItemClick forwards it to the JSON viewer.
     */
    private var markerText: String? = null

    override fun getResourceId(): Int = R.layout.logger_gtmtracking_fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getActivityCompat()?.let {
            it.supportActionBar?.setTitle(R.string.tracking)
        }
        // Registers the injected view model with this fragment's ViewModelStore
        val viewModel = ViewModelProviders.of(
                this,
                object : ViewModelProvider.Factory {
                    @Suppress("UNCHECKED_CAST")
                    override fun <T : ViewModel> create(modelClass: Class<T>): T {
                        // The factory ignores modelClass and hands back the instance already
                        // created by the `by viewModel()` delegate. The store therefore holds that
                        // same object, and the unchecked cast only works because TrackingViewModel
                        // is the one class requested.
                        return trackingViewModel as T
                    }
                }
        ).get(TrackingViewModel::class.java)
        // Observers are registered before showProgress runs, so whichever list emission comes next
        // is what ends the loading state in onGetList.
        observe(trackingViewModel.trackingListLiveData, ::onGetList)
        observe(trackingViewModel.modulesListLiveData, ::onGetModulesList)
        observe(trackingViewModel.sessionsListLiveData, ::onGetSessionsList)
        binding.viewModel = trackingViewModel
        setupListView()
        // Runs last, so the list stays hidden until the first trackingListLiveData emission
        // reaches onGetList.
        showProgress()
    }

    /**
     * Replaces the adapter's whole data set rather than diffing it. The counter shows the list
     * size, so a 12-item result displays "12".
     */
    private fun onGetList(list: List<EventTracking>) {
        hideProgress()
        trackingAdapter.setData(list)
        trackingAdapter.notifyDataSetChanged()
        requireView().findViewById<TextView>(R.id.itemCount).text = list.size.toString()
    }

    private fun setupListView() {
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).itemAnimator = DefaultItemAnimator()
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = trackingAdapter
        trackingAdapter.setItemClickListener(this)
        requireView().findViewById<SearchView>(R.id.search).setOnQueryTextListener(this)

        // The dialog's result comes back through onApplyFilter, which this fragment implements.
        requireView().findViewById<ImageButton>(R.id.btnFilterList).setOnClickListener {
            showDialog(BaseFilterDialog())
        }
    }

    /**
     * showProgress and hideProgress set the same four views to opposite states, so the spinner and
     * the search, count and list views are never visible together.
     */
    private fun showProgress() {
        requireView().findViewById<SearchView>(R.id.search).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.itemCount).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
        requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
    }

    private fun hideProgress() {
        requireView().findViewById<SearchView>(R.id.search).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.itemCount).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
        requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
    }

    override fun onItemClick(eventTracking: EventTracking) {
        // getActivityCompat can yield null, for example when the fragment is detached, and the
        // click is then ignored.
        getActivityCompat()?.run {
            loggerFlows.gotoJsonViewer(this, eventTracking, markerText)
        }
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // Only a null or empty text triggers work here, so typing does not filter live. Clearing
        // the box resets markerText and reloads with no search text.
        if (newText.isNullOrEmpty()) {
            showProgress()
            markerText = null
            trackingViewModel.searchByText(null)
        }
        return true
    }

    /**
     * A submitted query such as "purchase" is stored as the marker before the view model searches.
     * The list then stays hidden until the results arrive.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        showProgress()
        markerText = query
        trackingViewModel.searchByText(query)
        return true
    }

    override fun onApplyFilter(filterList: List<EventCriteria<Event>>) {
        showProgress()
        this.filterList = filterList
        trackingViewModel.applyFilters(filterList)
    }

    /**
     * Unlike the other reload paths, this does not show progress, so the screen only changes if
     * the view model emits a new list after cleanData.
     */
    override fun onClean() {
        trackingViewModel.cleanData()
    }
}
