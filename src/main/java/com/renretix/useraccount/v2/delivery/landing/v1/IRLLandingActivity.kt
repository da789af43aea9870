/*
 * Runs the phone-number landing screen of the login flow, sending user actions to
 * PhoneValidationViewModel and applying its LiveData outputs (prefix, flag, placeholder, progress,
 * navigation) to the layout. Keyboard visibility moves the screen between two layouts held by
 * LandingSceneCoordinator: the first shows the logo and omit button, and the second shows the send
 * buttons and toolbar. A successful message send opens PhoneValidationActivity for a result, and
 * that result decides how this activity finishes. Errors left by other screens in StickyPublisher
 * are read on every resume and shown as a delayed snackbar.
 */
package com.renretix.useraccount.v2.delivery.landing.v1

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.bumptech.glide.Glide
import com.google.android.material.textfield.TextInputEditText
import com.renretix.baseui.components.views.CustomPrimaryToolbar
import com.renretix.baseui.components.views.snackbar.SnackbarBuilder
import com.renretix.baseui.deprecated.navigation.NavigationEvent
import com.renretix.baseui.utils.KeyboardUtils
import com.renretix.baseui.views.BaseMVVMActivity
import com.renretix.commons.properties.AppPlatform
import com.renretix.commons.properties.AppProperties
import com.renretix.countryselection.delivery.CountrySelectionBottomSheetFragment
import com.renretix.models.extensions.empty
import com.renretix.useraccount.R
import com.renretix.useraccount.v2.delivery.countrySelection.MobilePhoneCountryBottomSheetFragment
import com.renretix.useraccount.v2.delivery.landing.LandingSceneCoordinator
import com.renretix.useraccount.v2.delivery.login.landing.v1.LoginBottomSheetFragment
import com.renretix.useraccount.v2.delivery.phoneValidation.ErrorEvent
import com.renretix.useraccount.v2.delivery.phoneValidation.LocalizedPhone
import com.renretix.useraccount.v2.delivery.phoneValidation.Navigation
import com.renretix.useraccount.v2.delivery.phoneValidation.PhoneValidationActivity
import com.renretix.useraccount.v2.delivery.phoneValidation.PhoneValidationViewModel
import com.renretix.useraccount.v2.delivery.phoneValidation.StickyPublisher
import com.renretix.useraccount.v2.delivery.progress.ProgressIndicator
import com.renretix.useraccount.v2.delivery.utils.setKeyboardListener
import com.renretix.useraccount.v2.domain.model.SelectableCountry
import com.renretix.useraccount.v2.infrastructure.model.PhoneValidationEvent
import java.util.Timer
import kotlin.concurrent.timerTask
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

@Suppress("TooManyFunctions")
class IRLLandingActivity : BaseMVVMActivity() {

    private val viewModel: PhoneValidationViewModel by viewModel()
    private val stickyPublisher: StickyPublisher by inject()
    private val appProperties: AppProperties by inject()

    private val landingSceneCoordinator = LandingSceneCoordinator()

    /**
     * Reads the field again on each access instead of caching it, so the click handlers send
     * whatever text is in the field at the moment of the click.
     */
    private val phoneNumberValue: String
        get() {
            val editText = findViewById<TextInputEditText>(R.id.phone_number)
            return editText.text.toString()
        }

    /**
     * Defaults to false when the caller did not supply the extra.
     */
    private val isFromCart: Boolean
        get() = intent.getBooleanExtra(IS_FROM_CART, false)

    /**
     * Null when getIntent received a null origin, because the extra is only put for non-null
     * values.
     */
    private val origin: String?
        get() = intent.getStringExtra(ORIGIN)

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_irl_landing)
        // initUI registers views with the coordinator before any observer can add or remove the
        // WhatsApp button from the second scene.
        initUI()
        setupFieldListeners()
        initPhoneValidationViewModel()
        observeViewModelChanges()
        setKeyboardListener()
    }

    @Override
    protected override fun onResume() {
        // Runs before super.onResume. Because the event is removed as it is read, each stored
        // error appears once, even across later resumes.
        checkErrorEvents()
        super.onResume()
    }

    @Override
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Only the phone-validation request is handled here. Every other request code falls
            // through to the superclass.
            REQUEST_CODE_VALIDATE_PHONE -> onFinishedFlow(resultCode)

            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun setCountry(country: SelectableCountry) {
        viewModel.setCountry(country)
    }

    private fun checkErrorEvents() {
        val errorEvent = stickyPublisher.getLastAndRemoveIt(ErrorEvent::class.java)
        // A null result, meaning nothing is stored, shows nothing.
        errorEvent?.let { showError(it.message) }
    }

    private fun setupFieldListeners() {
        // Besides notifying the view model, this click opens the login bottom sheet directly
        // instead of waiting for a navigation event.
        findViewById<Button>(R.id.other_method_btn).setOnClickListener {
            onOtherMethodsClick()
        }

        findViewById<TextView>(R.id.omit_btn).setOnClickListener { viewModel.omit() }
        findViewById<ConstraintLayout>(R.id.country_selector).setOnClickListener {
            viewModel.goToSelectCountry()
        }
        findViewById<Button>(R.id.send_sms_btn).setOnClickListener {
            // The number is read at click time through phoneNumberValue.
            viewModel.sendSMS(false, phoneNumberValue)
        }
        findViewById<Button>(R.id.send_whatsapp_btn).setOnClickListener {
            viewModel.sendWhatsApp(false, phoneNumberValue)
        }
    }

    private fun onOtherMethodsClick() {
        viewModel.loginWithOtherMethods()
        showLoginBottomSheet()
    }

    private fun observePhonePlaceHolder() {
        viewModel.phonePlaceholder.observe(this) { placeholder ->
            findViewById<View>(R.id.phone_component)
                .findViewById<TextInputEditText>(R.id.phone_number).hint = placeholder
        }
    }

    private fun observeCountryPrefix() {
        viewModel.countryPrefix.observe(this) { prefix ->
            findViewById<View>(R.id.phone_component)
                .findViewById<TextView>(R.id.phone_prefix).text = prefix
        }
    }

    private fun observeCountryFlag() {
        viewModel.countryFlag.observe(this) {
            // Glide loads whatever value countryFlag emits into the flag image inside
            // phone_component.
            Glide.with(this)
                .load(it)
                .into(findViewById<View>(R.id.phone_component).findViewById<ImageView>(R.id.flag))
        }
    }

    private fun observeInProgressRequest() {
        // The indicator handles its own visibility from the observable, scoped to the current
        // lifecycle owner.
        findViewById<ProgressIndicator>(R.id.progressIndicator).toggleVisibilityByObservable(
            viewModel.inProgressRequest, currentLifecycleOwner()
        )
    }

    private fun observeNavigation() {
        viewModel.navigation.observe(this) { event ->
            navigateTo(event)
        }
    }

    private fun observeIfWhatsAppButtonIsEnabled() {
        viewModel.isWhatsAppButtonEnabled.observe(this) { isEnabled ->
            val button = findViewById<Button>(R.id.send_whatsapp_btn)
            // Each emitted value adds the button to, or removes it from, the second scene's views.
            // The button is not in the initial second-scene list built by initUI.
            if (isEnabled) {
                landingSceneCoordinator.addViewsToSecondScene(
                    arrayOf<View>(button)
                )
            } else {
                landingSceneCoordinator.removeViewFromSecondScene(button)
            }
        }
    }

    private fun navigateTo(event: NavigationEvent<*>) {
        // Codes not listed are ignored. The success and error branches cast event.data to
        // LocalizedPhone or String, so data of another type throws ClassCastException.
        when (event.code) {
            Navigation.OMIT.code -> finishWithCancellation()
            Navigation.ON_LOAD_COUNTRIES_FAILED.code -> finishWithError()
            Navigation.PHONE_MOBILE_COUNTRY_SELECTION.code -> goToPhoneMobileSelectionCountry()
            Navigation.SEND_MSG_SUCCESS.code -> goToCodeValidation(event.data as LocalizedPhone)
            Navigation.SEND_MSG_ERROR_GENERIC.code -> onErrorReceived(event)
            Navigation.SEND_MSG_ERROR_INVALID.code -> onErrorReceived(event)
            Navigation.OPEN_USER_COUNTRY_SELECTION.code -> openUserCountrySelection()
        }
    }

    private fun goToPhoneMobileSelectionCountry() {
        // Clearing the text also triggers the phone watcher, which disables both send buttons
        // until a new number is typed.
        clearPhoneField()
        MobilePhoneCountryBottomSheetFragment.newInstance(null)
            .show(supportFragmentManager, MOBILE_PHONE_COUNTRY_FRAGMENT_TAG)
    }

    private fun goToCodeValidation(localizedPhone: LocalizedPhone) {
        val intent = PhoneValidationActivity.getIntent(this, localizedPhone)
        // The result comes back to onActivityResult under request code 200.
        startActivityForResult(intent, REQUEST_CODE_VALIDATE_PHONE)
    }

    private fun initPhoneValidationViewModel() {
        // Each extra is read from the intent once and the same values go to both view-model calls.
        val origin = origin
        val isFromCart = isFromCart
        viewModel.start(isFromCart)
        viewModel.onScreenLoaded(isFromCart, origin, LAYOUT_PHONE)
    }

    private fun observeViewModelChanges() {
        observeCountryPrefix()
        observePhonePlaceHolder()
        observeCountryFlag()
        observeIfWhatsAppButtonIsEnabled()
        observeNavigation()
        observeInProgressRequest()
    }

    private fun onFinishedFlow(resultCode: Int) {
        // RESULT_OK finishes without setting a result on this activity. RESULT_ERROR is passed on
        // through finishWithError. Any other code, such as RESULT_CANCELED, leaves this screen
        // open.
        when (resultCode) {
            RESULT_OK -> {
                finish()
            }
            RESULT_ERROR -> finishWithError()
        }
    }

    private fun onKeyboardVisibilityChanged(keyboardShown: Boolean) {
        // A hidden keyboard only restores the first scene. It does not try to close the keyboard
        // again.
        if (keyboardShown) {
            onKeyboardShown()
        } else {
            resetLayout(shouldCloseKeyboard = false)
        }
    }

    private fun onKeyboardShown() {
        // The keyboard appearing is treated as the user starting phone entry, so both view-model
        // notifications fire on every show.
        viewModel.onPhoneNumberClicked()
        viewModel.onPhoneValidationStarted()
        landingSceneCoordinator.showSecondScene()
    }

    /**
     * The default true is used from the toolbar's navigation icon. The keyboard listener passes
     * false because the keyboard is already gone.
     */
    private fun resetLayout(shouldCloseKeyboard: Boolean = true) {
        if (shouldCloseKeyboard) {
            closeKeyboard()
        }

        landingSceneCoordinator.showFirstScene()

        val editText = findViewById<TextInputEditText>(R.id.phone_number)
        // Dropping focus keeps the field from holding the cursor after returning to the first
        // scene.
        editText.clearFocus()
    }

    private fun finishWithCancellation() {
        // Omitting leaves with RESULT_CANCELED and publishes nothing, unlike finishWithError.
        setResult(RESULT_CANCELED)
        finish()
    }

    private fun closeKeyboard() = KeyboardUtils.closeKeyboard(this)

    private fun setKeyboardListener() {
        this.setKeyboardListener { keyboardShown ->
            onKeyboardVisibilityChanged(keyboardShown)
        }
    }

    private fun initUI() {
        setupToolbar()

        setAppropriateLogo()

        setupPhoneNumberWatcher()

        // The coordinator gets the guideline before any views are registered with it.
        val baseGuideLine = findViewById<Guideline>(R.id.baseHorizontalGuideline)
        landingSceneCoordinator.setBaseGuideLine(baseGuideLine)

        // First-scene views are the logo and the omit button, which show while the keyboard is
        // hidden.
        landingSceneCoordinator.addViewsToFirstScene(
            arrayOf(
                findViewById<AppCompatImageView>(R.id.irlLogo),
                findViewById<TextView>(R.id.omit_btn)
            )
        )

        // Second-scene views are the SMS button and the toolbar. The WhatsApp button joins later
        // through observeIfWhatsAppButtonIsEnabled.
        landingSceneCoordinator.addViewsToSecondScene(
            arrayOf(
                findViewById<Button>(R.id.send_sms_btn),
                findViewById<CustomPrimaryToolbar>(R.id.landingToolbar),
            )
        )
    }

    private fun setupToolbar() {
        findViewById<CustomPrimaryToolbar>(R.id.landingToolbar).setNavigationIconColor(R.color.white)
        findViewById<CustomPrimaryToolbar>(R.id.landingToolbar).setNavigationClickListener(object : CustomPrimaryToolbar.CustomPrimaryToolbarNavigationClick {
            override fun onNavigationIconClick() {
                resetLayout()
            }
        })
    }

    private fun setAppropriateLogo() {
        // Platforms not listed keep whatever drawable the layout declares for irlLogo.
        when (appProperties.getAppPlatform()) {
            AppPlatform.PEYA -> setLogoResource(R.drawable.ic_peya_vector)
            AppPlatform.APP24 -> setLogoResource(R.drawable.ic_app24_vector)
            AppPlatform.DOMI -> setLogoResource(R.drawable.ic_domi_vector)
            else -> { /* do nothing*/
            }
        }
    }

    private fun setLogoResource(drawableID: Int) {
        findViewById<AppCompatImageView>(R.id.irlLogo).setImageDrawable(
            getDrawable(drawableID)
        )
    }

    private fun setupPhoneNumberWatcher() {
        findViewById<TextInputEditText>(R.id.phone_number).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                //Not used in this case
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                //Not used in this case
            }

            override fun afterTextChanged(s: Editable?) {
                // Both buttons share one rule and are evaluated only when the text changes.
                // Selecting a country by itself does not re-run this check.
                findViewById<Button>(R.id.send_sms_btn).isEnabled = arePhoneNumberAndCountryFilled(s)
                findViewById<Button>(R.id.send_whatsapp_btn).isEnabled = arePhoneNumberAndCountryFilled(s)
            }
        })
    }

    private fun arePhoneNumberAndCountryFilled(s: Editable?): Boolean {
        // For example, empty text gives false, and "123" with no selected country also gives
        // false. Only non-empty text with a non-null selectedCountry enables sending.
        return s != null && s.isNotEmpty() && viewModel.selectedCountry != null
    }

    private fun showLoginBottomSheet() {
        // The view model is told about the sheet, with the authentication_options key, before the
        // sheet is shown.
        viewModel.onLoginBottomSheetShown(AUTHENTICATION_OPTIONS)
        LoginBottomSheetFragment.newInstance(origin, isFromCart)
            .show(supportFragmentManager, LOGIN_BOTTOM_SHEET_TAG)
    }

    private fun openUserCountrySelection() {
        val countrySelectionBottomSheetFragment = CountrySelectionBottomSheetFragment.newInstance()
        // Non-cancelable, so the sheet cannot be dismissed by back press or an outside tap without
        // a choice.
        countrySelectionBottomSheetFragment.isCancelable = false
        countrySelectionBottomSheetFragment.show(supportFragmentManager, COUNTRY_SELECTION_BOTTOM_SHEET_TAG)
    }

    private fun clearPhoneField() {
        findViewById<TextInputEditText>(R.id.phone_number).setText(String.empty())
        findViewById<TextInputEditText>(R.id.phone_number).clearFocus()
    }

    private fun onErrorReceived(event: NavigationEvent<*>) {
        clearPhoneField()
        // Both error codes carry the message as a String in event.data.
        showError(event.data as String)
    }

    private fun showError(errorMsg: String) {
        // The keyboard is closed first, and the snackbar is then shown after a 500 ms delay.
        closeKeyboard()
        showSnackBarWithDelay(errorMsg, R.color.error)
    }

    private fun showSnackBarWithDelay(errorMsg: String, @ColorRes colorResource: Int) {
        val snackBarBuilder = SnackbarBuilder(
            findViewById<ConstraintLayout>(R.id.irlLandingRoot),
            colorResource,
            fontsUtil.regular
        )

        // A new Timer is created for each error. Its task runs on the timer's own thread, so
        // showing the snackbar is posted to the UI thread. Cancelling inside the task ends the
        // timer after its single run.
        val timer = Timer()
        timer.schedule(timerTask { runOnUiThread { snackBarBuilder.build(errorMsg).show() }; timer.cancel() }, 500L)
    }

    private fun finishWithError() {
        // The failure event is published before the result is set. RESULT_ERROR (-2) differs from
        // RESULT_OK (-1) and RESULT_CANCELED (0), so callers can tell an error apart from a
        // cancel.
        viewModel.publishPhoneValidationResult(PhoneValidationEvent(false))
        setResult(RESULT_ERROR)
        finish()
    }

    companion object {
        /**
         * Intent factory
         * @return [Intent] for this activity
         */
        fun getIntent(sourceActivity: Activity, origin: String?, fromCart: Boolean): Intent {
            // origin is optional, while is_from_cart is always written. A null origin therefore
            // reads back as null, and fromCart reads back as given.
            val intent = Intent(sourceActivity, IRLLandingActivity::class.java)
            origin?.let {
                intent.putExtra(ORIGIN, it)
            }
            intent.putExtra(IS_FROM_CART, fromCart)
            return intent
        }

        const val COUNTRY_SELECTION_BOTTOM_SHEET_TAG = "country_selection_bottom_sheet_tag"
        const val LOGIN_BOTTOM_SHEET_TAG = "login_bottom_sheet_tag"
        private const val MOBILE_PHONE_COUNTRY_FRAGMENT_TAG =
            "mobile_phone_country_tag"
        /**
         * Matched in onActivityResult to recognise the result from PhoneValidationActivity.
         */
        private const val REQUEST_CODE_VALIDATE_PHONE = 200
        private const val RESULT_ERROR = -2
        /**
         * Sent to onScreenLoaded together with the origin and the cart flag.
         */
        private const val LAYOUT_PHONE = "phone_other_login"
        private const val AUTHENTICATION_OPTIONS: String = "authentication_options"
        private const val ORIGIN = "origin"
        private const val IS_FROM_CART = "is_from_cart"
    }
}
