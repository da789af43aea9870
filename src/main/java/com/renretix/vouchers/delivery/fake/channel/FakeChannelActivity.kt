/*
 * Shows the shops where a coupon can be used, and sends a tapped shop either to its shop detail
 * screen or to a location warning dialog. onCreate subscribes to the view model's state, loading
 * and UI model LiveData, then passes the coupon from the intent extras to the view model. The UI
 * model the view model posts back drives updateUI, which fills the list, the counter, the optional
 * business type header and the empty warning. A tap goes through onShopClick to the view model.
 * The view model posts selectedShop before the state command, so handleState can read the tapped
 * shop.
 */
package com.renretix.vouchers.delivery.fake.channel

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import com.renretix.baseui.extensions.load
import com.renretix.baseui.extensions.setVisible
import com.renretix.baseui.views.BaseMVVMActivity
import com.renretix.commons.flows.shopping.ShopDetailFlows
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.di.core.inject
import com.renretix.models.models.shopping.Shop
import com.renretix.servicecore.internal.providers.ImageUrlProvider
import com.renretix.vouchers.R
import com.renretix.vouchers.delivery.utils.EmptyStateRecyclerView
import com.renretix.vouchers.delivery.utils.UiUtils
import com.renretix.vouchers.domain.model.Coupon
import com.renretix.vouchers.domain.model.FakeChannelUIModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class FakeChannelActivity : BaseMVVMActivity(), ShopClickListener, PeyaKoinComponent {
    private lateinit var shopAdapter: ShopAdapter
    private val vm: FakeChannelViewModel by viewModel()
    private val imageUrlProvider: ImageUrlProvider by inject()
    private val shopDetailFlows: ShopDetailFlows by inject()

    /**
     * Acts on one-shot command strings from the view model and ignores any other value. Both
     * branches read selectedShop, which the view model posts before the command.
     */
    private fun handleState(state: String) {
        when (state) {
            FakeChannelViewModel.SHOW_LOCATION_WARNING -> {
                LocationWarningDialog.getInstance(
                    vm.selectedShop.value
                )
                    .show(supportFragmentManager, FakeChannelViewModel.SHOW_LOCATION_WARNING)
            }
            FakeChannelViewModel.GO_TO_SHOP -> {
                vm.selectedShop.value?.let { shopDetailFlows.startShopDetail(this, it, FAKE_CHANNEL_ORIGIN) }
            }
        }
    }

    /**
     * Builds a new adapter on every call, so each UI model update replaces the previous adapter
     * and its items instead of adding to them.
     */
    private fun setUpRecyclerView(userCurrency: String?) {
        shopAdapter = ShopAdapter(this, userCurrency)
        val recyclerView = findViewById<EmptyStateRecyclerView>(R.id.recyclerViewRestaurants)
        recyclerView.setAdapter(shopAdapter)
    }

    private fun setupToolbar() = findViewById<Toolbar>(R.id.toolbar).run {
        setNavigationIcon(R.drawable.ic_arrow_back)
        setNavigationOnClickListener { finish() }
    }

    private fun updateUI(fakeChannelUIModel: FakeChannelUIModel) {
        setUpRecyclerView(fakeChannelUIModel.coupon.currency)
        shopAdapter.setData(fakeChannelUIModel.shopList)
        // The count is read from the adapter after setData, so it matches the list on screen: the
        // delivering shops, or every shop when none delivers.
        this.findViewById<TextView>(R.id.textCounter).text = resources.getQuantityString(
            R.plurals.x_shops,
            shopAdapter.itemCount,
            shopAdapter.itemCount
        )
        // The header title, toolbar title and icon are set only when there is exactly one business
        // type. With none or several, the layout's own values stay.
        val businessTypes = fakeChannelUIModel.coupon.businessTypesData
        if (businessTypes != null && businessTypes.size == 1) {
            val businessType = businessTypes.first()
            this.findViewById<TextView>(R.id.textViewVerticalTitle).text =
                businessType.name
            this.findViewById<Toolbar>(R.id.toolbar).title = businessType.name
            // The requested width is ICON_SIZE (60) dp converted to pixels. The image view is made
            // visible only once the load succeeds.
            this.findViewById<ImageView>(R.id.imageVertical).load(
                imageUrlProvider.getDHGenericWithWidth(
                    businessType.image,
                    UiUtils.dpToPixels(
                        ICON_SIZE
                    )
                )
            ) {
                onSuccess {
                    this@FakeChannelActivity.findViewById<ImageView>(R.id.imageVertical).setVisible()
                }
            }
        }
        // The warning shows when no shop delivers to the coordinates, even though the list then
        // holds the undeliverable shops.
        this.findViewById<View>(R.id.viewEmptyWarning).setVisible(!fakeChannelUIModel.hasValidShops)
    }

    override fun finish() {
        super.finish()
        // Called after super.finish so that the slide-out animation applies to the toolbar back
        // arrow and to every other finish call.
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right)
    }

    override fun onShopClick(shop: Shop) {
        vm.selectShop(shop)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fake_channel)
        // After recreation the retained state holds a command that was already handled.
        var skipRetainedState = savedInstanceState != null && vm.state.value != null
        // The flag belongs to this onCreate call, so only the first delivery after recreation is
        // dropped. Later commands are handled normally.
        vm.state.observe(this, Observer { state -> if (skipRetainedState) skipRetainedState = false else handleState(state) })
        vm.loadingVisibility.observe(this, Observer { loadingVisibilityVal ->
            loader(
                loadingVisibilityVal
            )
        })
        vm.fakeChannelUIModel.observe(this, Observer { fakeChannelUIModel -> updateUI(fakeChannelUIModel) })
        // The observers are registered first, so the posted UI model reaches updateUI. The cast to
        // a non-null Coupon throws if the extra is absent.
        vm.setCouponValue(intent.extras?.getSerializable(FAKE_CHANNEL_INFO) as Coupon)
        setupToolbar()
    }

    companion object {
        const val FAKE_CHANNEL_INFO = "FAKE_CHANNEL_INFO"
        /**
         * Passed to startShopDetail as the origin of the navigation.
         */
        const val FAKE_CHANNEL_ORIGIN = "FAKE_CHANNEL"
        private const val ICON_SIZE = 60
    }
}
