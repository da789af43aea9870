/*
 * Binds a QR payment row. The three-argument bindView first styles the card's corners, divider and
 * margins by the row's position in the list. It then hands off to the two-argument bindView, which
 * stores the view model, restores its selection and installs the click handler. setSelected keeps
 * the radio button and the model's isSelected in step, so a row rebound after recycling shows the
 * same choice.
 */
package com.renretix.paymentmethods.paymentmethodlist.viewholders

import android.view.View
import android.widget.FrameLayout
import android.widget.RadioButton

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.card.MaterialCardView
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.ShapeAppearanceModel
import com.renretix.R
import com.renretix.extensions.ViewUtils
import com.renretix.paymentmethods.WalletWidgetInteractor
import com.renretix.paymentmethods.paymentmethodlist.PaymentMethodItemClickListener
import com.renretix.paymentmethods.paymentmethodlist.viewmodels.BasePaymentMethodListVM
import com.renretix.paymentmethods.paymentmethodlist.viewmodels.PaymentMethodQRVM
import com.renretix.utils.payment.CardUtils.CardLocationType

internal class QRPaymentMethodVH(
        itemView: View,
        private val listener: PaymentMethodItemClickListener,
        private val walletWidgetInteractor: WalletWidgetInteractor
) : BasePaymentMethodVH<PaymentMethodQRVM>(itemView) {

    /**
     * The last bound model, kept so setSelected can write the selection back; it is null before
     * the first bind.
     */
    var viewModel: PaymentMethodQRVM? = null

    /**
     * Replaces the container's layout params with new ones: full width, wrapped height, top margin
     * 0, horizontal margins of dimen_16dp and the given bottom margin.
     */
    private fun setContainerMargin(bottomMargin: Int) {
        val marginHorizontal = itemView.context.resources.getDimensionPixelSize(R.dimen.dimen_16dp)
        val layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.setMargins(marginHorizontal, 0, marginHorizontal, bottomMargin)

        val container: FrameLayout = itemView.findViewById(R.id.container_qr_item)
        container.layoutParams = layoutParams
    }

    override fun setSelected(isSelected: Boolean) {
        super.setSelected(isSelected)
        val rbSelected: RadioButton = itemView.findViewById(R.id.rbPaymentOptionSelected)
        rbSelected.isChecked = isSelected
        // Writing the state back is what lets a later bind restore the selection.
        viewModel?.isSelected = isSelected
    }

    override fun bindView(qrViewModel: PaymentMethodQRVM?, basePaymentMethodListVM: BasePaymentMethodListVM?) {
        viewModel = qrViewModel
        // A null model shows the row as unselected.
        setSelected(qrViewModel?.isSelected ?: false)

        itemView.setOnClickListener {
            // The listener receives the bound model, which may be null.
            listener.onQrCodeClicked(this@QRPaymentMethodVH, qrViewModel)
            setSelected(true)
            walletWidgetInteractor.enableWalletOption(true)
        }
    }

    override fun bindView(viewModel: PaymentMethodQRVM?, basePaymentMethodListVM: BasePaymentMethodListVM?, cardLocationType: CardLocationType?) {
        val cardRadius = itemView.context.resources.getDimension(R.dimen.card_corner_radius)
        // Starts with every corner rounded by card_corner_radius before the position-specific
        // changes.
        val shapeAppearanceModel = ShapeAppearanceModel().toBuilder()
                .setAllCorners(CornerFamily.ROUNDED, cardRadius)

        val qrCellDivider = itemView.findViewById<View>(R.id.qr_cell_divider)
        // The divider is hidden first and shown only for FIRST, so a recycled holder never keeps a
        // divider from an earlier position.
        ViewUtils.setGone(qrCellDivider)

        when (cardLocationType) {
            CardLocationType.FIRST -> {
                // For FIRST the bottom corners become zero-size cuts, leaving the card's bottom
                // edge square, and the bottom margin is 0.
                shapeAppearanceModel.setBottomLeftCorner(CornerFamily.CUT, 0f)
                        .setBottomRightCorner(CornerFamily.CUT, 0f)

                itemView.findViewById<View>(R.id.qr_cell_divider).let {
                    ViewUtils.setVisible(it)
                }

                setContainerMargin(0)
            }
            else -> {
                // Every other position, null included, keeps all corners rounded and gets a bottom
                // margin of space_16.
                setContainerMargin(itemView.context.resources.getDimensionPixelSize(R.dimen.space_16))
            }
        }

        // The model is built only after the branch, so the corner changes take effect.
        itemView.findViewById<MaterialCardView>(R.id.container_qr_item).shapeAppearanceModel = shapeAppearanceModel.build()

        // Delegating here means the styled row also gets its selection restored and its click
        // handler installed.
        bindView(viewModel, basePaymentMethodListVM)
    }
}
