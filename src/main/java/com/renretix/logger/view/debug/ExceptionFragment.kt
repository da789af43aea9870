/*
 * Shows a searchable, filterable list of logged exceptions backed by ExceptionViewModel.
 * onViewCreated subscribes to the view model's LiveData, sets up the RecyclerView and search box,
 * and starts in a progress state. Each search or filter call hides the list, and the next list
 * emission passes through onGetList, which fills the adapter and shows the list again. Tapping a
 * row hands its EventException to LoggerFlows along with the host activity.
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
import com.renretix.logger.businesslogic.entities.EventException
import com.renretix.logger.businesslogic.filter.EventCriteria
import com.renretix.logger.businesslogic.viewmodels.exception.ExceptionViewModel
import com.renretix.logger.commons.flows.LoggerFlows
import com.renretix.logger.databinding.ExceptionBinding
import com.renretix.logger.view.debug.adapter.ExceptionAdapter
import com.renretix.logger.view.debug.adapter.callback.ExceptionItemClickListener
import com.renretix.logger.view.debug.adapter.callback.ToolbarClickListener
import com.renretix.logger.view.debug.filter.ApplyFilterListener
import com.renretix.logger.view.debug.filter.ExceptionFilterDialog
import kotlinx.android.synthetic.main.logger_exception_fragment.*
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ExceptionFragment : BaseLoggerFragment<ExceptionBinding>(),
    ExceptionItemClickListener,
    SearchView.OnQueryTextListener,
    ToolbarClickListener,
    ApplyFilterListener {

    companion object {
        fun newInstance(): ExceptionFragment {
            return ExceptionFragment()
        }
    }

    private val exceptionViewModel: ExceptionViewModel by viewModel()
    private val exceptionAdapter: ExceptionAdapter by inject()
    private val loggerFlows: LoggerFlows by inject()

    private var markerText: String? = null

    var onBackListener: FragmentCallback? = null

    override fun getResourceId(): Int = R.layout.logger_exception_fragment

    /**
     * Nothing happens when the fragment has no AppCompat activity.
     */
    override fun onItemClick(eventException: EventException) {
        activityCompat?.let {
            loggerFlows.gotoJsonViewer(it, eventException)
        }
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // Only a cleared query runs a search while typing, which resets the list to unfiltered
        // text. Non-empty text waits for submit, so there is no new search per keystroke.
        if (newText.isNullOrEmpty()) {
            showProgress()
            markerText = null
            exceptionViewModel.searchByText(null)
        }
        return true
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        showProgress()
        markerText = query
        exceptionViewModel.searchByText(query)
        return true
    }

    override fun onApplyFilter(filterList: List<EventCriteria<Event>>) {
        showProgress()
        // The chosen criteria are stored on the base fragment before the view model applies them.
        this.filterList = filterList
        exceptionViewModel.applyFilters(filterList)
    }

    /**
     * Unlike search and filter, cleaning shows no progress, so the list stays visible until the
     * view model emits again.
     */
    override fun onClean() {
        exceptionViewModel.cleanData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activityCompat?.supportActionBar?.apply {
            setTitle(R.string.exceptions)
        }

        // Registers the injected view model in this fragment's ViewModelStore
        ViewModelProviders.of(this, object : ViewModelProvider.Factory {
            // The factory ignores modelClass and always returns the injected instance, so the cast
            // holds only because ExceptionViewModel is the class requested below.
            @Suppress("UNCHECKED_CAST")
            override fun <U : ViewModel> create(modelClass: Class<U>): U = exceptionViewModel as U
        })[ExceptionViewModel::class.java]
        exceptionViewModel.apply {
            // Every emission replaces the adapter data and ends the progress state started by a
            // search, filter or view creation.
            observe(exceptionsListLiveData, ::onGetList)
            observe(modulesListLiveData, ::onGetModulesList)
            observe(sessionsListLiveData, ::onGetSessionsList)
        }
        binding.viewModel = exceptionViewModel
        setupListView()
        // The list stays hidden until the first emission reaches onGetList.
        showProgress()
    }

    private fun onGetList(list: List<EventException>) {
        hideProgress()
        exceptionAdapter.setData(list)
        // Redraws every row rather than computing per-item changes.
        exceptionAdapter.notifyDataSetChanged()
        // The counter shows the size of the delivered list, for example "3" for three exceptions.
        itemCount.text = list.size.toString()
    }

    private fun setupListView() {
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.adapter = exceptionAdapter
        // Row taps come back to onItemClick on this fragment.
        exceptionAdapter.itemClickListener = this
        search.setOnQueryTextListener(this)
        btnFilterList.setOnClickListener {
            showDialog(ExceptionFilterDialog())
        }
    }

    private fun showProgress() {
        // The search box is hidden along with the list, so no new query can be entered while a
        // result is pending.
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
