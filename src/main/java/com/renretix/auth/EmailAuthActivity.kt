/*
 * Runs one screen in three modes: email login, new-account registration, or the final step of a
 * registration that began with email validation. init picks the mode from intent extras, and each
 * mode loads its own layout and primary-button action. Clicks validate the fields, then start
 * RxJava chains that do their work on the io scheduler and report back on the main thread. Their
 * success and error handlers show dialogs, send tracking events, or set a result code and finish.
 * Every chain is added to one CompositeDisposable, which onPause clears and onResume partly
 * rebuilds through initFormValidation.
 */
package com.renretix.auth

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.newrelic.agent.android.instrumentation.Instrumented
import com.renretix.R
import com.renretix.access.AppInitManager
import com.renretix.activities.BaseActivity
import com.renretix.baseui.dialogs.CustomDialogButton
import com.renretix.baseui.dialogs.CustomDialogButtonListener
import com.renretix.baseui.dialogs.CustomDialogButtonOrientation
import com.renretix.baseui.dialogs.CustomDialogConfiguration
import com.renretix.baseui.dialogs.CustomDialogFragment
import com.renretix.baseui.components.views.CustomPrimaryToolbar
import com.renretix.baseui.components.views.snackbar.SnackbarBuilder
import com.renretix.baseui.utils.InputUtils
import com.renretix.baseui.utils.KeyboardUtils
import com.renretix.baseui.views.PeyaButton
import com.renretix.checkout.extensions.CheckoutExtension
import com.renretix.configuration.ConfigMigration
import com.renretix.di.ext.inject
import com.renretix.di.ext.koin
import com.renretix.extensions.ViewUtils
import com.renretix.handlers.AppboyEventHandler
import com.renretix.handlers.GoogleAnalyticsHandler
import com.renretix.handlers.gtmtracking.gtmhandlers.LoginRegisterGTMHandler
import com.renretix.logger.businesslogic.report.ReportHandlerInterface
import com.renretix.managers.usersession.UserSessionManager
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.enums.UserState
import com.renretix.models.errors.ConnectionError
import com.renretix.models.models.shopping.CurrentState
import com.renretix.models.models.versioning.Versioning
import com.renretix.models.results.ApplicationInitResult
import com.renretix.models.results.LoginUserResult
import com.renretix.presenters.search.model.SearchState
import com.renretix.services.core.JSONClient
import com.renretix.useraccount.v1.delivery.utils.tracking.EmailValidationGTMHandler
import com.renretix.useraccount.v1.domain.actions.RegisterUser
import com.renretix.useraccount.v1.domain.actions.VerifySuspiciousEmail
import com.renretix.useraccount.v1.domain.model.CannotVerifyEmailException
import com.renretix.useraccount.v1.domain.model.ClassicCredentials
import com.renretix.useraccount.v1.domain.model.User
import com.renretix.useraccount.v1.infrastructure.apiClients.AddressClient
import com.renretix.useraccount.v1.infrastructure.apiClients.AuthClient
import com.renretix.useraccount.v1.infrastructure.device.service.LoginApi
import com.renretix.usertracking.LoginRegisterWrapper
import com.renretix.utils.Preferences
import com.renretix.utils.WebValidator
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import io.reactivex.functions.Function4
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.concurrent.TimeUnit
import retrofit2.HttpException

@Instrumented
class EmailAuthActivity : BaseActivity() {

    /**
     * Consulted only by checkResetPassword, which decides whether the password-reset link is
     * shown.
     */
    private val configMigration: ConfigMigration by inject()
    /**
     * Counts server answers with code USR_INVALID_CREDENTIALS. verifyLoginAttempts compares it
     * with MAX_LOGIN_INTENT, and onForgotPasswordClick prefills the email only while it is still
     * zero.
     */
    private var loginAttempts = 0
    /**
     * Assigned near the end of setup. Click handlers set up earlier in setup can only fire after
     * onCreate returns, so it is ready by then.
     */
    private lateinit var loginAction: LoginAction
    private lateinit var getAddresses: GetAddresses
    /**
     * Stays false unless the config callback allows the reset option. verifyLoginAttempts needs it
     * to be true before it offers the reset dialog.
     */
    private var showResetPassword = false
    /**
     * Read from the "is_from_cart" extra in init, and forced to true after a successful login when
     * the checkout repository holds a cart result. It is forwarded to PasswordRecoveryActivity.
     */
    private var cameDirectlyFromCart = false
    /**
     * Passed to AuthUtils.getCountryId before the login and address requests.
     */
    var searchState: SearchState = koin.get()
    private val userSessionManager: UserSessionManager by inject()
    private val checkoutStateRepository: CheckoutStateRepository by inject()
    private val currentState: CurrentState by inject()

    private val loginApi: LoginApi by inject()

    val registerUser: RegisterUser by inject()

    private val reportHandler: ReportHandlerInterface by inject()

    val verify: VerifySuspiciousEmail by inject()
    val tracking: EmailValidationGTMHandler by inject()

    /**
     * Holds every Rx subscription this screen starts. It is cleared rather than disposed, so new
     * subscriptions can still be added after onPause.
     */
    private val subscriptions = CompositeDisposable()
    /**
     * Set from the "is_new_account" extra. Besides choosing the layout, it decides whether
     * validatePassword applies the password pattern.
     */
    private var isNewAccount = false
    /**
     * The three facebook fields start empty and are filled from the saved bundle or from intent
     * extras. Only when all three are non-empty does initRegistration prefill the names.
     */
    private var facebookName: String? = EMPTY_STRING
    private var facebookLastName: String? = EMPTY_STRING
    private var facebookToken: String? = EMPTY_STRING
    /**
     * Assigned only when onCreateDialog builds the no-password dialog.
     */
    private lateinit var facebookUserDialog: Dialog
    /**
     * Collects the tracking keys that the validators add during one click. On failure it is sent
     * to the tracking handler, and it is replaced before the next click.
     */
    private var validationErrors: MutableList<String> = mutableListOf()

    /**
     * Holds a pair of values for a field, one for the empty case and one for a pattern failure. It
     * carries both the user-facing messages and the tracking keys.
     */
    private class ErrorString(val empty: String, val invalid: String)

    /**
     * The callback flag is inverted into showResetPassword. Only a false value makes the reset
     * button visible, and this method never hides it.
     */
    private fun checkResetPassword() {
        configMigration.hideResetPasswordOption { isVisible ->
            showResetPassword = !isVisible
            if (showResetPassword) {
                findViewById<TextView>(R.id.passwordResetBtn).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Replaces the list with a new one, so keys collected on an earlier click, or by focus-change
     * validation, are not reported again.
     */
    private fun cleanValidationErrors() {
        validationErrors = mutableListOf()
    }

    /**
     * True only for intents built by getIntent. It decides the layout, where the email comes from,
     * which fields are validated, and how back navigation ends.
     */
    private fun comesFromEmailValidation(): Boolean {
        return intent.getBooleanExtra(FROM_EMAIL_VALIDATION, false)
    }

    /**
     * Builds the dialog that dialog id NO_PASSWORD_DIALOG shows, with three buttons whose
     * listeners receive this activity. The dialog is also stored in facebookUserDialog.
     */
    private fun createFacebookUserDialog(): Dialog {
        facebookUserDialog = Dialog(this)
        facebookUserDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        facebookUserDialog.setCanceledOnTouchOutside(true)
        facebookUserDialog.setContentView(R.layout.dialog_login_no_password_asigned)
        val buttonCreateNewPassword = facebookUserDialog.findViewById<Button>(R.id.buttonCreateNewPassword)
        buttonCreateNewPassword.setOnClickListener(CreateNewPasswordClickListener(this))
        val buttonEnterWithFacebook = facebookUserDialog.findViewById<Button>(R.id.buttonEnterWithFacebook)
        buttonEnterWithFacebook.setOnClickListener(EnterWithFacebookClickListener(this))
        val buttonCancel = facebookUserDialog.findViewById<Button>(R.id.buttonCancelarLoginOptions)
        buttonCancel.setOnClickListener(CancelLoginOptionsClickListener(this))
        return facebookUserDialog
    }

    /**
     * Reads the typed credentials and resolves the country id before subscribing. getCountryId can
     * therefore throw NoCountryException synchronously, and the catch below handles that before
     * any request goes out.
     */
    private fun doLogin() {
        val email = InputUtils.getText(findViewById<TextInputEditText>(R.id.emailInput))
        val password = InputUtils.getText(findViewById<TextInputEditText>(R.id.passwordInput))

        try {
            val countryId = AuthUtils.getCountryId(searchState)
            // The progress dialog opens on subscribe and closes on error or dispose. On success,
            // onLoginSuccess takes over and getUserLocations shows and closes its own progress
            // dialog.
            subscriptions.add(loginAction.loginWithEmail(email, password, countryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showProgressDialog() }
                .doOnError { cancelProgressDialog() }
                .doOnDispose { cancelProgressDialog() }
                .subscribe(
                    ::onLoginSuccess
                ) {
                    // An HttpException carries the server response, which onLoginError parses. Any
                    // other failure is tracked as "onFail" and shows dialog 59.
                    if (it is HttpException) {
                        onLoginError(it)
                    } else {
                        LoginRegisterGTMHandler.getInstance().emailLoginFailed(applicationContext, "onFail")
                        showDialog(59)
                    }
                }
            )
        } catch (e: NoCountryException) {
            // Reached when no country id can be derived from searchState. The error is logged and
            // tracked, and no request is made.
            reportHandler.logThrowableHandler(localClassName, e)
            LoginRegisterGTMHandler.getInstance().emailLoginFailed(applicationContext, e.toString())
            showDialog(59)
        }
    }

    /**
     * Sends a recovery request for the typed email. Success shows the check-your-email message, an
     * HttpException shows the service-error message, and any other error shows dialog 59.
     * doFinally closes the progress dialog whichever way the chain ends.
     */
    @VisibleForTesting
    fun doPasswordRecovery() {
        val email = InputUtils.getText(findViewById<TextInputEditText>(R.id.emailInput))
        subscriptions.add(loginAction.recoverPassword(email)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showProgressDialog() }
            .doFinally { cancelProgressDialog() }
            .subscribe(
                {
                    cancelProgressDialog()
                    showWarningDialog(R.string.login_check_email_for_password)
                }
            ) {
                if (it is HttpException) {
                    showWarningDialog(R.string.service_error_500)
                } else {
                    showDialog(59)
                }
            }
        )
    }

    /**
     * Builds a Retrofit instance for the mobile v2 base URL through JSONClient and creates an
     * AddressClient implementation from it. getAuthClient below does the same for AuthClient.
     */
    private fun getAddressClient(): AddressClient {
        val retrofit = JSONClient.getRetrofit(this, "https://mobile-api.example/mobile/v2/")
        return retrofit.create(AddressClient::class.java)
    }

    private fun getAuthClient(): AuthClient {
        val retrofit = JSONClient.getRetrofit(this, "https://mobile-api.example/mobile/v2/")
        return retrofit.create(AuthClient::class.java)
    }

    /**
     * In the email-validation flow the address comes from the "email" extra that getIntent sets.
     * The non-null assertion throws if that extra is missing. In every other mode the address
     * comes from the email field.
     */
    private fun getEmail(): String {
        return if (comesFromEmailValidation()) {
            intent.getStringExtra("email")!!
        } else {
            InputUtils.getText(findViewById<TextInputEditText>(R.id.emailInput))
        }
    }

    /**
     * Adapts onRegisterError to the three-argument error callback that registerUser accepts, and
     * ignores the Boolean argument.
     */
    private fun getErrorHandler() = { exception: Throwable, connectionError: ConnectionError, _: Boolean ->
        onRegisterError(exception, connectionError)
    }

    /**
     * Maps each field to its user-facing messages. validateField and validatePassword show the
     * empty or the invalid text depending on which check failed.
     */
    private fun getErrorMessagesFor(fieldType: FieldType) = when (fieldType) {
        FieldType.NAME -> ErrorString(getString(R.string.login_name_empty), getString(R.string.login_name_error))
        FieldType.LAST_NAME -> ErrorString(getString(R.string.login_lastname_empty), getString(R.string.login_lastname_error))
        FieldType.EMAIL -> ErrorString(getString(R.string.login_email_empty), getString(R.string.login_email_error))
        FieldType.PASSWORD -> ErrorString(getString(R.string.login_password_empty), getString(R.string.login_password_error))
    }

    /**
     * Name and last name share one validator. Email and password each have their own WebValidator
     * check.
     */
    private fun getPatternValidationFor(fieldType: FieldType, editableString: String) = when (fieldType) {
        FieldType.NAME, FieldType.LAST_NAME -> WebValidator.isValidNameOrLastname(editableString)
        FieldType.EMAIL -> WebValidator.isValidEmail(editableString)
        FieldType.PASSWORD -> WebValidator.isValidPassword(editableString)
    }

    /**
     * Maps each field to its tracking keys. For example, an empty email adds "email" to
     * validationErrors, and a malformed one adds "incorrect_email".
     */
    private fun getTrackingErrorFor(fieldType: FieldType) = when (fieldType) {
        FieldType.NAME -> ErrorString("name", "incorrect_name")
        FieldType.LAST_NAME -> ErrorString("lastname", "incorrect_lastname")
        FieldType.EMAIL -> ErrorString("email", "incorrect_email")
        FieldType.PASSWORD -> ErrorString("password", "short_password")
    }

    /**
     * Runs after a successful login. It fetches the user's addresses for the current country,
     * stores any non-empty list, then sets RESULT_OK and finishes. On an error it shows dialog 59
     * and the screen stays open.
     */
    private fun getUserLocations() {
        try {
            subscriptions.add(
                getAddresses.forUser(AuthUtils.getCountryId(searchState))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { showProgressDialog() }
                    .doFinally { cancelProgressDialog() }
                    .subscribe({ addressesResponse ->
                        if (addressesResponse.address != null && !addressesResponse.address.isEmpty()) {
                            // The address event is sent only when Preferences enables that event
                            // handler.
                            if (Preferences.usesAppboy) {
                                AppboyEventHandler.appUserDeliveryAddress(this, addressesResponse.address)
                            }
                            locationDataRepository.setMyLocations(addressesResponse.address)
                        }

                        // The screen finishes with RESULT_OK even when the address list is null or
                        // empty.
                        val returnIntent = Intent()
                        setResult(RESULT_OK, returnIntent)

                        finish()
                    }) { showDialog(59) }
            )
        } catch (e: NoCountryException) {
            reportHandler.logThrowableHandler(localClassName, e)
            showDialog(59)
        }
    }

    // Leaves the screen when the cart has products and more than 25 minutes passed since the last timeout mark
    private fun handleCalendar() {
        val currentCal = Calendar.getInstance()
        // 25 minutes converts to 1,500,000 ms. For example, with a mark at 10:00 and a check at
        // 10:30, the gap of 1,800,000 ms passes the limit. The screen then goes back if the cart
        // has products, and otherwise the mark is reset.
        val waitingTimeMilis = TimeUnit.MILLISECONDS.convert(25, TimeUnit.MINUTES)
        if (currentCal.time.time - calendarTimeout.time.time >= waitingTimeMilis) {
            if (CheckoutExtension.getCartProductsQuantity(checkoutStateRepository) > 0) {
                onBackPressed()
            } else {
                calendarTimeout = Calendar.getInstance()
            }
        } else {
            // Under the limit, the mark also moves to now, so the 25 minutes always count from the
            // latest check.
            calendarTimeout = Calendar.getInstance()
        }
    }

    /**
     * In the email-validation flow, an already-registered email ends the screen with result code
     * -2 for the caller. In the other modes the user sees a dialog instead.
     */
    private fun handleExistingUser() {
        if (comesFromEmailValidation()) {
            setResult(-2)
            finish()
        } else {
            showExistingUserDialog()
        }
    }

    /**
     * Every blocked state is tracked, but only USR_CHARGEBACK and USR_TAKEOVER open the String
     * overload of showDialog.
     */
    private fun handleProblematicUser(state: String) {
        LoginRegisterGTMHandler.getInstance().blockedUser(this, state)
        if (state == UserState.USR_CHARGEBACK.name || state == UserState.USR_TAKEOVER.name) {
            showDialog(state)
        }
    }

    /**
     * TextUtils.isEmpty treats null as empty, so missing intent extras or bundle entries count as
     * absent data.
     */
    private fun hasFacebookData(): Boolean {
        return !TextUtils.isEmpty(facebookName) && !TextUtils.isEmpty(facebookLastName) && !TextUtils.isEmpty(facebookToken)
    }

    /**
     * Clears all four compound drawables, which removes the right-hand delete icon.
     */
    private fun hideDeleteButton(view: TextInputEditText) {
        view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
    }

    /**
     * Masks the password and shows the closed-eye icon. The toggle listener tests for a null
     * transformation method to tell that the text is currently visible.
     */
    private fun hidePassword() {
        findViewById<EditText>(R.id.passwordInput).transformationMethod = PasswordTransformationMethod()
        findViewById<ImageView>(R.id.seePasswordToggle).setImageResource(R.drawable.eye_invisible)
    }

    /**
     * Each branch calls setContentView, so init must run before anything else in setup looks up
     * views. A getIntent intent sets both flags, and the email-validation check comes first, so it
     * wins.
     */
    private fun init() {
        isNewAccount = intent.getBooleanExtra("is_new_account", false)

        if (comesFromEmailValidation()) {
            initRegistrationForEmailValidation()
        } else if (isNewAccount) {
            initRegistration()
        } else {
            initLogin()
        }

        cameDirectlyFromCart = intent.getBooleanExtra("is_from_cart", false)
    }

    /**
     * Builds one Boolean stream per visible field and enables the primary button while the
     * combined result is true. Emissions come only from focus changes, not from typing. setup
     * calls it, and onResume calls it again after onPause has cleared the previous subscription.
     */
    private fun initFormValidation() {
        // Only checks that the field is non-empty. The full pattern check runs through the
        // validator lambdas.
        fun TextInputEditText.isValid() = text!!.isNotEmpty()

        // Emits whether the field has content while focused and the validator's result once it loses focus
        val fieldValidation = { input: TextInputEditText, validate: () -> Boolean ->
            Observable.create<Boolean> { emitter ->
                input.setOnFocusChangeListener { _, hasFocus ->
                    emitter.onNext(if (hasFocus) input.isValid() else validate())
                }
            }.startWith(input.isValid())
        }

        // The blur validators also show field errors and add tracking keys, which is why click
        // handlers reset validationErrors before validating.
        val nameValid = fieldValidation(findViewById(R.id.nameInput), ::validateName)
        val lastnameValid = fieldValidation(findViewById(R.id.lastNameInput), ::validateLastName)
        // Null in the email-validation flow. The first branch of the when below is the only one
        // that runs in that flow, so the later non-null assertions never see null.
        val emailValid = if (comesFromEmailValidation()) null else fieldValidation(findViewById(R.id.emailInput), ::validateEmail)
        val passwordValid = fieldValidation(findViewById(R.id.passwordInput), ::validatePassword)

        // combineLatest waits until every source has emitted once, and startWith supplies that
        // first value. In login mode with both fields empty it emits false, which disables the
        // button at once.
        val canSubmit = when {
            comesFromEmailValidation() -> Observable.combineLatest(
                nameValid,
                lastnameValid,
                passwordValid,
                Function3<Boolean, Boolean, Boolean, Boolean> { name, lastname, password ->
                    name && lastname && password
                }
            )
            isNewAccount -> Observable.combineLatest(
                nameValid,
                lastnameValid,
                emailValid!!,
                passwordValid,
                Function4<Boolean, Boolean, Boolean, Boolean, Boolean> { name, lastname, email, password ->
                    name && lastname && email && password
                }
            )
            else -> Observable.combineLatest(
                emailValid!!,
                passwordValid,
                BiFunction<Boolean, Boolean, Boolean> { email, password ->
                    email && password
                }
            )
        }

        // Setting the focus listener happens when this subscription starts. A later call replaces
        // the listeners, so only the newest stream keeps receiving focus events.
        subscriptions.add(canSubmit.subscribe {
            findViewById<PeyaButton>(R.id.primaryBtn).isEnabled = it
        })
    }

    /**
     * Switches the password between masked and plain on each tap of the eye icon, then puts the
     * cursor back at the end of the text.
     */
    private fun initHiddenPasswordLogic() {
        findViewById<ImageView>(R.id.seePasswordToggle).setOnClickListener {
            if (findViewById<TextInputEditText>(R.id.passwordInput).transformationMethod == null) {
                hidePassword()
            } else {
                showPassword()
            }
            findViewById<TextInputEditText>(R.id.passwordInput).setSelection(findViewById<TextInputEditText>(R.id.passwordInput).text!!.length)
        }
        // Hides the eye icon whenever the password field is empty and shows it as soon as it has
        // text.
        findViewById<TextInputEditText>(R.id.passwordInput).addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                findViewById<ImageView>(R.id.seePasswordToggle).visibility =
                    if (s == null || s.isEmpty())
                        View.INVISIBLE
                    else
                        View.VISIBLE
            }
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        })
        // Starts masked, which also leaves a non-null transformation method for the first toggle
        // check.
        hidePassword()
    }

    /**
     * Login mode hides the name fields and the password helper text. It also decides whether the
     * new-user link is shown, applies the reset-link config, records the screen, and shows the
     * reset confirmation when that extra is set.
     */
    private fun initLogin() {
        setContentView(R.layout.activity_email_auth)
        setToolbarText(getString(R.string.login_by_email_button_text))
        findViewById<TextInputLayout>(R.id.nameInputLayout).visibility = View.GONE
        findViewById<TextInputLayout>(R.id.lastNameInputLayout).visibility = View.GONE
        findViewById<TextInputLayout>(R.id.passwordInputLayout).isHelperTextEnabled = false
        findViewById<PeyaButton>(R.id.primaryBtn).text = getString(R.string.login_by_email_button_text)
        findViewById<PeyaButton>(R.id.primaryBtn).setOnClickListener { onLoginClick() }
        // When currentState.getFwfRemoveRegister() is true, the new-user link stays hidden.
        // Otherwise tapping it ends the screen with result code 24.
        if (currentState.getFwfRemoveRegister()) {
            ViewUtils.hide(findViewById<TextView>(R.id.newUserBtn))
        } else {
            ViewUtils.show(findViewById<TextView>(R.id.newUserBtn))
            findViewById<TextView>(R.id.newUserBtn).setOnClickListener {
                val returnIntent = Intent()
                setResult(24, returnIntent)
                finish()
            }
        }
        checkResetPassword()
        tracking.screenOpened("LoginByEmail")
        onPasswordReset()
    }

    /**
     * Each right-hand icon tap clears the field, its error and its icon, then refocuses it. The
     * email field gets no handler in the email-validation flow. The toolbar back icon goes through
     * onBackPressed, so the cancel result of that flow applies.
     */
    private fun initOnClickListeners() {
        findViewById<TextInputEditText>(R.id.nameInput).onRightDrawableClicked {
            findViewById<TextInputLayout>(R.id.nameInputLayout).isErrorEnabled = false
            findViewById<TextInputEditText>(R.id.nameInput).setText(EMPTY_STRING)
            hideDeleteButton(findViewById<TextInputEditText>(R.id.nameInput))
            findViewById<TextInputEditText>(R.id.nameInput).requestFocus()
        }

        findViewById<TextInputEditText>(R.id.lastNameInput).onRightDrawableClicked {
            findViewById<TextInputLayout>(R.id.lastNameInputLayout).isErrorEnabled = false
            findViewById<TextInputEditText>(R.id.lastNameInput).setText(EMPTY_STRING)
            hideDeleteButton(findViewById<TextInputEditText>(R.id.lastNameInput))
            findViewById<TextInputEditText>(R.id.lastNameInput).requestFocus()
        }

        if (!comesFromEmailValidation()) {
            findViewById<TextInputEditText>(R.id.emailInput).onRightDrawableClicked {
                findViewById<TextInputLayout>(R.id.emailInputLayout).isErrorEnabled = false
                findViewById<TextInputEditText>(R.id.emailInput).setText(EMPTY_STRING)
                hideDeleteButton(findViewById<TextInputEditText>(R.id.emailInput))
                findViewById<TextInputEditText>(R.id.emailInput).requestFocus()
            }
        }

        // The reset link always opens recovery as a non-problematic case, so the email is
        // prefilled while loginAttempts is zero.
        findViewById<TextView>(R.id.passwordResetBtn).setOnClickListener { onForgotPasswordClick(false) }

        findViewById<CustomPrimaryToolbar>(R.id.collapsingToolbar).setNavigationClickListener(object : CustomPrimaryToolbar.CustomPrimaryToolbarNavigationClick {
            override fun onNavigationIconClick() {
                onBackPressed()
            }
        })
    }

    /**
     * Registration mode hides the reset and new-user links. When facebook data is complete, it
     * fills the name fields, locks their layouts and moves focus to the email field.
     */
    private fun initRegistration() {
        setContentView(R.layout.activity_email_auth)
        setToolbarText(getString(R.string.signup_title))
        findViewById<TextView>(R.id.passwordResetBtn).visibility = View.GONE
        findViewById<TextView>(R.id.newUserBtn).visibility = View.GONE
        findViewById<PeyaButton>(R.id.primaryBtn).text = getString(R.string.signup_apply_button)
        findViewById<PeyaButton>(R.id.primaryBtn).setOnClickListener { onRegisterClick() }

        if (hasFacebookData()) {
            findViewById<TextInputEditText>(R.id.nameInput).setText(facebookName)
            findViewById<TextInputLayout>(R.id.nameInputLayout).isEnabled = false
            findViewById<TextInputEditText>(R.id.lastNameInput).setText(facebookLastName)
            findViewById<TextInputLayout>(R.id.lastNameInputLayout).isEnabled = false
            findViewById<TextInputEditText>(R.id.emailInput).requestFocus()
        }
        onPasswordReset()
    }

    /**
     * This flow loads its own layout and sets no toolbar title.
     */
    private fun initRegistrationForEmailValidation() {
        setContentView(R.layout.activity_register_last_step)
        findViewById<PeyaButton>(R.id.primaryBtn).text = getString(R.string.signup_apply_button)
        findViewById<PeyaButton>(R.id.primaryBtn).setOnClickListener { onRegisterClick() }
        tracking.screenOpened("SignUpForm")
    }

    /**
     * Case-sensitive exact match against the UserState constant names. For example, "USR_TAKEOVER"
     * matches, and "usr_takeover" does not.
     */
    private fun isProblematic(test: String): Boolean {
        return UserState.values().any { it.name == test }
    }

    /**
     * Request code 26 starts password recovery. The typed email is passed as "is_from_login" only
     * before any failed attempt, and never for a problematic account.
     */
    private fun onForgotPasswordClick(isProblematic: Boolean) {
        val intent = Intent(this, PasswordRecoveryActivity::class.java).apply {
            putExtra("is_from_cart", cameDirectlyFromCart)

            if (loginAttempts == 0 && !isProblematic) {
                putExtra("is_from_login", findViewById<TextInputEditText>(R.id.emailInput).text.toString())
            }
        }

        startActivityForResult(intent, 26)
    }

    /**
     * validateLogin stops at the first failing field, so when the email is invalid the password is
     * not checked, and only the email key is tracked.
     */
    private fun onLoginClick() {
        KeyboardUtils.closeKeyboard(this)
        cleanValidationErrors()

        if (validateLogin()) {
            GoogleAnalyticsHandler.getInstance().loginEmail()
            doLogin()
        } else {
            LoginRegisterGTMHandler.getInstance().emailLoginFailed(this, validationErrors)
        }
    }

    private fun onLoginError(exception: HttpException) {
        // The error body is read as a JSON object, and its "code" entry is compared as a string.
        // An empty or non-JSON body has no code, so the HTTP status decides.
        val errorBodyString = exception.response()?.errorBody()?.string()
        // JsonSyntaxException extends JsonParseException, so a malformed body ends up in the catch
        // and yields null.
        val exceptionMessageError = try {
            Gson().fromJson(errorBodyString, Map::class.java)
        } catch (e: JsonParseException) {
            null
        }
        // The code is compared with strings through equals, so a code value that is not a string
        // never matches the two branches below.
        val exceptionResponse = exceptionMessageError?.get("code")

        // Body codes are checked before the HTTP status. For example, a 403 whose body code is
        // USR_INVALID_CREDENTIALS counts as a failed attempt and does not trigger app init.
        when {
            exceptionResponse == "USR_FACEBOOK" -> showDialog(NO_PASSWORD_DIALOG)
            exceptionResponse == "USR_INVALID_CREDENTIALS" -> {
                LoginRegisterGTMHandler.getInstance().emailLoginFailed(applicationContext, "USR_INVALID_CREDENTIALS")
                // The count goes up before verifyLoginAttempts reads it, so the third invalid
                // answer sees exactly 3.
                loginAttempts++
                verifyLoginAttempts()
            }
            // A 403 reruns app initialization, and doLogin runs again only when its callback
            // reaches proceedToShopList.
            exception.code() == 403 -> invokeAPPInit { doLogin() }
            // Retrofit's HttpException.message() is the HTTP status message, so the blocked state
            // is matched against that text rather than the body.
            isProblematic(exception.message()) -> handleProblematicUser(exception.message())
            else -> LoginRegisterGTMHandler.getInstance().emailLoginFailed(applicationContext, exception.code().toString())
        }
    }

    /**
     * Stores the user and access token in the session before tracking reads the user id from it.
     * It then loads addresses, and that step finishes the screen.
     */
    private fun onLoginSuccess(loginResult: LoginUserResult) {
        userSessionManager.login(loginResult.user, loginResult.accessToken)

        if (Preferences.usesAppboy) {
            AppboyEventHandler.setLoginAppboyParams(this, loginResult.user, true)
        }

        LoginRegisterGTMHandler.getInstance().emailLoginSuccess(applicationContext, session.getUserId())

        if (checkoutStateRepository.getCartResult() != null) {
            cameDirectlyFromCart = true
        }

        getUserLocations()
    }

    /**
     * Reads the activity's current intent. When RESET_PASSWORD_OK is set, it shows the green
     * confirmation snackbar on the scroll view.
     */
    private fun onPasswordReset() {
        if (intent.getBooleanExtra(RESET_PASSWORD_OK, false)) {
            SnackbarBuilder(findViewById<NestedScrollView>(R.id.scrollView), R.color.green_discount_oval_color, fontsUtil.regular)
                .show(getString(R.string.change_password_message))
        }
    }

    /**
     * Registration validates all fields, stopping at the first failure. The email-validation flow
     * registers directly. The other modes first check whether the email is suspicious.
     */
    private fun onRegisterClick() {
        KeyboardUtils.closeKeyboard(this)
        cleanValidationErrors()

        when {
            validateRegistration() -> {
                GoogleAnalyticsHandler.getInstance().registrationEmail()
                if (comesFromEmailValidation()) {
                    register()
                } else {
                    verifySuspiciousEmail()
                }
            }
            else -> LoginRegisterGTMHandler.getInstance().registrationFailed(this, validationErrors)
        }
    }

    /**
     * HTTP errors go to processNetworkError with the parsed ConnectionError. Any other failure is
     * tracked as "onFail" and shows dialog 59.
     */
    private fun onRegisterError(throwable: Throwable, connectionError: ConnectionError) {
        if (throwable is HttpException) {
            processNetworkError(connectionError)
        } else {
            LoginRegisterGTMHandler.getInstance().emailLoginFailed(applicationContext, "onFail")
            showDialog(59)
        }
    }

    /**
     * The non-null assertion on the id throws if the registered user comes back without one.
     * Otherwise the id, email and full name go to the report handler before the screen finishes
     * with RESULT_OK.
     */
    private fun onRegisterSuccess(user: User) {
        LoginRegisterGTMHandler.getInstance().registrationComplete(applicationContext, user.id!!, REGISTRATION_TYPE_EMAIL)

        if (Preferences.usesAppboy) {
            AppboyEventHandler.setRegisterAppboyUser(this, user.id.toString())
        }
        reportHandler.setUserId(user.id.toString())
        reportHandler.setUserEmail(user.email)
        reportHandler.setUserName(user.name + " " + user.lastName)
        setResult(RESULT_OK)
        finish()
    }

    /**
     * USR_EXISTING_EMAIL leads to the existing-user path. Any other category tracks the first
     * message, where a null message list becomes the text "null", and shows the not-possible
     * warning.
     */
    private fun processNetworkError(error: ConnectionError) {
        if (error.errorCategory == "USR_EXISTING_EMAIL") {
            LoginRegisterGTMHandler.getInstance().registrationFailed(applicationContext, "USR_EXISTING_EMAIL")
            handleExistingUser()
        } else {
            LoginRegisterGTMHandler.getInstance().registrationFailed(applicationContext, error.messages?.get(0).toString())
            showWarningDialog(R.string.signup_msg_not_posible)
        }
    }

    /**
     * The User gets only the name and last name, while the email and password go into the
     * credentials. The email comes from getEmail, so the validation flow uses the intent extra.
     */
    private fun register() {
        val user = User(
            InputUtils.getText(findViewById<TextInputEditText>(R.id.nameInput)),
            InputUtils.getText(findViewById<TextInputEditText>(R.id.lastNameInput))
        )
        val credentials = ClassicCredentials(
            getEmail(),
            InputUtils.getText(findViewById<TextInputEditText>(R.id.passwordInput))
        )
        val errorHandler = getErrorHandler()

        // registerUser is called as a function. Failures reach onRegisterError through
        // errorHandler, and only the success consumer is given to subscribe below.
        val result = registerUser(user, credentials, comesFromEmailValidation(), errorHandler)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showProgressDialog() }
            .doFinally { cancelProgressDialog() }

        subscriptions.add(result.subscribe(::onRegisterSuccess))
    }

    /**
     * onSaveInstanceState always writes "calendar_timeout", so the cast holds when restoring from
     * this activity's own bundle. After a restore, handleCalendar may leave the screen. A fresh
     * start reads the facebook extras and sets the timeout mark to now.
     */
    private fun restoreSavedInstanceState(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            facebookName = it.getString("first_name")
            facebookLastName = it.getString("last_name")
            facebookToken = it.getString("fb_token")
            calendarTimeout = it.getSerializable("calendar_timeout") as Calendar
            handleCalendar()
        } ?: run {
            facebookName = intent.getStringExtra("first_name")
            facebookLastName = intent.getStringExtra("last_name")
            facebookToken = intent.getStringExtra("fb_token")
            calendarTimeout = Calendar.getInstance()
        }
    }

    private fun setToolbarText(title: String) {
        findViewById<CustomPrimaryToolbar>(R.id.collapsingToolbar).setTitle(title)
    }

    /**
     * init must come first because it sets the layout. Form validation needs isNewAccount and the
     * views, and the API helpers are only used later, by click handlers.
     */
    private fun setup() {
        init()
        initOnClickListeners()
        initFormValidation()
        initHiddenPasswordLogic()
        loginAction = LoginAction(getAuthClient(), loginApi)
        getAddresses = GetAddresses(getAddressClient())
    }

    /**
     * The black icon marks a valid field. showDeleteButtonWithError below uses a red icon for an
     * invalid one, and both sit on the right, where onRightDrawableClicked listens.
     */
    private fun showDeleteButton(view: TextInputEditText) {
        view.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.black_x_icon), null)
    }

    private fun showDeleteButtonWithError(view: TextInputEditText) {
        view.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.red_x_icon), null)
    }

    /**
     * The title defaults to suspicious_activity. Takeover offers a cancel button and a password
     * change without email prefill. Chargeback hides cancel and turns the second button into a
     * back action. Any other state, such as ACTIVE from verifyLoginAttempts, shows the help title
     * and a change-password offer.
     */
    private fun showDialog(state: String) {
        val dialog = Dialog(this@EmailAuthActivity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.modal_login_access_help)
        dialog.setCanceledOnTouchOutside(true)

        val title = dialog.findViewById<TextView>(R.id.tv_title_dialog)
        val message = dialog.findViewById<TextView>(R.id.tv_message_dialog)

        val cancelButton = dialog.findViewById<PeyaButton>(R.id.btnFixIt)
        cancelButton.setOnClickListener(FixItClickListener(dialog))

        val changePasswordButton = dialog.findViewById<PeyaButton>(R.id.btnChangePassword)
        // This default listener is replaced in the takeover and chargeback branches below.
        changePasswordButton.setOnClickListener { onForgotPasswordClick(false) }

        title.text = getString(R.string.suspicious_activity)
        when {
            state == UserState.USR_TAKEOVER.name -> {
                cancelButton.text = getString(R.string.dialog_cancel)
                message.text = getString(R.string.security_reset_password)
                changePasswordButton.text = getString(R.string.my_account_change_password)
                changePasswordButton.setOnClickListener { onForgotPasswordClick(true) }
            }
            state == UserState.USR_CHARGEBACK.name -> {
                cancelButton.visibility = View.GONE
                changePasswordButton.setText(R.string.no_restaurants_view_button_text_for_channels)
                message.text = getString(R.string.blocked_account)
                changePasswordButton.setOnClickListener {
                    dialog.dismiss()
                    this@EmailAuthActivity.onBackPressed()
                }
            }
            else -> {
                title.text = getString(R.string.modal_login_help_title)
                message.text = getString(R.string.want_change_password)
            }
        }
        dialog.show()
    }

    /**
     * Shown when the email check throws CannotVerifyEmailException. The message includes the typed
     * email. "No" marks the field with the red icon and an empty error and reopens the keyboard,
     * and "yes" registers anyway.
     */
    private fun showEmailConfirmationDialog() {
        val message = String.format(getString(R.string.dialog_verify_email_message), InputUtils.getText(findViewById<TextInputEditText>(R.id.emailInput)))
        val buttons = mutableListOf(
            CustomDialogButton(getString(R.string.dialog_verify_email_no), object : CustomDialogButtonListener {
                override fun onDialogButtonClick() {
                    showDeleteButtonWithError(findViewById<TextInputEditText>(R.id.emailInput))
                    showError(findViewById<TextInputLayout>(R.id.emailInputLayout), "")
                    findViewById<TextInputEditText>(R.id.emailInput).requestFocus()
                    KeyboardUtils.openKeyboard(applicationContext)
                }
            }),
            CustomDialogButton(getString(R.string.dialog_verify_email_yes), object : CustomDialogButtonListener {
                override fun onDialogButtonClick() {
                    register()
                }
            })
        )

        CustomDialogFragment.newInstance(CustomDialogConfiguration()
            .setTitle(getString(R.string.confirm_email_title))
            .setMessage(message)
            .setButtons(buttons)
            .setOrientation(CustomDialogButtonOrientation.HORIZONTAL))
            .show(supportFragmentManager, CustomDialogFragment::class.java.name)
    }

    /**
     * Pads the material error text view by 18 px at the top when it can be found. Setting the
     * error text also turns the layout's error display on.
     */
    private fun showError(inputLayout: TextInputLayout, errorMsg: String) {
        inputLayout.findViewById<TextView>(R.id.textinput_error)?.setPadding(0, 18, 0, 0)
        inputLayout.error = errorMsg
    }

    private fun showErrorSnackbar(error: String) {
        (SnackbarBuilder(findViewById<NestedScrollView>(R.id.scrollView), R.color.error, fontsUtil.regular).show(error))
    }

    /**
     * The primary button sends the user back to fix the email field. The secondary button tracks
     * the choice and ends the screen with result code 29, passing the typed email as "email".
     */
    private fun showExistingUserDialog() {
        val dialog = Dialog(this@EmailAuthActivity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.modal_register_access_help)
        dialog.setCanceledOnTouchOutside(true)

        dialog.findViewById<PeyaButton>(R.id.btn_primary_dialog).setOnClickListener {
            showDeleteButtonWithError(findViewById<TextInputEditText>(R.id.emailInput))
            showError(findViewById<TextInputLayout>(R.id.emailInputLayout), "")
            findViewById<TextInputEditText>(R.id.emailInput).requestFocus()
            KeyboardUtils.openKeyboard(applicationContext)
            dialog.dismiss()
        }
        dialog.findViewById<PeyaButton>(R.id.btn_secondary_dialog).setOnClickListener {
            LoginRegisterWrapper(this).trackGoToLoginModal()
            dialog.dismiss()
            val returnIntent = Intent()
            returnIntent.putExtra("email", InputUtils.getText(findViewById<TextInputEditText>(R.id.emailInput)))
            setResult(29, returnIntent)
            finish()
        }
        dialog.show()
    }

    /**
     * Removing the transformation method shows the text in plain form, and the open-eye icon marks
     * that state.
     */
    private fun showPassword() {
        findViewById<EditText>(R.id.passwordInput).transformationMethod = null
        findViewById<ImageView>(R.id.seePasswordToggle).setImageResource(R.drawable.eye_visible)
    }

    /**
     * Stores the text in warningMessage before requesting dialog 60. onSaveInstanceState removes
     * that dialog again.
     */
    private fun showWarningDialog(@StringRes stringRes: Int) {
        warningMessage = getString(stringRes)
        showDialog(60)
    }

    /**
     * Returns true without checking anything in the email-validation flow, because that email
     * comes from the intent.
     */
    private fun validateEmail(): Boolean {
        if (!comesFromEmailValidation()) {
            val fieldType = FieldType.EMAIL
            return validateField(fieldType, findViewById(R.id.emailInputLayout))
        }
        return true
    }

    /**
     * Returns true only when the text is non-empty and matches its pattern. For example, "abc" in
     * the email field gets the red icon, the login_email_error message and the "incorrect_email"
     * key. The cast throws if the layout's edit text is not a TextInputEditText.
     */
    private fun validateField(fieldType: FieldType, inputLayout: TextInputLayout): Boolean {
        val inputText = inputLayout.editText as TextInputEditText
        val enteredText = InputUtils.getText(inputText)
        when {
            enteredText.isEmpty() -> {
                hideDeleteButton(inputText)
                showError(inputLayout, getErrorMessagesFor(fieldType).empty)
                validationErrors.add(getTrackingErrorFor(fieldType).empty)
            }
            !getPatternValidationFor(fieldType, enteredText) -> {
                showDeleteButtonWithError(inputText)
                showError(inputLayout, getErrorMessagesFor(fieldType).invalid)
                validationErrors.add(getTrackingErrorFor(fieldType).invalid)
            }
            else -> {
                showDeleteButton(inputText)
                inputLayout.isErrorEnabled = false
                return true
            }
        }
        return false
    }

    private fun validateLastName(): Boolean {
        val fieldType = FieldType.LAST_NAME
        return validateField(fieldType, findViewById(R.id.lastNameInputLayout))
    }

    private fun validateLogin(): Boolean {
        return validateEmail() && validatePassword()
    }

    private fun validateName(): Boolean {
        val fieldType = FieldType.NAME
        return validateField(fieldType, findViewById(R.id.nameInputLayout))
    }

    /**
     * In login mode any non-empty password passes without the pattern check. Registration also
     * needs WebValidator.isValidPassword, and the valid flag appears only then. An empty password
     * hides both icons and adds the "password" key.
     */
    private fun validatePassword(): Boolean {
        val enteredPassword = InputUtils.getText(findViewById<TextInputEditText>(R.id.passwordInput))
        val fieldType = FieldType.PASSWORD

        when {
            enteredPassword.isEmpty() -> {
                findViewById<ImageView>(R.id.seePasswordToggle).visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.passwordInputValidFlag).visibility = View.INVISIBLE
                showError(findViewById(R.id.passwordInputLayout), getErrorMessagesFor(fieldType).empty)
                validationErrors.add(getTrackingErrorFor(fieldType).empty)
            }
            else -> {
                findViewById<ImageView>(R.id.seePasswordToggle).visibility = View.VISIBLE
                when {
                    !isNewAccount -> {
                        findViewById<TextInputLayout>(R.id.passwordInputLayout).isErrorEnabled = false
                        return true
                    }
                    !getPatternValidationFor(fieldType, enteredPassword) -> {
                        findViewById<ImageView>(R.id.passwordInputValidFlag).visibility = View.INVISIBLE
                        showError(findViewById(R.id.passwordInputLayout), getErrorMessagesFor(fieldType).invalid)
                        validationErrors.add(getTrackingErrorFor(fieldType).invalid)
                    }
                    else -> {
                        findViewById<ImageView>(R.id.passwordInputValidFlag).visibility = View.VISIBLE
                        findViewById<TextInputLayout>(R.id.passwordInputLayout).isErrorEnabled = false
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * The checks stop at the first failure, so a click shows at most one field error even when
     * several fields are wrong.
     */
    private fun validateRegistration(): Boolean {
        return validateName() && validateLastName() && validateEmail() && validatePassword()
    }

    /**
     * Only the attempt count that equals MAX_LOGIN_INTENT, with the reset option allowed, opens
     * the help dialog. Attempts 1, 2 and 4 or more show the error snackbar instead.
     */
    private fun verifyLoginAttempts() {
        if (loginAttempts == MAX_LOGIN_INTENT && showResetPassword) {
            showDialog(UserState.ACTIVE.toString())
        } else {
            warningMessage = getString(R.string.login_multiple_input_error)
            showErrorSnackbar(warningMessage)
        }
    }

    /**
     * Checks the email before registering. Success calls register. CannotVerifyEmailException asks
     * the user to confirm the address, and any other error is tracked and shows the not-possible
     * warning.
     */
    private fun verifySuspiciousEmail() {
        subscriptions.add(
            verify(getEmail())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showProgressDialog() }
                .doFinally { cancelProgressDialog() }
                .subscribe(
                    { register() },
                    {
                        if (it is CannotVerifyEmailException) {
                            showEmailConfirmationDialog()
                        } else {
                            LoginRegisterGTMHandler.getInstance().registrationFailed(applicationContext, "onFail")
                            showWarningDialog(R.string.signup_msg_not_posible)
                        }
                    }
                )
        )
    }

    /**
     * Runs app initialization through the inherited repository. Only onError, which shows the
     * error dialog, and proceedToShopList, which runs the callback, do anything. The other
     * callbacks are empty.
     */
    fun invokeAPPInit(callback: () -> Unit) {
        repository.execute(session, object : AppInitManager.Callback {
            override fun onError() {
                showErrorDialog()
            }

            override fun proceedToShopList() {
                callback()
            }

            override fun execute(executable: () -> Unit) {}

            override fun onAppInitSuccess(result: ApplicationInitResult) {}

            override fun showExpiredDataDialog() {}

            override fun showVersionDialog(versioning: Versioning) {}
        })
    }

    /**
     * The email-validation flow ends with RESULT_CANCELED so its caller can react. The other modes
     * use the default back behavior. handleCalendar also leaves through this method.
     */
    override fun onBackPressed() {
        when (comesFromEmailValidation()) {
            true -> {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
            false -> super.onBackPressed()
        }
    }

    /**
     * The saved state must be restored before setup, because initRegistration reads the facebook
     * fields to prefill the names.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        uiComponent.inject(this)
        restoreSavedInstanceState(savedInstanceState)
        setup()
    }

    override fun onCreateDialog(id: Int): Dialog {
        // NO_PASSWORD_DIALOG is requested by onLoginError for USR_FACEBOOK.
        return if (id == NO_PASSWORD_DIALOG) {
            createFacebookUserDialog()
        } else {
            super.onCreateDialog(id)
        }
    }

    /**
     * Shows the reset confirmation when the new intent carries RESET_PASSWORD_OK, as sent by
     * getIntentToResetPassword.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null && intent.getBooleanExtra(RESET_PASSWORD_OK, false)) {
            onPasswordReset()
        }
    }

    /**
     * clear() disposes the running chains and closes their progress dialogs through the
     * doOnDispose and doFinally hooks, while keeping the container usable for onResume.
     */
    override fun onPause() {
        subscriptions.clear()
        super.onPause()
    }

    /**
     * Rebuilds the button-enabling stream that onPause cleared, then applies the 25-minute cart
     * timeout check.
     */
    override fun onResume() {
        super.onResume()
        initFormValidation()
        handleCalendar()
    }

    /**
     * Installs a touch listener that invokes onClicked for taps on the right-hand drawable. The
     * lint suppression covers a touch listener that does not call performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun TextInputEditText.onRightDrawableClicked(onClicked: (view: TextInputEditText) -> Unit) {
        this.setOnTouchListener(RightDrawableTouchListener(this, onClicked))
    }

    /**
     * Dialog 60 is removed before saving. The current time becomes both the saved timeout mark and
     * calendarTimeout, so a restore measures the 25 minutes from this moment.
     */
    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        removeDialog(60)
        val currentCal = Calendar.getInstance()
        savedInstanceState.putSerializable("calendar_timeout", currentCal)
        calendarTimeout = currentCal
        savedInstanceState.putString("first_name", facebookName)
        savedInstanceState.putString("last_name", facebookLastName)
        savedInstanceState.putString("fb_token", facebookToken)
        super.onSaveInstanceState(savedInstanceState)
    }

    companion object {
        /**
         * Sets both is_new_account and FROM_EMAIL_VALIDATION. init checks FROM_EMAIL_VALIDATION
         * first, so this intent always opens the last registration step and uses the given email.
         */
        fun getIntent(activity: Activity, email: String): Intent {
            return Intent(activity, EmailAuthActivity::class.java).apply {
                putExtra("is_new_account", true)
                putExtra("register_page", REGISTER)
                putExtra("email", email)
                putExtra(FROM_EMAIL_VALIDATION, true)
            }
        }

        /**
         * Opens the login form with RESET_PASSWORD_OK set, which onPasswordReset turns into a
         * confirmation snackbar. FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing
         * instance in the task.
         */
        fun getIntentToResetPassword(activity: Activity): Intent {
            return Intent(activity, EmailAuthActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                putExtra("is_new_account", false)
                putExtra(RESET_PASSWORD_OK, true)
            }
        }

        /**
         * Selects the messages, the tracking keys and the validator for each form field.
         */
        enum class FieldType {
            NAME, LAST_NAME, EMAIL, PASSWORD
        }

        private const val EMPTY_STRING = ""
        private const val FROM_EMAIL_VALIDATION = "from_email_validation"
        /**
         * Must be matched exactly in verifyLoginAttempts. Counts past it get the snackbar again,
         * not the dialog.
         */
        private const val MAX_LOGIN_INTENT = 3
        private const val REGISTER = "Register"
        private const val REGISTRATION_TYPE_EMAIL = "email"
        private const val RESET_PASSWORD_OK = "resetPasswordOk"
    }
}
