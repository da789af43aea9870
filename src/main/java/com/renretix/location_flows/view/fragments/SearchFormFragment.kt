package com.renretix.location_flows.view.fragments

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview

/**
 * The first search screen's form: the same form, opened with nothing searched yet.
 */
@FlowPreview
@ExperimentalCoroutinesApi
class SearchFormFragment : SearchFormFragmentV2() {
    companion object {
        fun newInstance(): SearchFormFragment = SearchFormFragment()
    }
}
