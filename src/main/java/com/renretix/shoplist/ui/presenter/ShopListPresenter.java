/*
 * Drives the shop list's data. init fixes the home type, the vertical and the filter preference.
 * Searches are then queued on the task scheduler: the plain home search (resolveExecuteSearch,
 * paged by resolveExecuteSearchNextPage) or the filtered one (resolveExecuteSearchWithFilters).
 * Answers come back through the task callbacks: onHomeLoaded and
 * onFilteredSearchInitialDataSuccess replace the held page, onSearchPagingSuccess and
 * onSearchSuccess append to shopList, and onSearchEmpty shows the empty views. buildItems turns
 * the held state (shopList, total, searchInfo, availableVerticals, homeType and both paging
 * managers) into cells through ShopListConverter.
 */
package com.renretix.shoplist.ui.presenter;

import com.renretix.models.results.InitialDataResult;
import com.renretix.presenters.base.ErrorDialogConfiguration;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import androidx.annotation.Nullable;

import com.renretix.commons.flows.joker.JokerHelper;
import com.renretix.customercomms.BannersManager;
import com.renretix.di.java.PeyaKoinJavaComponent;
import com.renretix.funwithflags.Features;
import com.renretix.fwf.businesslogic.executor.FwfExecutor;
import com.renretix.gtmtracking.shoplist.SwimlaneTrackingHelper;
import com.renretix.gtmtracking.shoplist.UpdateActions;
import com.renretix.home.enums.HomeTypeUI;
import com.renretix.home.filter.ShopListFilterPreference;
import com.renretix.home.ui.component.renderer.DelayMessageUIModel;
import com.renretix.models.enums.OpenOrigin;
import com.renretix.models.models.Session;
import com.renretix.models.models.banner.BannerPromo;
import com.renretix.models.models.banner.LauncherBannerResponse;
import com.renretix.models.models.filter.shops.ChannelForRefine;
import com.renretix.models.models.filter.shops.RestaurantsForFilterQueryParameters;
import com.renretix.models.models.filter.shops.SimpleVertical;
import com.renretix.models.models.filter.shops.Vertical;
import com.renretix.models.models.joker.JokerOffersRequest;
import com.renretix.models.models.shopping.Channel;
import com.renretix.models.models.shopping.Shop;
import com.renretix.models.models.shopping.shop.SearchInfo;
import com.renretix.models.models.utils.BusinessType;
import com.renretix.payment.utils.SpreedlyUtils;
import com.renretix.presenters.FilterState;
import com.renretix.presenters.base.Retriable;
import com.renretix.servicecore.internal.scheduler.TaskScheduler;
import com.renretix.services.restaurantmanager.paging.PagingManager;
import com.renretix.shoplist.cells.bannerpromo.BannerPromoViewModel;
import com.renretix.shoplist.cells.launcherbanner.LauncherBannerModel;
import com.renretix.shoplist.converter.ShopListConverter;
import com.renretix.shoplist.converter.ShopListDataEntity;
import com.renretix.shoplist.ui.presenter.callbacks.ShopListFilteredTaskCallback;
import com.renretix.shoplist.ui.presenter.callbacks.ShopListTaskCallback;
import com.renretix.shoplist.ui.presenter.managers.ActivityResultManager;
import com.renretix.shoplist.ui.presenter.managers.InitialDataManager;
import com.renretix.shoplist.ui.presenter.managers.ShopListFwfManager;
import com.renretix.shoplist.ui.presenter.managers.ShopListRxEventsManager;
import com.renretix.shoplist.ui.presenter.managers.SwimlaneClickManager;
import com.renretix.shoplist.ui.presenter.swimlanesManager.SwimlanesManager;
import com.renretix.shoplist.ui.presenter.tasks.LauncherTask;
import com.renretix.shoplist.ui.presenter.tasks.ShopListFilteredTask;
import com.renretix.shoplist.ui.presenter.tasks.ShopListTask;
import com.renretix.utils.Preferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

/**
 * The presenter of the shop list that LauncherFragment shows: the launcher's home (verticals,
 * orders and swimlanes), one vertical's home or a vertical's list of shops. It loads the home page
 * at the current point (ShopListTask) or, with filters chosen, the filtered list
 * (ShopListFilteredTask), pages both, fetches the user's orders and hands the converted cells to
 * the view.
 */
public class ShopListPresenter extends BaseShopListPresenter implements ShopListTaskCallback, ShopListFilteredTaskCallback {
    /**
     * Cap on the tooltip count kept in Preferences. Once the count reaches 3, checkShowTooltip's
     * check 3 < 3 fails. A manual dismissal jumps the count straight to this value.
     */
    private static final long LAUNCHER_TOOLTIP_MAX_TIMES = 3;
    /** The banners service's slot of the shop list. */
    private static final int SHOP_LIST_BANNERS_SLOT = 1;

    private final ShopListTask shopListTask = PeyaKoinJavaComponent.get(ShopListTask.class);
    private final ShopListFilteredTask shopListFilteredTask = PeyaKoinJavaComponent.get(ShopListFilteredTask.class);
    /**
     * The launcher pages its swimlanes with this page number, apart from pagingManager for shops.
     * resetPagingManager resets both, and both go into the request values and the filter
     * preference.
     */
    private final PagingManager swimlanesPagingManager = new PagingManager();
    private final FwfExecutor fwfExecutor = PeyaKoinJavaComponent.get(FwfExecutor.class);
    private final BannersManager bannersManager = PeyaKoinJavaComponent.get(BannersManager.class);
    /**
     * The channels toggled on as preview filters. filterWithPreviewFilters hands the filter
     * preference a copy, and clearFilter empties it.
     */
    private final List<ChannelForRefine> selectedPreviewChannels = new ArrayList<>();
    private ShopListFilterPreference filterPreference;
    private HomeTypeUI homeType = HomeTypeUI.LAUNCHER;
    private OpenOrigin origin;
    private String shopFilter;
    /**
     * Empty until an answer arrives. onHomeLoaded never stores null here, so getVisibleVerticals
     * can always iterate it.
     */
    private List<SimpleVertical> availableVerticals = Collections.emptyList();
    private SearchInfo searchInfo;
    /**
     * The answer's total, not shopList's size. It feeds the shops quantity cell, the filters
     * manager and result tracking.
     */
    private int total;

    public ShopListPresenter(final Session session,
                             final TaskScheduler taskScheduler,
                             final ShopListConverter shopListConverter,
                             final ActivityResultManager activityResultManager,
                             final SwimlanesManager swimlanesManager,
                             final InitialDataManager initialDataManager,
                             final SwimlaneClickManager swimlaneClickManager,
                             final RestaurantsForFilterQueryParameters queryParameters,
                             final ShopListRxEventsManager shopListRxEventsManager,
                             final ShopListFwfManager shopListFwfManager,
                             final FilterState filterState,
                             final SwimlaneTrackingHelper swimlaneTrackingHelper) {
        super(session, taskScheduler, shopListConverter, activityResultManager, swimlanesManager, initialDataManager,
                swimlaneClickManager, queryParameters, shopListRxEventsManager, shopListFwfManager, filterState, swimlaneTrackingHelper);
    }

    /**
     * A vertical opens that vertical's list, none the launcher's home; shopFilter (a chain) is the
     * text the list is filtered by. The filter preference shared with the filters manager pages
     * the list and the swimlanes of this presenter.
     */
    @Override
    public void init(@Nullable final Vertical inVerticalId, @Nullable final String shopFilter, @Nullable final OpenOrigin openOrigin) {
        origin = openOrigin;
        this.shopFilter = shopFilter;
        // A null vertical means the launcher. Any later answer overwrites homeType in
        // onHomeLoaded, for example with ONLY_VERTICAL.
        homeType = inVerticalId == null ? HomeTypeUI.LAUNCHER : HomeTypeUI.VERTICAL;
        queryParameters.setVertical(inVerticalId);
        // The preference wraps the same queryParameters and both paging managers, so changes to
        // them show through the shops filter manager.
        filterPreference = new ShopListFilterPreference(queryParameters, pagingManager, swimlanesPagingManager);
        shopFiltersManager.setFilterPreference(filterPreference);
        // Null or empty text leaves the filters manager's search text as it was.
        if (shopFilter != null && !shopFilter.isEmpty()) {
            shopFiltersManager.setSelectedSearchText(shopFilter);
        }
    }

    @Override
    protected HomeTypeUI getHomeType() {
        return homeType;
    }

    @Override
    protected void loadRestaurantList() {
        // showLoading reads shopList before the search runs, so it reports whether shops are
        // already on screen.
        showLoading();
        performSearch();
    }

    @Override
    protected void tryExecuteSearchTask() {
        // Resetting first empties shopList, so the following showLoading passes false and the
        // screen shows its full loading state.
        resetSearch();
        loadRestaurantList();
    }

    @Override
    protected void updateFilterPreference() {
        filterPreference.update(queryParameters, pagingManager, swimlanesPagingManager);
    }

    @Override
    protected void resetSearchForFilters() {
        resetPagingManager();
    }

    @Override
    protected void resetSearchForPreviewFilters() {
        resetPagingManager();
    }

    @Override
    public void resetPagingManager() {
        pagingManager.resetPageNumber();
        swimlanesPagingManager.resetPageNumber();
        // Paging is re-enabled, so a new first page can again be followed by more pages.
        enablePaging();
    }

    @Override
    protected void resetSearch() {
        resetPagingManager();
        // A new empty list replaces the old one rather than clearing it in place.
        shopList = new ArrayList<>();
    }

    @Override
    protected void resolveExecuteSearch() {
        final InitialDataResult initialData = initialDataManager.getInitialData();
        // Without initial data, the task runs on its own and reports back through this presenter's
        // callbacks.
        if (initialData == null) {
            getTaskScheduler().add(shopListTask.execute(createRequestValues(), this));
            return;
        }
        // The first page comes with the app init's initial data, from which the filters are built
        getTaskScheduler().add(shopListTask.getObservable(createRequestValues())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> shopListTask.resolveInitialCall(initialData, result, this),
                        error -> onError(ErrorDialogConfiguration.NETWORK_ERROR, shopListTask)));
    }

    @Override
    protected void resolveExecuteSearchWithFilters() {
        // The preference is refreshed first, so the filtered request carries the current query
        // parameters and page numbers.
        updateFilterPreference();
        final ShopListFilteredTask.RequestValues values = new ShopListFilteredTask.RequestValues(filterPreference, pagingManager,
                contextWrapper.getGaDefaultTrackingId(), contextWrapper.getGaClientId());
        getTaskScheduler().add(shopListFilteredTask.execute(values, this));
    }

    /**
     * The launcher pages its swimlanes, a vertical its list of shops.
     */
    @Override
    protected void resolveExecuteSearchNextPage() {
        // ONLY_VERTICAL and VERTICAL both take the list branch.
        if (homeType == HomeTypeUI.LAUNCHER) {
            getTaskScheduler().add(shopListTask.executeSwimlanesNextPage(createRequestValues(), this));
        } else {
            getTaskScheduler().add(shopListTask.executeListNextPage(createRequestValues(), this));
        }
    }

    private LauncherTask.RequestValues createRequestValues() {
        // The launcher's request names no business type. Inside a vertical, the vertical's
        // business type narrows it, along with the selected price range.
        final Vertical vertical = homeType == HomeTypeUI.LAUNCHER ? null : getCurrentVertical();
        return new LauncherTask.RequestValues(queryParameters.getPoint(), queryParameters.getCountry(), queryParameters.getArea(),
                vertical == null ? null : vertical.getBusinessType(), queryParameters.getIncludePaymentMethods(),
                queryParameters.getGaTrackingId(), queryParameters.getGaClientId(), pagingManager, swimlanesPagingManager,
                shopFiltersManager.getMinPriceSelected(), shopFiltersManager.getMaxPriceSelected());
    }

    @Override
    protected void showLoading() {
        // The first argument is true when shops are already listed. A null shopFilter is passed as
        // an empty string.
        view.showLoading(!shopList.isEmpty(), shopFilter == null ? "" : shopFilter);
    }

    @Override
    protected void hideLoading() {
        view.hideLoading();
    }

    /**
     * The delay events of the last answer, while the delay message flag is on and the user has
     * not closed the message.
     */
    @Override
    protected void loadDelayMessage() {
        // The message needs all of these: the flag exactly TRUE (null counts as off), the message
        // not closed, and at least one event in searchInfo.
        if (Boolean.TRUE.equals(currentState.getFwfOrderStatusDelayMessage()) && !Preferences.isDelayMessageClose()
                && searchInfo != null && searchInfo.getEvents() != null && !searchInfo.getEvents().isEmpty()) {
            view.loadDelayMessage(new DelayMessageUIModel(searchInfo.getEvents()));
        }
    }

    /** The verticals of the answer that the initial data knows, in the answer's order. */
    @Override
    protected List<Vertical> getVisibleVerticals() {
        final List<Vertical> verticals = new ArrayList<>();
        for (final SimpleVertical simpleVertical : availableVerticals) {
            // Verticals the initial data doesn't know are dropped. For example, available [a, b,
            // c] with b unknown gives [a, c].
            final Vertical vertical = initialDataManager.getVertical(simpleVertical.getId());
            if (vertical != null) {
                verticals.add(vertical);
            }
        }
        return verticals;
    }

    @Override
    protected Channel getDeepLinkChannel(final String deeplinkChannel) {
        return initialDataManager.getDeepLinkChannel(deeplinkChannel);
    }

    @Override
    public void onSearchLauncherSuccess(final LauncherTask.ResponseValue responseValue) {
        onHomeLoaded(HomeTypeUI.LAUNCHER, responseValue);
    }

    @Override
    public void onSearchVerticalSuccess(final LauncherTask.ResponseValue responseValue) {
        onHomeLoaded(HomeTypeUI.ONLY_VERTICAL, responseValue);
    }

    @Override
    public void onSearchShopListSuccess(final LauncherTask.ResponseValue responseValue) {
        onHomeLoaded(HomeTypeUI.VERTICAL, responseValue);
    }

    /**
     * Keeps the page's shops, swimlanes, verticals and filters; the list is shown once the user's
     * orders are in (processInitialDataSuccess).
     */
    private void onHomeLoaded(final HomeTypeUI type, final LauncherTask.ResponseValue responseValue) {
        // The answer's type replaces the one init chose, so later paging and cell building follow
        // what the server returned.
        homeType = type;
        total = responseValue.getTotal();
        searchInfo = responseValue.getInfo();
        // A null list from the answer becomes empty, keeping availableVerticals non-null.
        availableVerticals = responseValue.getAvailableVerticals() == null ? Collections.emptyList() : responseValue.getAvailableVerticals();
        resetRestaurantList(responseValue.getShops());
        swimlanesManager.setSwimlanes(responseValue.getSwimlanes(), responseValue.getSwimlaneInfo());
        // A null set of filters keeps the ones already held.
        if (responseValue.getRestaurantAvailableSearchFilters() != null) {
            shopFiltersManager.setShopAvailableSearchFilters(responseValue.getRestaurantAvailableSearchFilters());
        }
        shopFiltersManager.setTotal(total);
        // Categories and verticals are rebuilt only when the answer carries initial data.
        if (responseValue.hasInitialData()) {
            buildFilters(responseValue.getFoodCategories());
            saveVerticalsOnDB(responseValue.getVerticals());
        }
        trackServerFlags(responseValue.getFlags());
        // This is the only place on the home path that fetches orders. Later results or repeat
        // loads do not refetch them.
        executeOrdersTask();
        // A food category link (FoodDeeplinkerHandler keeps its category in the session's deep link) selects that
        // category, by name, once the answer has given the vertical's categories, and asks the list with it.
        final String linkedCategory = getSession().getDeepLink().getFoodCategory();
        // The launcher leaves the link's category in the session. Elsewhere it is cleared before
        // use, so it applies to one answer only.
        if (type != HomeTypeUI.LAUNCHER && linkedCategory != null) {
            getSession().getDeepLink().setFoodCategory(null);
            shopFiltersManager.setFoodCategoryViewModel(linkedCategory);
            // A new filtered search runs only when the name matched a category. Otherwise the
            // unfiltered answer just loaded stays.
            if (shopFiltersManager.getSelectedCategory() != null) {
                resetSearchForFilters();
                resolveSearchHasFilters();
            }
        }
    }

    @Override
    public void onSearchPagingSuccess(final LauncherTask.ResponseValue responseValue) {
        // Only shops that filterShopsWithSpreedlyPaymentMethod keeps are appended to the current
        // list.
        shopList.addAll(SpreedlyUtils.filterShopsWithSpreedlyPaymentMethod(responseValue.getShops()));
        // Swimlanes of the page are added after those already held.
        swimlanesManager.addSwimlanes(responseValue.getSwimlanes(), responseValue.getSwimlaneInfo());
        showNextPage();
    }

    @Override
    public void onFilteredSearchInitialDataSuccess(final ShopListFilteredTask.ResponseValue response) {
        // The filtered first page replaces shops, total and searchInfo. It leaves homeType,
        // verticals and swimlanes as the home search set them.
        total = response.getTotal();
        searchInfo = response.getInfo();
        resetRestaurantList(response.getShops());
        if (response.getRestaurantAvailableSearchFilters() != null) {
            shopFiltersManager.setShopAvailableSearchFilters(response.getRestaurantAvailableSearchFilters());
        }
        shopFiltersManager.setTotal(total);
        processInitialDataSuccess();
    }

    @Override
    public void onSearchSuccess(final ShopListFilteredTask.ResponseValue update) {
        shopList.addAll(SpreedlyUtils.filterShopsWithSpreedlyPaymentMethod(update.getShops()));
        showNextPage();
    }

    private void showNextPage() {
        // Paging is re-enabled on each page before the view is updated. A missing view skips only
        // the update, not the tracking.
        enablePaging();
        if (view != null) {
            view.updateItems(buildItems(), pagingManager.hasMorePages());
        }
        trackPaging();
    }

    /**
     * Nothing at this point: a vertical shows its empty result, the launcher its zero-results view;
     * both retry the search.
     */
    @Override
    public void onSearchEmpty() {
        enablePaging();
        // The held shops are discarded, so a later page or rebuild starts from nothing.
        shopList = new ArrayList<>();
        hideLoading();
        // Both empty views retry through tryExecuteSearchTask, which resets the search and loads
        // again.
        final Retriable retry = this::tryExecuteSearchTask;
        final Vertical vertical = getCurrentVertical();
        // The vertical's own empty view needs both the VERTICAL type and a known vertical.
        // ONLY_VERTICAL and LAUNCHER get the zero-results view.
        if (homeType == HomeTypeUI.VERTICAL && vertical != null) {
            view.loadEmptyResultView(retry, vertical);
        } else {
            view.loadZrpView(retry);
        }
        trackResult(0);
    }

    @Override
    protected void processInitialDataSuccess() {
        // Without a view nothing runs, including enabling paging, tracking and banners.
        if (view == null) {
            return;
        }
        enablePaging();
        hideLoading();
        final List<Vertical> verticals = getVisibleVerticals();
        // No selected category is sent as an empty name.
        final String categorySelected = shopFiltersManager.getSelectedCategory() == null ? "" : shopFiltersManager.getSelectedCategory().getName();
        // The sixth argument is true only when some filter is selected and no shop came back.
        view.loadItems(buildItems(), homeType, verticals.size(), pagingManager.hasMorePages(), categorySelected,
                shopFiltersManager.hasSelectedAnyFilter() && shopList.isEmpty(), false,
                String.valueOf(queryParameters.getPoint()), shopListConverter.getFwfShowAllCardInCategories(),
                shopListConverter.getFwfResultShowAllCardInCategories());
        view.setRefreshEnabled(true);
        trackResult(total);
        loadDelayMessage();
        loadBanners();
    }

    /**
     * The list's banners, once it is set: the launcher's come in its flag's variation (its banner as a promo cell, its
     * banners as the launcher's banner cell), the restaurants vertical's from the banners service for the list's area.
     */
    private void loadBanners() {
        if (isLauncherBannerAvailable()) {
            // The flag's answer may come after dropView. In that case the callback does nothing
            // and returns Unit as the Kotlin function type expects.
            fwfExecutor.getFeature(Features.AB_BANNER_LAUNCHER_AND.getValue(), result -> {
                if (view == null) {
                    return Unit.INSTANCE;
                }
                final BannerPromo banner = LauncherBannerResponse.getLauncherBanner(result);
                if (banner != null) {
                    bannerPromoLoaded(banner);
                }
                view.loadLauncherBanner(new LauncherBannerModel(LauncherBannerResponse.getLauncherBanners(result)));
                return Unit.INSTANCE;
            });
        } else if (isRestaurantsBannerAvailable() && searchInfo != null) {
            // The answer may come once the screen is gone
            bannersManager.setBannersListener((banners, slotId) -> {
                for (int i = 0; view != null && i < banners.size(); i++) {
                    bannerPromoLoaded(banners.get(i));
                }
            });
            // Needs searchInfo for the area, which is why the branch checks it.
            bannersManager.getBanners(searchInfo.getAreaId(), SHOP_LIST_BANNERS_SLOT);
        }
    }

    /** The search's result is tracked by the vertical it was in (none before the initial data). */
    private void trackResult(final int totalItems) {
        // Without a current vertical no result is tracked, even with a total.
        if (getCurrentVertical() != null) {
            trackSearchResult(true, origin, totalItems);
        }
    }

    /** The cells of the home type shown, converted from what this presenter holds. */
    private ArrayList<Object> buildItems() {
        final Vertical vertical = getCurrentVertical();
        // The categorized layout is never used on the launcher or outside a vertical, whatever
        // showCategorizedLayout says.
        final boolean categorized = vertical != null && homeType != HomeTypeUI.LAUNCHER && showCategorizedLayout();
        final ShopListDataEntity entity = new ShopListDataEntity();
        entity.setShopList(shopList);
        entity.setChannels(initialDataManager.getShopListChannels());
        entity.setShopsQuantity(total);
        entity.setVerticalUIModel(getCurrentVerticalUIModel());
        entity.setVertical(vertical);
        entity.setVerticals(getVisibleVerticals());
        entity.setBusinessCategories(initialDataManager.getBusinessCategories());
        entity.setShopFiltersManager(shopFiltersManager);
        entity.setSwimLanes(swimlanesManager.getSwimlanes());
        entity.setRepeatableOrders(ordersManager.getRepeatableOrders());
        entity.setOrderInProgressList(ordersManager.getOrderInProgressList());
        entity.setLauncher(homeType == HomeTypeUI.LAUNCHER);
        entity.setShowCategorizedLayout(categorized);
        entity.setQuantityFilterApplied(shopFiltersManager.getSelectedQuantity(false, false));
        entity.setFeatureProductNewLayout(isNewLayoutFeatureProduct());
        entity.setEnableVerticalBottomSheet(homeType == HomeTypeUI.LAUNCHER && isEnableVerticalBottomSheet());
        final ArrayList<Object> items = new ArrayList<>();
        // The branch is picked in order: launcher, only vertical, chain (non-empty shopFilter),
        // then the plain vertical list.
        if (homeType == HomeTypeUI.LAUNCHER) {
            items.addAll(shopListConverter.getLauncherFullList(entity));
        } else if (homeType == HomeTypeUI.ONLY_VERTICAL) {
            items.addAll(shopListConverter.getOnlyVerticalFullList(entity));
        } else if (shopFilter != null && !shopFilter.isEmpty()) {
            items.addAll(shopListConverter.getChainFullList(entity));
        } else {
            items.addAll(shopListConverter.getVerticalFullList(entity));
        }
        return items;
    }

    @Override
    public void updateFromBackPress() {
        // The held shops are dropped and paging is reset before the search is run again.
        resetSearch();
        resolveSearchHasFilters();
    }

    @Override
    public List<ChannelForRefine> getSelectedPreviewChannels() {
        return selectedPreviewChannels;
    }

    /** Toggles the channel among the preview filters. */
    @Override
    public void setSelectedPreviewChannels(final ChannelForRefine selectedPreviewChannel) {
        // remove returns false when the channel was absent, and then it is added. Toggling C on
        // [A] gives [A, C], and toggling A then gives [C].
        if (!selectedPreviewChannels.remove(selectedPreviewChannel)) {
            selectedPreviewChannels.add(selectedPreviewChannel);
        }
    }

    @Override
    public void filterWithPreviewFilters(final ChannelForRefine channelSelected) {
        setSelectedPreviewChannels(channelSelected);
        // The preference gets a copy, so later toggles don't change it until this runs again. No
        // search starts here.
        shopFiltersManager.getFilterPreference().setSelectedChannels(new ArrayList<>(selectedPreviewChannels));
    }

    @Override
    public void clearFilter() {
        // Filters and preview channels are cleared, the removal is marked for tracking, paging is
        // reset and the search runs again, in that order.
        shopFiltersManager.clearSelectedFilters();
        selectedPreviewChannels.clear();
        setUpdateAction(UpdateActions.REMOVE_FILTER);
        resetSearchForFilters();
        resolveSearchHasFilters();
    }

    /** The launcher's tooltip, until it was shown a few times or closed by the user. */
    @Override
    public void checkShowTooltip() {
        // Shown only on the launcher while the stored count is below 3. The count rises in
        // onTooltipShown, not here.
        if (homeType == HomeTypeUI.LAUNCHER && Preferences.getLauncherTooltipTimesShown() < LAUNCHER_TOOLTIP_MAX_TIMES) {
            view.showTooltipLauncher(homeType, getVisibleVerticals().size());
        }
    }

    @Override
    public void onTooltipShown() {
        Preferences.setLauncherTooltipTimesShown(Preferences.getLauncherTooltipTimesShown() + 1);
    }

    @Override
    public void onTooltipDismissed(final boolean manualDismissal) {
        if (manualDismissal) {
            // An automatic dismissal leaves the count as it is, so the tooltip can still reappear.
            Preferences.setLauncherTooltipTimesShown(LAUNCHER_TOOLTIP_MAX_TIMES);
        }
    }

    @Override
    public void callbackAnimateVertical() {
        Preferences.setAnimationTooltipTimesShown(Preferences.getAnimationTooltipTimesShown() + 1);
    }

    @Override
    public void setOrigin(final OpenOrigin origin) {
        this.origin = origin;
    }

    @Override
    public void setUpdateAction(final UpdateActions updateActions) {
        trackingWrapper.setUpdateAction(updateActions);
    }

    @Override
    public void checkJoker(final JokerHelper.JokerHelperCallback callback, final JokerHelper jokerHelper, final String intentPoint) {
        // Offers load only when the flag is exactly TRUE. Null or false tells the view not to show
        // the joker.
        if (Boolean.TRUE.equals(currentState.getFwfAndroidLauncherJoker())) {
            jokerHelper.loadOffers(callback, new JokerOffersRequest());
        } else {
            view.notLoadJoker();
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving is tracked only from inside a vertical.
        if (homeType != HomeTypeUI.LAUNCHER) {
            setUpdateAction(UpdateActions.LEAVE_VERTICAL);
            trackUpdate(null, null);
        }
    }

    @Override
    public void onClickFilterHelper() {
        view.onFilterClick(false);
    }

    @Override
    public void bannerPromoLoaded(final BannerPromo bannerPromo) {
        view.loadBannerPromo(new BannerPromoViewModel(bannerPromo));
    }

    @Override
    public void bannerPromoClick(final BannerPromo bannerPromo) {
        // Promos without a shop id do nothing on tap.
        if (bannerPromo.getShopId() != null) {
            gotoShopDetail(bannerPromo.getShopId(), bannerPromo.getIndex(), "");
        }
    }

    @Override
    public void onVerticalClicked(final Vertical vertical) {
        setUpdateAction(UpdateActions.ENTER_VERTICAL);
        view.gotoVertical(vertical, OpenOrigin.LAUNCHER_VERTICAL_LOGO);
    }

    /** The restaurants' vertical, from the launcher's button to it. */
    @Override
    public void buttonGotoRestaurantClicked() {
        // The restaurants vertical is looked up by the RESTAURANT business type's value used as
        // the id. If the initial data doesn't know it, the button does nothing.
        final Vertical restaurants = initialDataManager.getVertical(BusinessType.RESTAURANT.getValue());
        if (restaurants != null) {
            view.gotoVertical(restaurants, OpenOrigin.LAUNCHER);
        }
    }

    /** The list is asked again when the user's point moved since the last search. */
    @Override
    public void validateDataChange() {
        final String point = locationDataRepository.getCurrentPoint();
        // A null current point never triggers a reload.
        if (point != null && !point.equals(queryParameters.getPoint())) {
            onLocationChanged();
        }
    }
}
