/*
 * Shows the sign-in landing screen, where the user picks Facebook, Google or email login or
 * registration. The view model emits navigation events with integer codes, and `navigation` turns
 * each code into a screen change, a snackbar or an external sign-in call. `onActivityResult`
 * routes results back from Google sign-in, the email flows and the Facebook callback manager. When
 * opened through `getIntentWithOrder` the screen is in review mode: the user and order hashes come
 * from the intent or the saved bundle, and finishing opens the review opinion screen instead of
 * finishing authentication. `vm` is lateinit and is read right after `super.onCreate`, so
 * `initViewModel` must have run by then.
 */
package com.renretix.useraccount.v1.delivery.auth

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.tasks.Task
import com.renretix.baseui.components.views.snackbar.SnackbarBuilder
import com.renretix.baseui.deprecated.navigation.NavigationEvent
import com.renretix.commons.flows.reviews.ReviewFlows
import com.renretix.commons.properties.AppPlatform
import com.renretix.countryselection.delivery.CountrySelectionBottomSheetFragment
import com.renretix.di.ext.inject
import com.renretix.models.extensions.empty
import com.renretix.useraccount.R
import com.renretix.useraccount.databinding.ActivityAuthLandingV1Binding
import com.renretix.useraccount.v1.delivery.UABaseMVVMActivity
import com.renretix.useraccount.v1.delivery.UABaseViewModel
import com.renretix.useraccount.v1.delivery.emailValidation.RegisterEmailActivity
import com.renretix.useraccount.v1.delivery.utils.getPlatformName
import com.renretix.useraccount.v1.domain.model.FacebookData

class AuthLandingActivity : UABaseMVVMActivity() {
    private lateinit var vm: AuthLandingViewModel

    private val reviewFlows: ReviewFlows by inject()
    private lateinit var binding: ActivityAuthLandingV1Binding

    /**
     * Review-mode state is restored in `getExtras` and written back in `onSaveInstanceState`, so
     * it survives recreation of the activity.
     */
    private var pushedReview = false
    /**
     * Starts empty, but `getStringExtra` or `getString` can set it to null when the key is absent,
     * which is why `finishFlow` reads it with `orEmpty`.
     */
    private var pushUserHash: String? = String.empty()
    private var pushOrderHash: String? = String.empty()
    private var cameFromCart = false
    /**
     * In review mode, opens the review opinion screen with both hashes (null becomes empty) and
     * closes this screen. Otherwise the view model decides what comes after a successful sign-in.
     */
    private fun finishFlow() {
        if (pushedReview) {
            reviewFlows.goToSeeReviewOpinion(this, pushOrderHash.orEmpty(), pushUserHash.orEmpty(), pushedReview)
            finish()
        } else {
            vm.handleAuthentication()
        }
    }

    private fun getExtras(savedInstanceState: Bundle?) {
        // Always read from the intent, even after recreation, because `onSaveInstanceState` does
        // not store it.
        cameFromCart = intent.getBooleanExtra(IS_FROM_CART, false)
        // A null bundle means a fresh launch, so the intent extras are used; otherwise the saved
        // values win.
        if (savedInstanceState == null) {
            pushedReview = intent.getBooleanExtra(PUSHED_REVIEW, false)
            pushUserHash = intent.getStringExtra(USER_HASH)
            pushOrderHash = intent.getStringExtra(ORDER_HASH)
        } else {
            pushedReview = savedInstanceState.getBoolean(PUSHED_REVIEW, false)
            pushUserHash = savedInstanceState.getString(USER_HASH)
            pushOrderHash = savedInstanceState.getString(ORDER_HASH)
        }
    }

    private fun initUI() {
        vm.setupFacebookLogin()
        vm.setupGoogleLogin()
        // Origin is null when `getIntent` was called with a null origin, since the extra is then
        // never put.
        vm.trackScreenLoaded(cameFromCart, intent.getStringExtra(ORIGIN))
        setBackground()
        setLogo()
    }

    private fun openCountrySelection() {
        val countrySelectionFragment = CountrySelectionBottomSheetFragment.newInstance()
        // Cannot be dismissed, so the user has to choose a country to continue.
        countrySelectionFragment.isCancelable = false
        countrySelectionFragment.show(supportFragmentManager, COUNTRY_SELECTION_FRAGMENT)
    }

    private fun setBackground() {
        // Platforms other than these three keep the background defined in the layout.
        when (vm.platform) {
            AppPlatform.PEYA -> findViewById<CoordinatorLayout>(R.id.bg_image).background = getDrawable(R.drawable.bg_photo_peya)
            AppPlatform.APP24 -> findViewById<CoordinatorLayout>(R.id.bg_image).background = getDrawable(R.drawable.bg_photo_app24)
            AppPlatform.DOMI -> findViewById<CoordinatorLayout>(R.id.bg_image).background = getDrawable(R.drawable.bg_photo_domi)
            else -> Unit
        }
    }

    private fun setLogo() {
        when (vm.platform) {
            AppPlatform.PEYA -> findViewById<ImageView>(R.id.logo).setImageDrawable(getDrawable(R.drawable.logo_app_peya))
            AppPlatform.APP24 -> findViewById<ImageView>(R.id.logo).setImageDrawable(getDrawable(R.drawable.logo_app_app24))
            AppPlatform.DOMI -> findViewById<ImageView>(R.id.logo).setImageDrawable(getDrawable(R.drawable.logo_app_domi))
            else -> Unit
        }
    }

    @SuppressLint("RestrictedApi")
    private fun setTransparentToolbar() {
        findViewById<Toolbar>(R.id.toolbar).setNavigationIcon(R.drawable.ic_arrow_back)
        findViewById<Toolbar>(R.id.toolbar).navigationIcon?.setColorFilter(
            resources.getColor(R.color.white), PorterDuff.Mode.SRC_ATOP
        )
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDefaultDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.title = String.empty()

        // Fullscreen layout flags let the content draw behind the status bar; the transparent
        // status bar colour is set only on Lollipop and above.
        val decorView: View = window.decorView
        val uiOptions: Int = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        decorView.systemUiVisibility = uiOptions
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = Color.TRANSPARENT
        }
    }

    /**
     * The result is set to OK before finishing so the caller can tell sign-in succeeded.
     */
    private fun setWelcomeMessageAndFinish(greeting: String) {
        vm.broadcastWelcomeMessage(greeting)
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun showFacebookErrorMessage() {
        SnackbarBuilder(findViewById<CoordinatorLayout>(R.id.bg_image), R.color.red, fontsUtil.regular).show(resources.getString(R.string.login_facebook_error))
    }

    private fun showGenericErrorMessage() {
        SnackbarBuilder(findViewById<CoordinatorLayout>(R.id.bg_image), R.color.red, fontsUtil.regular)
            .show(resources.getString(R.string.generic_error))
    }

    private fun showGoogleErrorMessage() {
        SnackbarBuilder(findViewById<CoordinatorLayout>(R.id.bg_image), R.color.red, fontsUtil.regular)
            .show(resources.getString(R.string.login_google_error))
    }

    override fun getVM(): UABaseViewModel = vm

    /**
     * This screen has no progress bar and ignores base status updates.
     */
    override fun getProgressBar(): ProgressBar? = null

    override fun handleStatus(status: UABaseViewModel.Status) = Unit

    override fun initViewModel() {
        vm = getViewModelKoin(AuthLandingViewModel::class)
    }

    /**
     * Each code's data is cast to the type that branch expects; data of another type would throw a
     * ClassCastException.
     */
    override fun navigation(navigationEvent: NavigationEvent<*>) {
        when (navigationEvent.code) {
            AuthLandingViewModel.NAVIGATION_EMAIL_LOGIN ->
                navigationUtils.goLogin(
                    this,
                    cameFromCart,
                    navigationEvent.data as String
                )
            AuthLandingViewModel.NAVIGATION_FACEBOOK_LOGIN -> {
                // If the view model has no Facebook login manager, the safe call makes this event
                // do nothing.
                vm.facebookLoginManager?.logInWithReadPermissions(
                    this,
                    vm.facebookLoginPermissions
                )
            }
            AuthLandingViewModel.NAVIGATION_FACEBOOK_REGISTER -> {
                val fbData = navigationEvent.data as FacebookData
                navigationUtils.goRegisterFromFacebook(this, fbData.name, fbData.lastName, fbData.fbToken)
            }
            AuthLandingViewModel.NAVIGATION_FACEBOOK_ERROR -> showFacebookErrorMessage()
            AuthLandingViewModel.NAVIGATION_GOOGLE_LOGIN ->
                startActivityForResult(vm.googleSignInClient?.signInIntent, GOOGLE_REQUEST_CODE)
            AuthLandingViewModel.NAVIGATION_GOOGLE_ERROR -> showGoogleErrorMessage()
            AuthLandingViewModel.NAVIGATION_REGISTER -> {
                // True starts `RegisterEmailActivity` with the platform name; false goes to the
                // regular registration, with the origin falling back to "registration" when the
                // intent has none.
                if (navigationEvent.data as Boolean) {
                    startActivity(
                        RegisterEmailActivity.getIntent(this, getPlatformName(vm.platform))
                    )
                } else {
                    val origin = intent.getStringExtra(ORIGIN) ?: REGISTRATION
                    navigationUtils.goRegister(this, cameFromCart, origin)
                }
            }
            AuthLandingViewModel.NAVIGATION_GENERIC_ERROR -> showGenericErrorMessage()
            AuthLandingViewModel.NAVIGATION_FINISH -> finishFlow()
            // The string in data is put into the welcome template before it is broadcast.
            AuthLandingViewModel.NAVIGATION_SHOW_WELCOME_NEW_USER ->
                setWelcomeMessageAndFinish(
                    String.format(
                        getString(R.string.register_welcome_message), navigationEvent.data as String
                    )
                )
            AuthLandingViewModel.NAVIGATION_SHOW_WELCOME_BACK ->
                setWelcomeMessageAndFinish(
                    String.format(
                        getString(R.string.login_welcome_message), navigationEvent.data as String
                    )
                )
            AuthLandingViewModel.NAVIGATION_OPEN_COUNTRY_SELECTION -> openCountrySelection()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Branch order matters. The Google request code is matched first, whatever the result
        // code. An OK result from requests 27 or 28 finishes the flow, and any other OK result
        // goes to the Facebook callback manager. Result codes 29 and 24 are only checked when the
        // result is not OK, so request 27 with result 29 opens email login.
        when {
            requestCode == GOOGLE_REQUEST_CODE -> {
                val task: Task<GoogleSignInAccount> = GoogleSignIn.getSignedInAccountFromIntent(data)
                vm.doGoogleLogin(task)
            }
            // Email validation flows (login / register) finished successfully
            resultCode == Activity.RESULT_OK && (requestCode == 27 || requestCode == 28) -> {
                finishFlow()
            }
            resultCode == Activity.RESULT_OK -> {
                // An exception thrown while the Facebook callback manager handles the result
                // becomes the Facebook error snackbar instead of a crash.
                try {
                    super.onActivityResult(requestCode, resultCode, data)
                    vm.fbCallbackManager?.onActivityResult(requestCode, resultCode, data)
                } catch (e: Exception) {
                    showFacebookErrorMessage()
                }
            }
            resultCode == 29 -> {
                vm.trackEmailLoginStarted()
                // The non-null assertion throws if result 29 comes back without the email extra.
                val email = data?.getStringExtra(EMAIL)
                navigationUtils.goLogin(
                    this, cameFromCart, email!!
                )
            }
            resultCode == 24 -> {
                vm.goRegister()
            }
            else -> Unit
        }
    }

    override fun onBackPressed() {
        // In review mode, back sends the task to the background instead of finishing;
        // `getIntentWithOrder` starts this screen in a cleared task.
        if (pushedReview) {
            moveTaskToBack(true)
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding gets the view model before `onViewStarted`, and `getExtras` runs before
        // `initUI` because screen tracking reads `cameFromCart`.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_auth_landing_v1)
        binding.vm = vm
        vm.onViewStarted()
        getExtras(savedInstanceState)
        setTransparentToolbar()
        initUI()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            // In review mode, the toolbar home button goes to the shop list instead of acting like
            // back.
            if (pushedReview) {
                navigationUtils.gotoShopList(this)
            } else {
                onBackPressed()
            }
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // Closes this screen on resume whenever the view model reports an email validation result.
        if (vm.hasEmailValidationResult()) {
            finish()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Only the review-mode fields are saved; `cameFromCart` is read from the intent again.
        outState.putSerializable(PUSHED_REVIEW, pushedReview)
        outState.putString(USER_HASH, pushUserHash)
        outState.putString(ORDER_HASH, pushOrderHash)
        super.onSaveInstanceState(outState)
    }

    companion object {
        private const val USER_HASH = "user_hash"
        private const val ORDER_HASH = "order_hash"
        private const val PUSHED_REVIEW = "pushed_review"
        private const val IS_FROM_CART = "is_from_cart"
        /**
         * Request code for Google sign-in; `onActivityResult` checks it before any result-code
         * branch.
         */
        private const val GOOGLE_REQUEST_CODE = 7777
        private const val ORIGIN = "origin"
        private const val REGISTRATION = "registration"
        private const val COUNTRY_SELECTION_FRAGMENT = "country_selection_fragment_tag"
        const val EMAIL = "email"

        /**
         * Normal entry point: the origin extra is added only when it is non-null, and the cart
         * flag is always added.
         */
        fun getIntent(sourceActivity: Activity, origin: String?, fromCart: Boolean): Intent {
            return Intent(sourceActivity, AuthLandingActivity::class.java).apply {
                origin?.let {
                    putExtra(ORIGIN, origin)
                }
                putExtra(IS_FROM_CART, fromCart)
            }
        }

        /**
         * Review-mode entry point: it sets `PUSHED_REVIEW` and both hashes and starts the screen
         * as the only activity in a new, cleared task.
         */
        fun getIntentWithOrder(sourceActivity: Activity, userHash: String, orderHash: String): Intent =
            Intent(sourceActivity, AuthLandingActivity::class.java).apply {
                putExtra(PUSHED_REVIEW, true)
                putExtra(USER_HASH, userHash)
                putExtra(ORDER_HASH, orderHash)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
    }
}
