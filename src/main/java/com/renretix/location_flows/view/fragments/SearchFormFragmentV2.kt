/*
 * Binds the address search form layout to the form view model shared with the host activity, and
 * starts that view model with the location given at creation. The location travels in the fragment
 * arguments, written by newInstance and read in onViewCreated.
 */
package com.renretix.location_flows.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.renretix.location_flows.businesslogic.viewmodels.search.SearchFormViewModel
import com.renretix.location_flows.businesslogic.vo.SearchLocation
import com.renretix.location_flows.databinding.FragmentLocationFlowSearchFormV2Binding
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The search form of the address search: it starts the host's shared form view model with the
 * location searched so far (none when opened empty); its complement and notes are the view model's.
 */
@FlowPreview
@ExperimentalCoroutinesApi
open class SearchFormFragmentV2 : BaseInitializedFragment() {

    private lateinit var binding: FragmentLocationFlowSearchFormV2Binding
    private val searchFormViewModel: SearchFormViewModel by sharedViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentLocationFlowSearchFormV2Binding.inflate(inflater)
        binding.viewModel = searchFormViewModel
        // Needed so that LiveData bound in the layout updates the views.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, including after recreation. A missing argument bundle or
        // location passes null.
        searchFormViewModel.init(arguments?.getParcelable(ARG_SEARCH_LOCATION))
    }

    /**
     * The fragment itself, not its view lifecycle, so observers added through observe live until
     * the fragment is destroyed.
     */
    override fun getLifecycleOwner(): LifecycleOwner = this

    companion object {
        const val ARG_SEARCH_LOCATION = "arg_search_location"

        /**
         * The location goes into the arguments so it survives recreation; a null location is
         * stored as null.
         */
        fun newInstance(searchLocation: SearchLocation?): SearchFormFragmentV2 = SearchFormFragmentV2().apply {
            arguments = Bundle().apply { putParcelable(ARG_SEARCH_LOCATION, searchLocation) }
        }
    }
}
