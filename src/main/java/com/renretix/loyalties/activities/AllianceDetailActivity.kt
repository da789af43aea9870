/*
 * Shows the details of one subscribed loyalty program. onCreate reads the
 * ProgramSubscriptionResult and Origin from saved state or from the intent extras written by
 * getIntent, and copies them into SubscribedAllianceViewModel. It then builds a collapsing toolbar
 * header from the view model's name, info text and image, and on a first launch adds a benefits or
 * discounts fragment chosen by the view model's allianceType. Navigation events from the view
 * model are routed by code to a terms web view or an order receipt screen.
 */
package com.renretix.loyalties.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.renretix.R
import com.renretix.baseui.components.views.CustomPrimaryToolbar
import com.renretix.baseui.deprecated.navigation.NavigationEvent
import com.renretix.baseui.utils.ui.StatusBarUtil
import com.renretix.baseui.utils.view.ActivityUtils
import com.renretix.baseui.views.BaseMVVMActivity
import com.renretix.databinding.SubscribedAllianceActivityBinding
import com.renretix.di.ext.getKoin
import com.renretix.extensions.getUiComponent
import com.renretix.loyalties.fragments.BenefitsAllianceDetailFragment
import com.renretix.loyalties.fragments.DiscountsAllianceDetailFragment
import com.renretix.loyalties.viewmodels.SubscribedAllianceViewModel
import com.renretix.models.enums.Origin
import com.renretix.models.extensions.empty
import com.renretix.models.extensions.space
import com.renretix.models.models.loyalty.ProgramType
import com.renretix.models.results.ProgramSubscriptionResult
import com.renretix.utils.imageloader.ImageLoader

class AllianceDetailActivity : BaseMVVMActivity(),
    CustomPrimaryToolbar.CustomPrimaryToolbarNavigationClick,
    CustomPrimaryToolbar.CustomPrimaryToolbarMenuItemClick {

    private lateinit var binding: SubscribedAllianceActivityBinding
    private var subscribedAlliance: ProgramSubscriptionResult? = null
    private lateinit var viewModel: SubscribedAllianceViewModel

    // Resolved lazily from the root Koin scope
    private val imageLoader: ImageLoader by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<ImageLoader>() }
    /**
     * Default used only until onCreate overwrites it from saved state or the intent.
     */
    private var origin: Origin = Origin.MY_ACCOUNT

    private fun goToReceiptOrder(orderEvent: SubscribedAllianceViewModel.OrderDetailNavigationEvent) {
        // Only the order id and state are passed; the three remaining arguments are empty strings.
        viewModel.navigationUtils.gotoOrderStatusReceipt(this, orderEvent.orderId, orderEvent.orderState, String.empty(), String.empty(), String.empty())
    }

    private fun goToWebView(url: String) {
        viewModel.navigationUtils.gotoWebView(this, getString(R.string.terms_and_conditions_title), url)
    }

    private fun loadHeader() {
        binding.toolbar.setMenuItemClickListener(this)
        binding.toolbar.setNavigationClickListener(this)
        binding.toolbar.updateHeightWithContent()
        StatusBarUtil.setStatusBarDarkTextColor(this)
        // The first lambda blanks the title and makes the icons white over no background. The
        // second shows the program name with primary-coloured icons and a stroked background. The
        // status bar text colour is switched in each case to match.
        binding.toolbar.addOnCollapsed({
            setTitle(String.space())
            setNavigationIconColor(R.color.white)
            setMenuItemColor(R.id.menu_information, R.color.white)
            setTitleEnable(false)
            setToolbarBackground(null)
            StatusBarUtil.setStatusBarDarkTextColor(this@AllianceDetailActivity)
        }, {
            setTitle(viewModel.programName)
            setNavigationIconColor(R.color.primary)
            setMenuItemColor(R.id.menu_information, R.color.primary)
            setTitleEnable(true)
            setToolbarBackground(R.drawable.actionbar_background_with_stroke)
            StatusBarUtil.setStatusBarLightTextColor(this@AllianceDetailActivity)
        })
        // The header views are filled only when the toolbar has an inflated layout; the casts
        // assume all three ids exist in it.
        val inflatedLayout = binding.toolbar.getInflatedLayout()
        inflatedLayout?.let {
            val textViewAllianceName = it.findViewById<View>(R.id.textViewAllianceName) as TextView
            val textViewAllianceInfo = it.findViewById<View>(R.id.textViewAllianceInfo) as TextView
            val imageViewHeader = it.findViewById<View>(com.renretix.raf.R.id.imageViewHeader) as ImageView

            textViewAllianceName.text = viewModel.programName
            textViewAllianceInfo.text = viewModel.getProgramInfo()
            imageLoader.load(viewModel.programImage).into(imageViewHeader)
        }
    }

    override fun initViewModel() {
        viewModel = getViewModel(SubscribedAllianceViewModel::class.java)
    }

    override fun initializeInjector() {
        getUiComponent().inject(this)
    }

    override fun navigation(event: NavigationEvent<*>) {
        // Opens the terms web view or the order receipt
        when (event.code) {
            SubscribedAllianceViewModel.NAVIGATION_WEBVIEW -> goToWebView(event.data as String)
            SubscribedAllianceViewModel.NAVIGATION_ORDER_RECEIPT -> goToReceiptOrder(event.data as SubscribedAllianceViewModel.OrderDetailNavigationEvent)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Pairs the default back behaviour with an exit that slides the screen out to the right.
        overridePendingTransition(R.anim.no_change, R.anim.out_to_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A value in saved state takes precedence over the launch intent, for both the program and
        // its origin.
        subscribedAlliance = savedInstanceState?.getParcelable("program_info") ?: intent.getParcelableExtra("program_info")
        // Casting the intent extra to the non-null Origin means a launch without "program_origin"
        // fails here.
        origin = savedInstanceState?.getSerializable("program_origin") as Origin? ?: intent.getSerializableExtra("program_origin") as Origin

        binding = DataBindingUtil.setContentView<SubscribedAllianceActivityBinding>(this, R.layout.subscribed_alliance_activity)

        // viewModel is lateinit, so initViewModel must already have run during super.onCreate, or
        // this access throws.
        viewModel.subscriptionResult = subscribedAlliance
        viewModel.benefitsName = subscribedAlliance?.program?.benefitName

        binding.viewModel = viewModel

        viewModel.origin = origin

        loadHeader()

        // Only on a fresh start, because the fragment manager restores its fragments after
        // recreation, and adding another would stack a duplicate. Program types other than
        // BENEFITS and DISCOUNTS get no fragment.
        if (savedInstanceState == null) {
            when (viewModel.allianceType) {
                ProgramType.BENEFITS -> ActivityUtils.addFragmentToActivity(
                    supportFragmentManager,
                    BenefitsAllianceDetailFragment.newInstance(),
                    com.clickdelivery.android.domiciliosbogota.R.id.fragment_container
                )
                ProgramType.DISCOUNTS -> ActivityUtils.addFragmentToActivity(
                    supportFragmentManager,
                    DiscountsAllianceDetailFragment.newInstance(),
                    com.clickdelivery.android.domiciliosbogota.R.id.fragment_container
                )
                else -> {
                }
            }
        }
    }

    override fun onMenuItemClick(itemId: Int) {
        if (itemId == R.id.menu_information) {
            // Goes through the view model rather than opening the page directly; other menu ids
            // are ignored.
            viewModel.gotoWebView()
        }
    }

    override fun onNavigationIconClick() {
        onBackPressed()
    }

    companion object {
        @JvmStatic
        fun getIntent(sourceActivity: Activity, item: ProgramSubscriptionResult, origin: Origin): Intent {
            val intent = Intent(sourceActivity, AllianceDetailActivity::class.java)
            intent.putExtra("program_info", item)
            intent.putExtra("program_origin", origin)
            return intent
        }
    }
}
