/*
 * Shared presenter logic for a shop list screen. It keeps the current shop results, the filter
 * state and the swimlane data. It turns view events into either navigation calls on the view or a
 * new search. These events include clicks on partners, products, categories and orders, refine and
 * price filters, location changes and swipe refresh. Searches go through resolveSearchHasFilters,
 * which picks the filtered or the plain search hook that subclasses implement. Paging is guarded
 * by an atomic flag that pagingInvoked sets and enablePaging clears. Many collaborators are pulled
 * from the dependency component when fields are initialised. The view must be set through start
 * before any callback that uses it, and dropView clears it together with the scheduled tasks.
 */
package com.renretix.shoplist.ui.presenter;

import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.renretix.baseui.deprecated.presenter.BasePresenter;
import com.renretix.cart.service.CartManager;
import com.renretix.commons.flows.donations.DonationCheckoutManager;
import com.renretix.di.java.PeyaKoinJavaComponent;
import com.renretix.gtmtracking.shoplist.ShopListTracker;
import com.renretix.gtmtracking.shoplist.SwimlaneTrackingHelper;
import com.renretix.gtmtracking.shoplist.UpdateActions;
import com.renretix.gtmtracking.shoplist.datamodels.ShopListCollectionsData;
import com.renretix.gtmtracking.shoplist.datamodels.ShopListEventData;
import com.renretix.gtmtracking.shoplist.datamodels.ShopListPageData;
import com.renretix.home.enums.HomeTypeUI;
import com.renretix.logger.businesslogic.report.ReportHandlerInterface;
import com.renretix.managers.usersession.UserSessionManager;
import com.renretix.models.enums.OpenOrigin;
import com.renretix.models.enums.SearchType;
import com.renretix.models.enums.ShopDetailEnumOrigin;
import com.renretix.models.extensions.FwfUtilSupport;
import com.renretix.models.location.repositories.LocationDataRepository;
import com.renretix.models.models.Session;
import com.renretix.models.models.banner.FeaturedProduct;
import com.renretix.models.models.campaign.PickUpPointCampaign;
import com.renretix.models.models.filter.shops.BusinessCategory;
import com.renretix.models.models.filter.shops.ChannelForRefine;
import com.renretix.models.models.filter.shops.FoodCategory;
import com.renretix.models.models.filter.shops.FoodCategoryViewModel;
import com.renretix.models.models.filter.shops.RestaurantsForFilterQueryParameters;
import com.renretix.models.models.filter.shops.SimpleVertical;
import com.renretix.models.models.filter.shops.Vertical;
import com.renretix.models.models.location.Country;
import com.renretix.models.models.orderstatus.OrderInProgress;
import com.renretix.models.models.shopping.Channel;
import com.renretix.models.models.shopping.CurrentState;
import com.renretix.models.models.shopping.RefineOptions;
import com.renretix.models.models.shopping.RepeatOrderBasicInfo;
import com.renretix.models.models.shopping.Shop;
import com.renretix.models.models.shopping.shop.InfoFlag;
import com.renretix.models.models.utils.BusinessType;
import com.renretix.models.models.utils.FwfUtil;
import com.renretix.models.tracking.TrackingSwimlane;
import com.renretix.payment.utils.SpreedlyUtils;
import com.renretix.presenters.FilterState;
import com.renretix.presenters.base.ErrorDialogConfiguration;
import com.renretix.presenters.base.Retriable;
import com.renretix.presenters.common.GetRepeatableOrderDetailsTask;
import com.renretix.presenters.common.callback.GetRepeatableOrderDetailsTaskCallback;
import com.renretix.repository.verticaltext.VerticalTextManager;
import com.renretix.servicecore.internal.scheduler.TaskScheduler;
import com.renretix.services.core.connection.ConnectionError;
import com.renretix.services.restaurantmanager.interfaces.PagingManager;
import com.renretix.services.restaurantmanager.interfaces.ShopFiltersManager;
import com.renretix.shoplist.converter.ShopListConverter;
import com.renretix.shoplist.manager.ShopListDataManager;
import com.renretix.shoplist.ui.presenter.callbacks.GetOrdersTaskCallback;
import com.renretix.shoplist.ui.presenter.callbacks.ShopListRxEventsCallback;
import com.renretix.shoplist.ui.presenter.callbacks.SwimlanesClickManagerCallback;
import com.renretix.shoplist.ui.presenter.contact.ShopListContract;
import com.renretix.shoplist.ui.presenter.managers.ActivityResultManager;
import com.renretix.shoplist.ui.presenter.managers.InitialDataManager;
import com.renretix.shoplist.ui.presenter.managers.OrdersManager;
import com.renretix.shoplist.ui.presenter.managers.ShopListFwfManager;
import com.renretix.shoplist.ui.presenter.managers.ShopListRxEventsManager;
import com.renretix.shoplist.ui.presenter.managers.SwimlaneClickManager;
import com.renretix.shoplist.ui.presenter.swimlanesManager.SwimlaneHelper;
import com.renretix.shoplist.ui.presenter.swimlanesManager.SwimlanesManager;
import com.renretix.shoplist.ui.presenter.tasks.GetOrdersTask;
import com.renretix.shoplist.ui.presenter.tasks.UpdateFavoriteTask;
import com.renretix.shoplist.ui.vo.VerticalUIModel;
import com.renretix.shoplist.utils.ShopListGroceriesLayout;
import com.renretix.shoplist.wrappers.ShopListContextWrapper;
import com.renretix.shoplist.wrappers.ShopListTrackingWrapper;
import com.renretix.tracking.core.ExternalProperty;
import com.renretix.utils.TrackingJavaHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Lazy;

import org.jetbrains.annotations.NotNull;

/**
 * Abstract base for the shop list presenters; subclasses supply the home type, the search steps,
 * loading display and visible verticals through the abstract methods, while this class handles
 * click routing, filter toggling, paging guard and tracking payloads.
 */
public abstract class BaseShopListPresenter extends BasePresenter implements ShopListContract.Presenter<ShopListContract.View>, GetOrdersTaskCallback, GetRepeatableOrderDetailsTaskCallback, ShopListRxEventsCallback, SwimlanesClickManagerCallback {
    /**
     * Tracking values: getBusinessType returns "launcher" and getScreenType returns "home" or
     * "shop_list" depending on the home type, and the action strings tell an item click from a
     * see-more click.
     */
    private static final String BUSINESS_TYPE_LAUNCHER = "launcher";
    private static final String ACTION_ITEM = "item";
    private static final String ACTION_SEE_MORE = "see_more";
    /**
     * The vertical list must hold more than this many entries, so at least 7, before the
     * hide-verticals bottom sheet flag is tracked or applied.
     */
    private static final int LIMIT_APPLY_AB_HIDE_VERTICALS = 6;
    private static final String SCREEN_TYPE_LAUNCHER = "home";
    private static final String SHOP_LIST = "shop_list";
    protected ShopListConverter shopListConverter;
    protected SwimlanesManager swimlanesManager;
    protected InitialDataManager initialDataManager;
    protected RestaurantsForFilterQueryParameters queryParameters;
    protected ShopListFwfManager shopListFwfManager;
    /**
     * Each field like this resolves its dependency at construction through getValue or get, so
     * these collaborators exist before the constructor body runs.
     */
    protected ShopListContextWrapper contextWrapper = PeyaKoinJavaComponent.<ShopListContextWrapper>inject(ShopListContextWrapper.class).getValue();
    protected ShopListTrackingWrapper trackingWrapper = PeyaKoinJavaComponent.<ShopListTrackingWrapper>inject(ShopListTrackingWrapper.class).getValue();
    protected CurrentState currentState = PeyaKoinJavaComponent.get(CurrentState.class);
    protected ShopFiltersManager shopFiltersManager = PeyaKoinJavaComponent.<ShopFiltersManager>inject(ShopFiltersManager.class).getValue();
    protected UserSessionManager userSessionManager = PeyaKoinJavaComponent.get(UserSessionManager.class);
    protected ShopListContract.View view;
    /**
     * Current search results; resetRestaurantList replaces this with a new list, and
     * getRestaurant, onError, onPreRetry and the tracking payloads all read it.
     */
    protected List<Shop> shopList = new ArrayList<>();
    protected OrdersManager ordersManager = PeyaKoinJavaComponent.get(OrdersManager.class);
    /**
     * The component is asked for the concrete paging class and the result is cast to the
     * PagingManager interface used by this presenter.
     */
    protected PagingManager pagingManager = (PagingManager) PeyaKoinJavaComponent.inject(com.renretix.services.restaurantmanager.paging.PagingManager.class).getValue();
    protected VerticalTextManager verticalTextManager = PeyaKoinJavaComponent.get(VerticalTextManager.class);
    /**
     * Set to true by onRefineApply and onFilterPriceApply; they are protected so subclasses can
     * read them.
     */
    protected boolean comesFromFilters = false;
    protected boolean comesFromFilterPrice = false;
    /**
     * Lazy holder; the cart manager is first resolved when onResume calls getValue.
     */
    protected Lazy<CartManager> cartManager = PeyaKoinJavaComponent.inject(CartManager.class);
    private SwimlaneClickManager swimlaneClickManager;
    private ShopListRxEventsManager shopListRxEventsManager;
    private FilterState filterState;
    private SwimlaneTrackingHelper swimlaneTrackingHelper;
    protected LocationDataRepository locationDataRepository;
    /**
     * True between onPause and the next onResume.
     */
    private boolean wasStopped;
    /**
     * Paging guard: true while a page request is running; canRetrieveRestaurants sets it and
     * enablePaging clears it.
     */
    private AtomicBoolean retrieveShopsInProgress = new AtomicBoolean(false);
    private DonationCheckoutManager donationCheckoutManager = PeyaKoinJavaComponent.get(DonationCheckoutManager.class);
    private Lazy<ReportHandlerInterface> reportHandlerInterface = PeyaKoinJavaComponent.inject(ReportHandlerInterface.class);
    private UpdateFavoriteTask updateFavoriteTask = PeyaKoinJavaComponent.get(UpdateFavoriteTask.class);

    /**
     * Stores the collaborators passed in; unlike them, the location repository is fetched from the
     * dependency component here.
     */
    public BaseShopListPresenter(Session session,
                                 TaskScheduler taskScheduler,
                                 ShopListConverter shopListConverter,
                                 ActivityResultManager mActivityResultManager,
                                 SwimlanesManager swimlanesManager,
                                 InitialDataManager initialDataManager,
                                 SwimlaneClickManager swimlaneClickManager,
                                 RestaurantsForFilterQueryParameters queryParameters,
                                 ShopListRxEventsManager shopListRxEventsManager,
                                 ShopListFwfManager shopListFwfManager,
                                 FilterState filterState,
                                 SwimlaneTrackingHelper swimlaneTrackingHelper) {
        super(session, taskScheduler);
        this.shopListConverter = shopListConverter;
        this.swimlanesManager = swimlanesManager;
        this.initialDataManager = initialDataManager;
        this.swimlaneClickManager = swimlaneClickManager;
        this.queryParameters = queryParameters;
        this.shopListRxEventsManager = shopListRxEventsManager;
        this.shopListFwfManager = shopListFwfManager;
        this.filterState = filterState;
        this.swimlaneTrackingHelper = swimlaneTrackingHelper;
        this.locationDataRepository = PeyaKoinJavaComponent.get(LocationDataRepository.class);
    }

    @Override
    public void start(final ShopListContract.View view) {
        // Must run before any callback that calls methods on view, since view starts out null.
        this.view = view;
    }

    /**
     * Hooks each concrete presenter implements; the search hooks are reached through
     * resolveSearchHasFilters, pagingInvoked and swipeRefreshSearch.
     */
    protected abstract HomeTypeUI getHomeType();

    protected abstract void loadRestaurantList();

    protected abstract void processInitialDataSuccess();

    protected abstract void tryExecuteSearchTask();

    protected abstract void updateFilterPreference();

    protected abstract void resetSearchForFilters();

    protected abstract void resolveExecuteSearchWithFilters();

    protected abstract void resolveExecuteSearch();

    protected abstract void resolveExecuteSearchNextPage();

    protected abstract void resetSearch();

    protected abstract void showLoading();

    protected abstract void hideLoading();

    protected abstract void loadDelayMessage();

    protected abstract void resetSearchForPreviewFilters();

    public abstract void resetPagingManager();

    protected abstract List<Vertical> getVisibleVerticals();

    @Override
    public void onResume() {
        // Clears any pending donation checkout and the cart each time the screen resumes, then
        // re-subscribes to rx events; onPause is the matching unsubscribe.
        donationCheckoutManager.clear();
        cartManager.getValue().clear();
        wasStopped = false;
        shopListRxEventsManager.subscribe(this);
        // Resets the CHANNEL external tracking property to its placeholder values on every resume.
        TrackingJavaHelper.setExternalPropertyFromJava(ExternalProperty.CHANNEL, "(not set)", "UNDEFINED");
    }

    @Override
    public void onRepeatableOrderDetailsNotFound(final Long orderId) {
        // Closes the progress dialog opened by onRepeatOrderClicked before navigating.
        view.cancelProgressDialog();
        view.gotoRepeatOrderDetailsNotFound(orderId);
    }

    @Override
    public void onRepeatableOrderDetailsSuccess(final GetRepeatableOrderDetailsTask.ResponseValue responseValue) {
        view.cancelProgressDialog();
        view.gotoRepeatOrderDetails(responseValue.getRepeatableOrder());
    }

    @Override
    public void onSwimlanesClickError(final ErrorDialogConfiguration error, final Retriable retriable) {
        // Hides loading first, then onError cancels the progress dialog and chooses between a
        // feature error and a full error screen.
        hideLoading();
        onError(error, retriable);
    }

    @Override
    public void onSwimlanesClickError(ConnectionError connectionError) {
        // Connection errors from a swimlane click only hide loading; no dialog or error view is
        // shown here.
        hideLoading();
    }

    @Override
    public void onSwimlanesClickEmptyResult() {
        hideLoading();
    }

    public void onPartnerClicked(final long partnerId, final int position, final
                                 @Nullable TrackingSwimlane trackingSwimlane) {
        // Shows a progress dialog; the swimlane click manager answers through this presenter's
        // callbacks (proceedToRestaurantDetail or the swimlane click error methods), which close
        // it.
        view.showProgressDialog();
        swimlaneClickManager.onPartnerClicked(partnerId, locationDataRepository.getCurrentPoint(), position, trackingSwimlane, this);
    }

    @Override
    public void onAnyProductClicked(final FeaturedProduct featuredProduct, final String origin, final int position, final int swimlanesPosition, final String title, final TrackingSwimlane swimlane) {
        view.showProgressDialog();
        // Null when the product's shop is not in the current shopList; that null is passed on to
        // the click manager as is.
        final Shop shop = getRestaurant(featuredProduct.getRestaurantId());
        trackSwimLaneClicked(featuredProduct, swimlanesPosition, swimlane, ACTION_ITEM);
        swimlaneClickManager.resolveClickProduct(shop, featuredProduct, locationDataRepository.getCurrentPoint(), this);
    }

    /**
     * Linear scan of shopList by id. It does not stop at the first hit, so with duplicates the
     * last match wins. It returns null when the list is null or holds no shop with that id.
     */
    protected Shop getRestaurant(final long restaurantId) {
        Shop resultShop = null;
        if (shopList != null) {
            for (final Shop shop : shopList) {
                if (shop.getId() == restaurantId) {
                    resultShop = shop;
                }
            }
        }
        return resultShop;
    }

    @Override
    public void onFeaturedProductClicked(final FeaturedProduct featuredProduct, final String section, final int cellPosition, final int swimlanePosition, final String title, final TrackingSwimlane swimlane) {
        view.showProgressDialog();
        final Shop shop = getRestaurant(featuredProduct.getRestaurantId());
        // This path tracks with the product id, unlike onAnyProductClicked, which goes through
        // trackSwimLaneClicked with the item action.
        trackingWrapper.trackingSwimlaneClicked(swimlane, featuredProduct.getProductId(), swimlanePosition, getHomeType(), featuredProduct.getRestaurantId());
        swimlaneClickManager.onFeaturedProductClicked(featuredProduct, cellPosition, shop, locationDataRepository.getCurrentPoint(), section, swimlanePosition, shopFiltersManager.getBusinessType(), title, this);
    }

    @Override
    public void proceedToRestaurantDetail(final Shop restaurant, final long userProductId) {
        view.cancelProgressDialog();
        // No position or swimlane is known here, so the shop detail opens with the featured
        // product origin and the user product id.
        view.gotoShopDetail(restaurant, userProductId, false, ShopDetailEnumOrigin.FEATURE_PRODUCT, getCategoryIdSelected(), getSearchValue());
    }

    public void gotoShopDetail(@NotNull final Long shopId, final int position, @NotNull final String searchTerm) {
        // Remembers the selected category name in the filter state so the filter word can be
        // restored later.
        if (shopFiltersManager.getSelectedCategory() != null) {
            filterState.setKeepFilterWord(shopFiltersManager.getSelectedCategory().getName());
        }
        // If the id is not in shopList, getRestaurant returns null and navigateToShop does
        // nothing, so no navigation and no tracking happen.
        navigateToShop(getRestaurant(shopId), position, searchTerm, new TrackingSwimlane(), ShopDetailEnumOrigin.SHOP_LIST);
    }

    protected void configDeepLinkPartners() {
        // Maps the deep link's business type to a Vertical and puts it on the query parameters.
        queryParameters.setVertical(verticalTextManager.getVerticalByBusinessType(getSession().getDeepLink().getBusinessType()));
    }

    protected void verifyVerticalData(final SimpleVertical vertical) {
        // Runs only when either the query vertical or the preference vertical is missing, and then
        // overwrites both with the same value. For example, a query vertical set and a preference
        // vertical null still replaces both. A null argument falls back to the default vertical.
        if (queryParameters.getVertical() == null || shopFiltersManager.getFilterPreference().getSelectedVertical() == null) {
            final Vertical verticalTemp = (vertical != null) ? verticalTextManager.getVerticalByBusinessType(vertical.getId()) : initialDataManager.getDefaultVertical();
            queryParameters.setVertical(verticalTemp);
            shopFiltersManager.getFilterPreference().setVertical(verticalTemp);
        }
    }

    public void trackLeaveSwimlane(final TrackingSwimlane swimlane) {
        // Marks the update as leaving a swimlane before sending the update event, which carries no
        // open origin.
        trackingWrapper.setUpdateAction(UpdateActions.LEAVE_SWIMLANE);
        trackUpdate(swimlane, null);
    }

    @Override
    public void pagingInvoked() {
        // The compare-and-set lets only one page request run at a time; further calls do nothing
        // until enablePaging runs after the page completes, or onError runs with a non-empty list.
        if (canRetrieveRestaurants()) {
            // Paging checks only hasSelectedAnyFilter, while resolveSearchHasFilters also requires
            // hasShopAvailableSearchFilters.
            if (shopFiltersManager.hasSelectedAnyFilter()) {
                resolveExecuteSearchWithFilters();
            } else {
                resolveExecuteSearchNextPage();
            }
            view.showPagingCell();
        }
    }

    private boolean canRetrieveRestaurants() {
        // Returns true only for the caller that flips the flag from false to true; concurrent
        // callers get false.
        return retrieveShopsInProgress.compareAndSet(false, true);
    }

    protected void enablePaging() {
        retrieveShopsInProgress.set(false);
    }

    @Override
    public void onPartnerItemClicked(final long partnerId, final int position, final
                                     @Nullable TrackingSwimlane trackingSwimlane) {
        // Navigation starts whatever the swimlane is; only the click tracking is skipped when it
        // is null.
        onPartnerClicked(partnerId, position, trackingSwimlane);
        if (trackingSwimlane == null) {
            return;
        }
        trackingWrapper.trackingSwimlaneClicked(trackingSwimlane, null, position, getHomeType(), partnerId);
    }

    public void onPartnerSwimLaneSwiped(final int position, final @Nullable TrackingSwimlane trackingSwimlane) {
        if (trackingSwimlane == null) {
            return;
        }
        // Business type and screen type both come from getHomeType, so a launcher home sends
        // "launcher" and "home".
        final String businessType = getBusinessType();
        final String trackingSwimlaneCode = trackingSwimlane.getCode();
        final String screenType = getScreenType();
        trackingWrapper.trackingSwimlaneSwiped(trackingSwimlaneCode, businessType, position, screenType);
    }

    protected void trackUpdate(final TrackingSwimlane trackingSwimlane, final OpenOrigin fwfOrigin) {
        // Unlike getShopListCollectionsData, this payload passes null business categories and uses
        // shopList even when it is empty.
        final ShopListCollectionsData shopListCollectionsData = new ShopListCollectionsData(shopList, swimlanesManager.getProductSwimlane(), shopFiltersManager.getChannelsToShowInWidget(), getVisibleVerticals(), ordersManager.getRepeatableOrders(), ordersManager.getOrderInProgressList(), swimlanesManager.getTrackingSwimlanes(), null);
        final ShopListEventData shopListEventData = new ShopListEventData(shopFiltersManager.getFilterPreference(), shopFiltersManager.getBusinessType(), pagingManager.getTotalItems(), locationDataRepository.getLastSearchTpe(), getSession().getDeepLink().getTrackingUrl(), fwfOrigin, currentState.getSearchInfo(), swimlaneTrackingHelper.getSwimlaneTrackingData(swimlanesManager.getSwimlanes()));
        trackingWrapper.trackSearchUpdate(shopListCollectionsData, shopListEventData, trackingSwimlane);
    }

    @Override
    public void onPartnerViewAllClicked(final String swimlaneTitle, final TrackingSwimlane trackingSwimlane) {
        // Tracks entering the swimlane with the view-all-text origin before opening details with
        // the query vertical, or the default vertical when none is set.
        trackEnterSwimlane(trackingSwimlane, OpenOrigin.LAUNCHER_SWIMLANE_ALL_TEXT);
        final Vertical vertical = queryParameters.getVertical() != null ? queryParameters.getVertical() : initialDataManager.getDefaultVertical();
        view.gotoSwimlaneDetails(swimlaneTitle, vertical, trackingSwimlane);
    }

    @Override
    public void processUnavailableError() {
        view.processUnavailableError();
    }

    @Override
    public void updateFavoriteByUser(final long shopId, final boolean favorite) {
        // The favorite update runs as a scheduled task, registered with the scheduler that
        // dropView clears. Cached initial data is invalidated right away, without waiting for the
        // task's result.
        final UpdateFavoriteTask.RequestValues values = new UpdateFavoriteTask.RequestValues(shopId, favorite);
        getTaskScheduler().add(updateFavoriteTask.execute(values, this));
        initialDataManager.invalidateData();
    }

    /**
     * True only when the flag is enabled and the query parameters already hold a vertical.
     */
    @Deprecated
    private boolean enableFlag(@Nullable final FwfUtil flag) {
        final boolean isEnabled = FwfUtilSupport.isEnable(flag);
        return queryParameters.getVertical() != null && isEnabled;
    }

    @Deprecated
    boolean enableFeatureProductNewVertical() {
        final FwfUtil flag = currentState.getGroceriesFlags().getFlagFPNewVertical();
        return enableFlag(flag);
    }

    @Deprecated
    public boolean isEnablePaymentMethod() {
        final FwfUtil flag = currentState.getGroceriesFlags().getFlagPaymentMethodInfoCard();
        return enableFlag(flag);
    }

    @Deprecated
    boolean isEnableVerticalBottomSheet() {
        final List<Vertical> verticals = initialDataManager.getVerticals();
        final FwfUtil flag = currentState.getGroceriesFlags().getFlagLauncherHideVerticalsBottomSheet();
        if (verticals != null && verticals.size() > LIMIT_APPLY_AB_HIDE_VERTICALS) {
            trackFlag(flag);
            return FwfUtilSupport.isEnable(flag);
        }
        return false;
    }

    private void trackFlag(final FwfUtil flag) {
        // Sends the flag's result only for a non-null flag for which FwfUtilSupport.trackState
        // returns false, and marks the flag's tracking state true at the same time.
        final boolean flagTracked = FwfUtilSupport.trackState(flag);
        if (flag != null && !flagTracked) {
            flag.setTrackingState(true);
            trackingWrapper.trackFwfEvent(flag.getFwfResult());
        }
    }

    private void trackFlagHideVerticalBottomSheet() {
        // Uses the same more-than-6 threshold as isEnableVerticalBottomSheet, but only tracks and
        // returns nothing.
        final List<Vertical> verticals = initialDataManager.getVerticals();
        if (verticals != null && verticals.size() > LIMIT_APPLY_AB_HIDE_VERTICALS) {
            trackFlag(currentState.getGroceriesFlags().getFlagLauncherHideVerticalsBottomSheet());
        }
    }

    @Deprecated
    private void trackNewVerticalsFlags() {
        // The payment method info card flag is tracked only when the categorized layout applies to
        // the current vertical.
        boolean hasNewVerticals = showCategorizedLayout();
        if (hasNewVerticals) {
            trackFlag(currentState.getGroceriesFlags().getFlagPaymentMethodInfoCard());
        }
    }

    boolean showCategorizedLayout() {
        // Decides from the business type of the current vertical, which falls back to the default
        // vertical.
        return ShopListGroceriesLayout.haveToShowGroceriesLayout(getCurrentVertical().getBusinessType());
    }

    @Override
    public void trackResults() {
        // Tracks both flag states once results are shown; trackFlag keeps repeated calls from
        // resending for a flag already marked.
        trackNewVerticalsFlags();
        trackFlagHideVerticalBottomSheet();
    }

    @NotNull
    private ShopListCollectionsData getShopListCollectionsData() {
        // Business categories go in only with the categorized layout. When shopList is empty, for
        // example on a home that shows only swimlanes, the swimlane partners are reported as the
        // shops.
        final List<BusinessCategory> businessCategories = showCategorizedLayout() ? initialDataManager.getBusinessCategories() : null;
        final List<Shop> shops = shopList.isEmpty() ? getSwimlanesPartners() : shopList;
        final List<Vertical> visibleVerticals = getVisibleVerticals();
        return new ShopListCollectionsData(shops, swimlanesManager.getProductSwimlane(), shopFiltersManager.getChannelsToShowInWidget(), visibleVerticals, ordersManager.getRepeatableOrders(), ordersManager.getOrderInProgressList(), swimlanesManager.getTrackingSwimlanes(), businessCategories);
    }

    @NotNull
    private ShopListEventData getShopListEventData(final boolean newSearch, final OpenOrigin origin, final int defaultTotalItems) {
        // falls back to the given count while the paging manager has no total yet
        final int totalItems = pagingManager.getTotalItems() > 0 ? pagingManager.getTotalItems() : defaultTotalItems;
        // When no swimlane result info exists, both the config name and the request id are sent as
        // null.
        final String configName = swimlanesManager.getSwimlaneResultInfo() != null ? swimlanesManager.getSwimlaneResultInfo().getConfigName() : null;
        final String requestId = swimlanesManager.getSwimlaneResultInfo() != null ? swimlanesManager.getSwimlaneResultInfo().getRequestId() : null;
        final ShopListEventData shopListEventData = new ShopListEventData(shopFiltersManager.getFilterPreference(), shopFiltersManager.getBusinessType(), totalItems, locationDataRepository.getLastSearchTpe(), getSession().getDeepLink().getTrackingUrl(), newSearch, origin, currentState.getSearchInfo(), swimlaneTrackingHelper.getSwimlaneTrackingData(swimlanesManager.getSwimlanes()), configName, requestId);
        // Only the launcher adds vendor types, joined with commas; for example, types a and b
        // become "a,b".
        if (getHomeType() == HomeTypeUI.LAUNCHER) {
            shopListEventData.setHomeVendorsType(TextUtils.join(",", swimlanesManager.getBusinessTypesOfVendors()));
        }
        return shopListEventData;
    }

    protected void trackPaging() {
        // A null list counts as 0 shown. With no current vertical, an empty string is sent as the
        // business type.
        final int shopQuantityShown = shopList != null ? shopList.size() : 0;
        final ShopListPageData pageData = new ShopListPageData.Builder().withShops(shopList).withShopQuantityShown(shopQuantityShown)
                .withShopQuantityTotal(pagingManager.getTotalItems()).withPageShopQuantity(pagingManager.getPageSize())
                .withPage(pagingManager.getCurrentPage())
                .withCurrentVertical(getCurrentVertical() == null ? "" : getCurrentVertical().getBusinessType()).build();
        trackingWrapper.trackPaging(pageData);
    }

    /**
     * Combines the collections and event payloads; the pickup-shown value is added only for
     * vertical and only-vertical homes.
     */
    protected void trackSearchResult(final boolean newSearch, final OpenOrigin origin, final int defaultTotalItems) {
        final ShopListCollectionsData shopListCollectionsData = getShopListCollectionsData();
        final ShopListEventData shopListEventData = getShopListEventData(newSearch, origin, defaultTotalItems);
        if (getHomeType() == HomeTypeUI.VERTICAL || getHomeType() == HomeTypeUI.ONLY_VERTICAL) {
            shopListEventData.setPickupShown(shopListFwfManager.getPickupShown());
        }
        trackingWrapper.trackSearchResult(shopFiltersManager, shopListCollectionsData, shopListEventData);
    }

    protected void trackServerFlags(final List<InfoFlag> flags) {
        trackingWrapper.trackServerFlags(flags);
    }

    protected void saveVerticalsOnDB(final List<Vertical> verticalList) {
        // Runs the text update on an AsyncTask background thread, so the caller does not wait for
        // it.
        AsyncTask.execute(() -> updateVerticalTexts(verticalList));
    }

    protected void buildFilters(final List<FoodCategory> categories) {
        // Runs only when the filters manager says it can initialise. It then sets up categories,
        // refine channels with sorting, widget channels and visible verticals, in that order.
        if (shopFiltersManager.canInitFilters()) {
            shopFiltersManager.setUpFoodCategories(contextWrapper.getAllCategoriesText(), categories);
            shopFiltersManager.setUpFiltersForRefine(initialDataManager.getChannels(), contextWrapper.getSortingConfiguration(getSession()));
            shopFiltersManager.setUpChannelsToShowInWidget(initialDataManager.getFilteredChannels());
            shopFiltersManager.setUpVerticalsToShow(initialDataManager.getVerticals());
        }
    }

    protected void resetRestaurantList(final List<Shop> restaurantResult) {
        // A new list is created rather than clearing the old one. Only shops passing the Spreedly
        // payment method filter are kept.
        shopList = new ArrayList<>();
        final List<Shop> shopListWithPayment = SpreedlyUtils.filterShopsWithSpreedlyPaymentMethod(restaurantResult);
        shopList.addAll(shopListWithPayment);
        Vertical vertical = shopFiltersManager.getCurrentVertical();
        // Only a vertical home pushes categories and shops into ShopListDataManager, keyed by
        // business type, or "" when no vertical is set.
        if (getHomeType() == HomeTypeUI.VERTICAL) {
            ShopListDataManager.setData(initialDataManager.getBusinessCategories(), shopListWithPayment, vertical == null ? "" : vertical.getBusinessType());
        }
    }

    private void updateVerticalTexts(final List<Vertical> verticalList) {
        try {
            // Any exception from the update is caught and ignored, so the background run ends
            // without reporting.
            verticalTextManager.update(verticalList);
        } catch (final Exception e) {
            // do nothing at this time
        }
    }

    protected void logout() {
        // Logs out through the session manager, passing false.
        userSessionManager.logout(false);
    }

    protected void performSearch() {
        trackingWrapper.setUpdateAction(UpdateActions.CHANGE_ADDRESS);
        // The query is rebuilt from the current point, country, search area id (null when there is
        // no area), payment method setting and analytics ids before the search is chosen.
        queryParameters.createQueryParams(locationDataRepository.getCurrentPoint(), getCountryId(), (locationDataRepository.getSearchArea() != null) ? locationDataRepository.getSearchArea().getId() : null, contextWrapper.getIncludePaymentMethods(getSession()), contextWrapper.getGaDefaultTrackingId(), contextWrapper.getGaClientId());
        trackingWrapper.trackLastKnowLocation(getSession(), String.valueOf(locationDataRepository.getCurrentLatitude()), String.valueOf(locationDataRepository.getCurrentLongitude()));
        resolveSearchHasFilters();
    }

    private void resetDeeplink(final boolean clearDeeplink) {
        // Clears the session's deep link only when asked to.
        if (clearDeeplink) {
            getSession().getDeepLink().clear();
        }
    }

    protected void resolveSearchHasFilters() {
        // Both conditions must hold for the filtered search; otherwise the plain search hook runs.
        if (shopFiltersManager.hasShopAvailableSearchFilters() && shopFiltersManager.hasSelectedAnyFilter()) {
            resolveExecuteSearchWithFilters();
        } else {
            resolveExecuteSearch();
        }
    }

    void executeOrdersTask() {
        // Results come back through onOrdersSuccess or onOrdersContinue, and both go on to
        // processInitialDataSuccess.
        ordersManager.executeOrdersTask(shopFiltersManager.getBusinessType(), queryParameters.getPoint(), this);
    }

    private void showOrderStatusDetailById() {
        // Only a positive stored order id opens the order status; requestOrderId supplies the id
        // that is passed to the view.
        if (ordersManager.getOrderId() > 0) {
            view.gotoOrderStatusDetail(ordersManager.requestOrderId());
        }
    }

    void showCategoriesView() {
        // A null origin opens the food filter without a specific open origin.
        view.onFoodFilterClick(null);
    }

    @Override
    public void onSearchExpandedClick() {
        // Also sends the search bar clicked event after navigation.
        view.gotoSearchExpanded(initialDataManager.getShopListChannels(), shopFiltersManager.getCurrentVertical(), shopFiltersManager.getVerticalsToShowInWidget());
        ShopListTracker.sendSearchBarClicked();
    }

    @Override
    public void onOrderInProgressClicked(final OrderInProgress orderInProgress, int cellPostion) {
        // Orders still running open their status, and the string id is parsed with Long.parseLong,
        // which throws NumberFormatException on a non-numeric id. Recently finished orders open
        // the review at the cell position.
        if (!orderInProgress.getRecentlyFinished()) {
            view.gotoOrderStatusDetail(Long.parseLong(orderInProgress.getId()));
        } else {
            view.gotoOrderStatusReview(orderInProgress, cellPostion);
        }
    }

    @Override
    public void onRepeatOrderClicked(final RepeatOrderBasicInfo repeatOrderBasicInfo, final int position) {
        // The progress dialog stays up until onRepeatableOrderDetailsSuccess,
        // onRepeatableOrderDetailsNotFound or onError closes it.
        view.showProgressDialog();
        ordersManager.executeRepeatableOrderDetailsTask(repeatOrderBasicInfo, position, shopFiltersManager.getBusinessType(), this);
    }

    @Override
    public void onCuisineViewAllClicked(final OpenOrigin openOrigin) {
        view.onFoodFilterClick(openOrigin);
    }

    @Override
    public void onCuisineItemClicked(final FoodCategoryViewModel category, final int position, final TrackingSwimlane trackingSwimlane) {
        // Cuisine cells use the SHOPLIST origin, which getOriginExpected maps to
        // VERTICAL_CATEGORY_SHOPLIST.
        onCategorySelected(category, position, trackingSwimlane, OpenOrigin.SHOPLIST);
    }

    @Override
    public void onCategorySelected(final FoodCategoryViewModel category, final int position, final TrackingSwimlane trackingSwimlane, final OpenOrigin origin) {
        // The search is reset first, then the click is tracked and the category toggled, and the
        // search runs even when category is null.
        resetSearchForFilters();
        trackingWrapper.setUpdateAction(UpdateActions.FILTER);
        if (category != null) {
            trackingWrapper.trackCategoryClicked(category, new ShopListEventData(position, shopFiltersManager.getBusinessType()), trackingSwimlane, origin);
            resolveSelectedAndDeselectedCategory(category);
            if (origin != null) {
                setOrigin(getOriginExpected(origin));
            }
        }
        resolveSearchHasFilters();
    }

    public void resolveSelectedAndDeselectedCategory(final FoodCategoryViewModel category) {
        // Acts as a toggle: an already selected category is cleared from both the manager and the
        // preference. A null category takes the else branch, which also stores null, and with the
        // filter-combination flag on it is added to the swimlanes too.
        if (category != null && category.isSelected()) {
            shopFiltersManager.setSelectedCategory(null);
            shopFiltersManager.getFilterPreference().setSelectedCategory(null);
        } else {
            shopFiltersManager.setSelectedCategory(category);
            shopFiltersManager.getFilterPreference().setSelectedCategory(category);
            if (currentState.getFwfFilterCombination()) {
                swimlanesManager.addCategoryInSwimlane(category);
            }
        }
    }

    @Override
    public void categorySelectedFromSearchActivity(final long categoryId) {
        // An unknown id leads to no reset and no search.
        final FoodCategoryViewModel categoryUiModel = shopFiltersManager.getFoodCategoryUiModelById(categoryId);
        if (categoryUiModel != null) {
            resetSearchForFilters();
            // Marking it unselected forces the toggle to select it, whatever its previous state.
            categoryUiModel.setSelected(false);
            resolveSelectedAndDeselectedCategory(categoryUiModel);
            resolveSearchHasFilters();
        }
    }

    @Override
    public void onCategoryReset() {
        // Clears the selected category in both places and searches again with the change-button
        // origin.
        setOrigin(OpenOrigin.VERTICAL_CATEGORY_CHANGE_BUTTON);
        resetSearchForFilters();
        shopFiltersManager.setSelectedCategory(null);
        shopFiltersManager.getFilterPreference().setSelectedCategory(null);
        resolveSearchHasFilters();
    }

    @Override
    public void onFilterClick() {
        view.onFilterClick(false);
    }

    @Override
    public ShopFiltersManager getFiltersConfig() {
        return shopFiltersManager;
    }

    public CurrentState getCurrentState() {
        return currentState;
    }

    @Override
    public void swipeRefreshSearch(final boolean... clearDeeplink) {
        // Filters are cleared on every call, but the reset and the search run only after a
        // previous search, that is, when the last search type is not NONE.
        shopFiltersManager.clearSelectedFilters();
        boolean clearDeeplinkBoolean = extractBooleanParam(clearDeeplink);
        trackingWrapper.setUpdateAction(UpdateActions.REFRESH);
        if (locationDataRepository.getLastSearchTpe() != SearchType.NONE) {
            setOrigin(OpenOrigin.VERTICAL);
            resetSearchForFilters();
            resetDeeplink(clearDeeplinkBoolean);
            tryExecuteSearchTask();
        }
    }

    /**
     * The optional varargs flag defaults to false. For example, swipeRefreshSearch() reads index 0
     * of an empty array, the exception is caught and false is returned, while
     * swipeRefreshSearch(true) returns true.
     */
    private boolean extractBooleanParam(final boolean... clearDeeplink) {
        try {
            return clearDeeplink[0];
        } catch (final Exception e) {
            return false;
        }
    }

    @Override
    public void onPause() {
        // Marks the screen stopped and stops rx events until onResume subscribes again.
        wasStopped = true;
        shopListRxEventsManager.unSubscribe();
    }

    @Override
    public void dropView() {
        // Clears scheduled tasks and drops the view reference; start must set a view again before
        // view-based callbacks run.
        getTaskScheduler().clear();
        view = null;
    }

    @Override
    public void onOrdersContinue() {
        // Orders that do not need showing still continue the initial data flow.
        processInitialDataSuccess();
    }

    @Override
    public void onOrdersSuccess(final GetOrdersTask.ResponseValue responseValue) {
        processInitialDataSuccess();
        // After the initial data is processed, a pending order id, if any, opens its status
        // detail.
        showOrderStatusDetailById();
    }

    @Override
    public void onError(final ErrorDialogConfiguration error, final Retriable retriable) {
        // Featured product and repeat order errors are shown as feature errors. Other errors show
        // the full error screen and log an exception when there are no shops yet. With shops
        // already shown they show an error cell and re-enable paging so a later scroll can request
        // again.
        view.cancelProgressDialog();
        if (error == ErrorDialogConfiguration.FEATURED_PRODUCT_ERROR || error == ErrorDialogConfiguration.REPEAT_ORDER_ERROR) {
            view.onFeatureError(error, retriable);
        } else {
            if (shopList == null || shopList.size() == 0) {
                trackingWrapper.trackConnectionErrorView(getSession());
                view.hideLoadingOnError();
                view.onError(error, retriable);
                reportHandlerInterface.getValue().logExceptionHandler(new Exception("ShopList suppressed error/exception"));
            } else {
                view.showErrorCell();
                enablePaging();
            }
        }
    }

    @Override
    public void onRefineApply(final RefineOptions refineOptions, final @Nullable ChannelForRefine channelForRefine) {
        // A null channel applies the full refine sheet: payment methods, sorting and channels. A
        // channel given alone runs the preview filter flow, with loading shown and the search bar
        // hidden. Both paths end in resolveSearchHasFilters.
        comesFromFilters = true;
        if (channelForRefine == null) {
            resetSearchForFilters();
            shopFiltersManager.setSelectedPaymentMethod(refineOptions.getSelectedPaymentMethods());
            shopFiltersManager.setSelectedSortingOption(refineOptions.getSelectedSortingOption());
            final List<ChannelForRefine> channelsList = refineOptions.getSelectedChannels();
            shopFiltersManager.setFilterableChannels(channelsList);
            shopFiltersManager.setUpAllAvailablePaymentMethods();
        } else {
            view.showLoading(false, "");
            view.hideSearchBar();
            resetSearchForPreviewFilters();
            filterWithPreviewFilters(channelForRefine);
            setOrigin(OpenOrigin.VERTICAL_SHOP_LIST_FILTERS);
        }
        resolveSearchHasFilters();
    }

    @Override
    public void onFilterPriceApply(final int rangeMinPrice, final int rangeMaxPrice) {
        comesFromFilters = true;
        comesFromFilterPrice = true;
        setUpdateAction(UpdateActions.FILTER);
        resetSearchForFilters();
        shopFiltersManager.setPriceFilter(rangeMinPrice, rangeMaxPrice);
        trackingWrapper.setPriceRangeSelectedOnShopListUpdated(rangeMinPrice, rangeMaxPrice);
        resolveSearchHasFilters();
    }

    @Override
    public void onLocationChanged() {
        // The old search is reset before performSearch rebuilds the query for the new location.
        resetSearch();
        performSearch();
    }

    @Override
    public void onPreRetry() {
        // The full loading state is shown only when no shops are displayed yet; with shops present
        // only the error view is hidden.
        view.hideErrorView();
        if (shopList == null || shopList.size() == 0) {
            showLoading();
        }
    }

    @Override
    public void onLocationRequesting() {
        showLoading();
    }

    @Override
    public void gotoChanelDetails(final
                                  @NotNull
                                  Channel channel) {
        // Clears the deep link channel slug. When the query has no area, it fills it from the
        // current search info before handing the query parameters to channel details.
        getSession().setDeepLinkChannelSlugName("");
        if (queryParameters.getArea() == null) {
            queryParameters.setArea((long) currentState.getSearchInfo().getAreaId());
        }
        view.gotoChannelDetails(channel, Collections.emptyList(), shopFiltersManager.getVerticalsToShowInWidget(), queryParameters);
    }

    protected long getCountryId() {
        final Country selectedCountry = locationDataRepository.getSelectedCountry();
        // Returns 0 when no country is selected.
        return selectedCountry != null ? selectedCountry.getId() : 0;
    }

    @Nullable
    private Long getCategoryIdSelected() {
        // Null when there is no filter preference.
        return shopFiltersManager.getFilterPreference() != null ? shopFiltersManager.getFilterPreference().getCategoryIdSelected() : null;
    }

    @Nullable
    private String getSearchValue() {
        return shopFiltersManager.getFilterPreference() != null ? shopFiltersManager.getFilterPreference().getSelectedSearchText() : null;
    }

    @Nullable
    protected Vertical getCurrentVertical() {
        // Falls back to the default vertical when the filters manager has none; can still be null
        // if that default is null.
        return shopFiltersManager.getCurrentVertical() == null ? initialDataManager.getDefaultVertical() : shopFiltersManager.getCurrentVertical();
    }

    @Nullable
    protected VerticalUIModel getCurrentVerticalUIModel() {
        // Wraps the vertical with the text manager for display, or returns null when there is no
        // vertical.
        return getCurrentVertical() == null ? null : new VerticalUIModel(getCurrentVertical(), verticalTextManager);
    }

    private OpenOrigin getOriginExpected(OpenOrigin origin) {
        // Maps the generic origins to their vertical-category forms, for example
        // CATEGORY_VIEW_ALL_CARD becomes VERTICAL_CATEGORY_VIEW_ALL_CELL. Any other origin is
        // returned unchanged.
        switch (origin) {
            case SHOPLIST:
                origin = OpenOrigin.VERTICAL_CATEGORY_SHOPLIST;
                break;
            case CATEGORY_VIEW_ALL_CARD:
                origin = OpenOrigin.VERTICAL_CATEGORY_VIEW_ALL_CELL;
                break;
            case CATEGORY_VIEW_ALL_LINK:
                origin = OpenOrigin.VERTICAL_CATEGORY_VIEW_ALL_LINK;
                break;
            case CATEGORY_CHANGE_LINK:
                origin = OpenOrigin.VERTICAL_CATEGORY_CHANGE_BUTTON;
                break;
            default:
                break;
        }
        return origin;
    }

    private void trackSwimLaneClicked(@Nullable FeaturedProduct featuredProduct, int position, final
    TrackingSwimlane swimlane, String action) {
        // Without a product, both ids are sent as null, which is what the public overload below
        // uses.
        final Long shopId = featuredProduct == null ? null : featuredProduct.getRestaurantId();
        final Long productId = featuredProduct == null ? null : featuredProduct.getProductId();
        trackingWrapper.trackingSwimlaneClicked(swimlane, productId, position, getHomeType(), shopId, action);
    }

    private String getBusinessType() {
        // Vertical homes report the current vertical's business type, the launcher reports
        // "launcher", and any other home type reports "".
        if ((getHomeType() == HomeTypeUI.VERTICAL || getHomeType() == HomeTypeUI.ONLY_VERTICAL) && getCurrentVertical() != null) {
            return getCurrentVertical().getBusinessType();
        } else if (getHomeType() == HomeTypeUI.LAUNCHER) {
            return BUSINESS_TYPE_LAUNCHER;
        } else {
            return "";
        }
    }

    private String getScreenType() {
        // Vertical homes report "shop_list", the launcher "home", and any other home type "".
        if ((getHomeType() == HomeTypeUI.VERTICAL || getHomeType() == HomeTypeUI.ONLY_VERTICAL)) {
            return SHOP_LIST;
        } else if (getHomeType() == HomeTypeUI.LAUNCHER) {
            return SCREEN_TYPE_LAUNCHER;
        } else {
            return "";
        }
    }

    private List<Shop> getSwimlanesPartners() {
        return swimlanesManager.getShopsOfSwimLanes();
    }

    /**
     * isItem true sends the "item" action and false sends "see_more", with no product or shop ids.
     */
    public void trackSwimLaneClicked(final int position, final TrackingSwimlane swimlane, boolean isItem) {
        trackSwimLaneClicked(null, position, swimlane, isItem ? ACTION_ITEM : ACTION_SEE_MORE);
    }

    private void navigateToShop(Shop restaurant, int position, String searchTerm, @Nullable TrackingSwimlane swimlane, ShopDetailEnumOrigin origin) {
        // A null shop does nothing. Pickup-point shops get the pickup dialog first, then preorder
        // shops get the preorder dialog, and only the direct path tracks the restaurant click
        // here. The preorder path tracks it later in onFinishPreOrderDialog.
        if (restaurant != null) {
            trackShopClicked(restaurant, position, searchTerm, swimlane, origin);
            final boolean isPickUpPoint = PickUpPointCampaign.isPickUpPoint(restaurant, currentState.getFwfPickupPoint());
            if (isPickUpPoint) {
                view.showPickUpPointDialog(restaurant, getCurrentVertical());
            } else if (restaurant.isPreorderAvailable()) {
                view.showPreOrderDialog(restaurant, getCurrentVertical());
            } else {
                trackRestaurantClicked(restaurant);
                view.gotoShopDetail(restaurant, null, false, origin, getCategoryIdSelected(), getSearchValue());
            }
        }
    }

    private void trackShopClicked(Shop shop, int position, String searchTerm, @Nullable TrackingSwimlane swimlane, ShopDetailEnumOrigin origin) {
        // The cuisine comes from the category stored in ShopListDataManager, or "" when none is
        // stored.
        final BusinessCategory selectedCategory = ShopListDataManager.getSelectedCategories();
        final String cuisineSelected = selectedCategory == null ? "" : selectedCategory.getName();
        final ShopListEventData shopEventData = new ShopListEventData(shopFiltersManager.getFilterPreference(), locationDataRepository.getLastSearchTpe(), position, searchTerm, locationDataRepository.getCurrentPoint(), getSession().getDeepLink().getTrackingUrl(), shopFiltersManager.getBusinessType(), origin.getValue(), currentState.getSearchInfo());
        shopEventData.setCuisineSelected(cuisineSelected);
        // The event data is built but nothing is sent when there is no swimlane.
        if (swimlane == null) {
            return;
        }
        // Attaches the split swimlane partner content, and uses "(not set)" as the request id when
        // no swimlane result info exists.
        swimlane.setFullContentSwimlane(SwimlaneHelper.splitContentWithSwimlane(getSwimlanesPartners()));
        shopEventData.requestId = (swimlanesManager.getSwimlaneResultInfo() != null) ? swimlanesManager.getSwimlaneResultInfo().getRequestId() : "(not set)";
        trackingWrapper.trackShopClicked(new ShopListCollectionsData(shop, initialDataManager.getShopListChannels()), shopEventData, swimlane);
    }

    private void trackRestaurantClicked(Shop restaurant) {
        trackingWrapper.trackRestaurantClicked(restaurant);
    }

    private void trackEnterSwimlane(final TrackingSwimlane swimlane, final OpenOrigin origin) {
        trackingWrapper.setUpdateAction(UpdateActions.ENTER_SWIMLANE);
        trackUpdate(swimlane, origin);
    }

    @Override
    public void proceedToRestaurantDetail(Shop shop, int position, @Nullable TrackingSwimlane swimlane) {
        // Swimlane clicks pass an empty search term and the SWIMLANE origin through the same
        // pickup and preorder checks.
        view.cancelProgressDialog();
        navigateToShop(shop, position, "", swimlane, ShopDetailEnumOrigin.SWIMLANE);
    }

    @Override
    public void onFinishPreOrderDialog(@NotNull Shop shop) {
        // Tracks the click deferred by navigateToShop for preorder shops. The null check guards
        // against a view already dropped by dropView.
        trackRestaurantClicked(shop);
        final boolean isPickUpPoint = PickUpPointCampaign.isPickUpPoint(shop, currentState.getFwfPickupPoint());
        if (view != null) {
            view.gotoShopDetail(shop, null, isPickUpPoint, ShopDetailEnumOrigin.SHOP_LIST, getCategoryIdSelected(), getSearchValue());
        }
    }

    protected abstract Channel getDeepLinkChannel(final String deeplinkChannel);

    boolean isLauncherBannerAvailable() {
        // Only the launcher home can show the banner, and only when its flag is on.
        return getHomeType().equals(HomeTypeUI.LAUNCHER) && currentState.getFwfShowLauncherBanner();
    }

    boolean isRestaurantsBannerAvailable() {
        // Requires a vertical home whose current vertical is the restaurant business type, plus
        // the shop list banner flag.
        return (getHomeType() == HomeTypeUI.VERTICAL) && (getCurrentVertical().getBusinessType().equals(BusinessType.RESTAURANT.getValue())) && currentState.getFwfBannerShopList();
    }

    boolean isNewLayoutFeatureProduct() {
        // A null flag counts as disabled.
        final Boolean flagNewLayoutEnable = currentState.getFwfFeatureProductNewLayout();
        return (flagNewLayoutEnable != null && flagNewLayoutEnable);
    }

    boolean isRestaurantBottomSheetAvailable() {
        // Available only on a vertical home showing restaurants while no filter is selected.
        return (getHomeType().equals(HomeTypeUI.VERTICAL)) && (getCurrentVertical().getBusinessType().equals(BusinessType.RESTAURANT.getValue())) && !(shopFiltersManager.hasSelectedAnyFilter());
    }
}
