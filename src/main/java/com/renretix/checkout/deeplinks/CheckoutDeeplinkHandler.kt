/*
 * Handles the checkout/main deeplink for logged-in users, sending them to a web checkout form or a
 * native checkout. A first remote flag, read in gotoActivity, decides web versus native and is
 * stored in the checkout state repository. A second flag, read in goToCheckOutNative, picks the
 * new checkout activity or the older navigation command and is passed to logMap. The origin field
 * is written in the first callback and read in the second, so it must be set before the native
 * path runs.
 */
package com.renretix.checkout.deeplinks

import android.app.Activity
import android.content.Intent

import com.renretix.baseui.deprecated.navigation.NavigationCommandI
import com.renretix.checkout.R
import com.renretix.checkout.businesslogic.entities.CheckoutFwfFeatures
import com.renretix.checkout.view.activities.CheckOutActivity
import com.renretix.checkout.view.activities.CheckoutWebFormActivity
import com.renretix.commons.deeplinks.AppDeepLink
import com.renretix.commons.deeplinks.NoHostDeepLink
import com.renretix.commons.deeplinks.WebDeepLink
import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.commons.util.functions.launchTask
import com.renretix.fwf.businesslogic.executor.FwfExecutor
import com.renretix.logger.businesslogic.report.ReportHandlerInterface
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.extensions.empty
import com.renretix.models.models.Session
import com.renretix.models.payments.repositories.PaymentStateRepository
import com.renretix.models.session.interfaces.UserDataRepository
import com.renretix.routing.businesslogic.handlers.BaseDeeplinkHandler

import org.koin.core.inject

@AppDeepLink("/checkout/main")
@NoHostDeepLink("//checkout/main")
@WebDeepLink("/checkout/main")
class CheckoutDeeplinkHandler(
    private val checkoutStateRepository: CheckoutStateRepository,
    private val fwfExecutor: FwfExecutor,
    private val session: Session,
) : BaseDeeplinkHandler() {

    /**
     * Resolved lazily from Koin on first access, unlike the constructor dependencies.
     */
    internal val navigationUtils: NavigationCommandI by inject()
    internal val reportHandler: ReportHandlerInterface by inject()
    private val userDataRepository: UserDataRepository by inject()
    private val paymentStateRepository: PaymentStateRepository by inject()

    /**
     * Returns false; this handler closes the source activity itself with finish() where needed.
     */
    override fun finishActivity(): Boolean = false
    internal var origin: String = String.empty()

    private fun goToCheckOutNative(sourceActivity: Activity, comeFromShopShelveDetail: Boolean) {
        fwfExecutor.getFeature(CheckoutFwfFeatures.AB_CHECKOUT_MODULE.feature, false, true, true) {
            launchTask { logMap(it.isEnabled) }
            if (it.isEnabled) {
                val intent = Intent(sourceActivity, CheckOutActivity::class.java)
                    .putExtra("comeFromShopShelveDetail", comeFromShopShelveDetail)
                with(sourceActivity) {
                    // Both checkout activities are started with request code 137, so the caller
                    // gets the same request code from either path.
                    startActivityForResult(intent, 137)
                    overridePendingTransition(R.anim.right_in, R.anim.left_out)
                }
            } else {
                navigationUtils.gotoCheckOut(sourceActivity, comeFromShopShelveDetail)
            }
            // Coming from the cart, the source screen stays open
            if (origin != "cart") {
                sourceActivity.finish()
            }
        }
    }

    private fun openCheckoutWeb(
        sourceActivity: Activity,
        cartId: String,
        origin: String,
    ) {
        val intent = CheckoutWebFormActivity.getIntent(sourceActivity)
        intent.putExtra("checkoutCartId", cartId)
        intent.putExtra("payment methods", origin)
        sourceActivity.startActivityForResult(intent, 137)
        // Unlike the native path, the source screen is finished here whatever the origin.
        sourceActivity.finish()
    }

    private fun selectedPaymentMethod() = paymentStateRepository.paymentState.selectedPaymentMethod

    override fun gotoActivity(source: Activity, failedEvaluation: (() -> Unit)?) {
        // A missing cartId becomes empty, which forces the native path below.
        val cartId = queryParams["cartId"] ?: String.empty()
        if (userIsLogged()) {
            fwfExecutor.getFeature(
                CheckoutFwfFeatures.AND_CHECKOUT_WEBVIEW.feature, false, false
            ) {
                origin = queryParams["origin"] ?: String.empty()
                checkoutStateRepository.setFwfCheckoutWebView(it.isEnabled)
                // Web checkout needs the flag on, a non-empty cartId and no joker available in the
                // session; failing any one falls back to native.
                if (it.isEnabled && cartId.isNotEmpty() && !session.isJokerAvailable()) {
                    openCheckoutWeb(source, cartId, origin)
                } else {
                    // toBoolean is true only for the text true in any letter case, so a missing or
                    // malformed value means false.
                    val comeFromShopDetail = queryParams["comeFromShopDetail"]?.toBoolean() ?: false
                    goToCheckOutNative(source, comeFromShopDetail)
                }
            }
        } else {
            failedEvaluation?.let { it() }
        }
    }

    /**
     * Builds userId, the selected payment method joined to its provider with a dash, and the A/B
     * flag under abTest; the payment state is read twice, once for each part.
     */
    internal suspend fun logMap(isEnabled: Boolean): Map<String, Any> {
        return mutableMapOf<String, Any>(
            "userId" to userDataRepository.getUserId().toString(),
            "paymentMethodSelected" to "${selectedPaymentMethod()}-${selectedPaymentMethod()?.paymentProvider.toNotNullable()}",
            "abTest" to isEnabled
        )
    }
}
