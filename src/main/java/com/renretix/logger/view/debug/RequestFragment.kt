/*
 * Shows a searchable, filterable list of logged request events, with a progress state while the
 * list reloads. onViewCreated subscribes to three LiveData streams of the injected
 * RequestViewModel, binds that model to the layout and hides the list behind a spinner. Each user
 * action (submitting a query, clearing it, applying filters) shows the spinner again and asks the
 * view model for new data. onGetList hides the spinner when the next list arrives. markerText
 * keeps the last submitted query, so that a tapped item opens the JSON viewer together with that
 * text.
 */
package com.renretix.logger.view.debug

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.renretix.commons.util.extensions.getActivityCompat
import com.renretix.commons.util.extensions.observe
import com.renretix.di.ext.inject
import com.renretix.logger.R
import com.renretix.logger.businesslogic.entities.Event
import com.renretix.logger.businesslogic.entities.EventRequest
import com.renretix.logger.businesslogic.filter.EventCriteria
import com.renretix.logger.businesslogic.viewmodels.request.RequestViewModel
import com.renretix.logger.commons.flows.LoggerFlows
import com.renretix.logger.databinding.RequestBinding
import com.renretix.logger.view.debug.adapter.RequestAdapter
import com.renretix.logger.view.debug.adapter.callback.RequestItemClickListener
import com.renretix.logger.view.debug.adapter.callback.ToolbarClickListener
import com.renretix.logger.view.debug.filter.ApplyFilterListener
import com.renretix.logger.view.debug.filter.RequestFilterDialog
import kotlinx.android.synthetic.main.logger_request_fragment.*
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class RequestFragment : BaseLoggerFragment<RequestBinding>(), RequestItemClickListener,
    SearchView.OnQueryTextListener, ToolbarClickListener, ApplyFilterListener {

    /**
     * Last submitted search text, handed to the viewer on item click; null until a query is
     * submitted and again after the box is cleared.
     */
    private var markerText: String? = null

    private val requestViewModel: RequestViewModel by viewModel()

    private val requestAdapter: RequestAdapter by inject()

    var onBackListener: FragmentCallback? = null

    private val loggerFlows: LoggerFlows by inject()

    @LayoutRes
    override fun getResourceId(): Int = R.layout.logger_request_fragment

    companion object {
        fun newInstance(): RequestFragment {
            return RequestFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getActivityCompat()?.supportActionBar?.setTitle(R.string.requests)

        // The factory hands back the already injected view model
        val model = ViewModelProviders.of(this, object : ViewModelProvider.Factory {
            // Hands back the instance from the Koin delegate, so the provider and requestViewModel
            // refer to one object.
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return requestViewModel as T
            }
        }).get(RequestViewModel::class.java) as RequestViewModel

        // Each request list emission ends the progress state inside onGetList; the modules and
        // sessions lists go to their own handlers.
        observe(requestViewModel.requestListLiveData, ::onGetList)
        observe(requestViewModel.modulesListLiveData, ::onGetModulesList)
        observe(requestViewModel.sessionsListLiveData, ::onGetSessionsList)

        binding.viewModel = requestViewModel

        setupListView()
        // The list stays hidden until the first request list emission calls hideProgress.
        showProgress()
    }

    private fun onGetList(list: List<EventRequest>) {
        hideProgress()
        // The adapter takes the whole list and every row is redrawn; an empty list clears the view
        // and the counter shows 0.
        requestAdapter.setData(list)
        requestAdapter.notifyDataSetChanged()
        // Shows the plain size, e.g. 12 requests gives "12".
        itemCount.text = list.size.toString()
    }

    private fun setupListView() {
        recyclerView.run {
            layoutManager = LinearLayoutManager(this@RequestFragment.context)
            itemAnimator = DefaultItemAnimator()
            adapter = requestAdapter
        }

        requestAdapter.itemClickListener = this
        search.setOnQueryTextListener(this)
        // A new dialog is built on each click; its result comes back through onApplyFilter.
        btnFilterList.setOnClickListener { showDialog(RequestFilterDialog()) }
    }

    override fun onItemClick(data: EventRequest) {
        getActivityCompat()?.let {
            // markerText is null when no search is active.
            loggerFlows.gotoJsonViewer(it, data, markerText)
        }
    }

    /**
     * The search runs only on submit; returning true marks the event as handled.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        showProgress()
        markerText = query
        requestViewModel.searchByText(query)
        return true
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // Typing does not filter; only a null or empty box resets the search, which brings the
        // list back without a submit.
        if (newText.isNullOrEmpty()) {
            showProgress()
            markerText = null
            requestViewModel.searchByText(null)
        }
        return true
    }

    override fun onApplyFilter(filterList: List<EventCriteria<Event>>) {
        showProgress()
        // Keeps the chosen criteria on the fragment before the view model applies them.
        this.filterList = filterList
        requestViewModel.applyFilters(filterList)
    }

    override fun onClean() {
        // Unlike search and filter, this shows no progress state before clearing.
        requestViewModel.cleanData()
    }


    /**
     * Search box, counter and list are hidden together while the spinner shows; hideProgress
     * restores exactly these four views.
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
}
