/*
 * Loads one coupon by code, publishes it and its display model through LiveData, and drives an
 * expiry label that is either a static text or a countdown refreshed every second by an RxJava
 * interval. loadCouponData starts a coroutine whose result flows through onSuccess, which fills
 * the coupon fields, picks the expiry display and may raise a one-time share tooltip. One-off
 * commands for the screen go out as strings on state. The countdown subscription is kept in
 * timerDisposable and must be disposed, which stopTimer and onCleared do.
 */
package com.renretix.vouchers.delivery.details

import android.app.Activity
import android.app.Application
import android.content.Context
import android.text.Html
import android.view.View
import androidx.core.app.ShareCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.renretix.commons.flows.courier.CourierFlows
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.Session
import com.renretix.servicecore.internal.localstorage.Preferences
import com.renretix.servicecore.internal.scheduler.TaskScheduler
import com.renretix.vouchers.R
import com.renretix.vouchers.delivery.utils.UiUtils
import com.renretix.vouchers.domain.actions.GetCouponDetails
import com.renretix.vouchers.domain.model.Coupon
import com.renretix.vouchers.domain.model.CouponDetailsUIModel
import com.renretix.vouchers.domain.model.TimerUIModel
import com.renretix.vouchers.domain.tracking.VoucherDetailsTracking
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class CouponsDetailsViewModel(
    private val getCouponDetails: GetCouponDetails,
    private val voucherDetailsTracking: VoucherDetailsTracking,
    private val courierFlows: CourierFlows,
    private val locationDataRepository: LocationDataRepository,
    private val session: Session,
    private val taskScheduler: TaskScheduler,
    application: Application,
    private val preferences: Preferences,
) : AndroidViewModel(application) {
    /**
     * The running countdown subscription. It is replaced each time a countdown starts and disposed
     * by stopTimer, onCleared or a newer countdown.
     */
    private var timerDisposable: Disposable? = null

    /**
     * Every LiveData here is written with postValue, so both the coroutine and the timer's
     * computation thread can update it.
     */
    val loadingVisibility: MutableLiveData<Int> by lazy {
        MutableLiveData<Int>()
    }
    val fullCoupon: MutableLiveData<Coupon> by lazy {
        MutableLiveData<Coupon>()
    }
    val couponDetailsUIModel: MutableLiveData<CouponDetailsUIModel> by lazy {
        MutableLiveData<CouponDetailsUIModel>()
    }
    val timerUIModel: MutableLiveData<TimerUIModel> by lazy {
        MutableLiveData<TimerUIModel>()
    }
    val state: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    /**
     * The flag is saved before the tooltip state is posted, so the tooltip is requested only while
     * no stored value exists. After that, later loads skip it.
     */
    private fun checkShareTooltipVisibility() {
        val shouldShowTooltip = preferences.getPersonalizationValue(TOOLTIP_PREFERENCE_DATA) as String?
        if (shouldShowTooltip.isNullOrEmpty()) {
            preferences.savePersonalizationData(
                mapOf(
                    TOOLTIP_PREFERENCE_DATA to SHOWN_ALREADY,
                ),
            )
            state.postValue(SHOW_SHARE_TOOLTIP)
        }
    }

    /**
     * Order matters: the coupon and UI model are posted first, then the expiry display starts, and
     * the spinner is hidden last. The tooltip is considered only when the coupon has share text.
     */
    private fun onSuccess(coupon: Coupon) {
        fullCoupon.postValue(coupon)
        voucherDetailsTracking.sendEventCouponDetailLoaded(coupon)
        couponDetailsUIModel.postValue(processCoupon(coupon))
        setExpirationTime(coupon)
        if (coupon.textToShare != null) {
            checkShareTooltipVisibility()
        }
        loadingVisibility.postValue(View.GONE)
    }

    private fun processCoupon(coupon: Coupon): CouponDetailsUIModel {
        return CouponDetailsUIModel(coupon, UiUtils.getVerticalColor(coupon))
    }

    private fun setExpirationTime(coupon: Coupon) {
        val context = getApplication<Application>().applicationContext
        // The first matching branch wins. A timestamp that passes both the four-hour check and the
        // today check gets the live countdown, not the static "today" text.
        when {
            // Close to expiry: refresh the countdown every second
            UiUtils.lessThanFourHours(coupon.expiryDateTimestamp) -> {
                // Disposing the previous interval keeps a reload from leaving two timers posting
                // into timerUIModel.
                timerDisposable?.dispose()
                // The interval fires at once (zero delay). doOnSubscribe stores the new disposable
                // before the first tick, so a stopTimer called from that tick disposes this
                // subscription rather than the old one.
                timerDisposable = Observable.interval(0, 1, TimeUnit.SECONDS, Schedulers.computation())
                    .doOnSubscribe { timerDisposable = it }
                    .subscribe {
                        updateTimer(coupon.expiryDateTimestamp, context)
                    }
            }
            UiUtils.isToday(coupon.expiryDateTimestamp) -> {
                timerUIModel.postValue(
                    TimerUIModel(
                        displayText = Html.fromHtml(
                            context.getString(
                                R.string.str_expiry_date_today,
                                UiUtils.getFormattedHour(coupon.expiryDateTimestamp, context),
                            ),
                        ),
                        color = R.color.limon_darker_3,
                        icon = R.drawable.ic_clock_details,
                    ),
                )
            }
            else -> {
                timerUIModel.postValue(
                    TimerUIModel(
                        displayText = Html.fromHtml(context.getString(R.string.str_expiry_date_other, UiUtils.getFormattedDay(coupon.expiryDateTimestamp))),
                        color = R.color.night_blue,
                        icon = R.drawable.ic_clock_details,
                    ),
                )
            }
        }
    }

    /**
     * The throwable is ignored. Every failure maps to the same network-error state and hides the
     * spinner.
     */
    fun showNetworkError(@Suppress("UNUSED_PARAMETER") throwable: Throwable) {
        state.postValue(SHOW_NETWORK_ERROR)
        loadingVisibility.postValue(View.GONE)
    }

    private fun updateTimer(expiryDateTimestamp: Long, context: Context) {
        val diff = UiUtils.getDiffFromNow(expiryDateTimestamp)
        // A null or empty difference is treated as expired. The expired text is shown and the
        // ticking stops, so it is posted only once.
        if (diff.isNullOrEmpty()) {
            timerUIModel.postValue(
                TimerUIModel(
                    displayText = Html.fromHtml(context.getString(R.string.str_expiry_date_expired)),
                    color = R.color.limon_darker_3,
                    icon = R.drawable.ic_clock_details,
                ),
            )
            stopTimer()
        } else {
            timerUIModel.postValue(
                TimerUIModel(
                    displayText = Html.fromHtml(context.getString(R.string.str_expiry_date_countdown, diff)),
                    color = R.color.limon_darker_3,
                    icon = R.drawable.ic_clock_details,
                ),
            )
        }
    }

    /**
     * Hides the spinner independently of onSuccess.
     */
    fun detailsLoaded() {
        loadingVisibility.postValue(View.GONE)
    }

    fun loadCouponData(couponCode: String) {
        loadingVisibility.postValue(View.VISIBLE)
        // The handler sends any exception thrown by getCouponDetails or onSuccess to
        // showNetworkError. Without it, the failure would not reach the screen as an error state.
        viewModelScope.launch(
            CoroutineExceptionHandler { _, throwable ->
                showNetworkError(throwable)
            },
        ) {
            onSuccess(getCouponDetails(couponCode))
        }
    }

    fun shareCode(source: Activity) {
        // fullCoupon.value is null before a load has been delivered, and it is passed on as is.
        // postValue updates value only later, on the main thread.
        voucherDetailsTracking.sendShareCouponClicked(fullCoupon.value)
        val shareIntent = ShareCompat.IntentBuilder
            .from(source)
            .setType(MIME_TYPE)
            .setText(couponDetailsUIModel.value?.coupon?.textToShare)
            .intent
        // If no installed app handles text/plain, nothing is started.
        if (shareIntent.resolveActivity(source.packageManager) != null) {
            source.startActivity(shareIntent)
        }
    }

    fun shareShown() {
        voucherDetailsTracking.sendShareCouponShown(fullCoupon.value)
    }

    /**
     * Only disposes. The field keeps the disposed subscription, and disposing it again has no
     * effect.
     */
    fun stopTimer() {
        timerDisposable?.dispose()
    }

    /**
     * Stops the interval so it no longer posts once the ViewModel is gone.
     */
    override fun onCleared() {
        timerDisposable?.dispose()
        super.onCleared()
    }

    fun viewChannel() {
        // Does nothing until a coupon has been delivered. Otherwise the string chosen by
        // UiUtils.getCTA is posted on state.
        fullCoupon.value?.let {
            val cta = UiUtils.getCTA(it, locationDataRepository, voucherDetailsTracking, courierFlows, session)
            state.postValue(cta)
        }
    }

    /**
     * String commands and preference keys. SHOW_SHARE_TOOLTIP and SHOW_NETWORK_ERROR are posted on
     * state by this class. The tooltip key and SHOWN_ALREADY are stored in preferences.
     */
    companion object {
        private const val MIME_TYPE = "text/plain"
        const val SHOW_SHARE_TOOLTIP = "SHOW_SHARE_TOOLTIP"
        const val SHOW_NETWORK_ERROR = "SHOW_NETWORK_ERROR"
        const val TOOLTIP_PREFERENCE_DATA = "should_show_share_vouchers_tooltip"
        const val SHOWN_ALREADY = "shown"
        const val COURIER = "COURIER"
        const val GO_TO_CHANNEL = "GO_TO_CHANNEL"
        const val GO_TO_COURIER = "GO_TO_COURIER"
        const val OUT_OF_RANGE_ERROR = "OUT_OF_RANGE_ERROR"
        const val GO_TO_FAKE_CHANNEL = "GO_TO_FAKE_CHANNEL"
    }
}
