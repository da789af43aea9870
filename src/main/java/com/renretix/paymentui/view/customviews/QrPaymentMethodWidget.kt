/*
 * A card-style radio option for QR payment that inflates its own layout and behaves as a Checkable
 * by passing checks to its inner RadioButton. A "new" label is shown unless a shared preference
 * flag marks the user as regular. The merge methods reshape the card's corners, margins and
 * separator so stacked cards can look like one joined block. Each selection through setChecked
 * also records a tracking event.
 */
package com.renretix.paymentui.view.customviews

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.TextView

import com.google.android.material.card.MaterialCardView
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.ShapeAppearanceModel
import com.renretix.baseui.extensions.setGone
import com.renretix.baseui.extensions.setVisible
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.paymentui.R
import com.renretix.paymentui.businesslogic.tracking.QrTracking

import kotlin.LazyThreadSafetyMode

class QrPaymentMethodWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) :
    FrameLayout(context, attrs, defStyle, defStyleRes), Checkable, PeyaKoinComponent {

    /**
     * Resolved from Koin on the first setChecked call; NONE mode skips synchronization, so access
     * is expected only from the UI thread.
     */
    private val qrTracking: QrTracking by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<QrTracking>()
    }

    /**
     * Declared before the init block, so it is already set when setContent reads it, since Kotlin
     * runs property initializers and init blocks in declaration order.
     */
    private val sharedPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    init {
        inflate(context, R.layout.qr_payment_method_layout, this)
        setContent()
    }

    /**
     * Builds new MATCH_PARENT/WRAP_CONTENT params with 16dp horizontal margins, no top margin and
     * the given bottom margin, replacing any params the card had before.
     */
    private fun setContainerMargin(bottomMargin: Int) {
        val space = findViewById<FrameLayout>(R.id.qr_payment_method_layout_card)
            .context
            .resources
            .getDimensionPixelSize(R.dimen.dimen_16dp)
        FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).run {
            setMargins(space, 0, space, bottomMargin)
            findViewById<FrameLayout>(R.id.qr_payment_method_layout_card).layoutParams = this
        }
    }

    /**
     * Squares all four corners, removes the bottom margin and shows the separator, for a card with
     * merged neighbours on both sides.
     */
    fun merge() {
        val model = ShapeAppearanceModel().toBuilder()
            .setAllCorners(CornerFamily.CUT, 0f)
            .build()
        findViewById<MaterialCardView>(R.id.qr_payment_method_layout_card).shapeAppearanceModel = model
        setContainerMargin(0)
        findViewById<View>(R.id.qr_payment_method_layout_cell_separator).setVisible()
    }

    /**
     * Rounds the top corners and squares the bottom ones, drops the bottom margin and shows the
     * separator so the card joins the one below.
     */
    fun mergeBottom() {
        val radius = findViewById<FrameLayout>(R.id.qr_payment_method_layout_card)
            .context
            .resources
            .getDimension(R.dimen.card_corner_radius)
        val model = ShapeAppearanceModel().toBuilder()
            .setAllCorners(CornerFamily.ROUNDED, radius)
            .setBottomLeftCorner(CornerFamily.CUT, 0f)
            .setBottomRightCorner(CornerFamily.CUT, 0f)
            .build()

        setContainerMargin(0)
        findViewById<MaterialCardView>(R.id.qr_payment_method_layout_card).shapeAppearanceModel = model
        findViewById<View>(R.id.qr_payment_method_layout_cell_separator).setVisible()
    }

    /**
     * Squares the top corners, rounds the bottom ones and hides the separator. It leaves the
     * margin unchanged, so the margin set by an earlier call stays in place.
     */
    fun mergeTop() {
        val radius = findViewById<FrameLayout>(R.id.qr_payment_method_layout_card)
            .context
            .resources
            .getDimension(R.dimen.card_corner_radius)
        val model = ShapeAppearanceModel().toBuilder()
            .setAllCorners(CornerFamily.ROUNDED, radius)
            .setTopLeftCorner(CornerFamily.CUT, 0f)
            .setTopRightCorner(CornerFamily.CUT, 0f)
            .build()
        findViewById<MaterialCardView>(R.id.qr_payment_method_layout_card).shapeAppearanceModel = model
        findViewById<View>(R.id.qr_payment_method_layout_cell_separator).setGone()
    }

    /**
     * Restores a standalone card: all corners rounded, bottom margin of space_16 and no separator.
     */
    fun unMerge() {
        val radius = findViewById<FrameLayout>(R.id.qr_payment_method_layout_card)
            .context
            .resources
            .getDimension(R.dimen.card_corner_radius)
        val model = ShapeAppearanceModel().toBuilder()
            .setAllCorners(CornerFamily.ROUNDED, radius)
            .build()
        findViewById<MaterialCardView>(R.id.qr_payment_method_layout_card).shapeAppearanceModel = model
        setContainerMargin(findViewById<FrameLayout>(R.id.qr_payment_method_layout_card)
            .context.resources.getDimensionPixelSize(R.dimen.space_16))
        findViewById<View>(R.id.qr_payment_method_layout_cell_separator).setGone()
    }

    /**
     * The label is visible when the flag is missing or false, because false is the default read.
     */
    private fun setContent() {
        val isRegularUser = sharedPreferences.getBoolean(QR_PAYMENT_REGULAR_USER_KEY, false)
        findViewById<TextView>(R.id.qr_payment_method_layout_new_label).apply {
            setVisible(!isRegularUser)
        }
    }

    override fun isChecked(): Boolean {
        return findViewById<RadioButton>(R.id.qr_payment_method_layout_rb).isChecked
    }

    /**
     * Tracks on every call, including unchecking or setting a state that is already current.
     */
    override fun setChecked(newState: Boolean) {
        qrTracking.trackQrPaymentMethodSelected()
        findViewById<RadioButton>(R.id.qr_payment_method_layout_rb).isChecked = newState
    }

    /**
     * Calls the RadioButton's own toggle rather than setChecked, so no tracking event fires; a
     * RadioButton's toggle does not uncheck an already checked button.
     */
    override fun toggle() {
        findViewById<RadioButton>(R.id.qr_payment_method_layout_rb).toggle()
    }

    companion object {
        /**
         * Only read here, in setContent; nothing in this class writes it.
         */
        const val QR_PAYMENT_REGULAR_USER_KEY = "qr_payment_regular_user_key"
    }
}
