/*
 * Shows a donation widget, obtained from the Koin-injected DonationViews, inside a data-bound
 * checkout row. The widget is created once per component when it is constructed. It is added to
 * the row's donationContainer when the layout is inflated, and it is initialised again on every
 * bind, after the base class binds the model.
 */
package com.renretix.checkout.view.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.renretix.baseui.components.views.BaseDataBindingComponent
import com.renretix.checkout.databinding.CheckoutDonationRowBinding
import com.renretix.checkout.view.uimodels.DonationItemConfiguration
import com.renretix.commons.flows.donations.DonationCheckoutView
import com.renretix.commons.flows.donations.DonationViews
import com.renretix.di.core.PeyaKoinComponent
import org.koin.core.inject

class DonationCheckoutComponent
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BaseDataBindingComponent<DonationItemConfiguration, DonationItemConfiguration, CheckoutDonationRowBinding>(context, attrs, defStyle), PeyaKoinComponent {

    // `by inject` is lazy. It resolves the first time it is read, which is the initializer of the
    // next field, so the lookup happens during construction.
    private val donationCheckout by inject<DonationViews>()
    // Declared above the init block, so this field is already set when defaultConfiguration runs.
    private val donationWidget: DonationCheckoutView = donationCheckout.getDonationCheckoutView(context)

    init {
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        defaultConfiguration()
    }

    override fun inflateLayout(from: LayoutInflater): CheckoutDonationRowBinding {
        val binding = CheckoutDonationRowBinding.inflate(from, this, true)
        // The cast throws if the injected implementation is not an Android View.
        binding.donationContainer.addView(donationWidget as View)
        return binding
    }

    override fun bind(model: DonationItemConfiguration) {
        super.bind(model)
        // Runs after the base binding on each bind; the model itself is not passed to the widget.
        donationWidget.init()
    }
}
