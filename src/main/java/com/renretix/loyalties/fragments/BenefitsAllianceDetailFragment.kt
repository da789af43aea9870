/*
 * Shows subscribed-alliance benefits as a list backed by a SubscribedAllianceViewModel, and
 * switches to an empty state when the view model's visibility flag is true. On view creation the
 * fragment binds the view model, sets up its adapters and starts loading pending benefit orders
 * and channel restaurants. The view model then sends navigation events, and their codes decide
 * whether this fragment opens a pre-order dialog, a pick-up dialog or a shop detail screen. The
 * pre-order dialog reports back through the listener interface, and the fragment passes that
 * result on to the view model.
 */
package com.renretix.loyalties.fragments

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.renretix.R
import com.renretix.baseui.deprecated.navigation.NavigationEvent
import com.renretix.baseui.views.BaseMVVMFragment
import com.renretix.commons.flows.shopping.ShopDetailFlows
import com.renretix.databinding.FragmentBenefitsAllianceDetailBinding
import com.renretix.di.ext.inject
import com.renretix.extensions.ContextUtils
import com.renretix.loyalties.viewmodels.SubscribedAllianceViewModel
import com.renretix.loyalties.viewmodels.SubscribedAllianceViewModel.ChannelNavigationEvent
import com.renretix.models.enums.ShopDetailEnumOrigin
import com.renretix.models.models.shopping.Shop
import com.renretix.shoplist.dialogs.PreOrderDialogManager
import javax.inject.Inject

class BenefitsAllianceDetailFragment : BaseMVVMFragment<FragmentBenefitsAllianceDetailBinding>(),
    PreOrderDialogManager.PreOrderDialogListener {

    /**
     * Filled by initializeInjector through the activity's UI component; stays uninitialised if
     * there is no activity at that point.
     */
    @Inject
    lateinit var preOrderDialogManager: PreOrderDialogManager

    private lateinit var viewModel: SubscribedAllianceViewModel

    private val shopDetailFlows by inject<ShopDetailFlows>()

    override fun getLayout(): Int {
        return R.layout.fragment_benefits_alliance_detail
    }

    override fun initializeInjector() {
        activity?.let { ContextUtils.getUiComponent(it) }?.inject(this)
    }

    override fun initViewModel() {
        // The view model is only looked up while an activity is attached; otherwise creation fails
        // with an exception carrying the invalid_activity text.
        viewModel = activity?.let { getViewModel(SubscribedAllianceViewModel::class.java, true) }
            ?: throw Exception(getString(R.string.invalid_activity))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding.viewModel = viewModel
        // A true value hides the benefits list and shows the empty-alliance text and icon; false
        // does the reverse, so exactly one of the two states is visible.
        viewModel.restaurantSectionVisibility.observe(viewLifecycleOwner, Observer<Boolean> {
            if (it) {
                binding.benefitsContent.visibility = View.GONE
                binding.emptyAllianceText.visibility = View.VISIBLE
                binding.emptyAllianceIcon.visibility = View.VISIBLE
            } else {
                binding.benefitsContent.visibility = View.VISIBLE
                binding.emptyAllianceText.visibility = View.GONE
                binding.emptyAllianceIcon.visibility = View.GONE
            }
        })
        initView()
        return binding.root
    }

    // Codes sent by SubscribedAllianceViewModel
    override fun navigation(event: NavigationEvent<*>) {
        // Each event's data is cast to ChannelNavigationEvent, so data of another type throws
        // ClassCastException; codes not listed here are ignored.
        when (event.code) {
            SubscribedAllianceViewModel.NAVIGATION_PICKUP_DIALOG -> showPickUpPointDialog(event.data as ChannelNavigationEvent)
            SubscribedAllianceViewModel.NAVIGATION_PREORDER_DIALOG -> showPreOrderAdviceDialog(event.data as ChannelNavigationEvent)
            SubscribedAllianceViewModel.NAVIGATION_SHOP_DETAIL -> showShopDetail(event.data as ChannelNavigationEvent)
            SubscribedAllianceViewModel.NAVIGATION_SHOP_DETAIL_PICKUP -> showShopDetailPickUp(event.data as ChannelNavigationEvent)
        }
    }

    private fun initView() {
        // Both adapters are set up before rendererAdapter is attached to the list and before the
        // two loading requests start.
        viewModel.initPendingAdapter()
        viewModel.initAdapter()
        binding.benefitsContent.layoutManager = LinearLayoutManager(context)
        binding.benefitsContent.adapter = viewModel.rendererAdapter
        viewModel.getPendingBenefitsOrders()
        viewModel.getChannelsRestaurants()
    }

    private fun showPreOrderAdviceDialog(navigationEvent: ChannelNavigationEvent) {
        // Uses the parent fragmentManager, while the pick-up dialog below uses
        // childFragmentManager and passes an extra true flag.
        preOrderDialogManager.loadDialog(fragmentManager, navigationEvent.shop, navigationEvent.vertical, this)
    }

    private fun showShopDetail(navigationEvent: ChannelNavigationEvent, isPickUp: Boolean = false) {
        // Skips navigation when the fragment is detached, because requireActivity would throw
        // otherwise.
        if (activity != null) {
            startShopDetailActivity(requireActivity(), navigationEvent, isPickUp = isPickUp)
        }
    }

    /**
     * Called by PreOrderDialogManager when the dialog finishes; the shop is handed to the view
     * model unchanged.
     */
    override fun onFinishPreOrderDialog(shop: Shop) {
        viewModel.onFinishPreOrderDialog(shop)
    }

    private fun showShopDetailPickUp(navigationEvent: ChannelNavigationEvent) {
        showShopDetail(navigationEvent, isPickUp = true)
    }

    fun showPickUpPointDialog(navigationEvent: ChannelNavigationEvent) {
        preOrderDialogManager.loadDialog(childFragmentManager, navigationEvent.shop, navigationEvent.vertical, this, true)
    }

    private fun startShopDetailActivity(activity: Activity, navigationEvent: ChannelNavigationEvent, isPickUp: Boolean = false) {
        // The builder block tags the screen with the subscription-program origin, and the pick-up
        // flag carries over from showShopDetail or showShopDetailPickUp.
        shopDetailFlows.startShopDetail(activity, navigationEvent.shop, 8) {
            withOrigin(ShopDetailEnumOrigin.SUBSCRIPTION_PROGRAM.value)
                .withPickUp(isPickUp)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): BenefitsAllianceDetailFragment {
            val fragment = BenefitsAllianceDetailFragment()
            // An empty Bundle is attached, so the fragment takes no arguments and gets all of its
            // data from the view model.
            fragment.arguments = Bundle()
            return fragment
        }
    }
}
