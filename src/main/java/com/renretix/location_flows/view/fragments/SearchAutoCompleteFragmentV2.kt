/*
 * Shows a search box whose text changes go to an autocomplete view model, and lists the
 * predictions it returns in a vertical recycler. onViewCreated clears the resume flag and runs
 * init. init focuses the box, schedules the keyboard, applies optional search text and hint from
 * the arguments, initializes the view model and then registers observers and the adapter.
 * Prediction and validation results are applied only after the fragment has resumed. A tapped
 * prediction goes back to the view model for validation, and that result leads to a toast, a
 * delivery-zone dialog or handing the place over.
 */
package com.renretix.location_flows.view.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager

import com.renretix.baseui.extensions.setInvisible
import com.renretix.baseui.extensions.setVisible
import com.renretix.location_flows.R
import com.renretix.location_flows.businesslogic.viewmodels.autocomplete.AutoCompleteViewModel
import com.renretix.location_flows.databinding.FragmentSearchAutoCompleteV2Binding
import com.renretix.location_flows.utils.Origins
import com.renretix.location_flows.view.adapter.search.SearchAutoCompleteAdapter
import com.renretix.location_flows.view.dialogs.OutOfDeliveryZoneDialog
import com.renretix.location_flows.view.uimodels.UiListState
import com.renretix.location_flows.view.uimodels.UiValidationData
import com.renretix.location_flows.view.uimodels.autocomplete.PredictionUiModel

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SearchAutoCompleteFragmentV2 : BaseInitializedFragment() {

    private lateinit var binding: FragmentSearchAutoCompleteV2Binding

    private lateinit var adapter: SearchAutoCompleteAdapter
    /**
     * Cleared for each new view and set on the next onResume, so results delivered before the fragment
     * resumes are dropped, while later ones still arrive after a pause.
     */
    private val hasResumedFragment: AtomicBoolean = AtomicBoolean(false)

    /**
     * Koin's sharedViewModel takes the instance from the host activity, so the same view model
     * outlives this fragment's view.
     */
    private val autoCompleteVM: AutoCompleteViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSearchAutoCompleteV2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        // Set before super.onResume, so the flag is already true for anything that reaches the
        // handlers during the resume callbacks.
        hasResumedFragment.set(true)
        super.onResume()
    }

    @ExperimentalCoroutinesApi
    @FlowPreview
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset on every new view, so results for this view are ignored until it resumes, even if
        // this fragment instance resumed earlier.
        hasResumedFragment.set(false)
        init()
    }

    @ExperimentalCoroutinesApi
    @FlowPreview
    private fun init() {
        binding.run {
            searchBox.requestFocus()
            showKeyboard(searchBox)
            // Registered before the argument text is applied below, so the clear and append there
            // also reach onQueryChanged. A null Editable becomes "".
            searchBox.doAfterTextChanged {
                autoCompleteVM.onQueryChanged(it?.toString().orEmpty())
            }
            // The start icon acts as back: it hides results before the view model handles the back
            // action.
            searchBoxInputLayout.setStartIconOnClickListener {
                binding.resultRecycler.setInvisible()
                autoCompleteVM.onBackPressed()
            }
            // For example, newInstance("Main") fills the box with "Main" and calls
            // initializeAutocomplete("Main"). A missing or null argument falls through to the
            // no-argument overload.
            arguments?.getString(ARG_SEARCH_TEXT)?.let {
                searchBox.run {
                    text.clear()
                    append(it)
                }
                autoCompleteVM.initializeAutocomplete(it)
            } ?: kotlin.run {
                autoCompleteVM.initializeAutocomplete()
            }
            arguments?.getString(ARG_HINT_TEXT)?.let {
                searchBox.run {
                    hint = it
                }
            }
        }

        // Set after autocomplete is initialized and before observers start delivering results.
        autoCompleteVM.isNewSearch = true
        autoCompleteVM.onActivityInitialized(Origins.ON_BOARDING.value)
        // Observers are registered before the lateinit adapter exists. This only works because
        // both handlers return early while hasResumedFragment is still false.
        setupObservers()
        setupRecycler()
    }

    @ExperimentalCoroutinesApi
    @FlowPreview
    private fun setupObservers() {
        observe(autoCompleteVM.predictionsResult) { handlePredictionUiResult(it) }
        observe(autoCompleteVM.uiValidationData) { handleValidationPlaceResult(it) }
    }

    @ExperimentalCoroutinesApi
    private fun setupRecycler() {
        binding.resultRecycler.setVisible()
        // A tap does not select directly. The outcome of validation arrives later through
        // uiValidationData.
        adapter = SearchAutoCompleteAdapter { autoCompleteVM.onPlaceSelectionWithValidation(it) }
        binding.resultRecycler.run {
            val mLayoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            layoutManager = mLayoutManager
            adapter = this@SearchAutoCompleteFragmentV2.adapter

        }
    }

    /**
     * Results arriving before onResume are dropped, not queued. States other than the three listed
     * are ignored.
     */
    private fun handlePredictionUiResult(listState: UiListState<PredictionUiModel>) {
        if (hasResumedFragment.get()) {
            when (listState){
                is UiListState.HasData -> onHasData(listState)
                is UiListState.NoData -> onEmptyData()
                is UiListState.Error -> onError()
                else -> Unit
            }
        }
    }

    private fun onHasData(listState: UiListState.HasData<PredictionUiModel>) {
        // Shows the list and hides the empty note, the reverse of onEmptyData.
        adapter.submitList(listState.data)
        binding.emptyNote.setInvisible()
        binding.resultRecycler.setVisible()
    }

    private fun onEmptyData() {
        // Clears the old predictions too, so a hidden recycler never keeps stale rows.
        adapter.submitList(emptyList())
        binding.resultRecycler.setInvisible()
        binding.emptyNote.setVisible()
    }

    /**
     * Leaves the recycler and its current list unchanged and only hides the empty note.
     */
    private fun onError() {
        binding.emptyNote.setInvisible()
        showErrorSnack(R.string.autocomple_error_message)
    }

    private fun handleValidationPlaceResult(uiValidationResult: UiValidationData) {
        if (hasResumedFragment.get()) {
            when (uiValidationResult) {
                is UiValidationData.StreetIsNotValid -> handleStreetNotValid()
                is UiValidationData.DeliveryOutOfZone -> handleOutOfDeliveryZone()
                is UiValidationData.PlaceSelectedIsValid -> handleValidPlace(uiValidationResult)
                is UiValidationData.SearchLocationIsValid -> {
                    // do-nothing
                }
                else -> kotlin.run {}
            }
        }
    }

    private fun handleStreetNotValid() {
        // The toast is shown only while a view exists.
        view?.let {
            showInformativeToast(R.string.location_flow_street_is_not_valid, binding.searchBox)
        }
    }

    private fun handleOutOfDeliveryZone() {
        val dialog = OutOfDeliveryZoneDialog.newInstance()
        // Uses childFragmentManager, so the dialog belongs to this fragment rather than the
        // activity.
        dialog.show(childFragmentManager, "OutOfDeliveryZoneDialog")
    }

    private fun handleValidPlace(uiValidationResult: UiValidationData.PlaceSelectedIsValid) {
        // Passes the place to the view model first. Clearing the box then sends "" through the
        // text listener.
        autoCompleteVM.setPlaceFetchSuccess(uiValidationResult.place)
        binding.searchBox.apply {
            text.clear()
        }
        binding.resultRecycler.setInvisible()
    }

    /**
     * Shows the soft keyboard for [view] after [DELAY_TO_SHOW_KEYBOARD] milliseconds.
     */
    private fun showKeyboard(view: View) {
        // The 500 ms delay is measured from init, after requestFocus has been called.
        view.postDelayed({
            val inputMethodManager =
                view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            inputMethodManager?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }, DELAY_TO_SHOW_KEYBOARD)
    }

    companion object {
        private const val DELAY_TO_SHOW_KEYBOARD = 500L

        private const val ARG_SEARCH_TEXT = "search_text"
        /**
         * These keys only need to match between newInstance and init.
         */
        private const val ARG_HINT_TEXT = "hitn_text"

        /**
         * Leaves the hint argument unset, so init keeps the layout's own hint.
         */
        fun newInstance(searchText: String?) = SearchAutoCompleteFragmentV2().apply {
            arguments = Bundle().apply { putString(ARG_SEARCH_TEXT, searchText) }
        }

        fun newInstance(searchText: String?, hint: String?) = SearchAutoCompleteFragmentV2().apply {
            arguments = Bundle().apply {
                putString(ARG_SEARCH_TEXT, searchText)
                putString(ARG_HINT_TEXT, hint)
            }
        }
    }

    /**
     * Returns the view's lifecycle rather than the fragment's, so anything bound to this owner
     * ends with the view.
     */
    override fun getLifecycleOwner(): LifecycleOwner = viewLifecycleOwner
}
