/*
 * Shows a searchable, filterable list of EventFwf items and opens a JSON viewer for the one
 * tapped. Data comes only from the view model's fwfListLiveData, which onGetList puts into the
 * adapter and the item count. Submitting a search, clearing it or applying filters first shows the
 * spinner, then asks the view model for new data. The spinner stays up until the next list arrives
 * through onGetList. The last submitted query is kept in markerText and passed to the viewer.
 */
package com.renretix.logger.view.debug

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.renretix.commons.util.extensions.activityCompat
import com.renretix.commons.util.extensions.observe
import com.renretix.logger.R
import com.renretix.logger.businesslogic.entities.Event
import com.renretix.logger.businesslogic.entities.EventFwf
import com.renretix.logger.businesslogic.filter.EventCriteria
import com.renretix.logger.businesslogic.viewmodels.fwf.FwfViewModel
import com.renretix.logger.commons.flows.LoggerFlows
import com.renretix.logger.databinding.FwfBinding
import com.renretix.logger.view.debug.adapter.FwfAdapter
import com.renretix.logger.view.debug.adapter.callback.FwfItemClickListener
import com.renretix.logger.view.debug.adapter.callback.ToolbarClickListener
import com.renretix.logger.view.debug.filter.ApplyFilterListener
import com.renretix.logger.view.debug.filter.BaseFilterDialog
import kotlinx.android.synthetic.main.logger_fwf_fragment.*
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class FwfFragment : BaseLoggerFragment<FwfBinding>(), FwfItemClickListener, SearchView.OnQueryTextListener, ToolbarClickListener, ApplyFilterListener {

    private val fwfViewModel by viewModel<FwfViewModel>()
    private val fwfAdapter by inject<FwfAdapter>()
    private val loggerFlows by inject<LoggerFlows>()
    private var markerText: String? = null

    var onBackListener: FragmentCallback? = null

    companion object {
        fun newInstance(): FwfFragment {
            return FwfFragment()
        }
    }

    /**
     * Does nothing while activityCompat is null. markerText is the last submitted query, or null
     * after the search field is cleared.
     */
    override fun onItemClick(eventFwf: EventFwf) {
        activityCompat?.let { loggerFlows.gotoJsonViewer(it, eventFwf, markerText) }
    }

    override fun getResourceId(): Int {
        return R.layout.logger_fwf_fragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activityCompat?.supportActionBar?.setTitle(R.string.fwf_button)

        val createViewModel = ViewModelProviders.of(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return fwfViewModel as T
            }
        }).get((FwfViewModel::class.java))

        // Observers are registered before showProgress below, so the list stays hidden until the
        // first list is delivered.
        observe(fwfViewModel.fwfListLiveData, ::onGetList)
        observe(fwfViewModel.modulesListLiveData, ::onGetModulesList)
        observe(fwfViewModel.sessionsListLiveData, ::onGetSessionsList)

        binding.viewModel = fwfViewModel

        setupListView()
        showProgress()
    }

    /**
     * Hides the search field along with the list, so no new query can be typed while a load is
     * pending. hideProgress reverses exactly these four views.
     */
    private fun showProgress() {
        search.visibility = View.GONE
        itemCount.visibility = View.GONE
        recyclerView.visibility = View.GONE
        progress.visibility = View.VISIBLE
    }

    private fun hideProgress() {
        search.visibility = View.VISIBLE
        itemCount.visibility = View.VISIBLE
        recyclerView.visibility = View.VISIBLE
        progress.visibility = View.GONE
    }

    /**
     * Any delivered list ends the loading state, even an empty one, which shows a count of 0. The
     * whole list is rebound at once rather than updated item by item.
     */
    private fun onGetList(list: List<EventFwf>) {
        hideProgress()
        fwfAdapter.setData(list)
        fwfAdapter.notifyDataSetChanged()
        itemCount.text = list.size.toString()
    }

    private fun setupListView() {
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.adapter = fwfAdapter
        fwfAdapter.setItemClickListener(this)
        search.setOnQueryTextListener(this)
        btnFilterList.setOnClickListener {
            showDialog(BaseFilterDialog())
        }
    }

    /**
     * Only clearing the field triggers a reload, with null text and no marker. Typing characters
     * does not search until the query is submitted. Returning true marks the event as handled.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        if (newText.isNullOrEmpty()) {
            showProgress()
            markerText = null
            fwfViewModel.searchByText(null)
        }
        return true
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        showProgress()
        // Stored before the search so that later item clicks pass this query to the JSON viewer.
        markerText = query
        fwfViewModel.searchByText(query)
        return true
    }

    override fun onClean() {
        fwfViewModel.cleanData()
    }

    override fun onApplyFilter(filterList: List<EventCriteria<Event>>) {
        showProgress()
        // Keeps the chosen criteria on the fragment before the view model applies them.
        this.filterList = filterList
        fwfViewModel.applyFilters(filterList)
    }

}
