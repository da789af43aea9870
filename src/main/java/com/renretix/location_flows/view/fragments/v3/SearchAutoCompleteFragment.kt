/*
 * Search screen where the user types an address, sees autocomplete predictions from a view model
 * shared with other screens, and has a picked place validated. Each text change goes to the view
 * model. Its predictionsResult and uiValidationData streams come back through observe, and both
 * handlers drop results until the fragment has resumed since its current view was created. A valid
 * place is sent back to the view model and closes the list, a bad street shows a toast, and an
 * out-of-zone place opens a dialog.
 */
package com.renretix.location_flows.view.fragments.v3

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.renretix.baseui.extensions.setInvisible
import com.renretix.baseui.extensions.setVisible
import com.renretix.location_flows.R
import com.renretix.location_flows.businesslogic.viewmodels.autocomplete.AutoCompleteViewModel
import com.renretix.location_flows.databinding.FragmentSearchAutoCompleteV3Binding
import com.renretix.location_flows.utils.Origins
import com.renretix.location_flows.view.adapter.search.SearchAutoCompleteAdapter
import com.renretix.location_flows.view.dialogs.OutOfDeliveryZoneDialog
import com.renretix.location_flows.view.fragments.BaseInitializedFragment
import com.renretix.location_flows.view.uimodels.UiListState
import com.renretix.location_flows.view.uimodels.UiValidationData
import com.renretix.location_flows.view.uimodels.autocomplete.PredictionUiModel

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SearchAutoCompleteFragment : BaseInitializedFragment() {
    /**
     * Koin's sharedViewModel takes the instance from the host activity, so state set here is seen
     * by other fragments of that activity.
     */
    private val autoCompleteVM by sharedViewModel<AutoCompleteViewModel>()
    /**
     * Assigned only in setupRecycler, which init calls after setupObservers; the resume flag keeps
     * the handlers from using it earlier.
     */
    private lateinit var adapter: SearchAutoCompleteAdapter
    private lateinit var binding: FragmentSearchAutoCompleteV3Binding

    /**
     * Reset for each new view and set on the next onResume, so results emitted before that resume
     * are dropped, while results after a later pause are still handled.
     */
    private val hasResumedFragment = AtomicBoolean(false)

    /**
     * Marks the fragment as resumed so that view model results are handled from now on.
     */
    override fun onResume() {
        // Set before super.onResume, so results arriving during the resume pass are handled.
        hasResumedFragment.set(true)
        super.onResume()
    }

    private fun handleValidationPlaceResult(uiValidationResult: UiValidationData) {
        // Validation results that come in before the first resume of this view are dropped, not
        // queued.
        if (!hasResumedFragment.get()) return
        when (uiValidationResult) {
            is UiValidationData.PlaceSelectedIsValid -> {
                handleValidPlace(uiValidationResult)
            }
            is UiValidationData.StreetIsNotValid -> handleStreetNotValid()

            is UiValidationData.DeliveryOutOfZone -> {
                handleOutOfDeliveryZone()
            }
            is UiValidationData.SearchLocationIsValid -> {
                // nothing to do for this state
            }
        }
    }

    private fun handleOutOfDeliveryZone() {
        // Shown with the child fragment manager, so the dialog belongs to this fragment.
        OutOfDeliveryZoneDialog.newInstance().show(childFragmentManager, "OutOfDeliveryZoneDialog")
    }

    private fun handleValidPlace(uiValidationResult: UiValidationData.PlaceSelectedIsValid) {
        // Hands the valid place back to the view model, then empties the box and hides the list.
        autoCompleteVM.setPlaceFetchSuccess(place = uiValidationResult.place)
        binding.searchBox.text?.clear()
        binding.resultRecycler.setInvisible()
    }

    private fun handleStreetNotValid() {
        // Skips the toast once the view has been destroyed.
        view?.let {
            showInformativeToast(R.string.location_flow_street_is_not_valid, binding.searchBox)
        }
    }

    /**
     * Uses this fragment's view as lifecycle owner.
     */
    override fun getLifecycleOwner(): LifecycleOwner = viewLifecycleOwner

    /**
     * method to setting to init each component on the fragment.
     */
    @ExperimentalCoroutinesApi
    @FlowPreview
    private fun init() {
        binding.searchBox.requestFocus()
        showKeyboard(binding.searchBox)
        with(binding.searchBox) {
            doAfterTextChanged {
                // Runs in the fragment's lifecycleScope, not the view's. Each keystroke starts a
                // new coroutine.
                lifecycleScope.launch {
                    autoCompleteVM.onSearchTextChanged(it.toString())
                }
            }
        }

        // The start icon and the close button do the same thing: hide the results and report back
        // navigation to the view model.
        binding.searchBoxInputLayout.setStartIconOnClickListener {
            binding.resultRecycler.setInvisible()
            autoCompleteVM.onBackPressedV3()
        }

        binding.btnClose.setOnClickListener {
            binding.resultRecycler.setInvisible()
            autoCompleteVM.onBackPressedV3()
        }

        // Uses let, not ?.let, so a missing argument still reaches the run branch. For example,
        // "Main St" is appended after the watcher above is attached, so the append also triggers
        // onSearchTextChanged before initializeAutocomplete("Main St") runs.
        arguments?.getString(ARG_SEARCH_TEXT).let {
            it?.let { text ->
                binding.searchBox.text?.clear()
                binding.searchBox.append(text)
                autoCompleteVM.initializeAutocomplete(text)
            } ?: run {
                autoCompleteVM.initializeAutocomplete()
            }
        }

        arguments?.getString(ARG_HINT_TEXT)?.let {
            binding.searchBox.hint = it
        }
        // Marks the next search as new.
        autoCompleteVM.isNewSearch = true
        // The origin the host search screen was opened with
        autoCompleteVM.onActivityInitializedV3(((parentFragment?.arguments?.getSerializable(LocationSearchFragment.ARG_ORIGIN) as? Origins) ?: Origins.ON_BOARDING).value)
        // Observers are attached before the recycler exists. This is safe only because the resume
        // flag is false at this point.
        setupObservers()
        setupRecycler()
    }

    companion object {
        private const val DELAY_TO_SHOW_KEYBOARD = 500L
        private const val ARG_SEARCH_TEXT = "search_text"
        private const val ARG_HINT_TEXT = "hitn_text"
        /**
         * Sets no hint, so the layout's own hint stays.
         */
        fun newInstance(searchText: String?): SearchAutoCompleteFragment {
            val bundle = Bundle().apply {
                putString(ARG_SEARCH_TEXT, searchText)
            }
            return SearchAutoCompleteFragment().apply {
                arguments = bundle
            }
        }

        fun newInstance(searchText: String?, hint: String?): SearchAutoCompleteFragment {
            val bundle = Bundle().apply {
                putString(ARG_SEARCH_TEXT, searchText)
                putString(ARG_HINT_TEXT, hint)
            }
            return SearchAutoCompleteFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentSearchAutoCompleteV3Binding.inflate(inflater, container, false).apply {
            // Passes the view model to the layout binding's viewModel variable.
            viewModel = autoCompleteVM
        }
        return binding.root
    }

    @ExperimentalCoroutinesApi
    @FlowPreview
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset for each new view, so results from an earlier view's lifetime are ignored until
        // this view resumes.
        hasResumedFragment.set(false)
        init()
    }

    @ExperimentalCoroutinesApi
    @FlowPreview
    private fun setupObservers() {
        observe(autoCompleteVM.predictionsResult) { handlePredictionUiResult(it) }
        observe(autoCompleteVM.uiValidationData) { handleValidationPlaceResult(it) }
    }

    /**
     * Any state other than data, no data and error is ignored. Results before resume are dropped
     * too.
     */
    private fun handlePredictionUiResult(state: UiListState<PredictionUiModel>) {
        if (!hasResumedFragment.get()) return

        when (state) {
            is UiListState.HasData -> {
                onHasData(state)
            }
            is UiListState.NoData -> {
                onEmptyData()
            }
            is UiListState.Error -> {
                onError()
            }
            else -> Unit
        }
    }

    private fun onHasData(state: UiListState.HasData<PredictionUiModel>) {
        with(adapter) {
            // Replaces the adapter's list with the new predictions.
            submitList(state.data)
        }
        binding.emptyNote.setInvisible()
        binding.resultRecycler.setVisible()
    }

    private fun onError() {
        binding.emptyNote.setInvisible()
        // Leaves the current list as it is and only shows the snackbar.
        showErrorSnack(R.string.autocomple_error_message)
    }

    private fun onEmptyData() {
        // Clears old predictions so they don't show up again when the list becomes visible.
        adapter.submitList(listOf())
        binding.resultRecycler.setInvisible()
        binding.emptyNote.setVisible()
    }

    @ExperimentalCoroutinesApi
    private fun setupRecycler() {
        // The list starts visible even before any data arrives.
        binding.resultRecycler.setVisible()
        adapter = SearchAutoCompleteAdapter {
            // A tapped prediction is sent for validation. The result comes back through
            // uiValidationData.
            autoCompleteVM.onPlaceSelectionWithValidation(it)
        }
        val mLayoutManager = LinearLayoutManager(binding.resultRecycler.context)
        mLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.resultRecycler.layoutManager = mLayoutManager
        binding.resultRecycler.adapter = adapter
    }

    private fun showKeyboard(view: View) {
        // Waits 500 ms before asking the input method to show the keyboard. If no
        // InputMethodManager is returned, nothing happens.
        view.postDelayed(
            {
                val imm = view.context
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                imm?.showSoftInput(view, InputMethodManager.SHOW_FORCED)
            }, DELAY_TO_SHOW_KEYBOARD
        )
    }
}
