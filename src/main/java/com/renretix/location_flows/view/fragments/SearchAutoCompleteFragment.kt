/*
 * Shows a search box whose edits go to an autocomplete view model shared through Koin's
 * sharedViewModel, and renders that view model's predictions and place-validation results. After
 * onCreateView inflates the binding, onViewCreated runs init. init wires the search box, applies
 * the bundle arguments, passes the host's origin to the view model, registers observers, builds
 * the list and then starts autocomplete. Prediction states switch between the list, an empty note
 * and an error snack. Tapping a prediction asks the view model to validate it, and the answer
 * comes back through uiValidationData.
 */
package com.renretix.location_flows.view.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager

import com.renretix.baseui.extensions.setInvisible
import com.renretix.baseui.extensions.setVisible
import com.renretix.location_flows.R
import com.renretix.location_flows.businesslogic.viewmodels.autocomplete.AutoCompleteViewModel
import com.renretix.location_flows.databinding.FragmentSearchAutoCompleteBinding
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

class SearchAutoCompleteFragment : BaseInitializedFragment() {

    private lateinit var binding: FragmentSearchAutoCompleteBinding

    private lateinit var adapter: SearchAutoCompleteAdapter

    internal val autoCompleteVM: AutoCompleteViewModel by sharedViewModel()

    /**
     * Set to true on every edit of the search box; nothing in this file sets it back to false.
     */
    internal val availableToSearch = AtomicBoolean(false)

    /**
     * Gates handleValidationPlaceResult: false from onViewCreated until onResume, so any
     * validation value delivered while the new view is still being set up is dropped instead of
     * showing a toast, dialog or selection.
     */
    private val hasResumedFragment = AtomicBoolean(false)

    @ExperimentalCoroutinesApi
    @FlowPreview
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset before init registers the observers, so they start out gated for each new view.
        hasResumedFragment.set(false)
        init()
    }

    override fun onResume() {
        // Set before super.onResume() and reset only for a new view, so it marks "has resumed since
        // the view was created" rather than "is currently resumed".
        hasResumedFragment.set(true)
        super.onResume()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSearchAutoCompleteBinding.inflate(inflater, container, false)
        return binding.root
    }

    @ExperimentalCoroutinesApi
    @FlowPreview
    private fun init() {
        with(binding) {
            searchBox.requestFocus()
            searchBox.showKeyboard()

            // Forwards every edit of the search box to the view model
            searchBox.doAfterTextChanged { text ->
                availableToSearch.set(true)
                autoCompleteVM.onQueryChanged(text.toString())
            }

            // Hides the current predictions before handing the back action to the view model.
            searchBoxInputLayout.setStartIconOnClickListener {
                resultRecycler.setInvisible()
                autoCompleteVM.onBackPressed()
            }

            arguments?.getString(ARG_HINT_TEXT)?.let { hintText ->
                searchBox.hint = hintText
            }

            // The text listener is already attached, so append (after clear) counts as an edit: it
            // sends the prefilled text as a query and puts the cursor at its end.
            arguments?.getString(ARG_SEARCH_TEXT)?.let { holderText ->
                searchBox.text.clear()
                searchBox.append(holderText)
            }
        }

        // If the parent fragment has no origin argument, or it is not an Origins value,
        // ON_BOARDING is used.
        with(autoCompleteVM) {
            isNewSearch = true
            // The origin the host search screen was opened with
            onActivityInitialized(((parentFragment?.arguments?.getSerializable(LocationSearchFragment.ARG_ORIGIN) as? Origins) ?: Origins.ON_BOARDING).value)
        }

        setupObservers()
        setupRecycler()

        // Runs last, after the observers and adapter exist, so results are rendered by the
        // handlers set up above.
        autoCompleteVM.initializeAutocomplete()
    }

    @ExperimentalCoroutinesApi
    @FlowPreview
    private fun setupObservers() {
        autoCompleteVM.apply {
            observe(predictionsResult) {
                handlePredictionUiResult(it)
            }

            observe(uiValidationData) {
                handleValidationPlaceResult(it)
            }
        }
    }

    @ExperimentalCoroutinesApi
    private fun setupRecycler() {
        with(binding) {
            resultRecycler.setVisible()

            // A tapped prediction is only sent for validation here; the outcome arrives later in
            // handleValidationPlaceResult.
            adapter = SearchAutoCompleteAdapter {
                autoCompleteVM.onPlaceSelectionWithValidation(it)
            }
            resultRecycler.layoutManager = LinearLayoutManager(resultRecycler.context).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            resultRecycler.adapter = adapter
        }
    }

    private fun handlePredictionUiResult(state: UiListState<PredictionUiModel>) {
        // Any other list state leaves the list and empty note as they are.
        when (state) {
            is UiListState.HasData -> onHasData(state)
            is UiListState.NoData -> onEmptyData()
            is UiListState.Error -> onError()
            else -> Unit
        }
    }

    private fun handleValidationPlaceResult(uiValidationResult: UiValidationData) {
        if (hasResumedFragment.get().not()) {
            return
        }

        // SearchLocationIsValid and any other result change nothing on screen.
        when (uiValidationResult) {
            is UiValidationData.StreetIsNotValid -> handleStreetNotValid()
            is UiValidationData.DeliveryOutOfZone -> handleOutOfDeliveryZone()
            is UiValidationData.PlaceSelectedIsValid -> handleValidPlace(uiValidationResult)
            is UiValidationData.SearchLocationIsValid -> Unit
            else -> Unit
        }
    }

    private fun handleValidPlace(uiValidationResult: UiValidationData.PlaceSelectedIsValid) {
        autoCompleteVM.setPlaceFetchSuccess(uiValidationResult.place)
        // Clearing the text fires the text listener, so the view model also receives an empty
        // query.
        binding.searchBox.text.clear()
        binding.resultRecycler.setInvisible()
    }

    private fun handleStreetNotValid() {
        // Skips the toast when the fragment currently has no view.
        view?.let {
            showInformativeToast(R.string.location_flow_street_is_not_valid, binding.searchBox)
        }
    }

    private fun handleOutOfDeliveryZone() {
        // Shown through childFragmentManager, so the dialog belongs to this fragment rather than
        // to the activity.
        OutOfDeliveryZoneDialog.newInstance().show(childFragmentManager, "OutOfDeliveryZoneDialog")
    }

    private fun onError() {
        // Only the empty note is hidden; the list keeps whatever it last showed.
        binding.emptyNote.setInvisible()
        showErrorSnack(R.string.autocomple_error_message)
    }

    private fun onEmptyData() {
        // Submitting an empty list clears stale predictions, so they do not reappear when the list
        // is shown again.
        adapter.submitList(emptyList())
        binding.resultRecycler.setInvisible()
        binding.emptyNote.setVisible()
    }

    private fun onHasData(state: UiListState.HasData<PredictionUiModel>) {
        adapter.submitList(state.data)
        binding.emptyNote.setInvisible()
        binding.resultRecycler.setVisible()
    }

    private fun View.showKeyboard() {
        val inputManager = context
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        // show the keyboard
        inputManager.showSoftInput(this, 0)
    }

    companion object {
        /**
         * Both keys are written only in newInstance and read only in init; a null value stored
         * there reads back as null, and the matching hint or prefill step is skipped.
         */
        private const val ARG_SEARCH_TEXT = "search_text"
        private const val ARG_HINT_TEXT = "hitn_text"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment SearchAutoCompleteFragment.
         */
        fun newInstance(searchText: String?, hintText: String? = null): SearchAutoCompleteFragment {
            val fragment = SearchAutoCompleteFragment()
            fragment.arguments = bundleOf(Pair(ARG_SEARCH_TEXT, searchText), Pair(ARG_HINT_TEXT, hintText))

            return fragment
        }
    }

    /**
     * Returns the view lifecycle owner, which is replaced each time the fragment's view is
     * recreated.
     */
    override fun getLifecycleOwner(): LifecycleOwner = viewLifecycleOwner
}
