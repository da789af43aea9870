/*
 * Shows the search form: it inflates a data-binding layout, connects the view model that it shares
 * with the host activity, and marks the fragment as the binding's lifecycle owner. It also sets up
 * the keyboard for two text fields, then passes the search location from its arguments to the view
 * model. `newInstance` is where that location is put into the arguments. `binding` is `lateinit`,
 * so `onCreateView` must run before `onViewCreated` calls `init`.
 */
package com.renretix.location_flows.view.fragments.v3

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.textfield.TextInputEditText
import com.renretix.location_flows.R
import com.renretix.location_flows.businesslogic.viewmodels.search.SearchFormViewModel
import com.renretix.location_flows.businesslogic.vo.SearchLocation
import com.renretix.location_flows.databinding.FragmentLocationFlowSearchFormV3Binding
import com.renretix.location_flows.view.fragments.BaseInitializedFragment
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

@FlowPreview
@ExperimentalCoroutinesApi
class SearchFormFragment : BaseInitializedFragment() {

    private lateinit var binding: FragmentLocationFlowSearchFormV3Binding
    /**
     * Koin's `sharedViewModel` scopes this to the host activity, so other fragments in that
     * activity get the same instance.
     */
    private val searchFormViewModel: SearchFormViewModel by sharedViewModel()

    private fun init() {
        with(binding) {
            viewModel = searchFormViewModel
            // Without a lifecycle owner, LiveData-bound expressions in the layout would not
            // update.
            lifecycleOwner = this@SearchFormFragment
            // The notes field shows a Done action key.
            this.content.findViewById<TextInputEditText>(R.id.notes).imeOptions = EditorInfo.IME_ACTION_DONE
            this.content.findViewById<TextInputEditText>(R.id.notes).setRawInputType(InputType.TYPE_CLASS_TEXT)
            // The complements field is made multi-line; `isSingleLine` is set afterwards so that
            // it is applied last.
            this.content.findViewById<EditText>(R.id.complements).inputType = InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE
            this.content.findViewById<EditText>(R.id.complements).isSingleLine = false
        }

        // This passes null when there are no arguments or no location was given.
        searchFormViewModel.initV3(arguments?.getParcelable(ARG_SEARCH_LOCATION))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent container; the framework attaches the returned root.
        binding = FragmentLocationFlowSearchFormV3Binding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun getLifecycleOwner(): LifecycleOwner = this

    companion object {
        private const val ARG_SEARCH_LOCATION = "arg_search_location"

        fun newInstance(searchLocation: SearchLocation?): SearchFormFragment {
            val searchFormFragment = SearchFormFragment()
            val arguments = Bundle()
            with(arguments) {
                // A null location is stored as null and comes back as null in `init`.
                putParcelable(ARG_SEARCH_LOCATION, searchLocation)
            }
            searchFormFragment.arguments = arguments

            return searchFormFragment
        }
    }
}
