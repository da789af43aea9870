/*
 * Shows the subscription details of a program check in a vertical list bound to the shared
 * AccountAlliancesViewModel type, and lets the user confirm through confirmDataButton. The
 * lifecycle sets the order: onCreateView binds the view model and hides the keyboard.
 * onViewCreated then asks the view model for the subscription list adapter. onActivityCreated runs
 * last and attaches the confirm handler. newInstance packs the check result, the id, the document
 * data, the program name and the origin into the fragment arguments under the keys in the
 * companion object.
 */
package com.renretix.loyalties.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.renretix.R
import com.renretix.baseui.deprecated.navigation.NavigationEvent
import com.renretix.baseui.views.BaseMVVMFragment
import com.renretix.baseui.views.PeyaButton
import com.renretix.databinding.FragmentAccountSubscribedBinding
import com.renretix.extensions.ContextUtils
import com.renretix.listadapters.CustomDetailAdapter
import com.renretix.loyalties.viewmodels.AccountAlliancesViewModel
import com.renretix.models.enums.Origin
import com.renretix.models.results.ProgramCheckResult

class AccountSubscribedFragment : BaseMVVMFragment<FragmentAccountSubscribedBinding>() {

    //region Properties
    private var origin: Origin = Origin.MY_ACCOUNT
    lateinit var viewModel: AccountAlliancesViewModel
    lateinit var adapter: CustomDetailAdapter
    //endregion

    //region Inherits
    override fun initViewModel() {
        // A null activity or a null getViewModel result throws invalid_activity, so the lateinit
        // viewModel is set before any view callback uses it.
        activity?.let {
            viewModel = getViewModel(AccountAlliancesViewModel::class.java, true)
                    ?: throw Exception(getString(R.string.invalid_activity))
        } ?: run {
            throw Exception(getString(R.string.invalid_activity))
        }
    }

    override fun initializeInjector() {
        activity?.let {
            val uiComponent = ContextUtils.getUiComponent(it)
            // When no UI component is found, injection is skipped without an error.
            uiComponent?.inject(this)
        }
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The click handler is attached only when programToValidate is non-null. Otherwise tapping
        // the button does nothing. This runs after onViewCreated, so requireView() returns the
        // created view.
        if (viewModel.programToValidate != null) {
            requireView().findViewById<PeyaButton>(R.id.confirmDataButton).setOnClickListener {
                viewModel.confirmationClicked()
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // The view returned by super is discarded. The binding is used only after this call.
        super.onCreateView(inflater, container, savedInstanceState)

        binding.subscriptionDetailsList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.viewModel = this.viewModel
        // Each time the view is created, the view model is asked to hide the keyboard.
        viewModel.hideKeyboard()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is requested only once the view exists, so the bound list can receive it.
        viewModel.obtainSubscriptionListAdapter()
    }

    override fun getLayout() = R.layout.fragment_account_subscribed

    override fun navigation(event: NavigationEvent<*>) {
        //Nothing
    }
    //endregion

    companion object {
        /**
         * These keys name the argument entries written in newInstance.
         */
        const val PARAM_RESULT = "param_result"
        const val PARAM_DOC_TYPE = "param_doc_type"
        const val PARAM_DOC_NUMBER = "param_doc_number"
        const val PARAM_ID = "param_id"
        const val PARAM_PROGRAM_NAME = "param_program_name"

        @JvmStatic
        fun newInstance(
                result: ProgramCheckResult,
                id: String,
                docType: String,
                docNumber: String,
                programName: String,
                origin: Origin
        ): AccountSubscribedFragment =
                AccountSubscribedFragment().apply {
                    val bundle = Bundle()
                    // ProgramCheckResult is stored as a Parcelable, and the id and document values
                    // are stored as plain strings.
                    bundle.putParcelable(PARAM_RESULT, result)
                    bundle.putString(PARAM_DOC_TYPE, docType)
                    bundle.putString(PARAM_DOC_NUMBER, docNumber)
                    bundle.putString(PARAM_ID, id)
                    bundle.putString(PARAM_PROGRAM_NAME, programName)
                    // The origin is stored under the literal "program_origin", the same key
                    // AccountAlliancesSignUpFragment.newInstance uses.
                    bundle.putSerializable("program_origin", origin)
                    arguments = bundle
                }
    }
}
