/*
 * Shows the status of one order: the order id and origin come from the launch intent, are copied
 * into OrderStatusViewModel, and a fetch is started. The view model answers through observed
 * events, and the activity reacts by swapping the fragment in fl_order_status, opening dialogs,
 * navigating, dialing or sharing. A fresh request runs in onCreate, in onNewIntent and on an
 * UpdateOrderStatus state, and it clears every fragment before it fetches. What closing does
 * depends on the origin: some origins reload the shop list and the rest simply finish.
 */
package com.renretix.orderstatus.view.activities

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.LabeledIntent
import android.net.Uri
import android.os.Build
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.jaeger.library.StatusBarUtil
import com.renretix.baseui.components.views.CustomPrimaryToolbar
import com.renretix.baseui.deprecated.navigation.NavigationCommandI
import com.renretix.commons.util.extensions.observe
import com.renretix.di.ext.inject
import com.renretix.models.extensions.empty
import com.renretix.orderstatus.R
import com.renretix.orderstatus.businesslogic.handlers.navigation.OrderStatusController
import com.renretix.orderstatus.businesslogic.viewmodels.OrderStatusViewModel
import com.renretix.orderstatus.databinding.OrderStatusOrderStatusActivityLayoutBinding
import com.renretix.orderstatus.services.dtos.DialogData
import com.renretix.orderstatus.services.dtos.WrapperSectionInfoData
import com.renretix.orderstatus.utils.enums.OrderStatusOrigin
import com.renretix.orderstatus.utils.enums.OrderStatusScreenType
import com.renretix.orderstatus.utils.helper.OrderStatusViewState
import com.renretix.orderstatus.view.dialogs.DeliveryByDialog
import com.renretix.orderstatus.view.dialogs.ErrorDialog
import com.renretix.orderstatus.view.dialogs.ErrorDialogCallback
import com.renretix.orderstatus.view.fragments.OrderStatusCanceledFragment
import com.renretix.orderstatus.view.fragments.OrderStatusFormFragment
import com.renretix.orderstatus.view.fragments.OrderStatusSheetFragment
import com.renretix.orderstatus.view.fragments.OrderStatusStateFragment
import com.renretix.orderstatus.view.uimodels.Section
import com.renretix.routing.businesslogic.DeeplinkRouter
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements the error-dialog callback for accept and retry, and the toolbar navigation click,
 * which closes the screen the same way as back.
 */
class OrderStatusActivity : OrderStatusBaseActivity<OrderStatusOrderStatusActivityLayoutBinding>(), ErrorDialogCallback,
    CustomPrimaryToolbar.CustomPrimaryToolbarNavigationClick {

    companion object {

        /**
         * Used when the intent has no order id, so a missing extra reads as 0.
         */
        private const val DEFAULT_ORDER_ID: Long = 0L
        private const val ARG_ORDER_ID = "arg_order_id"
        private const val ARG_ORIGIN = "arg_origin"
        private const val SCHEME = "tel"
        private const val PEYA_SHARE_ACTION = "com.renretix.share.SHARE_ACTION"

        /**
         * FLAG_ACTIVITY_NEW_TASK lets this start the screen from a Context that is not an
         * activity.
         */
        fun createAndLaunchInstance(context: Context, orderId: Long, origin: String) {
            getIntent(context, orderId, origin).apply {
                putExtras(Bundle().apply {
                    putLong(ARG_ORDER_ID, orderId)
                    putString(ARG_ORIGIN, origin)
                })
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }.run {
                context.startActivity(this)
            }
        }

        fun getIntent(context: Context, orderId: Long, origin: String): Intent = Intent(context, OrderStatusActivity::class.java).apply {
            putExtras(Bundle().apply {
                putLong(ARG_ORDER_ID, orderId)
                putString(ARG_ORIGIN, origin)
            })
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
    }

    /**
     * orderId and origin are pushed into the view model on every data request, not only at
     * creation.
     */
    private var orderId: Long = DEFAULT_ORDER_ID
    private val deepLinkRouter: DeeplinkRouter by inject()
    private val viewModel by viewModel<OrderStatusViewModel>()
    private val orderStatusController: OrderStatusController by inject()
    private val navigationCommandI: NavigationCommandI by inject()
    /**
     * An empty origin matches none of the reload origins, so closing then just finishes.
     */
    private var origin: String = String.empty()

    override fun getLayoutResourceId(): Int = R.layout.order_status_order_status_activity_layout

    /**
     * Each view model stream is routed to one handler; the observe extension from commons ties
     * these to the activity.
     */
    override fun initViewModel() {
        super.initViewModel()
        with(viewModel) {
            observe(showErrorDialog) { showErrorDialog(it) }
            observe(closeScreen) { closeScreen(it) }
            observe(navigateToDeepLink) { navigateToDeepLink(it) }
            observe(actionData) { onActionClicked(it) }
            observe(sectionHelpClick) { onHelpClick(it) }
            observe(showDeliveryInfoDialog) { onShowInfoDialog(it) }
            observe(shareLocation) { onShareLocation(it) }
            observe(orderStatusViewState) { handleViewState(it) }
        }
    }

    /**
     * Notifies the view model and may open the shop list before the default back handling finishes
     * the activity.
     */
    override fun onBackPressed() {
        closeScreen(true)
        super.onBackPressed()
    }

    /**
     * Accepting the error leaves the flow: it opens the shop list and finishes this screen.
     */
    override fun onClickAcceptErrorButton() {
        navigationCommandI.gotoShopList(this)
        finish()
    }

    /**
     * Retry reuses the orderId and origin already stored in the view model.
     */
    override fun onClickRetryErrorButton() {
        viewModel.getOrderStatus()
    }

    override fun onNavigationIconClick() {
        closeScreen(true)
    }

    /**
     * Reloads with the orderId and origin of the new intent, which the screen keeps as its own.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later reads of intent see the new extras.
        setIntent(intent)
        // A null intent or a missing extra both fall back to 0.
        orderId = intent?.getLongExtra(ARG_ORDER_ID, DEFAULT_ORDER_ID) ?: DEFAULT_ORDER_ID
        origin = intent?.getStringExtra(ARG_ORIGIN) ?: ""
        initDataRequest()
    }

    override fun onResume() {
        super.onResume()
        // Runs after onCreate and on every return to the foreground.
        viewModel.refreshOrderStatus()
    }

    override fun onStop() {
        super.onStop()
        viewModel.onScreenToBackground()
    }

    /**
     * The binding gets the view model first so the layout can bind to it before any data arrives.
     */
    override fun onCreate(savedInstanceState: Bundle?, binding: OrderStatusOrderStatusActivityLayoutBinding) {
        binding.viewModel = viewModel
        orderId = intent.getLongExtra(ARG_ORDER_ID, DEFAULT_ORDER_ID)
        origin = intent?.getStringExtra(ARG_ORIGIN) ?: ""
        translucentStatusBarNoTint()
        StatusBarUtil.setLightMode(this)
        initDataRequest()
    }

    /**
     * Each fragment is removed in its own transaction. commit() is asynchronous, so the removals
     * are queued and not applied at once.
     */
    private fun clearFragments() =
        with(supportFragmentManager) {
            fragments.forEach { f ->
                beginTransaction().remove(f).commit()
            }
        }

    /**
     * For example, origin PUSH calls gotoShopListReload and leaves this activity open here, while
     * an empty or unknown origin calls finish(). A false argument does nothing.
     */
    private fun closeScreen(shouldCloseScreen: Boolean) {
        if (shouldCloseScreen) {
            viewModel.onFinishOrderStatus()

            if (origin == OrderStatusOrigin.PUSH.origing || origin == OrderStatusOrigin.SHOP_LIST.origing ||
                origin == OrderStatusOrigin.CONFIRMATION.origing
            ) {
                navigationCommandI.gotoShopListReload(this)
            } else finish()
        }
    }

    /**
     * Any state other than the five handled ones closes the screen.
     */
    private fun handleViewState(orderStatusViewState: OrderStatusViewState) {
        when (orderStatusViewState) {
            is OrderStatusViewState.UpdateOrderStatus -> {
                initDataRequest()
            }

            is OrderStatusViewState.ClearFragments -> {
                clearFragments()
            }

            is OrderStatusViewState.LoadOrderStatusForm -> {
                loadOrderStatusContent(OrderStatusFormFragment.newInstance())
            }

            is OrderStatusViewState.LoadOrderStatusBottomSheet -> {
                loadOrderStatusContent(OrderStatusSheetFragment.newInstance())
            }
            is OrderStatusViewState.LoadOrderStatusError -> {
                // The canceled variation gets its own fragment. Every other screen type is passed
                // by its screenType to the generic state fragment.
                if (orderStatusViewState.orderStatusScreenType.screenType
                    == OrderStatusScreenType.CANCELED_ORDER_VARIATION.screenType
                ) {
                    loadOrderStatusContent(OrderStatusCanceledFragment.newInstance())
                } else {
                    loadOrderStatusContent(OrderStatusStateFragment.newInstance(orderStatusViewState.orderStatusScreenType.screenType))
                }
            }

            else -> {
                closeScreen(true)
            }
        }
    }

    /**
     * The fragments are cleared and the fields set before getOrderStatus, so the request carries
     * this screen's current orderId and origin.
     */
    private fun initDataRequest() {
        clearFragments()
        viewModel.origin = origin
        viewModel.orderId = orderId
        viewModel.getOrderStatus()
    }

    /**
     * All content fragments go into the same container, fl_order_status.
     */
    private fun loadOrderStatusContent(fragment: Fragment) {
        orderStatusController.loadOrderStatusFragment(
            supportFragmentManager,
            R.id.fl_order_status,
            fragment
        )
    }

    private fun navigateToDeepLink(deepLink: String) {
        deepLinkRouter.resolveDeeplink(this, deepLink, true)
    }

    /**
     * The slide-in transition is applied after any action, including the ones that start nothing.
     */
    private fun onActionClicked(info: WrapperSectionInfoData) {
        when (info.action) {
            Section.Action.RECEIPT -> navigationCommandI.gotoOrderStatusReceipt(
                this,
                info.orderId,
                info.orderState,
                info.shopName,
                info.businessType,
                info.orderDate
            )
            Section.Action.PHONE -> {
                // ACTION_DIAL opens the dialer with a number such as tel:<phoneMarketPlace>
                // prefilled, and it needs no call permission.
                startActivity(Intent(Intent.ACTION_DIAL, Uri.fromParts(SCHEME, info.phoneMarketPlace, null)))
            }
            else -> {}
        }
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.no_change)
    }

    /**
     * Opens the help chat for the given order id, with a slide-up transition.
     */
    private fun onHelpClick(orderId: Long) {
        navigationCommandI.gotoHelpChat(this, orderId)
        overridePendingTransition(R.anim.slide_in_up, R.anim.no_change)
    }

    /**
     * Opens a share chooser for the location text. On API 22 and later the chooser fires a
     * broadcast of PEYA_SHARE_ACTION when the user picks a target, and the receiver reports that
     * target's package to the view model. An in-app copy-to-clipboard entry is added as an extra
     * chooser option.
     */
    private fun onShareLocation(location: String) {
        // Tracks which app the user picked in the share chooser
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(contxt: Context?, intent: Intent?) {
                // Unregistering on the first broadcast makes the receiver handle a single pick.
                unregisterReceiver(this)

                var shareClass: ComponentName? = null

                // EXTRA_CHOSEN_COMPONENT is only supplied on API 22 and later, so older versions
                // track nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 && intent != null) {
                    shareClass = intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT)
                }
                if (shareClass != null) {
                    viewModel.trackShareOrderStatusSent(shareClass.packageName)
                }
            }
        }

        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, location)
            type = "text/plain"
        }

        // Uses request code 0 with FLAG_UPDATE_CURRENT, so repeated shares reuse one PendingIntent
        // for the same action.
        val pendingIntent =
            PendingIntent.getBroadcast(this, 0, Intent(PEYA_SHARE_ACTION), PendingIntent.FLAG_UPDATE_CURRENT)
        // The IntentSender overload of createChooser exists only from API 22, so older versions
        // get a chooser with no pick callback.
        var shareIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            Intent.createChooser(sendIntent, String.empty(), pendingIntent.intentSender)
        } else {
            Intent.createChooser(sendIntent, String.empty())
        }
        // The location string becomes the data Uri that CopyToClipboardActivity receives.
        val copyIntent = Intent(this, CopyToClipboardActivity::class.java).apply {
            data = Uri.parse(location)
        }

        shareIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(LabeledIntent(
            copyIntent,
            packageName,
            R.string.copy_link_to_clipboard,
            R.drawable.ic_copy_android
        )))

        // The receiver is registered before the chooser starts so the pick broadcast is not
        // missed.
        registerReceiver(receiver, IntentFilter(PEYA_SHARE_ACTION))
        // The chooser starts only when some activity resolves it.
        shareIntent?.resolveActivity(packageManager)?.let {
            startActivity(shareIntent)
        }
    }

    private fun onShowInfoDialog(dialogData: DialogData) {
        // The dialog gets its title, description and image flag from DialogData and is tagged by
        // its class name.
        DeliveryByDialog.newInstance(dialogData.title, dialogData.description, dialogData.showImage)
            .show(
                supportFragmentManager,
                DeliveryByDialog::class.simpleName
            )
    }

    /**
     * A false value shows nothing. The dialog cannot be dismissed by back or an outside tap, so
     * the user must pick accept or retry, and those come back through the callback set after show.
     */
    private fun showErrorDialog(showError: Boolean) {
        if (showError) {
            val dialog = ErrorDialog.newInstance()
            dialog.isCancelable = false
            dialog.show(supportFragmentManager, ErrorDialog::class.simpleName)
            dialog.setCallback(this)
        }
    }
}
