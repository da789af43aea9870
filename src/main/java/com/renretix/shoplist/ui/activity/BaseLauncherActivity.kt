/*
 * An abstract home-screen activity that hosts a fragment supplied by subclasses through
 * currentFragment() and gives it one of two headers. One is a location header with a navigation
 * drawer and a banner bottom sheet; the other is a collapsing toolbar with a title. The choice is
 * made by launcherSetup or verticalChainSetup, and the hasHeaderLocation flag then gates later
 * toolbar calls. The LauncherPresenter is started in onCreate after the layout is set, and many
 * view callbacks come back from it. The bottom sheet and menu controller are built lazily from
 * layout views, so they must not be touched before setContentView.
 */
package com.renretix.shoplist.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout
import com.renretix.R
import com.renretix.activities.LocationHeaderExpandedFragment
import com.renretix.baseui.components.adapters.renderer.ViewRenderer
import com.renretix.baseui.components.rendereradapter.RendererAdapter
import com.renretix.baseui.components.views.snackbar.SnackbarBuilder
import com.renretix.baseui.deprecated.view.BaseMVPActivity
import com.renretix.baseui.extensions.setGone
import com.renretix.baseui.extensions.setVisible
import com.renretix.baseui.utils.view.ActivityUtils
import com.renretix.baseui.views.BaseInitializedActivity
import com.renretix.customercomms.newsfeed.NewsFeedIcon
import com.renretix.customercomms.newsfeed.NewsFeedIconModel
import com.renretix.di.ext.inject
import com.renretix.extensions.ContextUtils
import com.renretix.home.ui.component.HeaderLocationToolbar
import com.renretix.home_bdui.view.fragments.HomeInteraction
import com.renretix.homerefactor.components.core.BottomSheetComponent
import com.renretix.homerefactor.menu.HomeMenuController
import com.renretix.homerefactor.view.HomeBottomSheet
import com.renretix.listadapters.BannerVerticalRenderer
import com.renretix.models.enums.OpenOrigin
import com.renretix.models.fwf.FwfResult
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.Session
import com.renretix.models.models.shopping.CurrentState
import com.renretix.notifications.businesslogic.widget.EntryPointWidget
import com.renretix.servicecore.repositories.ConfigurationRepository
import com.renretix.shopdetail.viewmodel.RepeatProductViewModel
import com.renretix.shoplist.cells.launcherbanner.LauncherBannerModel
import com.renretix.shoplist.component.CustomEmptyView
import com.renretix.shoplist.ui.interaction.HomeActivityInteraction
import com.renretix.shoplist.ui.interaction.LauncherFragmentInteraction
import com.renretix.shoplist.ui.presenter.LauncherPresenter
import com.renretix.shoplist.ui.presenter.contact.HomeViewContract
import com.renretix.shoplist.view.customviews.ShopListAppBar
import com.renretix.shoplist.view.uimodels.ShopListAppBarUiModel
import javax.inject.Inject
import kotlinx.android.synthetic.main.launcher_activity.*

abstract class BaseLauncherActivity : BaseMVPActivity(), HomeViewContract.View,
    HeaderLocationToolbar.HeaderLocationToolbarListener,
    AppBarLayout.OnOffsetChangedListener, BottomSheetComponent.BottomSheetInteraction,
    HomeMenuController.HomeMenuInteraction,
    HomeActivityInteraction.ToolbarActions, LauncherFragmentInteraction.ToolbarPreviewFilterActions,
    HomeActivityInteraction.HeaderActions, HomeInteraction.View, HomeActivityInteraction {

    // Filled by the component injection in initializeInjector. It is read only when launcherSetup
    // builds the banner sheet's recycler.
    @Inject
    lateinit var bannerVerticalRenderer: BannerVerticalRenderer

    // Lateinit and never assigned in this class. It must be set before showNotificationWidget
    // runs, or Kotlin throws UninitializedPropertyAccessException.
    protected lateinit var notificationWidget: EntryPointWidget
    // Lateinit like notificationWidget. It must be set before showNewsFeedIcon or
    // updateNewsFeedIcon runs.
    protected lateinit var newsFeedIcon: NewsFeedIcon
    // Read from the launching intent on a fresh start, or from the bundle written in
    // onSaveInstanceState after recreation.
    protected var deeplink: String? = null
    protected var origin: OpenOrigin? = null
    // True while the location header is the active header. showToolbar and hideToolbar do nothing
    // while it is false.
    protected var hasHeaderLocation = false

    private lateinit var repeatProductViewModel: RepeatProductViewModel

    private val launcherPresenter: LauncherPresenter by inject()
    protected val currentState: CurrentState by inject()
    val rendererAdapter: RendererAdapter by inject()
    protected val session: Session by inject()
    protected val configurationRepository: ConfigurationRepository by inject()
    private val locationRepository: LocationDataRepository by inject()
    // The lazy delegate reads views from launcher_activity, so the first show, hide or
    // setupRecycler call must come after setContentView in onCreate.
    private val bannerBottomSheet: BottomSheetComponent<RendererAdapter, LauncherBannerModel> by lazy {
        HomeBottomSheet(
            this,
            bottom_sheet_banner_container,
            transparent_view,
            this,
        )
    }
    // Built on first use from drawer_layout. setupHeaderLocation, closeMenu or lockMenu must
    // therefore run after the layout is set.
    private val homeMenuController: HomeMenuController by lazy {
        HomeMenuController(
            this,
            this,
            drawer_layout,
        )
    }
    // The cast is repeated on each access. A current fragment that does not implement
    // HomeInteraction.Setup throws ClassCastException here.
    protected val homeSetupInteraction: HomeInteraction.Setup
        get() = currentFragment() as HomeInteraction.Setup

    abstract fun currentFragment(): Fragment

    var isLauncher: Boolean = true

    override fun initializeInjector() {
        ContextUtils.getUiComponent(this).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        BaseInitializedActivity.Companion.useLightMode = true
        super.onCreate(savedInstanceState)
        setContentView(R.layout.launcher_activity)
        // This runs after setContentView, so view callbacks made by the presenter can reach the
        // layout's views.
        getPresenter().start(this)

        // A null bundle means a fresh launch. The as? casts leave origin null when the extra is
        // missing or is not an OpenOrigin.
        if (savedInstanceState == null) {
            deeplink = intent.getStringExtra("deeplink")
            origin = intent.getSerializableExtra("open_origin") as? OpenOrigin
        } else {
            deeplink = savedInstanceState.getString("deeplink")
            origin = savedInstanceState.getSerializable("open_origin") as? OpenOrigin
        }
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        // Only the top entry is popped on each resume. With two entries on the back stack, one
        // remains afterwards.
        if (supportFragmentManager.backStackEntryCount > 0)
            supportFragmentManager.popBackStack()
    }

    override fun onPostResume() {
        super.onPostResume()
        navigation_header_view.loadOnTimeOrFree()
    }

    override fun openHeaderLocation() {
        getPresenter().onClickHeaderLocation()
    }

    override fun onBackPressed() {
        if (drawer_layout.isDrawerOpen(GravityCompat.START)) {
            // Locking closed and unlocking again shuts the open drawer
            drawer_layout.setDrawerLockMode(1)
            drawer_layout.setDrawerLockMode(0)
        } else {
            // The fragment is told about the back press before the default handling, which may
            // finish the activity.
            homeSetupInteraction.onBackPressed()
            super.onBackPressed()
        }
    }

    override fun gotoHeaderLocation() {
        // The slid-in fragment occupies fragment_views_container. That container's fragment is the
        // one that receives results forwarded by onActivityResult.
        ActivityUtils.slideFragmentToActivity(
            supportFragmentManager,
            LocationHeaderExpandedFragment.newInstance(),
            R.id.fragment_views_container
        )
    }

    /** The location header starts the validation map and the address form from this activity: their answers go to it. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // When the container holds no fragment, the ?. call skips forwarding and only the activity
        // sees the result.
        supportFragmentManager.findFragmentById(R.id.fragment_views_container)?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // Pull-to-refresh is enabled only when the app bar is fully expanded. An offset of -40
        // after scrolling disables it, and an offset of 0 re-enables it. While the fragment is
        // loading, the current refresh state is left alone.
        if (!homeSetupInteraction.isLoading()) {
            homeSetupInteraction.setRefreshEnabled(verticalOffset == 0)
        }
    }

    // Returns an empty view in its ERROR state, with the given listener attached as its event
    // handler.
    override fun getErrorLayout(listener: View.OnClickListener) =
        CustomEmptyView(this).also {
            it.reloadForEmptyEnum(CustomEmptyView.CustomEmptyEnum.ERROR)
            it.setCustomViewEvent(listener)
        }

    override fun closeMenu() {
        homeMenuController.closeMenu()
    }

    // The flag is set first, so setupHeader always takes the location branch here. The banner
    // recycler is configured only when the new-home flag is false.
    fun launcherSetup(newHomeExperiment: Boolean) {
        hasHeaderLocation = true
        if (!newHomeExperiment) {
            bannerBottomSheet.setupRecycler(
                recycler = bottom_sheet_recycler,
                adapter = rendererAdapter,
                viewRenderer = bannerVerticalRenderer as ViewRenderer<Any, View>,
            )
        }
        setupHeader()
    }

    // The flag is cleared so setupHeader takes the collapsing-toolbar branch unless location is
    // passed. With chain true the title is null, which shows as empty; with chain false and
    // vertical "X" the title is "X".
    fun verticalChainSetup(vertical: String? = null, chain: Boolean = false) {
        hasHeaderLocation = false
        setupHeader(chain = chain, vertical = vertical)
    }

     // The flag is sticky. Once it is true, a later setupHeader() call with default arguments
     // still picks the location header.
     fun setupHeader(location: Boolean = false, chain: Boolean = false, vertical: String? = null) {
        if (location || hasHeaderLocation) {
            hasHeaderLocation = true
            setupHeaderLocation()
        } else {
            hasHeaderLocation = false
            setupCollapsingToolbar(if (chain) null else vertical)
        }
    }

    fun showBannerBottomSheet(banners: LauncherBannerModel) {
        bannerBottomSheet.show(banners)
    }

    fun hideBannerBottomSheet() {
        bannerBottomSheet.hide()
    }

    // Removing appbar is not undone anywhere here, so the location header is gone for this
    // activity instance. The drawer is locked because this header opens no menu.
    private fun setupCollapsingToolbar(title: String?) {
        coordinator.removeView(appbar)
        launcher_collapsing_toolbar.apply {
            setTitle(title ?: "")
            setNavigation { onBackPressed() }
            addOnOffsetChangedListener(this@BaseLauncherActivity)
        }
        lockMenu(lock = true)
    }

    // The collapsing toolbar is removed from the coordinator for the rest of this instance. The
    // navigation button opens the drawer and refreshes the header view's data.
    private fun setupHeaderLocation() {
        coordinator.removeView(launcher_collapsing_toolbar)
        header_location_toolbar.apply {
            setNavigationClickListener {
                drawer_layout.openDrawer(GravityCompat.START)
                navigation_header_view.loadOnTimeOrFree()
            }
            setHeaderClickListener { getPresenter().onClickHeaderLocation() }
            // A long press scrolls both the app bar and the fragment's list to the top. Returning
            // true consumes the long click.
            setHeaderLongClickListener {
                scrollToTop()
                homeSetupInteraction.smoothScrollTop()
                true
            }
        }
        getPresenter().setHeaderExternalView()
        appbar.addOnOffsetChangedListener(this@BaseLauncherActivity)
        // This first touch of homeMenuController builds it, after drawer_layout is available.
        navigation_header_view.setController(homeMenuController)
    }

    override fun setRecyclerBottomMarginEnd(dimen: Int) {}

    // deeplink is stored with putSerializable. Because it is a String, getString in onCreate still
    // reads it back.
    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        savedInstanceState.putSerializable("deeplink", this.deeplink)
        savedInstanceState.putSerializable("open_origin", this.origin)
        super.onSaveInstanceState(savedInstanceState)
    }


    override fun lockMenu(lock: Boolean) {
        homeMenuController.lockMenu(lock)
    }

    override fun showSearchBar() {
        launcher_collapsing_toolbar.showSearchBar()
    }

    override fun hideSearchBar() {
        launcher_collapsing_toolbar.hideSearchBar()
    }

    override fun scrollToTop() {
        // After setupCollapsingToolbar has removed appbar, findViewById finds nothing and the ?.
        // call does nothing.
        findViewById<AppBarLayout>(com.clickdelivery.android.domiciliosbogota.R.id.appbar)?.setExpanded(true)
    }

    override fun onCollapsedToolbar() {
        // Collapses the toolbar without animation.
        launcher_collapsing_toolbar.setExpanded(false, false)
    }

    override fun setToolbarTitle(toolbarTitle: String?) {
        launcher_collapsing_toolbar.setTitle(toolbarTitle ?: "")
    }

    override fun showEmailValidationErrorMessage() {
        SnackbarBuilder(
            findViewById<FrameLayout>(R.id.fragment_container),
            R.color.red,
            fontsUtil.regular
        ).show(resources.getString(R.string.email_validation_error_generic))
    }

    // Uses the same snackbar anchor as the error message. After a success it also rebuilds the
    // drawer menu through loadMenu.
    override fun showEmailValidationSuccessMessage() {
        SnackbarBuilder(
            findViewById<FrameLayout>(R.id.fragment_container),
            com.renretix.shoplist.R.color.green,
            fontsUtil.regular
        ).show(resources.getString(R.string.email_validation_success))
        loadMenu()
    }

    protected fun updateSearchBar(model: ShopListAppBarUiModel, interaction: ShopListAppBar.ShopListAppBarInteraction) {
        launcher_collapsing_toolbar.bind(model)
        launcher_collapsing_toolbar.addInteraction(interaction)
    }

    override fun loadMenu() {
        navigation_header_view.reloadMenu()
    }

    override fun viewDestroyAndCreate() {
        destroyAndCreate()
    }

    override fun toolbarBackground(color: Int) {
        // The ?. call skips the change when the synthetic lookup yields no header view.
        header_location_toolbar?.setBackground(color)
    }

    override fun goToNewsFeed() {
        navigationUtils.gotoNewsfeed(this, false)
    }

    override fun showNotificationWidget() {
        header_location_toolbar.addItem(notificationWidget)
    }

    override fun showNewsFeedIcon() {
        header_location_toolbar.addItem(newsFeedIcon)
    }

    override fun changeBackgroundHeader() {
        header_location_toolbar.setBackground(R.drawable.actionbar_background_not_line_with_stroke)
    }

    // Only the location header responds. In collapsing-toolbar mode both showToolbar and
    // hideToolbar are no-ops.
    override fun showToolbar() {
        if (hasHeaderLocation) {
            header_location_toolbar.setVisible()
        }
    }

    override fun hideToolbar() {
        if (hasHeaderLocation) {
            header_location_toolbar.setGone()
        }
    }

    // fwfResult may be null and is passed to init unchanged.
    override fun initRepeatProductViewModel(fwfResult: FwfResult?) {
        repeatProductViewModel = getViewModel(RepeatProductViewModel::class.java).also {
            it.init(fwfResult)
        }
    }

    override fun updateNewsFeedIcon() {
        // The icon state is assembled from current flags. It is rebuilt on every call, with areaId
        // widened to Long and newsFeed enabled by default when no configuration value exists.
        newsFeedIcon.updateState(
            NewsFeedIconModel(
                new = currentState.fwfNewsFeed,
                isEnabled = configurationRepository.enabled("newsFeed", true),
                areaId = locationRepository.areaId.toLong(),
                feedMessagesEnabled = currentState.isFwfNewsfeedBannerService,
                feedIconState = currentState.isFwfShowNewNewsFeedIcon,
                hasOldNews = session.newsfeedOldState.toBoolean()
            )
        )
    }

    // This is the same injected instance that was started in onCreate.
    override fun getPresenter() = launcherPresenter

    override fun isRequestingPermissions(): Boolean {
        return getRequestingPermissions().get()
    }

    companion object {
        const val LOGIN_ORIGIN = "home"
        private const val NO_CODE = 0
    }
}
