/*
 * Shows the details of one coupon. It reads a coupon code from the launching intent, asks the view
 * model to load it, then renders whatever the view model publishes through observed LiveData. A
 * state string is dispatched to navigation, a toast, a dialog or a tooltip. The details model
 * fills the layout and wires the click handlers, and the timer model restyles the expiry text.
 * Once rendering is done, updateUI reports back through detailsLoaded, and finish stops the view
 * model's timer before closing with a slide-out animation.
 */
package com.renretix.vouchers.delivery.details

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.renretix.baseui.components.tooltip.Tooltip
import com.renretix.baseui.extensions.getRootView
import com.renretix.baseui.extensions.setVisible
import com.renretix.baseui.views.BaseMVVMActivity
import com.renretix.baseui.views.PeyaButton
import com.renretix.baseui.views.PeyaToast
import com.renretix.commons.flows.courier.CourierFlows
import com.renretix.commons.flows.vouchers.VoucherFlows
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.di.core.inject
import com.renretix.models.extensions.empty
import com.renretix.models.models.shopping.CurrentState
import com.renretix.vouchers.R
import com.renretix.vouchers.delivery.fake.channel.FakeChannelActivity
import com.renretix.vouchers.delivery.utils.UiUtils
import com.renretix.vouchers.domain.model.Attributes
import com.renretix.vouchers.domain.model.City
import com.renretix.vouchers.domain.model.Coupon
import com.renretix.vouchers.domain.model.CouponDetailsUIModel
import com.renretix.vouchers.domain.model.TimerUIModel
import com.renretix.wallet.infrastructure.FlavourManager
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.Serializable
import java.text.DecimalFormat

class CouponDetailsActivity : BaseMVVMActivity(), PeyaKoinComponent {

    /**
     * Scoped to the activity's view model store, so its LiveData values survive recreation; the
     * state-skipping logic in onCreate depends on this.
     */
    private val viewModel: CouponsDetailsViewModel by viewModel()

    private val courierFlows: CourierFlows by inject()
    private val voucherFlows: VoucherFlows by inject()
    /**
     * Only its courier rollout flag is read, and it is passed on when opening the courier web
     * form.
     */
    private val currentState: CurrentState by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coupon_details)
        // After recreation the retained state holds a command that was already handled.
        var skipRetainedState = savedInstanceState != null && viewModel.state.value != null
        // LiveData replays its current value to a new observer, so after recreation the first
        // delivery is the stale command and is dropped; the flag then clears and every later value
        // is handled.
        viewModel.state.observe(this) {
            if (skipRetainedState) {
                skipRetainedState = false
            } else {
                handleState(it)
            }
        }
        viewModel.loadingVisibility.observe(this) {
            loader(it)
        }
        // A missing extra becomes the empty string, which is still passed to loadCouponData.
        val couponId = intent.extras?.getString(COUPON_INFO) ?: String.empty()
        viewModel.loadCouponData(couponCode = couponId)
        viewModel.couponDetailsUIModel.observe(this) {
            updateUI(couponDetailsUIModel = it)
        }
        viewModel.timerUIModel.observe(this) {
            updateTimer(timerUIModel = it)
        }
    }

    /**
     * The cast assumes the add button sits in a RelativeLayout; dropping ALIGN_PARENT_BOTTOM
     * unpins it from the bottom, and requestLayout makes the change take effect.
     */
    private fun changeButtonConstraints() {
        with(findViewById<PeyaButton>(R.id.buttonAddCoupon)) {
            (layoutParams as RelativeLayout.LayoutParams).removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            requestLayout()
        }
    }

    /**
     * States are plain strings, so any value not listed here, including a misspelt one, is ignored
     * without error.
     */
    private fun handleState(state: String) {
        when (state) {
            "SHOW_NETWORK_ERROR" -> showToast(
                getString(R.string.str_error_coupon_general_error),
                PeyaToast.ToastType.TYPE_NEGATIVE
            )

            "GO_TO_COURIER" -> courierFlows.goToCourierWebForm(
                this,
                currentState.isFwfCourierRollout
            )

            "GO_TO_FAKE_CHANNEL" -> {
                Intent(this, FakeChannelActivity::class.java).also {
                    // The full coupon is read at the moment of dispatch and may be null; a
                    // non-null value that is not Serializable makes this cast throw.
                    it.putExtra("FAKE_CHANNEL_INFO", viewModel.fullCoupon.value as Serializable?)
                    startActivity(it)
                }
            }

            "GO_TO_CHANNEL" -> voucherFlows.gotoShopList(this)
            "OUT_OF_RANGE_ERROR" -> WrongCityDialog().show(
                supportFragmentManager,
                "WRONG_CITY_DIALOG"
            )

            "SHOW_SHARE_TOOLTIP" -> showTooltip()
        }
    }

    /**
     * Without business types, only FREE_SHIPPING changes the vertical title. With types, the
     * applies-for line lists every name, but the title is replaced only for exactly one type; with
     * two types, the title keeps its layout text.
     */
    private fun setBusinessTypeStyles(coupon: Coupon) {
        if (coupon.businessTypesData.isNullOrEmpty()) {
            when (coupon.attributes?.discountType) {
                "FREE_SHIPPING" -> findViewById<TextView>(R.id.textViewVerticalTitle).text =
                    getString(R.string.str_free_shipping_title)
            }
        } else {
            coupon.businessTypesData?.let { businessTypeList ->
                findViewById<TextView>(R.id.textViewAppliesFor).text =
                    getString(R.string.applies_for_vertical, UiUtils.getBusinessNames(businessTypeList))
                if (businessTypeList.size == 1) {
                    findViewById<TextView>(R.id.textViewVerticalTitle).text = businessTypeList.first().name
                }
            }
        }
    }

    /**
     * Runs on every details emission; setOnClickListener replaces the earlier listener, so
     * handlers never stack.
     */
    private fun setButtonAction() {
        with(findViewById<Toolbar>(R.id.toolbar)) {
            setNavigationIcon(R.drawable.ic_arrow_back)
            setNavigationOnClickListener { finish() }
        }
        with(findViewById<PeyaButton>(R.id.buttonAddCoupon)) {
            setOnClickListener {
                viewModel.viewChannel()
            }
        }
        findViewById<LinearLayout>(R.id.layoutAppDelivery).setOnClickListener {
            AppRiderDialog().show(supportFragmentManager, "APP_RIDER_DIALOG")
        }
        findViewById<PeyaButton>(R.id.buttonMoreInfo).setOnClickListener {
            // Cities are read from the current model when clicked rather than captured, and a null
            // list makes the click do nothing.
            viewModel.couponDetailsUIModel.value?.coupon?.cities?.let {
                CitiesMoreInfoDialog.getInstance(it).show(supportFragmentManager, "CITIES_MORE_INFO_DIALOG")
            }
        }
    }

    /**
     * Only VALUE and PERCENTAGE make the price layout visible. Amounts are rounded to whole units
     * with grouping, so 1500.75 shows as "1,501" in an English locale, and a PERCENTAGE amount of
     * 15 becomes "15" inside the percentage string.
     */
    private fun setVoucherAmount(attributes: Attributes, currency: String?) {
        val discountAmount = attributes.discountAmount
        when (attributes.discountType) {
            "VALUE" -> {
                findViewById<LinearLayout>(R.id.layoutPrice).setVisible()
                findViewById<TextView>(R.id.textBenefit).text = DecimalFormat("###,##0").format(discountAmount)
                findViewById<TextView>(R.id.textCurrency).text = currency
            }

            "PERCENTAGE" -> {
                findViewById<LinearLayout>(R.id.layoutPrice).setVisible()
                findViewById<TextView>(R.id.textBenefit).text =
                    getString(R.string.str_amount_percentage_off, DecimalFormat("###,##0").format(discountAmount))
                findViewById<TextView>(R.id.textCurrency).text = String.empty()
            }

            "FREE_SHIPPING" -> {
                // The TextView textSize setter takes scaled pixels, so the title grows to 40sp.
                findViewById<TextView>(R.id.textViewTitle).textSize = BIG_TEXT_SIZE
            }
        }
    }

    /**
     * An empty list leaves the cities text untouched. When the names result is empty, a generic
     * label and the More info button appear instead.
     */
    private fun showCities(cities: List<City>) {
        if (cities.isNotEmpty()) {
            findViewById<TextView>(R.id.textViewCities).setVisible()
            val citiesList = UiUtils.getCityNames(cities)
            if (citiesList.isEmpty()) {
                findViewById<PeyaButton>(R.id.buttonMoreInfo).setVisible()
                findViewById<TextView>(R.id.textViewCities).text = getText(R.string.str_some_cities)
            } else {
                findViewById<TextView>(R.id.textViewCities).text =
                    Html.fromHtml(getString(R.string.str_cities, citiesList))
            }
        }
    }

    @Suppress("MagicNumber")
    private fun showMaxDiscount(currency: String, maxDiscount: Double) {
        // The text is replaced only when a cap exists, but the view is shown either way, so a zero
        // cap shows the layout's default text.
        if (maxDiscount > 0) {
            findViewById<TextView>(R.id.textViewPercentage).text =
                Html.fromHtml(getString(R.string.str_percentage_with_maximum, currency, maxDiscount))
        }
        findViewById<TextView>(R.id.textViewPercentage).setVisible()
    }

    /**
     * Called only when mov is positive; the value goes through toString, so 500 shows as "500",
     * without the grouping used for the benefit amount.
     */
    private fun showMinimumOrderValue(currency: String, attributes: Attributes) {
        findViewById<TextView>(R.id.textViewMOV).setVisible()
        findViewById<TextView>(R.id.textViewMOV).text =
            Html.fromHtml(getString(R.string.str_mov_details, currency, attributes.mov.toString()))
    }

    private fun showShareButton() {
        // The view model is told the share button appeared before it becomes visible; tapping it
        // hands this activity to shareCode.
        viewModel.shareShown()
        with(findViewById<ImageView>(R.id.buttonShare)) {
            setVisible()
            setOnClickListener {
                viewModel.shareCode(this@CouponDetailsActivity)
            }
        }
    }

    private fun showTermsAndConditions(coupon: Coupon) {
        // Showing the terms link also unpins the add button from the bottom.
        changeButtonConstraints()
        with(findViewById<TextView>(R.id.txtCouponTermsAndConditions)) {
            visibility = View.VISIBLE
            setOnClickListener {
                navigationUtils.gotoWebViewFromRight(
                    this@CouponDetailsActivity,
                    getString(R.string.terms_and_conditions_title),
                    coupon.termsAndConditions
                )
            }
        }
    }

    private fun showToast(message: String, toastType: PeyaToast.ToastType) {
        PeyaToast.show(getRootView(), message, toastType, PeyaToast.Duration.LENGTH_LONG)
    }

    private fun showTooltip() {
        // Slides up over 300 ms, anchored below the tooltipReference view, with no close button.
        Tooltip(this)
            .anchor(findViewById<View>(R.id.tooltipReference), Tooltip.Position.BOTTOM)
            .content(R.string.tooltip_share_vouchers)
            .animateIn(
                Tooltip.Animation.SLIDE_UP,
                300L
            )
            .applyPaddingOnTip(true)
            .closeButton(false)
            .paddingLeft(R.dimen.dimen_150dp)
            .paddingTop(R.dimen.dimen_4dp)
            .show()
    }

    private fun updateTimer(timerUIModel: TimerUIModel) {
        // The model carries resource ids: color is resolved here, and icon becomes the left
        // compound drawable, which is then tinted. An icon id of 0 leaves that slot null, so
        // setTint would fail.
        val color = ContextCompat.getColor(this, timerUIModel.color)
        with(findViewById<TextView>(R.id.textViewExpiryDate)) {
            text = timerUIModel.displayText
            setTextColor(color)
            setCompoundDrawablesWithIntrinsicBounds(timerUIModel.icon, 0, 0, 0)
            compoundDrawables[0].setTint(color)
        }
    }

    /**
     * Every section below is optional and depends on the coupon's fields; nothing is hidden again,
     * so a later emission can only reveal more views.
     */
    private fun updateUI(couponDetailsUIModel: CouponDetailsUIModel) {
        setButtonAction()
        FlavourManager.setDrawable(
            findViewById(R.id.imageAppDelivery), "ic_app_details"
        )

        val coupon = couponDetailsUIModel.coupon

        findViewById<TextView>(R.id.textViewTitle).text = coupon.title
        findViewById<TextView>(R.id.textAppDelivery).text =
            getString(R.string.app_delivery, getString(R.string.app_label))
        findViewById<LinearLayout>(R.id.layoutAppDelivery).setVisible(coupon.isOwnDelivery)

        setBusinessTypeStyles(coupon)

        // Without attributes, the amount, online-payment, minimum-order and cap views are all
        // skipped.
        coupon.attributes?.let { attributes ->
            setVoucherAmount(attributes, coupon.currency)

            findViewById<TextView>(R.id.textViewOnlinePayment).setVisible(attributes.isOnlinePayment)
            // The minimum order value is shown only when it is above zero.
            if (attributes.mov > 0L) {

                showMinimumOrderValue(coupon.currency.orEmpty(), attributes)
            }
            // The maximum-discount line applies only to percentage coupons; fixed-value and
            // free-shipping coupons never show it.
            if (attributes.discountType == "PERCENTAGE") {
                showMaxDiscount(coupon.currency.orEmpty(), attributes.maxDiscount)
            }
        }

        coupon.cities?.let {
            showCities(it)
        }

        if (coupon.termsAndConditions != null) {
            showTermsAndConditions(coupon)
        }

        if (coupon.textToShare != null) {
            showShareButton()
        }

        // Null and empty descriptions are both skipped.
        if ((coupon.shareDescription?.length ?: 0) > 0) {
            findViewById<TextView>(R.id.textViewShareVoucher).let {
                it.text = coupon.shareDescription
                it.setVisible()
            }
        }
        // Called last, after all views are set, so whatever the view model does next, such as
        // showing the share tooltip, finds the layout ready.
        viewModel.detailsLoaded()
    }

    override fun finish() {
        // The timer is stopped before super.finish, and the exit animation is set right after it
        // so the slide applies to this close.
        viewModel.stopTimer()
        super.finish()
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right)
    }

    companion object {
        /**
         * Intent extra key under which callers pass the coupon code.
         */
        const val COUPON_INFO = "COUPON_INFO"
        private const val BIG_TEXT_SIZE = 40F
    }
}
