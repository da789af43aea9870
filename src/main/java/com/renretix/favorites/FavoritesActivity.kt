/*
 * Shows the user's favourite shops in a vertical list backed by FavoritesViewModel, and turns that
 * view model's results and navigation events into screen changes. onCreate binds the layout, wires
 * swipe-to-refresh and observers, reads the origin string and calls load(origin). Every later
 * reload, from a swipe or a retry, passes the same origin. The errorVisibility result picks one of
 * three states: a retry dialog on failure, an empty-state view when there is nothing to show, or
 * the visible list on success. Navigation events carrying a shop open a pre-order dialog or go
 * straight to shop detail through ShopDetailFlows, while favourite taps in the list go to
 * AddFavoriteViewModel.
 */
package com.renretix.favorites

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.renretix.R
import com.renretix.activities.customviews.emptyview.EmptyView
import com.renretix.activities.dialogs.RetriableErrorDialog
import com.renretix.activities.dialogs.RetriableErrorDialogListener
import com.renretix.baseui.components.views.CustomPrimaryToolbar
import com.renretix.baseui.deprecated.navigation.NavigationEvent
import com.renretix.baseui.viewmodel.BaseViewModel
import com.renretix.baseui.views.BaseMVVMActivity
import com.renretix.command.ShopNavigationEvent
import com.renretix.commons.flows.shopping.ShopDetailFlows
import com.renretix.databinding.UserFavoritesBinding
import com.renretix.di.ext.getKoin
import com.renretix.extensions.ContextUtils
import com.renretix.models.enums.ShopDetailEnumOrigin
import com.renretix.models.models.shopping.Shop
import com.renretix.presenters.base.ErrorDialogConfiguration
import com.renretix.shoplist.dialogs.PreOrderDialogManager

class FavoritesActivity : BaseMVVMActivity(), CustomPrimaryToolbar.CustomPrimaryToolbarNavigationClick {
    /**
     * One dialog instance is built with the activity and reused for each failure; onSuccessResult
     * dismisses it.
     */
    private var retriableDialog: RetriableErrorDialog = RetriableErrorDialog.newInstance(ErrorDialogConfiguration.NETWORK_ERROR)
    private lateinit var favoriteViewModel: FavoritesViewModel
    private lateinit var updateViewModel: AddFavoriteViewModel
    private lateinit var binding: UserFavoritesBinding
    /**
     * Set by loadOrigin in onCreate; because it is lateinit, reading it before then throws.
     */
    private lateinit var origin: String
    /**
     * Resolved from Koin only on first use, so only the shop navigation branches trigger the
     * lookup; the NONE mode assumes access from the main thread alone.
     */
    private val shopDetailFlows: ShopDetailFlows by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<ShopDetailFlows>() }

    companion object {
        const val MY_DATA_ORIGIN = "my_data"
        const val SIDE_MENU_ORIGIN = "sidemenu"

        @JvmStatic
        fun getIntent(activity: Activity, origin: String = SIDE_MENU_ORIGIN): Intent {
            val intent = Intent(activity, FavoritesActivity::class.java)
            intent.putExtra("origin", origin)
            return intent
        }
    }

    private fun initSwipeToRefresh(binding: SwipeRefreshLayout) {
        binding.setColorSchemeResources(R.color.red, R.color.red, R.color.red, R.color.red)

        binding.setOnRefreshListener {
            // The spinner is cleared at once, so no refresh indicator stays visible while load
            // runs.
            if (binding.isRefreshing) {
                binding.isRefreshing = false
            }
            favoriteViewModel.load(origin)
        }
    }

    private fun loadObservers() {
        favoriteViewModel.errorVisibility.observe(this) {
            // A null value or null result falls to the else branch and changes nothing.
            when (it?.result) {
                BaseViewModel.RESULT.FAIL -> onErrorDialog()
                BaseViewModel.RESULT.SUCCESS -> onSuccessResult()
                BaseViewModel.RESULT.EMPTY -> onErrorResult()
                else -> {
                    /**
                     *  Other results need no action
                     */
                }
            }
        }

        // Favourite taps in the list rows go to AddFavoriteViewModel, not to the view model that
        // loads the list.
        favoriteViewModel.adapter.favouriteClickedListener = updateViewModel
        binding.customPrimaryToolbar.setNavigationClickListener(this)
    }

    private fun loadOrigin(savedInstanceState: Bundle?) {
        // A saved state value wins over the intent extra; if neither holds "origin", the !!
        // throws, so the activity must be started with getIntent or another intent carrying that
        // extra.
        origin = savedInstanceState?.getString("origin") ?: intent.getStringExtra("origin")!!
    }

    private fun onErrorDialog() {
        retriableDialog.show(supportFragmentManager, RetriableErrorDialog::class.java.simpleName)
    }

    private fun onErrorResult() {
        // Hiding and disabling the refresh layout stops swipe reloads while the empty view is
        // shown; onSuccessResult turns both back on.
        binding.swipeRefreshLayout.visibility = View.GONE
        binding.swipeRefreshLayout.isEnabled = false
        EmptyView(this, binding.root as ViewGroup)
            .icon(R.drawable.favorites_empty)
            .action(R.string.see_shops)
            .title(R.string.favorites_none_favorites_yet)
            .description(R.string.favorites_none_favorites_yet2)
            .listener {
                // The empty view's action leaves this screen for the shop list.
                favoriteViewModel.navigationUtils.gotoShopListReload(this)
            }
            .show()
    }

    private fun onSuccessResult() {
        binding.swipeRefreshLayout.visibility = View.VISIBLE
        binding.swipeRefreshLayout.isEnabled = true
        // Only a showing dialog is dismissed; on a first successful load none has been shown.
        if (retriableDialog.isVisible) {
            retriableDialog.dismiss()
        }
    }

    override fun initViewModel() {
        favoriteViewModel = getViewModel(FavoritesViewModel::class.java)
        updateViewModel = getViewModel(AddFavoriteViewModel::class.java)
        // Retry repeats the same load with the current origin, while the accept button closes the
        // activity through onBackPressed.
        retriableDialog.setRetriable {
            favoriteViewModel.load(origin)
        }
        retriableDialog.setListener(object : RetriableErrorDialogListener {
            override fun onClickAcceptButton() {
                onBackPressed()
            }
        })
    }

    override fun initializeInjector() {
        ContextUtils.getUiComponent(this).inject(this)
    }

    override fun navigation(navigationEvent: NavigationEvent<*>) {
        // Unknown codes are ignored. For the three shop codes the cast throws if data is not a
        // ShopNavigationEvent.
        when (navigationEvent.code) {
            // Shop detail opens only after the pre-order dialog finishes, using the shop the
            // dialog hands back and the MY_ACCOUNT origin.
            FavoritesViewModel.NAVIGATION_PRE_ORDER -> {
                val event = navigationEvent.data as ShopNavigationEvent
                favoriteViewModel.preOrderDialogManager.loadDialog(supportFragmentManager, event.shop, object : PreOrderDialogManager.PreOrderDialogListener {
                    override fun onFinishPreOrderDialog(shop: Shop) {
                        shopDetailFlows.startShopDetail(
                            this@FavoritesActivity,
                            shop,
                            8
                        ) {
                            withOrigin(ShopDetailEnumOrigin.MY_ACCOUNT.value)
                        }
                    }
                })
            }
            FavoritesViewModel.NAVIGATION_SHOP_DETAIL -> {
                val event = navigationEvent.data as ShopNavigationEvent
                // A plain favourite tap opens shop detail at once, tagged with the MY_FAVORITE
                // origin.
                shopDetailFlows.startShopDetail(
                    this,
                    event.shop,
                    8
                ) {
                    withOrigin(ShopDetailEnumOrigin.MY_FAVORITE.value)
                }
            }
            // This is the same as NAVIGATION_PRE_ORDER with the pickup flag passed to the dialog, and pickup is
            // requested on shop detail.
            FavoritesViewModel.NAVIGATION_PICK_UP_POINT -> {
                val event = navigationEvent.data as ShopNavigationEvent
                favoriteViewModel.preOrderDialogManager.loadDialog(supportFragmentManager, event.shop, true, object : PreOrderDialogManager.PreOrderDialogListener {
                    override fun onFinishPreOrderDialog(shop: Shop) {
                        shopDetailFlows.startShopDetail(
                            this@FavoritesActivity,
                            shop,
                            8
                        ) {
                            withPickUp(true).withOrigin(ShopDetailEnumOrigin.MY_ACCOUNT.value)
                        }
                    }
                })
            }
            // This branch reads no event data, so it works with any payload.
            BaseViewModel.NAVIGATION_UNAVAILABLE -> {
                favoriteViewModel.navigationUtils.gotoUnavailableServicePage(this)
            }
        }
    }

    override fun onBackPressed() {
        // Back simply finishes the activity; the toolbar navigation icon and the dialog's accept
        // button both route here too.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setContentView is typed to the generic binding, so the result is cast to
        // UserFavoritesBinding to reach the layout's typed views.
        binding = DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.user_favorites) as UserFavoritesBinding
        binding.favoritesRecycler.layoutManager = LinearLayoutManager(
            this, LinearLayoutManager.VERTICAL, false
        )
        initSwipeToRefresh(binding.swipeRefreshLayout)
        // loadObservers reads both lateinit view models, so initViewModel must have assigned them
        // before this point or the access throws.
        loadObservers()
        binding.viewModel = favoriteViewModel
        // origin is read before the first load and before any refresh or retry can use it.
        loadOrigin(savedInstanceState)
        favoriteViewModel.load(origin)
    }

    override fun onNavigationIconClick() {
        onBackPressed()
    }
}
