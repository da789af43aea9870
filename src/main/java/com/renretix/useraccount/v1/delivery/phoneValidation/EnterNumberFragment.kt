/*
 * Collects the phone number for phone validation and shows whatever the shared view model tells it
 * to show. The view model comes from the hosting activity's ViewModelProvider, so the fragment and
 * its activity share one instance. The view model sends navigation events, and navigation() turns
 * each one into a screen action: opening country selection, loading the flag, showing an error,
 * switching the send buttons, or calling the activity contract. Country selection runs as a
 * separate activity, and its result goes back to the view model through setCountry. Because vm is
 * lateinit, initViewModel must run before onCreateView and onViewCreated read it.
 */
package com.renretix.useraccount.v1.delivery.phoneValidation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.renretix.baseui.deprecated.navigation.NavigationEvent
import com.renretix.baseui.extensions.setGone
import com.renretix.baseui.extensions.setVisible
import com.renretix.baseui.views.BaseMVVMFragment
import com.renretix.di.ext.getKoin
import com.renretix.models.extensions.empty
import com.renretix.useraccount.R
import com.renretix.useraccount.databinding.EnterNumberFragmentV1Binding
import com.renretix.useraccount.v1.delivery.countrySelection.CountrySelectionActivity
import com.renretix.useraccount.v1.domain.model.Country
import com.renretix.useraccount.v2.delivery.snackbar.FeedbackBar
import kotlinx.android.synthetic.main.enter_number_fragment_v1.*
import kotlin.LazyThreadSafetyMode

class EnterNumberFragment : BaseMVVMFragment<EnterNumberFragmentV1Binding>() {

    private lateinit var vm: PhoneValidationViewModel
    private lateinit var activityContract: PhoneValidationContract
    private val vmFactory by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<PhoneValidationViewModelFactory>() }
    private val feedbackBar by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<FeedbackBar>() }

    override fun initViewModel() {

        // The provider is scoped to the activity, so this fragment and the activity get the same
        // PhoneValidationViewModel. With no activity attached, it throws ClassCastException with
        // the invalid_activity message.
        vm =
            activity?.let { getViewModel(PhoneValidationViewModel::class.java, ViewModelProvider(it, vmFactory)) }
                ?: throw ClassCastException(getString(R.string.invalid_activity))
    }

    override fun navigation(event: NavigationEvent<out Any?>) {
        when (event.code) {
            // Each event's data is cast to the type its code implies, so a mismatched payload
            // throws ClassCastException here.
            PhoneValidationViewModel.NAVIGATION_SELECT_COUNTRY -> goToSelectCountry(event.data as Country)
            PhoneValidationViewModel.NAVIGATION_SEND_MSG_SUCCESS -> activityContract.goToValidateCode()
            PhoneValidationViewModel.NAVIGATION_LOAD_FLAG -> {
                val countryImageUrl = event.data as String
                Glide.with(this)
                    .load(countryImageUrl)
                    .into(flag)
            }
            // The generic and invalid send errors are handled the same way: the message goes to
            // the feedback bar and the number field is emptied.
            PhoneValidationViewModel.NAVIGATION_SEND_MSG_ERROR_GENERIC -> {
                showError(event.data as String)
                clearPhoneField()
            }
            PhoneValidationViewModel.NAVIGATION_SHOW_WHATSAPP -> showButtons(event.data as Boolean)
            PhoneValidationViewModel.NAVIGATION_SELECT_COUNTRY_ERROR -> activityContract.finishWithError()
            PhoneValidationViewModel.NAVIGATION_SEND_MSG_ERROR_INVALID -> {
                showError(event.data as String)
                clearPhoneField()
            }
        }
    }

    override fun getLayout(): Int = R.layout.enter_number_fragment_v1

    override fun initializeInjector() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only results carrying the SELECT_COUNTRY request code are handled. RESULT_OK passes the
        // chosen country to the view model, -2 ends the flow through the contract, and every other
        // code, including cancel, is ignored.
        if (requestCode == SELECT_COUNTRY) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    vm.setCountry(data?.getSerializableExtra("selected_country") as Country)
                }
                -2 -> {
                    activityContract.finishWithError()
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must implement PhoneValidationContract, or this cast throws before any
        // contract call can happen.
        activityContract = context as PhoneValidationContract
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding.vm = vm
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onPause() {
        (activity as PhoneValidationActivity).isKeyboardOpen.removeObservers(viewLifecycleOwner)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        listenToKeyboardChanges()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The origin comes from the arguments that newInstance sets, and it is null when the
        // fragment was built without them.
        vm.start(arguments?.getString("phoneValidationOrigin"))
        initPhoneField()
    }

    private fun clearPhoneField() {
        phone_number.editText.setText(String.empty())
        phone_number.editText.clearFocus()
    }

    private fun goToSelectCountry(selectedCountry: Country) {
        // The field is emptied before country selection opens, so the user comes back to a blank
        // number.
        clearPhoneField()
        startActivityForResult(
            CountrySelectionActivity.getIntent(
                (activity as PhoneValidationActivity),
                vm.countries,
                selectedCountry
            ),
            SELECT_COUNTRY
        )
    }

    private fun initPhoneField(){
        phone_number.setInputType(InputType.TYPE_CLASS_NUMBER)
        // The placeholder is shown only while the field does not have focus.
        phone_number.editText.setOnFocusChangeListener { _, hasFocus ->
            vm.showPhoneFieldPlaceholder(!hasFocus)
        }
    }

    private fun listenToKeyboardChanges() {
        (activity as PhoneValidationActivity).isKeyboardOpen.observe(viewLifecycleOwner, Observer { isOpen ->
            if (isOpen) {
                // post delays the scroll until queued layout work, such as a resize from the
                // keyboard, has run.
                scrollView.post {
                    scrollView.scrollTo(0, scrollView.bottom)
                }
            }
        })
    }

    private fun showButtons(showWhatsApp: Boolean) {
        if (showWhatsApp) {
            btn_layout_whatsapp.setVisible()
            btn_layout_sms_only.setGone()
        } else {
            btn_layout_whatsapp.setGone()
            btn_layout_sms_only.setVisible()
        }

        // After each text change, all three send buttons are enabled only if there is text and a
        // country is selected. For example, typing "5" with no country leaves them disabled.
        // Choosing a country alone does not re-run this check.
        phone_number.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                send_sms_only_btn.isEnabled = (s?.isNotEmpty() == true) && (vm.selectedCountry != null)
                send_sms_btn.isEnabled = (s?.isNotEmpty() == true) && (vm.selectedCountry != null)
                send_whatsapp_btn.isEnabled = (s?.isNotEmpty() == true) && (vm.selectedCountry != null)
            }
        })
    }

    private fun showError(errorMsg: String){
        feedbackBar.showError(binding.root, errorMsg)
    }

    companion object {

        /**
         * This request code ties the country selection result back to onActivityResult.
         */
        const val SELECT_COUNTRY = 100

        /**
         * The origin is stored under "phoneValidationOrigin" and later read in onViewCreated,
         * which passes it to vm.start.
         */
        fun newInstance(origin: String?) =
            EnterNumberFragment().apply {
                arguments = Bundle().apply {
                    putString("phoneValidationOrigin", origin)
                }
            }
    }
}
