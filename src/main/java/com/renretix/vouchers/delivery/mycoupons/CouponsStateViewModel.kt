/*
 * Holds the LiveData a coupon-wallet screen observes and runs the coupon use cases in
 * viewModelScope. updateList checks a remote availability flag and then fetches the list; reserve
 * calls reserveCoupon, and on success refreshes the list with the new code so checkValidity can
 * choose a toast. loadCouponData fetches one coupon's details, and ctaCoupon turns them into a
 * state command. Each launch gets its own exception handler, and those handlers call back into
 * this model. Every update uses postValue, so these methods can run off the main thread, and
 * observers see values only after the main looper delivers them.
 */
package com.renretix.vouchers.delivery.mycoupons

import android.app.Application
import android.content.Context
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.newrelic.agent.android.instrumentation.Instrumented
import com.renretix.baseui.views.PeyaToast
import com.renretix.commons.flows.courier.CourierFlows
import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.fwf.businesslogic.executor.FwfExecutor
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.Session
import com.renretix.servicecore.internal.localstorage.Preferences
import com.renretix.servicecore.internal.scheduler.TaskScheduler
import com.renretix.vouchers.R
import com.renretix.vouchers.delivery.utils.UiUtils
import com.renretix.vouchers.domain.actions.GetCouponDetails
import com.renretix.vouchers.domain.actions.GetCoupons
import com.renretix.vouchers.domain.actions.ReserveCoupon
import com.renretix.vouchers.domain.model.Coupon
import com.renretix.vouchers.domain.model.ServerError
import com.renretix.vouchers.domain.model.ToastData
import com.renretix.vouchers.domain.model.UserCoupons
import com.renretix.vouchers.domain.tracking.ReserveCouponTracking
import com.renretix.vouchers.domain.tracking.VouchersTracking
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import retrofit2.HttpException

@Instrumented
open class CouponsStateViewModel(
    protected open val getCoupons: GetCoupons,
    protected open val reserveCoupon: ReserveCoupon,
    protected open val fwfExecutor: FwfExecutor,
    protected open val vouchersTracking: VouchersTracking,
    protected open val reserveCouponTracking: ReserveCouponTracking,
    protected open val locationDataRepository: LocationDataRepository,
    protected open val taskScheduler: TaskScheduler,
    protected open val courierFlows: CourierFlows,
    protected open val session: Session,
    protected open val preferences: Preferences,
    protected open val getCouponDetails: GetCouponDetails,
    application: Application,
) : AndroidViewModel(application) {

    /**
     * Protected and mutable so subclasses can scope the query. This class never assigns it, so
     * getCoupons receives null unless a subclass sets it.
     */
    protected var restaurantId: Long? = null
    val activeAction = MutableLiveData(Action.NONE)
    val userCoupons = MutableLiveData(UserCoupons())
    /**
     * String command channel for the screen. It receives the companion constants,
     * "SHOW_NETWORK_ERROR" from CouponDataExceptionHandler, and whatever UiUtils.getCTA returns.
     */
    val state: MutableLiveData<String> by lazy { MutableLiveData() }
    /**
     * Holds View visibility constants. The initial GONE is posted asynchronously, so value reads
     * null until the main looper runs.
     */
    val loadingVisibility: MutableLiveData<Int> by lazy {
        MutableLiveData<Int>().apply {
            postValue(View.GONE)
        }
    }
    /**
     * Reset to 0 after both a successful and a failed reservation.
     */
    val inlineErrorMessage = MutableLiveData(0)
    val toastMessage: MutableLiveData<ToastData> by lazy { MutableLiveData() }
    var showNewCards = MutableLiveData(false)
    var showTooltip = MutableLiveData(false)
    val selectedCoupon: MutableLiveData<Coupon> by lazy { MutableLiveData() }

    open fun loadFlags() {
        fwfExecutor.getFeature(SHOW_NEW_CARDS) {
            showNewCards.postValue(it.isEnabled)
        }
    }

    /**
     * Any exception from getCoupons or onSuccess ends in CouponListExceptionHandler, which shows
     * the retry screen instead of crashing.
     */
    private fun getUserCouponList(newCoupon: String?) {
        viewModelScope.launch(
            CouponListExceptionHandler(
                CoroutineExceptionHandler,
                this@CouponsStateViewModel
            )
        ) {
            val coupons = getCoupons(restaurantId)
            onSuccess(coupons, newCoupon)
        }
    }

    /**
     * Posts COUPON_LIST before the list itself. Tracking counts come from the raw result, not from
     * the processCoupons output, and loading is hidden only after everything else.
     */
    private fun onSuccess(
        result: com.renretix.vouchers.domain.model.UserCoupons,
        newCoupon: String?
    ) {
        state.postValue(COUPON_LIST)
        val coupons = processCoupons(result)
        this.userCoupons.postValue(coupons)
        // newCoupon is non-null only when the refresh follows a reservation, so a plain reload
        // shows no toast.
        if (newCoupon != null) {
            toastMessage.postValue(checkValidity(coupons, newCoupon))
        }

        vouchersTracking.sendEventOrderCouponWalletLoaded(
            locationDataRepository.getSelectedCountry(),
            locationDataRepository.getSelectedCity()?.id.toNotNullable(),
            result.availableCoupons,
            result.unavailableCoupons
        )
        loadingVisibility.postValue(View.GONE)
    }

    /**
     * Passing coupon.value makes the following list refresh post the success or warning toast for
     * this code.
     */
    private fun onReserveSuccess(coupon: Coupon) {
        reserveCouponTracking.sendReserveSuccess(vouchersTracking.getOrigin(), coupon, reserveMethod)
        inlineErrorMessage.postValue(0)
        loadingVisibility.postValue(View.GONE)
        updateList(coupon.value)
    }

    open fun userEditingFinished() {
        activeAction.postValue(Action.NONE)
    }

    /**
     * Reported to tracking on both reservation success and failure; subclasses can override it.
     */
    protected open val reserveMethod = "deeplink"

    fun userEditingStarted() {
        activeAction.postValue(Action.VALIDATE)
    }

    /**
     * The CTA is computed only after the details load succeeds; a failed load ends in the
     * network-error state instead.
     */
    fun ctaCoupon(coupon: Coupon) {
        loadCouponData(coupon.value) {
            state.postValue(
                UiUtils.getCTA(
                    coupon,
                    locationDataRepository,
                    null,
                    courierFlows,
                    session
                )
            )
        }
    }

    fun editTextCouponClicked() = vouchersTracking.sendEventCouponSubmitClicked()

    /**
     * A null couponCode throws inside the coroutine at the !!, so it ends in the network-error
     * state just like a failed fetch. selectedCoupon is posted before onSuccess runs.
     */
    fun loadCouponData(couponCode: String?, onSuccess: () -> Unit) {
        loadingVisibility.postValue(View.VISIBLE)
        viewModelScope.launch(
            CouponDataExceptionHandler(
                CoroutineExceptionHandler,
                this@CouponsStateViewModel
            )
        ) {
            selectedCoupon.postValue(getCouponDetails(couponCode!!))
            onSuccess()
            loadingVisibility.postValue(View.GONE)
        }
    }

    /**
     * couponText is captured in the handler so failure tracking can report the exact code entered.
     */
    fun reserve(couponText: String) {
        loadingVisibility.postValue(View.VISIBLE)
        viewModelScope.launch(
            ReserveExceptionHandler(
                CoroutineExceptionHandler,
                this@CouponsStateViewModel,
                couponText
            )
        ) {
            val coupon = reserveCoupon(couponText)
            onReserveSuccess(coupon)
        }
    }

    /**
     * error is null for non-HTTP failures or bodies Gson cannot parse, so the toast then carries a
     * null message.
     */
    internal fun handleReserveError(throwable: Throwable, couponText: String) {
        val error = throwable.parseError()
        reserveCouponTracking.sendReserveFailure(
            origin = vouchersTracking.getOrigin(),
            couponText = couponText,
            error = error,
            reserveMethod = reserveMethod
        )
        toastMessage.postValue(ToastData(error?.messages?.firstOrNull()))
        inlineErrorMessage.postValue(0)
        loadingVisibility.postValue(View.GONE)
    }

    /**
     * Only HttpException bodies are parsed, and JsonParseException yields null. A null body string
     * makes Gson return null, while exceptions thrown while reading the body propagate.
     */
    private fun Throwable.parseError(): ServerError? {
        return if (this is HttpException) {
            try {
                Gson().fromJson(response()?.errorBody()?.string(), ServerError::class.java)
            } catch (e: JsonParseException) {
                null
            }
        } else null
    }

    /**
     * Identity hook; subclasses can filter or reorder coupons before they are posted.
     */
    internal open fun processCoupons(userCoupons: UserCoupons) = userCoupons

    @Suppress("UnusedPrivateMember")
    fun updateList(newCoupon: String? = null) {
        // Loading is shown before the flag lookup, so both branches must hide it: the disabled
        // branch does so directly, and the fetch path does so in onSuccess or showRetryScreen.
        loadingVisibility.postValue(View.VISIBLE)
        fwfExecutor.getFeature(AVAILABILITY_FLAG, true, true, true, {
            if (it.isEnabled) {
                getUserCouponList(newCoupon)
            } else {
                state.postValue(UNAVAILABLE_SERVICE)
                loadingVisibility.postValue(View.GONE)
            }
        })
    }

    /**
     * Loading is hidden first, so the retry screen never appears under a spinner.
     */
    internal fun showRetryScreen(throwable: Throwable) {
        loadingVisibility.postValue(View.GONE)
        state.postValue(GO_TO_RETRY_SCREEN)
    }

    // The tooltip is shown only the first time; afterwards the flag is stored.
    fun checkUseVoucherTooltipVisibility(context: Context) {
        // The check only tests whether the key exists, not its value. The flag is written before
        // the state is posted, so the tooltip counts as shown even if the screen never displays
        // it.
        val toolTipShown =
            context.getSharedPreferences(TOOLTIP_PREFERENCE_DATA, Context.MODE_PRIVATE)
        when {
            !toolTipShown.contains(SHOWN_ALREADY) -> {
                toolTipShown.edit().putBoolean(SHOWN_ALREADY, true).apply()
                state.postValue(SHOW_USE_VOUCHER_TOOLTIP)
            }
        }
    }

    /**
     * Example: after reserving "ABC", if "ABC" is among availableCoupons the user gets the
     * positive success toast. If it is only unavailable or absent, the user gets the info warning.
     */
    internal fun checkValidity(userCoupons: UserCoupons, newCoupon: String): ToastData {
        return if (userCoupons.availableCoupons.firstOrNull { it.value == newCoupon } != null) {
            ToastData(R.string.add_coupon_success, PeyaToast.ToastType.TYPE_POSITIVE)
        } else {
            ToastData(R.string.add_coupon_warning, PeyaToast.ToastType.TYPE_INFO)
        }
    }

    /**
     * This class sets only VALIDATE and NONE.
     */
    enum class Action { VALIDATE, NONE, APPLY }

    companion object {
        /**
         * Remote flag that gates every list load through updateList.
         */
        internal const val AVAILABILITY_FLAG = "vouchers_android"
        internal const val SHOW_NEW_CARDS = "ab-android-unified-voucher-cards"
        internal const val SHOW_USE_VOUCHER_TOOLTIP = "SHOW_USE_VOUCHER_TOOLTIP"
        internal const val COUPON_LIST = "COUPON_LIST"
        const val UNAVAILABLE_SERVICE = "UNAVAILABLE_SERVICE"
        internal const val GO_TO_RETRY_SCREEN = "GO_TO_RETRY_SCREEN"
        internal const val CLOSE_SCREEN = "CLOSE_SCREEN"
        /**
         * SharedPreferences key and file name used by the tooltip check.
         */
        internal const val SHOWN_ALREADY = "shown"
        internal const val TOOLTIP_PREFERENCE_DATA = "should_show_use_voucher_tooltip"
        const val MIN_LENGTH_CODE = 3
        const val MAX_LENGTH_CODE = 60
        const val CLEAR_TEXT = 0
    }
}
