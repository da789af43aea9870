/*
 * Lists the restaurants of a subscription alliance, and shows an empty-state icon and text in
 * place of the list when there are none. The fragment binds a SubscribedAllianceViewModel from
 * getViewModel. It receives navigation events from it by code, and turns each one into a pre-order
 * or pick-up dialog through PreOrderDialogManager or into a shop detail screen through
 * ShopDetailFlows. When a dialog finishes, the result comes back through onFinishPreOrderDialog
 * and is handed to the view model.
 */
package com.renretix.loyalties.fragments

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.renretix.R
import com.renretix.baseui.deprecated.navigation.NavigationEvent
import com.renretix.baseui.views.BaseMVVMFragment
import com.renretix.commons.flows.shopping.ShopDetailFlows
import com.renretix.commons.flows.shopping.navarg.ShopDetailNavArg
import com.renretix.databinding.FragmentDiscountsAllianceDetailBinding
import com.renretix.di.ext.inject
import com.renretix.extensions.ContextUtils
import com.renretix.loyalties.viewmodels.SubscribedAllianceViewModel
import com.renretix.models.enums.ShopDetailEnumOrigin
import com.renretix.models.models.shopping.Shop
import com.renretix.shoplist.dialogs.PreOrderDialogManager

import javax.inject.Inject

class DiscountsAllianceDetailFragment : BaseMVVMFragment<FragmentDiscountsAllianceDetailBinding>(), PreOrderDialogManager.PreOrderDialogListener {
    private val shopDetailFlows by inject<ShopDetailFlows>()
    /**
     * Lateinit, set in initViewModel; onCreateView reads it, so reading it before initViewModel
     * has run throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: SubscribedAllianceViewModel

    /**
     * Filled by initializeInjector through the UI component; if there is no activity or no
     * component, it stays unset and any dialog path would throw.
     */
    @Inject
    lateinit var preOrderDialogManager: PreOrderDialogManager

    private fun showPreOrderAdviceDialog(navigationEvent: SubscribedAllianceViewModel.ChannelNavigationEvent) {
        preOrderDialogManager.loadDialog(fragmentManager, navigationEvent.shop, navigationEvent.vertical, this)
    }

    /**
     * Opens shop detail only while attached to an activity; with activity null the event is
     * dropped without notice. isPickUp is false for the plain detail code.
     */
    private fun showShopDetail(navigationEvent: SubscribedAllianceViewModel.ChannelNavigationEvent, isPickUp: Boolean = false) {
        activity?.run {
            startShopDetailActivity(this, navigationEvent, isPickUp)
        }
    }

    private fun showShopDetailPickUp(navigationEvent: SubscribedAllianceViewModel.ChannelNavigationEvent) {
        showShopDetail(navigationEvent, true)
    }

    private fun startShopDetailActivity(activity: Activity, navigationEvent: SubscribedAllianceViewModel.ChannelNavigationEvent, isPickUp: Boolean = false) {
        // The builder lambda tags the screen with the SUBSCRIPTION_PROGRAM origin and passes on
        // the pick-up flag chosen by the navigation code.
        shopDetailFlows.startShopDetail(activity, navigationEvent.shop, 8) {
            withOrigin(ShopDetailEnumOrigin.SUBSCRIPTION_PROGRAM.value)
                .withPickUp(isPickUp)
        }
    }

    override fun initViewModel() {
        // Throws with the invalid_activity message when detached, rather than leaving viewModel
        // unset for onCreateView.
        viewModel = activity?.let { getViewModel(SubscribedAllianceViewModel::class.java, true) } ?: throw Exception(getString(R.string.invalid_activity))
    }

    override fun initializeInjector() {
        activity?.run {
            ContextUtils.getUiComponent(this)?.apply {
                inject(this@DiscountsAllianceDetailFragment)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding.restaurantsRecycler.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.viewModel = viewModel
        // The observed value is true when the section is empty: the list hides and the icon and
        // text show; false reverses all three views.
        viewModel.restaurantSectionVisibility.observe(viewLifecycleOwner, { isEmpty ->
            if (isEmpty) {
                binding.restaurantsRecycler.visibility = View.GONE
                binding.emptyAllianceText.visibility = View.VISIBLE
                binding.emptyAllianceIcon.visibility = View.VISIBLE
            } else {
                binding.restaurantsRecycler.visibility = View.VISIBLE
                binding.emptyAllianceText.visibility = View.GONE
                binding.emptyAllianceIcon.visibility = View.GONE
            }
        })
        // initAdapter runs before getChannelsRestaurants, so the adapter is set up before the
        // restaurant fetch starts.
        viewModel.initAdapter()
        viewModel.getChannelsRestaurants()
        return binding.root
    }

    /**
     * PreOrderDialogManager calls this when a dialog finishes; the chosen shop goes straight to
     * the view model.
     */
    override fun onFinishPreOrderDialog(shop: Shop) {
        viewModel.onFinishPreOrderDialog(shop)
    }

    fun showPickUpPointDialog(navigationEvent: SubscribedAllianceViewModel.ChannelNavigationEvent) {
        // Unlike the pre-order advice dialog, this one is attached to childFragmentManager and
        // passes true as the extra argument.
        preOrderDialogManager.loadDialog(childFragmentManager, navigationEvent.shop, navigationEvent.vertical, this, true)
    }

    // Codes sent by SubscribedAllianceViewModel
    override fun navigation(event: NavigationEvent<*>) {
        // Each branch casts data to ChannelNavigationEvent, so a known code carrying other data
        // throws ClassCastException; unknown codes fall through and are ignored.
        when (event.code) {
            SubscribedAllianceViewModel.NAVIGATION_PICKUP_DIALOG -> {
                showPickUpPointDialog(event.data as SubscribedAllianceViewModel.ChannelNavigationEvent)
            }
            SubscribedAllianceViewModel.NAVIGATION_PREORDER_DIALOG -> {
                showPreOrderAdviceDialog(event.data as SubscribedAllianceViewModel.ChannelNavigationEvent)
            }
            SubscribedAllianceViewModel.NAVIGATION_SHOP_DETAIL -> {
                showShopDetail(event.data as SubscribedAllianceViewModel.ChannelNavigationEvent)
            }
            SubscribedAllianceViewModel.NAVIGATION_SHOP_DETAIL_PICKUP -> {
                showShopDetailPickUp(event.data as SubscribedAllianceViewModel.ChannelNavigationEvent)
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): DiscountsAllianceDetailFragment {
            return DiscountsAllianceDetailFragment().apply {
                // Arguments get an empty bundle: the fragment takes no parameters and gets all its
                // data through the view model.
                arguments = Bundle()
            }
        }
    }

    override fun getLayout(): Int {
        return R.layout.fragment_discounts_alliance_detail
    }
}
