/*
 * A screen for checking membership in a loyalty program. The user picks one of the program's shown
 * document types, types a document number and ticks the terms box. AccountAlliancesViewModel then
 * validates the input and answers with navigation events. onCreateView reads the arguments from
 * newInstance, stores the program in the view model and gives selectedDocType a fresh value
 * holder. onViewCreated wires the listeners and observers and preselects a document type.
 * navigation() sends each event to the terms web view, the document picker or the success screen.
 * onResume and onStop switch the toolbar title and mode back and forth.
 */
package com.renretix.loyalties.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.renretix.R
import com.renretix.baseui.components.views.edittext.LabeledEditText
import com.renretix.baseui.deprecated.navigation.NavigationEvent
import com.renretix.baseui.utils.ui.FontsUtil
import com.renretix.baseui.utils.view.ActivityUtils
import com.renretix.baseui.views.BaseMVVMFragment
import com.renretix.baseui.views.PeyaButton
import com.renretix.customtypeface.SpannableBuilder
import com.renretix.databinding.FragmentAccountValidationBinding
import com.renretix.extensions.ContextUtils
import com.renretix.loyalties.dialogs.SimpleDropDownDialog
import com.renretix.loyalties.viewmodels.AccountAlliancesViewModel
import com.renretix.models.enums.Origin
import com.renretix.models.extensions.empty
import com.renretix.models.models.loyalty.LoyaltyDocument
import com.renretix.models.models.loyalty.LoyaltyProgram
import com.renretix.models.results.ProgramCheckResult

/**
 * Acts as the click listener for the document-type dropdown; each option chosen there arrives
 * through onSelect.
 */
class AccountValidationFragment : BaseMVVMFragment<FragmentAccountValidationBinding>(),
    SimpleDropDownDialog.SimpleDropdownClickListener {

    /**
     * Assigned in initViewModel; being lateinit, any read before that throws.
     */
    private lateinit var viewModel: AccountAlliancesViewModel
    /**
     * Set only when arguments exist; without arguments, onCreateView reads it unset and throws.
     */
    private lateinit var program: LoyaltyProgram
    private var pushed = false
    /**
     * Defaults to MY_ACCOUNT; it is overwritten from the arguments and handed on to the success
     * screen.
     */
    private var origin: Origin = Origin.MY_ACCOUNT

    private fun goToWebView(url: String) {
        viewModel.navigationUtils.gotoWebView(activity, getString(R.string.terms_and_conditions_title), url)
    }

    /**
     * Acts only when the program has at least one document. It sorts by name, keeps show == 1 and
     * passes the current selection. For example, documents C(show 1), A(show 0), B(show 1) become
     * [B, C].
     */
    private fun gotoDoc() {
        viewModel.loyaltyProgram?.let {
            val docs = it.documents
            if (docs != null && docs.isNotEmpty()) {
                viewModel.navigationUtils.gotoSubscriptionDocumentActivity(
                    activity,
                    docs.sortedBy { doc -> doc.documentName }
                        .filter { doc -> doc.show == 1 },
                    viewModel.selectedDocType.value
                )
            }
        }
    }

    /**
     * Doc type and number are read from the fields when the event arrives, not when validation was
     * requested. The success fragment replaces this screen in fragment_container before the
     * success is tracked.
     */
    private fun gotoSuccessView(programCheckResult: ProgramCheckResult) {
        viewModel.loyaltyProgram?.let {
            ActivityUtils.slideFragmentToActivity(
                activity?.supportFragmentManager!!,
                AccountSubscribedFragment.newInstance(
                    programCheckResult,
                    it.id,
                    requireView().findViewById<LabeledEditText>(R.id.account_validation_doc_type).text,
                    requireView().findViewById<LabeledEditText>(R.id.account_validation_doc_input).text,
                    it.name,
                    origin
                ),
                com.clickdelivery.android.domiciliosbogota.R.id.fragment_container, true, true
            )

            viewModel.trackValidationSuccess(requireView().findViewById<LabeledEditText>(R.id.account_validation_doc_type).text)
        }
    }

    private fun onClickValidate() {
        // Clears any earlier neutral hint so that only the new validation result is shown.
        requireView().findViewById<LabeledEditText>(R.id.account_validation_doc_input).neutralMessage = null
        val docType = requireView().findViewById<LabeledEditText>(R.id.account_validation_doc_type).text
        val docNumber = requireView().findViewById<LabeledEditText>(R.id.account_validation_doc_input).text
        viewModel.validateClicked(docType, docNumber)
        viewModel.tackValidateClicked(requireView().findViewById<LabeledEditText>(R.id.account_validation_doc_type).text)
    }

    private fun setTermsText() {
        context?.let {
            requireView().findViewById<TextView>(R.id.account_validation_text_terms)?.text =
                (SpannableBuilder.createSpannableTerms(it, FontsUtil(it).regular, FontsUtil(it).semiBold))
        }
        // Returning true consumes every touch, so the TextView gets no other touch handling. Only
        // ACTION_DOWN is checked for a link hit.
        requireView().findViewById<TextView>(R.id.account_validation_text_terms)?.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                val tv = v as TextView
                val layout = tv.layout
                val x = event.x.toInt()
                val y = event.y.toInt()
                layout?.let {
                    // Turns the touch point into a character offset: first the line under y, then
                    // the character nearest x on that line.
                    val line = it.getLineForVertical(y)
                    val textOffset = it.getOffsetForHorizontal(line, x.toFloat())
                    // Only a touch past the leading text opens the terms
                    if (textOffset > getString(R.string.term_and_conditions_one).length) {
                        viewModel.gotoWebView()
                    }
                }
            }
            true
        }
    }

    private fun setTitle(program: LoyaltyProgram?) {
        // With a null program, the title, description and toolbar are all left as they are.
        program?.let {
            viewModel.changeTitle(program.name)
            requireView().findViewById<TextView>(R.id.account_validation_description).text = program.description
            viewModel.changeToolbar(true)
        }
    }

    private fun showErrorInput(message: String) {
        // An empty message falls back to account_not_found. The same text is shown on the field
        // and sent to tracking.
        requireView().findViewById<LabeledEditText>(R.id.account_validation_doc_input)?.errorMessage =
            message.ifEmpty { getString(R.string.account_not_found) }
        viewModel.trackValidationFailure(
            requireView().findViewById<LabeledEditText>(R.id.account_validation_doc_type).text,
            message.ifEmpty { getString(R.string.account_not_found) },
        )
    }

    private fun validationData() {
        // The validate button stays enabled exactly while validateForm is true. The observer is
        // tied to the view lifecycle, so it stops when the view is destroyed.
        viewModel.validateForm.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<PeyaButton>(R.id.account_validation_validate).isEnabled = it
        })
    }

    override fun initViewModel() {
        // Throws when the fragment has no activity, so the view model is never left unset
        // silently.
        viewModel = activity?.let {
            getViewModel(AccountAlliancesViewModel::class.java, true)
        } ?: throw Exception(this.getString(R.string.invalid_activity))
    }

    override fun initializeInjector() {
        activity?.let {
            ContextUtils.getUiComponent(it)?.inject(this)
        }
    }

    override fun getLayout(): Int {
        return R.layout.fragment_account_validation
    }

    override fun navigation(event: NavigationEvent<*>) {
        // Only these three codes are handled here; any other code is ignored.
        when (event.code) {
            AccountAlliancesViewModel.NAVIGATION_WEBVIEW -> goToWebView(event.data as String)
            AccountAlliancesViewModel.NAVIGATION_DOC -> gotoDoc()
            AccountAlliancesViewModel.NAVIGATION_VALIDATION_SUCCESS -> gotoSuccessView(event.data as ProgramCheckResult)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        this.arguments?.let {
            // A missing program argument throws IllegalArgumentException. That makes the program a
            // required argument.
            this.program = it.getParcelable(PARAM_PROGRAM)
                ?: throw IllegalArgumentException()
            this.pushed = it.getBoolean(PARAM_PUSHED)
            // A missing origin gives null, and the cast to the non-null Origin type throws.
            this.origin = it.getSerializable(PARAM_ORIGIN) as Origin
        }
        binding.viewModel = viewModel
        // The program has to be in the view model before onViewCreated and onResume read
        // loyaltyProgram.
        viewModel.loyaltyProgram = this.program
        // A new MutableLiveData holds no value, so its observer stays silent until a value is set.
        viewModel.selectedDocType = MutableLiveData()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        viewModel.hideKeyboard()
        setTitle(viewModel.loyaltyProgram)
    }

    /**
     * Called from the dropdown, from preselection in onViewCreated and from the selectedDocType
     * observer. It sets the type text, then clears the number field and every error state.
     */
    override fun onSelect(option: String) {
        requireView().findViewById<LabeledEditText>(R.id.account_validation_doc_type).text = option
        val editText = requireView().findViewById<LabeledEditText>(R.id.account_validation_doc_input)

        // The hint comes from the form_doc_number format filled with the view model's hint for
        // that type.
        editText.hint = String.format(
            getString(R.string.form_doc_number),
            viewModel.getDocumentHint(option)
        )

        editText.errorMessage = String.empty()
        editText.hasError = false
        editText.text = String.empty()
        editText.neutralMessage = null
        // The view model's error flag is also reset, so it agrees with the cleared field.
        viewModel.setHasError(false)
    }

    override fun onStop() {
        super.onStop()
        viewModel.hideKeyboard()
        // Gives the toolbar back the subscription title and normal mode when this screen stops.
        viewModel.changeTitle(getString(R.string.my_account_subscription_title))
        viewModel.changeToolbar(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        setTermsText()

        requireView().findViewById<LabeledEditText>(R.id.account_validation_doc_input)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
                }

                // Every change sends the whole current text to validateDoc, not just the edited
                // part.
                override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                    viewModel.validateDoc(charSequence.toString())
                    // Emptying the field also removes the neutral hint.
                    if (charSequence.toString().isEmpty()) {
                        requireView().findViewById<LabeledEditText>(R.id.account_validation_doc_input).neutralMessage =
                            null
                    }
                }

                override fun afterTextChanged(editable: Editable) {
                }
            })

        requireView().findViewById<CheckBox>(R.id.account_validation_check_terms).setOnCheckedChangeListener(object :
            CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(compoundButton: CompoundButton, b: Boolean) {
                // Each toggle of the terms box is passed on, so the view model can weigh it when
                // enabling the button.
                viewModel.validateTac(
                    b
                )
            }
        })

        // Only documents with show == 1 count. The first one, in the program's own unsorted order,
        // is preselected. With several, the type field opens the picker through goToDoc. With
        // exactly one, the field is fixed and cannot be edited. With none, or a null list, nothing
        // is preselected and the field stays as laid out.
        viewModel.loyaltyProgram?.let { loyaltyProgram ->
            val documents = loyaltyProgram.documents
            if (documents != null) {
                val docList: List<LoyaltyDocument> = documents
                    .filter { doc -> doc.show == 1 }

                if (docList.isNotEmpty()) {

                    onSelect(docList[0].documentName)
                    viewModel.changeSelectedDocType(docList[0])

                    if (docList.size > 1) {

                        requireView().findViewById<LabeledEditText>(R.id.account_validation_doc_type)
                            .setOnClickListener {
                                viewModel.goToDoc()
                            }
                    } else {
                        // Locks the single document type: there is no clear button, no dropdown
                        // and no focus or clicks on the inner text field.
                        requireView().findViewById<LabeledEditText>(R.id.account_validation_doc_type).apply {
                            hideClearButtonPermanent = true
                            setIsDropDown(false, null, docList[0].documentName)
                            editText.isFocusable = false
                            editText.isClickable = false
                            editText.isFocusableInTouchMode = false
                        }
                    }
                }
            }
        }

        // Each error message the view model emits is shown on the number field and tracked.
        viewModel.inputErrorMessage.observe(
            viewLifecycleOwner,
            object : Observer<String> {
                override fun onChanged(message: String) {
                    showErrorInput(message)
                }
            }
        )

        // Validation starts only through this button. Its enabled state comes from validationData.
        requireView().findViewById<PeyaButton>(R.id.account_validation_validate).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View) {
                onClickValidate()
            }
        })

        // A document type selected through the view model comes back here and refreshes the field
        // through onSelect.
        viewModel.selectedDocType.observe(
            viewLifecycleOwner,
            object : Observer<LoyaltyDocument> {
                override fun onChanged(document: LoyaltyDocument) {
                    onSelect(document.documentName)
                }
            }
        )

        validationData()

        // Runs after preselection, so the tracked type is the preselected one whenever a document
        // was shown.
        viewModel.trackFragmentLoaded(
            requireView().findViewById<LabeledEditText>(R.id.account_validation_doc_type).text
        )
    }

    companion object {

        val TAG: String = AccountValidationFragment::class.java.toString()
        private const val CONST_PASSPORT: String = "Pasaporte"
        private const val PARAM_PROGRAM = "param_program"
        private val PARAM_PUSHED = "program_deeplink_id"
        private val PARAM_ORIGIN = "program_origin"
        private const val ORIGIN_MY_ACCOUNT = "my_account"
        private const val ORIGIN_NEWS_FEED = "newsfeed"

        /**
         * The deeplink flag is stored under PARAM_PUSHED and read back into pushed. The program
         * must be non-null because it is required later.
         */
        fun newInstance(program: LoyaltyProgram, deeplink: Boolean, origin: Origin): AccountValidationFragment {
            return AccountValidationFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(PARAM_PROGRAM, program)
                    putBoolean(PARAM_PUSHED, deeplink)
                    putSerializable(PARAM_ORIGIN, origin)
                }
            }
        }
    }
}
