/*
 * Hosts the checkout list. onViewCreated builds a RendererAdapter from the row renderers, wires
 * the send button, observes the view model's LiveData and asks for the rows. The fragment shares
 * the activity's CheckOutViewModel and reads and writes CheckoutStateRepository. Each result
 * coming back from a dialog writes the repository and then calls buildRows, and the
 * configurationList observer puts the rebuilt list into the adapter. Row taps arrive through
 * TicketRowActions and DetailRowActions and either open a dialog or navigate away. A placed order
 * opens its confirmation and finishes the activity with RESULT_OK.
 */
package com.renretix.checkout.view.fragments

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renretix.baseui.components.rendereradapter.RendererAdapter
import com.renretix.baseui.deprecated.navigation.NavigationCommandI
import com.renretix.checkout.R
import com.renretix.checkout.businesslogic.entities.CheckoutViewInteractions
import com.renretix.checkout.businesslogic.handlers.DetailRowActions
import com.renretix.checkout.businesslogic.handlers.TicketRowActions
import com.renretix.checkout.businesslogic.viewmodels.CheckOutViewModel
import com.renretix.checkout.databinding.CheckoutFragmentBinding
import com.renretix.checkout.view.adapter.CheckoutActionableViewRenderer
import com.renretix.checkout.view.adapter.CheckoutContactLessViewRenderer
import com.renretix.checkout.view.adapter.CheckoutDonationsViewRenderer
import com.renretix.checkout.view.adapter.CheckoutInputViewRenderer
import com.renretix.checkout.view.adapter.CheckoutTermsAndConditionsViewRenderer
import com.renretix.checkout.view.adapter.CheckoutTipsTotalAmountViewRenderer
import com.renretix.checkout.view.adapter.CheckoutTipsViewRenderer
import com.renretix.checkout.view.adapter.CheckoutTitleViewRenderer
import com.renretix.checkout.view.adapter.PaymentMethodViewRenderer
import com.renretix.checkout.view.customviews.DocumentDialog
import com.renretix.checkout.view.customviews.dialogs.DeliveryTypeDialog
import com.renretix.checkout.view.customviews.dialogs.PhoneDialog
import com.renretix.checkout.view.extensions.DeliveryTypeDialogCallback
import com.renretix.checkout.view.extensions.DocumentDialogCallback
import com.renretix.checkout.view.extensions.PhoneDialogCallback
import com.renretix.commons.flows.orderstatus.OrderConfirmedFlows
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.payment.DeliveryType

/**
 * The new checkout's screen: the rows the view model configures (payment method, tips, donation,
 * contact-less, notes, terms), each row's action opening the screen or dialog that edits it, and the
 * button that sends the order; the placed order opens its confirmation.
 */
class CheckoutFragment : Fragment(), PeyaKoinComponent, TicketRowActions, DetailRowActions,
    PhoneDialogCallback, DocumentDialogCallback, DeliveryTypeDialogCallback {

    private val checkoutStateRepository: CheckoutStateRepository by lazy { getKoin().get<CheckoutStateRepository>() }
    private val navigation: NavigationCommandI by lazy { getKoin().get<NavigationCommandI>() }
    /**
     * Scoped to the activity, so fragments of that activity share one CheckOutViewModel. The
     * factory runs only when the store has none yet, and then takes the instance from Koin.
     */
    private val viewModel: CheckOutViewModel by lazy {
        ViewModelProvider(requireActivity(), object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = getKoin().get<CheckOutViewModel>() as T
        }).get(CheckOutViewModel::class.java)
    }
    /**
     * Set in onViewCreated before observe registers the configurationList observer that uses it.
     */
    private lateinit var adapter: RendererAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        CheckoutFragmentBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new adapter is built each time the view is created. Each renderer is built for one
        // configuration class, as PaymentMethodViewRenderer is for PaymentMethodItemConfiguration.
        adapter = getKoin().get<RendererAdapter>().apply {
            addRenderers(
                listOf(
                    getKoin().get<CheckoutTitleViewRenderer>(), getKoin().get<PaymentMethodViewRenderer>(),
                    getKoin().get<CheckoutTipsViewRenderer>(), getKoin().get<CheckoutTipsTotalAmountViewRenderer>(),
                    getKoin().get<CheckoutDonationsViewRenderer>(), getKoin().get<CheckoutActionableViewRenderer>(),
                    getKoin().get<CheckoutContactLessViewRenderer>(), getKoin().get<CheckoutInputViewRenderer>(),
                    getKoin().get<CheckoutTermsAndConditionsViewRenderer>(),
                ),
            )
        }
        view.findViewById<RecyclerView>(R.id.checkout_rows).apply {
            layoutManager = LinearLayoutManager(context)
            // The label is needed because a plain adapter inside apply would name the
            // RecyclerView's own property.
            adapter = this@CheckoutFragment.adapter
        }
        // The outcome comes back through the LiveData observed below: an error, an interaction, a
        // recent-order warning or the order response.
        view.findViewById<View>(R.id.checkout_send_order).setOnClickListener { viewModel.validateAndSendOrder() }
        observe(view.findViewById(R.id.checkout_loading))
        buildRows()
    }

    private fun buildRows() {
        // Passes this fragment twice, as the ticket and the detail row actions. The lambda is the
        // payment row's edit action and reads the selected shop each time it runs.
        viewModel.buildTicketConfiguration(this, this) {
            val shop = checkoutStateRepository.selectedShop
            // A null shop counts as no mandatory amount, because null == true is false.
            navigation.goToPaymentMethods(requireActivity(), shop?.mandatoryPaymentAmount == true, false, ORIGIN)
        }
    }

    private fun observe(loading: View) {
        viewModel.configurationList.observe(viewLifecycleOwner) { adapter.setItems(it, needsHeaderFooter = false) }
        viewModel.loading.observe(viewLifecycleOwner) { loading.visibility = if (it) View.VISIBLE else View.GONE }
        // Any value other than FIELD_VALIDATOR_ERROR shows the generic toast.
        viewModel.checkoutError.observe(viewLifecycleOwner) { error ->
            // The fields' check points at its row itself.
            if (error != FIELD_VALIDATOR_ERROR) {
                Toast.makeText(requireContext(), R.string.checkout_send_order_error, Toast.LENGTH_LONG).show()
            }
        }
        // Only the positive button continues, through continueFromRecentOrder. Cancel leaves the
        // order unsent.
        viewModel.recentlyOrdered.observe(viewLifecycleOwner) {
            AlertDialog.Builder(requireContext())
                .setMessage(R.string.checkout_recently_ordered)
                .setPositiveButton(R.string.checkout_recently_ordered_again) { _, _ -> viewModel.continueFromRecentOrder() }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        }
        // The pair's second value is ignored, and only an unchecked terms box is acted on here.
        viewModel.viewInteractions.observe(viewLifecycleOwner) { (interaction, _) ->
            if (interaction == CheckoutViewInteractions.TERMS_AND_CONDITIONS_NOT_CHECKED) {
                Toast.makeText(requireContext(), R.string.checkout_terms_not_checked, Toast.LENGTH_LONG).show()
            }
        }
        // The index maps straight back into dates, since the labels are built from that same list
        // in order. Picking a time stores it and rebuilds the rows, while dismissing the dialog
        // changes nothing.
        viewModel.deliveryTimeList.observe(viewLifecycleOwner) { dates ->
            AlertDialog.Builder(requireContext())
                .setItems(dates.map { it.scheduleToShow }.toTypedArray()) { _, index ->
                    checkoutStateRepository.selectedDeliveryTime = dates[index]
                    buildRows()
                }
                .show()
        }
        // With no selected shop, the id falls back to 0L and the business type to an empty string.
        viewModel.orderResponse.observe(viewLifecycleOwner) { order ->
            val activity = requireActivity()
            val shop = checkoutStateRepository.selectedShop
            startActivity(
                getKoin().get<OrderConfirmedFlows>().getOrderConfirmedIntent(
                    activity, order.hasPollToShow, checkoutStateRepository.isPreOrder, order.orderId,
                    shop?.id ?: 0L, shop?.businessTypeId.orEmpty(),
                ),
            )
            activity.setResult(android.app.Activity.RESULT_OK)
            // Finishing removes the checkout, so the confirmation screen replaces it and Back does
            // not return to a placed order.
            activity.finish()
        }
    }

    override fun onVoucherDiscountClicked() = onAddVoucherClicked()

    override fun onAddVoucherClicked() {
        // Vouchers are reached through the payment methods screen. Here the mandatory-amount flag
        // is always false, unlike in buildRows' lambda.
        navigation.goToPaymentMethods(requireActivity(), false, false, ORIGIN)
    }

    override fun onDeliveryTypeClicked() {
        // The dialog starts on delivery unless pick-up is the current type. The deprecated target
        // fragment lets it reach this fragment's callback.
        DeliveryTypeDialog.newInstance(!checkoutStateRepository.isPickUp).also {
            @Suppress("DEPRECATION")
            it.setTargetFragment(this, 0)
            it.show(parentFragmentManager, DIALOG_TAG)
        }
    }

    override fun onUserAddressClicked() {
        navigation.gotoAddresses(requireActivity(), false)
    }

    override fun onDropOffNotesClicked() {
        navigation.goToDropOffNotes(this, requireActivity(), checkoutStateRepository.selectedAddress)
    }

    override fun onUserPhoneClicked() {
        PhoneDialog.newInstance(checkoutStateRepository.selectedPhoneNumber).also {
            @Suppress("DEPRECATION")
            it.setTargetFragment(this, 0)
            it.show(parentFragmentManager, DIALOG_TAG)
        }
    }

    override fun onUserDocumentClicked() {
        val countryCode = getKoin().get<LocationDataRepository>().countryCode
        DocumentDialog.newInstance(checkoutStateRepository.selectedUserDocument, countryCode, false).also {
            @Suppress("DEPRECATION")
            it.setTargetFragment(this, 0)
            it.show(parentFragmentManager, DIALOG_TAG)
        }
    }

    override fun onUserBillingClicked() {
        navigation.gotoBillingActivity(requireActivity())
    }

    override fun onDeliveryTimeClicked() {
        // Only fetches the times. The list arrives through deliveryTimeList, whose observer shows
        // the choice dialog.
        viewModel.getDeliveryTimeListCapacity()
    }

    override fun onPhoneEdited(phone: String) {
        // The repository is written before the rows are rebuilt so that they show the new value,
        // and the three callbacks below keep the same order.
        checkoutStateRepository.selectedPhoneNumber = phone
        buildRows()
    }

    override fun documentSelected(document: String) {
        checkoutStateRepository.selectedUserDocument = document
        buildRows()
    }

    override fun deliverySelectedByUser() {
        checkoutStateRepository.selectedDeliveryType = DeliveryType.DELIVERY
        buildRows()
    }

    override fun pickUpSelectedByUser() {
        checkoutStateRepository.selectedDeliveryType = DeliveryType.PICK_UP
        buildRows()
    }

    private companion object {
        const val ORIGIN = "checkout"
        const val DIALOG_TAG = "checkout_dialog"
        /**
         * Must equal the value the view model posts for a failed field check, or that failure also
         * shows the generic toast.
         */
        const val FIELD_VALIDATOR_ERROR = "checkout_field_validator"
    }
}
