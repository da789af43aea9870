/*
 * A checkout row that lets the user choose whether to apply their wallet balance. Each switch
 * change animates a text row open or shut, hides or shows a separator, and reshapes the card
 * background when the widget is not in a bottom sheet. It then posts the new state to a LiveData
 * and sends it to wallet tracking. The caller fills in the title with setContent and can drive the
 * switch through setSwitchCheck, which shares the _showAnim flag with the listener.
 */
package com.renretix.wallet.delivery.checkout

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.renretix.baseui.extensions.setInvisible
import com.renretix.baseui.extensions.setVisible
import com.renretix.commons.util.extensions.toFormatted
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.di.core.inject
import com.renretix.model.utils.CountryEnum
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.wallet.R
import com.renretix.wallet.domain.tracking.WalletTracking
import com.renretix.wallet.infrastructure.FlavourManager

/**
 * isFromBottomSheet changes two things. It stops the listener from reshaping the card, and it
 * makes setContent draw fully rounded corners with no separator.
 */
class PaymentMethodWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    // Not applied: the ConstraintLayout version in use has no defStyleRes constructor.
    defStyleRes: Int = 0,
    var isFromBottomSheet: Boolean = false
) : ConstraintLayout(context, attrs, defStyle), PeyaKoinComponent {

    private val location: LocationDataRepository by inject()
    /**
     * This is a one-shot flag. When it is false, the next listener call skips the animation and
     * sets it back to true.
     */
    private var _showAnim = true
    /**
     * This is the expanded height of toggleText in pixels. For example, 60dp at a density of 2.0
     * gives 120.
     */
    private val _toggleHeight = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        TOGGLE_HEIGHT_DP,
        resources.displayMetrics
    ).toInt()
    /**
     * The value is set with postValue, so observers get it later on the main thread. If several
     * values are posted quickly, only the last one may be delivered.
     */
    private val _isChecked = MutableLiveData<Boolean>()
    val isCheked: LiveData<Boolean> = _isChecked

    private val walletTracking: WalletTracking by inject()

    init {
        inflate(context, R.layout.payment_method_widget, this)
        // Tracking is set to true at creation, whatever state the switch starts in.
        walletTracking.setUseWalletBalance(true)
        findViewById<SwitchCompat>(R.id.pmSwitch).setOnCheckedChangeListener { _, isChecked ->
            if (_showAnim) {
                triggerAnimation(isChecked)
            } else {
                _showAnim = true
            }

            // Inside a bottom sheet, setContent has already fixed the background, so it is left
            // unchanged here.
            if (!isFromBottomSheet) mergeWithBottomCell(isChecked)

            _isChecked.postValue(isChecked)
            walletTracking.setUseWalletBalance(isChecked)

            // Hiding the separator lets the open toggleText row join the card below it.
            if (isChecked) {
                findViewById<View>(R.id.payment_method_widget_separator).setInvisible()
            } else {
                findViewById<View>(R.id.payment_method_widget_separator).setVisible()
            }
        }

        FlavourManager.setDrawable(findViewById<ImageView>(R.id.walletLogoOld), "ic_wallet")
    }

    /**
     * On each frame the animator writes the value as the text height, then calls requestLayout so
     * the parent lays out again.
     */
    private fun getToggleAnimator(from: Int, to: Int): ValueAnimator {
        return ValueAnimator.ofInt(from, to).setDuration(ANIMATION_DURATION).apply {
            addUpdateListener {
                findViewById<TextView>(R.id.toggleText).height = it.animatedValue as Int
                findViewById<TextView>(R.id.toggleText).requestLayout()
            }
        }
    }

    private fun mergeWithBottomCell(isChecked: Boolean) {
        // When checked, all four corners are rounded. When unchecked, only the top corners are
        // rounded, so the card joins the cell below it.
        if (isChecked) {
            findViewById<ConstraintLayout>(R.id.relativeLayoutCreditCardItem).apply {
                background = ContextCompat.getDrawable(context, R.drawable.rounded_6dp_white_background)
            }
        } else {
            findViewById<ConstraintLayout>(R.id.relativeLayoutCreditCardItem).apply {
                background = ContextCompat.getDrawable(context, R.drawable.rounded_6dp_top_corners_white_background)
            }
        }
    }

    private fun triggerAnimation(isChecked: Boolean) {
        // The animation always runs between fixed end points, 0 and _toggleHeight, not from the
        // row's current height.
        AnimatorSet().apply {
            if (isChecked) {
                play(getToggleAnimator(0, _toggleHeight))
            } else {
                play(getToggleAnimator(_toggleHeight, 0))
            }
        }.start()
    }

    fun setContent(walletBalanceToUse: Double, newLogo: Boolean) {
        // The pattern uses ',' for both separators.
        val walletBalanceFormatted = walletBalanceToUse.toFormatted("$##.##", ',', ',')
        if (isFromBottomSheet) {
            findViewById<ConstraintLayout>(R.id.relativeLayoutCreditCardItem).apply {
                // With no outline provider the card casts no elevation shadow.
                outlineProvider = null
                background = ContextCompat.getDrawable(context, R.drawable.rounded_6dp_white_background)
            }
            findViewById<View>(R.id.payment_method_widget_separator).setInvisible()
        }

        if (newLogo) {
            findViewById<TextView>(R.id.title).text =
                resources.getString(
                    R.string.payment_method_title_new,
                    walletBalanceFormatted,
                    FlavourManager.getWalletName()
                )
        } else {
            // The country code is only checked when newLogo is false. Bolivia gets its own string,
            // and every other code gets the default one.
            when (location.getCountryCode()) {
                CountryEnum.BOLIVIA.code -> {
                    findViewById<TextView>(R.id.title).text =
                        resources.getString(R.string.payment_method_title_bo, walletBalanceFormatted)
                }
                else -> {
                    findViewById<TextView>(R.id.title).text =
                        resources.getString(R.string.payment_method_title, walletBalanceFormatted)
                }
            }

        }
    }

    fun setSwitchCheck(isChecked: Boolean) {
        // The height is set directly here, so the listener skips the animation when the state changes
        _showAnim = isChecked == findViewById<SwitchCompat>(R.id.pmSwitch).isChecked
        // The height is set before the switch changes, so the row is already at its final size
        // when the listener runs.
        if (isChecked) {
            findViewById<TextView>(R.id.toggleText).height = _toggleHeight
        } else {
            findViewById<TextView>(R.id.toggleText).height = 0
        }
        // If the value is the same as the current state, no listener call is expected, and
        // _showAnim stays true.
        findViewById<SwitchCompat>(R.id.pmSwitch).isChecked = isChecked
    }

    fun setSwitchEnabled(isEnabled: Boolean) {
        findViewById<SwitchCompat>(R.id.pmSwitch).isEnabled = isEnabled
        // Both enabled and clickable are set, so the switch ignores taps while disabled.
        findViewById<SwitchCompat>(R.id.pmSwitch).isClickable = isEnabled
    }

    fun setToggleText(text: String) {
        findViewById<TextView>(R.id.toggleText).text = text
    }

    companion object {
        /**
         * The duration is in milliseconds and is used for both opening and closing.
         */
        private const val ANIMATION_DURATION = 500L
        const val TOGGLE_HEIGHT_DP = 60f
    }
}
