/*
 * Reads a code from the launching intent, checks it off the main thread, and turns the outcome
 * into an email validation result while a loading animation shows. The check's success or error,
 * or the later result delivered to onActivityResult, all end in finishEmailValidationWithResult.
 * That method stores the result through the view model, then either closes the screen when a
 * checkout flow is waiting on validation or navigates to a reloaded shop list.
 */
package com.renretix.useraccount.v1.delivery.emailValidation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.renretix.baseui.views.BaseMVVMActivity
import com.renretix.commons.properties.AppPlatform
import com.renretix.commons.properties.AppProperties
import com.renretix.di.ext.getKoin
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.useraccount.R
import com.renretix.useraccount.v1.delivery.utils.tracking.EmailValidationGTMHandler
import com.renretix.useraccount.v1.domain.actions.CheckEmailCode
import com.renretix.useraccount.v1.domain.model.EmailValidationResult
import com.renretix.useraccount.v1.domain.model.UserMetadata
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.koin.androidx.viewmodel.ext.android.getViewModel

class CheckCodeActivity : BaseMVVMActivity() {
    /**
     * These lazies use no locking; in the code shown they are read only from lifecycle callbacks
     * and main-thread subscribers.
     */
    private val vm: CheckCodeViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<CheckCodeViewModel>()
    }

    private val appProperties: AppProperties by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<AppProperties>()
    }

    private val checkoutStateRepository: CheckoutStateRepository by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<CheckoutStateRepository>()
    }

    private val checkCode: CheckEmailCode by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<CheckEmailCode>()
    }

    private val tracking: EmailValidationGTMHandler by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<EmailValidationGTMHandler>()
    }

    private val subscriptions: CompositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_check_code_v1)
        setupAnimation()
        doCheck()
        tracking.screenOpened("EmailValidationSpinner")
    }

    override fun onDestroy() {
        // Clearing drops a check still in flight when the screen is destroyed; the container
        // stays reusable.
        subscriptions.clear()
        super.onDestroy()
    }

    private fun doCheck() {
        // The "code" extra is the one getIntent puts; launching without it throws here. Any error
        // from the check becomes ERROR, with no distinction by cause.
        subscriptions.add(checkCode
            .invoke(intent.getStringExtra("code")!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response: UserMetadata? ->
                onSuccess(response!!)
            }) { e: Throwable? ->
                onError()
            })
    }

    private fun finishEmailValidationWithResult(result: EmailValidationResult) {
        vm.setEmailValidationResult(result)
        // The checkout flag is cleared before finishing, so a later validation outside checkout
        // takes the shop-list branch instead.
        if (checkoutStateRepository.isDoingEmailValidation()) {
            checkoutStateRepository.setDoingEmailValidation(false)
            finish()
        } else {
            navigationUtils.gotoShopListReload(this)
        }
    }

    private fun onError() {
        tracking.trackEmailValidationFailed("register")
        finishEmailValidationWithResult(EmailValidationResult.ERROR)
    }

    private fun onSuccess(userMetadata: UserMetadata) {
        tracking.trackEmailValidationCompleted("register")
        // A userId of 0 does not finish here: the user goes to the last registration step with the
        // returned email, and no result is stored yet.
        if (userMetadata.userId == 0L) {
            navigationUtils.gotoRegisterLastStep(this, userMetadata.email)
        } else {
            finishEmailValidationWithResult(EmailValidationResult.SUCCESS)
        }
    }

    private fun setupAnimation() {
        // On other platforms the loader is left as the layout defines it.
        val isPlatformPeya = appProperties.isThisPlatform(AppPlatform.PEYA)
        if (isPlatformPeya) {
            val view = findViewById<LottieAnimationView>(R.id.animatedLoader)
            view.setAnimation(LOADING_ANIMATION)
            view.setFrame(0)
            view.setAlpha(1f)
            // INFINITE with REVERSE makes the loader play forward, then backward, without
            // stopping.
            view.setRepeatCount(LottieDrawable.INFINITE)
            view.setRepeatMode(LottieDrawable.REVERSE)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 168 is handled; for example RESULT_OK stores SUCCESS and -2 stores
        // ERROR, while any other result code leaves the screen open.
        if (requestCode == 168) {
            when (resultCode) {
                RESULT_CANCELED ->
                    finishEmailValidationWithResult(EmailValidationResult.BACK)
                RESULT_OK ->
                    finishEmailValidationWithResult(EmailValidationResult.SUCCESS)
                -2 ->
                    finishEmailValidationWithResult(EmailValidationResult.ERROR)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        private const val LOADING_ANIMATION = "general_loader.json"

        /**
         * Pairs with doCheck, which reads the same "code" key.
         */
        fun getIntent(sourceActivity: Activity, code: String): Intent {
            val intent = Intent(sourceActivity, CheckCodeActivity::class.java)
            intent.putExtra("code", code)
            return intent
        }
    }
}
