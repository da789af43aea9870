package com.renretix.paymentmethods.paymentmethodlist.viewholders

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import butterknife.BindView
import com.renretix.R
import com.renretix.baseui.extensions.load
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.models.payments.repositories.PaymentStateRepository
import com.renretix.paymentmethods.WalletWidgetInteractor
import com.renretix.paymentmethods.paymentmethodlist.PaymentMethodItemClickListener
import com.renretix.paymentmethods.paymentmethodlist.viewmodels.BasePaymentMethodListVM
import com.renretix.paymentmethods.paymentmethodlist.viewmodels.WebPayVM
import com.renretix.servicecore.internal.providers.ImageUrlProvider
import com.renretix.utils.imageloader.ImageLoader
import com.renretix.utils.payment.CardUtils
import org.koin.core.inject

/**
 * View Holder responsible for configuring the UI and managing the user selection of the Webpay payment method.
 */
internal class WebPayVH(
    context: Context,
    itemView: View,
    private val paymentMethodItemClickListener: PaymentMethodItemClickListener?,
    imageLoader: ImageLoader,
) : BasePaymentMethodVH<WebPayVM>(itemView), View.OnClickListener, PeyaKoinComponent {

    /**
     * Radio button which represents if the view holder's view is selected by the user.
     */
    @BindView(R.id.rbPaymentOptionSelected)
    lateinit var rbPaymentOptionSelected: RadioButton

    /**
     * Image view holding the Webpay logo.
     */
    @BindView(R.id.imageLoaderLinearLayout)
    lateinit var imageView: ImageView

    /**
     * ViewModel which holds the data that will populate the view holder's elements.
     */
    private var viewModel: WebPayVM? = null

    /**
     * Image loader utility.
     */
    var imageLoader: ImageLoader

    var context: Context

    /**
     * Flag to store a local value to indicate if the Webpay image is already loaded.
     */
    private var isWebPayImageLoaded: Boolean = false

    /**
     * Koin resolves these on first access, not at construction.
     */
    val paymentStateRepository by inject<PaymentStateRepository>()

    val walletWidgetInteractor by inject<WalletWidgetInteractor>()

    private val imageUrlProvider by inject<ImageUrlProvider>()

    init {
        this.context = context
        this.imageLoader = imageLoader
        itemView.setOnClickListener(this)
    }

    /**
     * When the wallet is enabled and this item is attached to a parent, choosing Webpay disables
     * the wallet option and unchecks its switch. A detached item leaves the wallet widget
     * unchanged.
     */
    private fun changeWalletWidgetEnable() {
        if (paymentStateRepository.paymentState.paymentWalletData.walletEnabled) {
            if (itemView.parent != null) {
                walletWidgetInteractor.enableWalletOption(false)
                walletWidgetInteractor.setSwitchCheck(false)
            }
        }
    }

    /**
     * Method invoked to allow interaction with the view holder's view.
     * @param v view that can be interacted with.
     */
    override fun onClick(v: View) {
        // The radio button and any bound view model are marked selected even with no view model or
        // listener. The callback and wallet change run only when both exist.
        setSelected(true)
        viewModel?.let {
            paymentMethodItemClickListener?.let { listener ->
                listener.onWebPayClicked(this, it)
                // Runs after the listener has been told of the click.
                changeWalletWidgetEnable()
            }
        }
    }

    /**
     * Method invoked to indicate if the view holder's view is currently selected by the user.
     * @param isSelected false if the item holder's view is not selected, true otherwise.
     */
    override fun setSelected(isSelected: Boolean) {
        super.setSelected(isSelected)
        // Before the first bind the view model is null, so only the radio button changes.
        rbPaymentOptionSelected.isChecked = isSelected
        viewModel?.isSelected = isSelected
    }

    /**
     * Method invoked to update the view holder's layout based on the payload
     * the ViewModel and the payment method's data holds.
     * @param viewModel the ViewModel used to update the view holder's view.
     */
    override fun bindView(viewModel: WebPayVM, basePaymentMethodListVM: BasePaymentMethodListVM) {
        this.viewModel = viewModel
        // The radio button takes the bound item's stored state, not the state left from a previous
        // bind.
        setSelected(viewModel.isSelected)

        // The flag belongs to this holder, so the logo is requested once per holder. Later binds
        // keep the image already loaded.
        if (!isWebPayImageLoaded) {
            imageView.load(imageUrlProvider.dHNoCacheWebPay)
            isWebPayImageLoaded = true
        }
    }

    /**
     * Not used by this view holder.
     */
    override fun bindView(
        viewModel: WebPayVM?,
        basePaymentMethodListVM: BasePaymentMethodListVM?,
        cardLocationType: CardUtils.CardLocationType?,
    ) {
    }
}
