/*
 * Hosts the location search flow and picks which screen fills frame_container from
 * SearchLocationViewModel navigation events: one of two search fragment variants, or country
 * selection. The activity finishes when the view model reports a location change after it has
 * resumed. Appbar visibility has several drivers: keyboard state through a global layout listener,
 * address-form events, back navigation and country selection. The GPS_NOTIFICATION extra chooses
 * an unlocked drawer with a menu icon, or a locked drawer with a back arrow, and it also chooses
 * what back does at the root. The presenter is started in onCreate and dropped in onDestroy, and
 * sticky welcome events show a success bar and reload the menu.
 */
package com.renretix.activities.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.ViewTreeObserver
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer
import com.renretix.R
import com.renretix.baseui.extensions.isKeyboardOpen
import com.renretix.baseui.utils.KeyboardUtils
import com.renretix.baseui.utils.view.ActivityUtils
import com.renretix.baseui.views.BaseInitializedActivity
import com.renretix.baseui.views.EventBusRegistration
import com.renretix.command.Command
import com.renretix.commons.flows.WebViewFlows
import com.renretix.databinding.ActivitySearchV2Binding
import com.renretix.di.ext.inject
import com.renretix.extensions.ViewUtils
import com.renretix.homerefactor.menu.HomeMenuController
import com.renretix.legal.LegalInfoBottomSheetFragment
import com.renretix.location.locationsearch.SearchLocationViewModel
import com.renretix.location_flows.bus.LocationEvents
import com.renretix.location_flows.commons.LocationFlows
import com.renretix.location_flows.utils.Origins
import com.renretix.loyalties.fragments.snackbar.FeedbackBar
import com.renretix.models.models.location.Country
import com.renretix.performance.storytracker.Interactive
import com.renretix.performance.storytracker.WorkflowTracker
import com.renretix.presenters.search.main.SearchContract
import com.renretix.presenters.search.main.SearchPresenter
import com.renretix.shoplist.ui.interaction.ExecuteMenuAction
import com.renretix.tracking.PerformanceTrackingExt
import com.renretix.useraccount.v1.infrastructure.model.WelcomeEvent
import com.renretix.useraccount.v2.infrastructure.model.WelcomeEventV2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.concurrent.atomic.AtomicBoolean

class SearchActivityV2 : BaseInitializedActivity(),
    SearchContract.View,
    SelectCountryFragment.SelectCountryCallback,
    HomeMenuController.HomeMenuInteraction,
    EventBusRegistration,
    Interactive {

    private lateinit var binding: ActivitySearchV2Binding
    private lateinit var homeMenuController: HomeMenuController
    /**
     * Read once from the intent in onCreate. When true, the toolbar opens the drawer, and a
     * root-level back moves the task to the background instead of finishing.
     */
    private var gpsNotification = false
    override val pathNode: WorkflowTracker.PathNode = PerformanceTrackingExt.SEACRH_V2

    private val webViewFlows by inject<WebViewFlows>()

    private val presenter by inject<SearchPresenter>()

    private val searchLocationViewModel by viewModel<SearchLocationViewModel>()
    private val locationFlows: LocationFlows by inject()
    /**
     * Set in onResume and never cleared. A LiveData value delivered when the observer first
     * becomes active during onStart therefore does not finish the activity.
     */
    private val hasResumed = AtomicBoolean(false)

    /**
     * Set only by loadNewSearchVariation2 and never reset. Once true, the keyboard layout listener
     * leaves the appbar alone and only address-form events change it.
     */
    private val hideToolbarWhenKeyboardIsVisible = AtomicBoolean(false)

    /**
     * Stays null when the intent has no ORIGIN extra. Both search variants then fall back to
     * Origins.ON_BOARDING.
     */
    private var origin: Origins? = null

    private fun loadNewSearchVariation1() {
        val searchFragment = locationFlows.getLocationSearchFragment(origin ?: Origins.ON_BOARDING)
        ActivityUtils.addFragmentToActivity(
            supportFragmentManager,
            searchFragment,
            R.id.frame_container
        )
    }

    private fun loadNewSearchVariation2() {
        // Set before the fragment is added, so the next layout pass already skips keyboard-driven
        // toolbar changes.
        hideToolbarWhenKeyboardIsVisible.set(true)
        val searchFragment = locationFlows.getLocationSearchFragmentV2(origin ?: Origins.ON_BOARDING)
        ActivityUtils.addFragmentToActivity(
            supportFragmentManager,
            searchFragment,
            R.id.frame_container
        )
    }

    private fun openSelectionCountryScreen() {
        // The chosen country comes back through onCountrySelected.
        val fragment = SelectCountryFragment.newInstance(null, false, true)
        ActivityUtils.slideFragmentToActivity(
            supportFragmentManager,
            fragment,
            R.id.frame_container,
            false
        )
    }

    private fun setupObserver() {
        // The emitted value is ignored; any change after the first resume ends the activity.
        searchLocationViewModel.locationChangeLiveData.observe(this, Observer {
            if (hasResumed.get()) {
                finish()
            }
        })

        // Navigation values of any other type are ignored.
        searchLocationViewModel.navigation.observe(this, Observer {
            if (it is SearchLocationViewModel.SearchNavigation.OpenValidationMap) {
                loadNewSearchVariation1()
            } else if (it is SearchLocationViewModel.SearchNavigation.OpenValidationMapV2) {
                loadNewSearchVariation2()
            } else if (it is SearchLocationViewModel.SearchNavigation.OpenSelectionCountry) {
                openSelectionCountryScreen()
            }
        })

        // Showing the address form hides the appbar, and hiding it shows the appbar again.
        searchLocationViewModel.locationEvents.observe(this, Observer {
            if (it is LocationEvents.OnHideAddressForm) {
                changeToolbarVisibility(true)
            } else if (it is LocationEvents.OnShowAddressForm) {
                changeToolbarVisibility(false)
            }
        })
    }

    /**
     * Returns true only when a visible fragment had a child back-stack entry; that single entry is
     * popped and the loop stops. Otherwise nothing is popped here and the result is false, so
     * onBackPressed carries on.
     */
    private fun popBackStackChildrenFragment(): Boolean {
        var backStackToolbar = false
        for (fragment in supportFragmentManager.fragments) {
            if (fragment.isVisible) {
                val childFragmentManager = fragment.childFragmentManager
                if (childFragmentManager.backStackEntryCount > 0) {
                    childFragmentManager.popBackStack()
                    backStackToolbar = true
                    break
                }
            }
        }

        // The appbar is restored after a child pop whether or not the child had hidden it.
        if (backStackToolbar) {
            changeToolbarVisibility(true)
        }
        return backStackToolbar
    }

    /**
     * Created once and reused, so the instance removed in onDetachedFromWindow is the same one
     * that was added.
     */
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * The last keyboard state acted on starts as false, meaning closed. Repeated layout passes
     * with an unchanged state do nothing; for example, ten passes with the keyboard open hide the
     * appbar only once.
     */
    private var lastState: Boolean = false

    private fun getLayoutListener(): ViewTreeObserver.OnGlobalLayoutListener {
        return object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Hides the toolbar while the soft keyboard is open
                if (!hideToolbarWhenKeyboardIsVisible.get()) {
                    val keyboardOpen = this@SearchActivityV2.isKeyboardOpen()
                    // A change from false to true hides the appbar, and a change from true to
                    // false shows it.
                    if (keyboardOpen != lastState) {
                        changeToolbarVisibility(!keyboardOpen)
                        lastState = keyboardOpen
                    }
                }
            }
        }
    }

    private fun changeToolbarVisibility(show: Boolean) {
        if (show) {
            ViewUtils.setVisible(binding.appbar)
        } else {
            // Gone rather than invisible, so the content below takes the appbar's space.
            ViewUtils.setGone(binding.appbar)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (globalLayoutListener == null) {
            globalLayoutListener = getLayoutListener()
        }
        // The listener is attached to the drawer layout's tree, and every layout pass there calls
        // it.
        binding.drawerLayout.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    override fun onDetachedFromWindow() {
        binding.drawerLayout.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        super.onDetachedFromWindow()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Interactive's init runs before super.onCreate.
        init()
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search_v2)
        homeMenuController = HomeMenuController(this, this, binding.drawerLayout)

        gpsNotification = intent.getBooleanExtra(GPS_NOTIFICATION, false)
        // Only the three-argument getIntent sets this extra. Without it, origin stays null and the
        // view model is not given a start origin.
        val originIntent = intent.getSerializableExtra(ORIGIN)
        originIntent?.run {
            origin = this as Origins
            searchLocationViewModel.setStartLocationOrigin(this as Origins)
        }

        // The binding is assigned before the presenter starts and observers are set up, because
        // view callbacks such as the feedback bars use binding.coordinator.
        presenter.start(this)
        setupObserver()
        setupDrawer()
        configureToolbar()

        setInteractive()
    }

    private fun configureToolbar() {
        if (gpsNotification) {
            setupHomeUpIndicator()
        } else {
            setupBackIndicator()
        }
    }

    override fun onResume() {
        // Set before super.onResume, so location changes delivered from this point finish the
        // activity.
        hasResumed.set(true)
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.dropView()
    }

    override fun onBackPressed() {
        // A popped child screen consumes the back press.
        if (popBackStackChildrenFragment()) return

        changeToolbarVisibility(true)

        // The menu is locked on every back press that reaches this point, including in
        // GPS-notification mode.
        homeMenuController.lockMenu(true)
        if (binding.drawerLayout.isDrawerOpen(Gravity.START)) {
            // The locked-closed mode closes the open drawer, and the activity stays.
            binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        } else {
            if (gpsNotification) {
                // The task moves to the background and this activity is kept instead of finished.
                moveTaskToBack(true)
            } else {
                super.onBackPressed()
            }
        }
    }

    override fun closeNavigationMenu() {
        binding.drawerLayout.closeDrawers()
    }

    private fun setupDrawer() {
        val drawerHeader = binding.navigationHeaderView
        drawerHeader.setController(homeMenuController)
    }

    private fun setupHomeUpIndicator() {
        // The menu is unlocked here, and the drawer is opened only from the navigation icon.
        homeMenuController.lockMenu(false)
        binding.menuToolbar.setNavigationIcon(R.drawable.ic_image_actionbar_menu)
        binding.menuToolbar.setNavigationOnClickListener {
            // The keyboard is closed before the drawer opens, then the header loads its data.
            KeyboardUtils.forceCloseKeyboard(this, binding.menuToolbar.windowToken)
            binding.drawerLayout.openDrawer(GravityCompat.START)
            binding.navigationHeaderView.loadOnTimeOrFree()
        }
    }

    private fun setupBackIndicator() {
        homeMenuController.lockMenu(true)
        // Locked closed, so swiping cannot open the drawer in this mode.
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        binding.menuToolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        binding.menuToolbar.setNavigationOnClickListener { onBackPressed() }
    }

    override fun onCountrySelected(country: Country?) {
        ViewUtils.setVisible(binding.appbar)
        // The country may be null and is passed through unchanged; the other two location
        // arguments are null.
        presenter.saveInfoLocation(country, null, null)
        // The view model decides the next screen again, and its answer arrives through the
        // navigation observer in setupObserver.
        searchLocationViewModel.verifyVariationAndNavigate()
    }

    override fun loadMenu() {
        binding.navigationHeaderView.reloadMenu()
    }

    /**
     * Sticky delivery lets an event posted before this subscriber was registered still arrive.
     * Removing it afterwards stops it from being delivered again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onWelcomeEvent(event: WelcomeEvent) {
        showSucceededBar(event.greeting)
        EventBus.getDefault().removeStickyEvent(event)
        loadMenu()
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onWelcomeV2Event(event: WelcomeEventV2) {
        showSucceededBar(event.greeting)
        EventBus.getDefault().removeStickyEvent(event)
        loadMenu()
    }

    override fun menuClickRegisterNewPartner(title: String?, url: String?) {
        closeNavigationMenu()
        // A null title or url becomes an empty string before the web view is opened.
        ExecuteMenuAction().execute(object : Command {
            override fun execute() {
                webViewFlows.goToWebViewActivity(this@SearchActivityV2, title ?: "", url ?: "")
            }
        })
    }

    private fun showErrorBar(error: String) {
        FeedbackBar.showError(binding.coordinator, error)
    }

    private fun showLegalInfoBottomSheet() {
        LegalInfoBottomSheetFragment.newInstance().run {
            show(supportFragmentManager)
        }
    }

    private fun showSucceededBar(greeting: String) {
        FeedbackBar.showSuccess(binding.coordinator, greeting)
    }

    override fun removeToolbar() {
        ViewUtils.setGone(binding.appbar)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Runs for every result, whatever the requestCode or resultCode, and the presenter decides
        // which message, if any, to show.
        presenter.handleEmailValidationWelcomeMessage()
    }

    override fun showEmailValidationSuccessMessage() {
        showSucceededBar(resources.getString(R.string.email_validation_success))
    }

    override fun showEmailValidationErrorMessage() {
        showErrorBar(resources.getString(R.string.email_validation_error_generic))
    }

    override fun showLegal() {
        showLegalInfoBottomSheet()
    }

    override fun searchCloseToYou() {
    }

    override fun init() {
        // Calls Interactive's default implementation rather than the activity base class.
        super<Interactive>.init()
    }

    override fun onBackClicked() {
    }

    override fun notifyInteractionEvent(event: Interactive.InteractionEvent) {
        super<Interactive>.notifyInteractionEvent(event)
    }

    override fun notifyUnhandledNavigation(unhandledNavigation: Boolean) {
        super<Interactive>.notifyUnhandledNavigation(unhandledNavigation)
    }

    override fun setInteractive() {
        super<Interactive>.setInteractive()
    }

    companion object {
        /**
         * Intent extra keys, read back in onCreate.
         */
        private const val GPS_NOTIFICATION = "gps_notification"
        private const val ORIGIN = "origin"

        /**
         * Always sets gpsNotification to true. CLEAR_TOP clears the activities above an existing
         * instance, and NEW_TASK allows starting from a non-activity context.
         */
        fun getIntent(context: Context): Intent {
            val intent = Intent(context, SearchActivityV2::class.java)
            intent.putExtra(GPS_NOTIFICATION, true)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            return intent
        }

        fun getIntent(context: Context, gpsNotification: Boolean): Intent {
            val intent = Intent(context, SearchActivityV2::class.java)
            intent.putExtra(GPS_NOTIFICATION, gpsNotification)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            return intent
        }

        /**
         * The only variant that sets ORIGIN, which onCreate casts to Origins and passes to the
         * view model.
         */
        fun getIntent(context: Context, gpsNotification: Boolean, origin: Origins): Intent {
            val intent = Intent(context, SearchActivityV2::class.java)
            intent.putExtra(GPS_NOTIFICATION, gpsNotification)
            intent.putExtra(ORIGIN, origin)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            return intent
        }
    }
}
