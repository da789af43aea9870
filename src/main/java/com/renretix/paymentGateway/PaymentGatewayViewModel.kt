/*
 * Builds the page title, start URL and success marker for a payment web view, based on the payment
 * method's UI type. initWebViewClient reads the user hash from the session, picks one settings
 * branch to fill the three lateinit fields, posts the title as a toolbar event, and hands
 * everything to a PaymentWebViewClient. A separate timer path uses setCalendar and handleCalendar.
 * Once a stored time is 25 minutes old, handleCalendar posts a back-navigation event through the
 * shared navigation LiveData.
 */
package com.renretix.paymentGateway

import android.webkit.WebView
import com.renretix.baseui.deprecated.navigation.NavigationEvent
import com.renretix.baseui.viewmodel.BaseViewModel
import com.renretix.command.CustomPrimaryToolbarTitle
import com.renretix.command.PaymentGatewayNavigationEvent
import com.renretix.models.extensions.empty
import com.renretix.models.models.payment.PaymentMethod
import com.renretix.payment.models.WebPayUrlConfig
import com.renretix.models.payments.repositories.PaymentDataRepository
import com.renretix.servicecore.internal.interceptors.header.WebHeaderAttaching
import com.renretix.utils.BuildConfigUtils
import java.util.Calendar
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class PaymentGatewayViewModel : BaseViewModel() {

    /**
     * The query fragments are appended to repository base URLs, and the integer codes are the ids
     * of the NavigationEvent objects this class posts.
     */
    companion object {
        const val URL_PARAM = "?url="

        const val USER_HASH_PARAM = "&u="
        const val TOKEN_PARAM = "&token="
        const val WEBPAY_ONE_CLICK_PARAM = "&oneClick="
        const val DEMO_CO_PARAM = "?c=.uy&u="
        const val DEMO_EDENRED_PARAM = "?c=.uy&u=%d_"
        const val BASE_PARAM = "/?u="
        const val BASE_EDENRED_PARAM = "/?u=%d_"

        const val ON_BACK_PRESSED = 1
        const val SUCCESS = 2
        const val TOOLBAR_TITLE = 3
    }

    /**
     * These prefixes are appended right after U_PARAM, so the URL ends in something like
     * "?u=creditel_".
     */
    private val CREDITEL = "creditel_"
    private val MASTERCARD = "mastercard_"

    /**
     * Each marker is passed to the web view client as urlOk for its branch.
     */
    private val VISA_OK = "visaOk"
    private val PLEXO_OK = "plexoOk"
    private val OCA_OK = "ocaOk"
    private val EDENRED_OK = "edenredOk"

    private val U_PARAM = "?u="

    /**
     * Assigned from the session at the start of initWebViewClient. The WebPay branch reads it, so
     * reading it before that call throws.
     */
    lateinit var userHash: String

    /**
     * While this is null, handleCalendar does nothing.
     */
    internal var calendarTimeout: Calendar? = null

    /**
     * These are assigned only inside paymentMethodSettings, and every branch there sets all three.
     */
    private lateinit var title: String
    private lateinit var url: String
    private lateinit var urlOk: String

    @Inject
    lateinit var paymentGatewayContextWrapper: PaymentGatewayContextWrapper

    /**
     * Resolved from Koin when the view model is constructed.
     */
    var paymentDataRepository: PaymentDataRepository = getKoin().get()

    /**
     * The ticket type fills the %d placeholder. For example, 616 outside the demo flavor gives
     * "/?u=616_".
     */
    private fun getEdenredParams(ticketType: Int): String {
        return if (BuildConfigUtils.isDemoFlavor) {
            String.format(DEMO_EDENRED_PARAM, ticketType)
        } else {
            String.format(BASE_EDENRED_PARAM, ticketType)
        }
    }

    private fun getParams(): String {
        return if (BuildConfigUtils.isDemoFlavor) {
            DEMO_CO_PARAM
        } else {
            BASE_PARAM
        }
    }

    private fun paymentMethodSettings(webPaySessionUrl: String, webPayToken: String, paymentMethod: PaymentMethod) {
        // The match on uiType is an exact, case-sensitive string comparison.
        when (paymentMethod.uiType) {
            "OCA" -> setOcaSettings()
            "VISA_NET" -> setVisaNetSetting()
            "CREDITEL" -> setCreditelSettings()
            "MASTERCARD_UY" -> setMastercardUySettings()
            "EDENRED" -> setEdenredSettings(paymentMethod)
            // Any other or missing UI type goes through WebPay
            else -> setWebPaySettings(webPaySessionUrl, webPayToken, paymentMethod.isWebPayOneClick)
        }
    }

    private fun setCreditelSettings() {
        title = paymentGatewayContextWrapper.getString(com.renretix.R.string.creditel_webview)
        urlOk = PLEXO_OK
        url = paymentDataRepository.getCreditelItemValue() + U_PARAM + CREDITEL
    }

    private fun setEdenredSettings(paymentMethod: PaymentMethod) {
        title = paymentGatewayContextWrapper.getString(com.renretix.R.string.edenred_webview)
        urlOk = EDENRED_OK
        // The contains check is case-sensitive. A description without that exact text gets 615.
        val ticketType = if (paymentMethod.descriptionES.contains("Ticket Restaurant")) {
            616
        } else {
            615
        }
        url = paymentDataRepository.getEdenredItemValue() + getEdenredParams(ticketType)
    }

    private fun setMastercardUySettings() {
        title = paymentGatewayContextWrapper.getString(com.renretix.R.string.mastercard_webview)
        urlOk = PLEXO_OK
        url = paymentDataRepository.getMasterCardItemValue() + U_PARAM + MASTERCARD
    }

    private fun setOcaSettings() {
        title = paymentGatewayContextWrapper.getString(com.renretix.R.string.oca_webview)
        urlOk = OCA_OK
        url = paymentDataRepository.getOCAItemValue() + getParams()
    }

    private fun setVisaNetSetting() {
        title = String.empty()
        urlOk = VISA_OK
        url = paymentDataRepository.getVisaNetItemValue() + getParams()
    }

    private fun setWebPaySettings(webPaySessionUrl: String, webPayToken: String, isOneClick: Boolean) {
        title = "WebPay"
        urlOk = "https://www.checkout-host.example/checkout/"
        // With session URL S, token T, one-click true and hash H, this gives
        // "S&token=T&oneClick=true&u=H". Without one-click, the oneClick fragment is left out.
        url = if (isOneClick) {
            "$webPaySessionUrl$TOKEN_PARAM$webPayToken$WEBPAY_ONE_CLICK_PARAM$isOneClick$USER_HASH_PARAM$userHash"
        } else {
            "$webPaySessionUrl$TOKEN_PARAM$webPayToken$USER_HASH_PARAM$userHash"
        }
    }

    // Goes back once 25 minutes have passed since the stored time, otherwise restarts the timer
    fun handleCalendar() {
        val calendar = Calendar.getInstance()
        // This is the 25-minute limit in milliseconds, 1,500,000, not the current time.
        val currentTimeInMillis = TimeUnit.MILLISECONDS.convert(25, TimeUnit.MINUTES)
        val calendarMillis = this.calendarTimeout?.time?.time
        val onCreateTimeInMillis = calendar?.time?.time
        val difference = if (calendarMillis != null && onCreateTimeInMillis != null) {
            onCreateTimeInMillis - calendarMillis
        } else {
            null
        }

        // Skipped when no time is stored. For example, stored at 1,000,000 ms and now 2,600,000
        // gives 1,600,000, which meets the limit, so back is posted. At 2,000,000 the difference
        // is 1,000,000, so the timer restarts instead.
        difference?.apply {
            if (difference >= currentTimeInMillis) {
                navigation.value = NavigationEvent(ON_BACK_PRESSED, PaymentGatewayNavigationEvent(false, ON_BACK_PRESSED, String.empty()))
            } else {
                calendarTimeout = Calendar.getInstance()
            }
        }
    }

    fun initWebViewClient(paymentMethod: PaymentMethod, webPayUrlConfig: WebPayUrlConfig?, webView: WebView) {
        // This must come before paymentMethodSettings, because the WebPay branch builds its URL
        // from userHash.
        userHash = session.userHash
        // A missing config gives empty strings, which only the WebPay branch uses.
        val webPaySessionUrl = webPayUrlConfig?.webPaySessionUrl ?: ""
        val webPayToken = webPayUrlConfig?.webPayToken ?: ""

        paymentMethodSettings(webPaySessionUrl, webPayToken, paymentMethod)

        // The title is posted after the settings branch has assigned it, so the toolbar shows the
        // chosen method's title.
        val toolbarTitle = CustomPrimaryToolbarTitle(title)
        navigation.value = NavigationEvent(TOOLBAR_TITLE, toolbarTitle)

        // The client gets the URL and success marker computed above, the shared navigation
        // LiveData and a header attacher from Koin.
        PaymentWebViewClient(
                paymentMethod,
                webPayUrlConfig?.webPaySessionUrl ?: "",
                url,
                urlOk,
                userHash,
                webView,
                navigation,
                getKoin().get<WebHeaderAttaching>()
        )
    }

    /**
     * Stores the start time that handleCalendar later measures against.
     */
    fun setCalendar(calendar: Calendar) {
        calendarTimeout = calendar
    }
}
