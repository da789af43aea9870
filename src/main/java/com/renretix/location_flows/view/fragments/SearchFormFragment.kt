package com.renretix.location_flows.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.renretix.location_flows.businesslogic.viewmodels.map.SearchViewModel
import com.renretix.location_flows.databinding.FragmentLocationFlowSearchFormBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The first search screen's form, over the host's shared search view model: its address field shows the location
 * searched and, tapped, opens the screen's autocomplete (onSelectedAddressField); its complement and notes are the
 * ones the screen's Done saves.
 */
class SearchFormFragment : BaseInitializedFragment() {

    private lateinit var binding: FragmentLocationFlowSearchFormBinding
    private val searchViewModel: SearchViewModel by sharedViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentLocationFlowSearchFormBinding.inflate(inflater)
        binding.viewModel = searchViewModel
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun getLifecycleOwner(): LifecycleOwner = this

    companion object {
        fun newInstance(): SearchFormFragment = SearchFormFragment()
    }
}
