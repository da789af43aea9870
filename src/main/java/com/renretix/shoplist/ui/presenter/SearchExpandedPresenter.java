/*
 * Runs the expanded search screen: it sets up the query parameters and filter preference, asks for
 * feature flags, loads recent searches, and then starts shop searches from typed text, a recent
 * entry, a suggestion, a refine action or paging. Each search resets or extends the shared state
 * and runs SearchFilteredTask through the task scheduler, with this presenter as the callback.
 * Results come back through the callback methods, which convert the shops into UI components,
 * update the view and send tracking. shopList holds every page of the current search,
 * retrieveRestaurantsInProgress allows only one page request at a time, and isNewSearch decides
 * whether a response rebuilds the filters. start(view) must come before initView, because
 * invokeFlags may call the view directly.
 */
package com.renretix.shoplist.ui.presenter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renretix.baseui.deprecated.presenter.BasePresenter;
import com.renretix.di.java.PeyaKoinJavaComponent;
import com.renretix.funwithflags.Features;
import com.renretix.fwf.businesslogic.entities.FwfFeature;
import com.renretix.fwf.businesslogic.executor.FwfExecutor;
import com.renretix.fwf.businesslogic.tracking.FwfEventKt;
import com.renretix.gtmtracking.shoplist.UpdateActions;
import com.renretix.gtmtracking.shoplist.datamodels.ShopListCollectionsData;
import com.renretix.gtmtracking.shoplist.datamodels.ShopListEventData;
import com.renretix.gtmtracking.shoplist.datamodels.ShopListPageData;
import com.renretix.models.enums.OpenOrigin;
import com.renretix.models.extensions.FwfUtilSupport;
import com.renretix.models.fwf.FwfResult;
import com.renretix.models.location.repositories.LocationDataRepository;
import com.renretix.models.models.Session;
import com.renretix.models.models.campaign.PickUpPointCampaign;
import com.renretix.models.models.db.RecentlySearchText;
import com.renretix.models.models.filter.shops.RestaurantAvailableSearchFilters;
import com.renretix.models.models.filter.shops.RestaurantsForFilterQueryParameters;
import com.renretix.models.models.filter.shops.Vertical;
import com.renretix.models.models.shopping.Channel;
import com.renretix.models.models.shopping.CurrentState;
import com.renretix.models.models.shopping.RefineOptions;
import com.renretix.models.models.shopping.Shop;
import com.renretix.models.models.shopping.shop.SearchInfo;
import com.renretix.models.models.utils.BusinessType;
import com.renretix.models.tracking.TrackingSwimlane;
import com.renretix.payment.utils.SpreedlyUtils;
import com.renretix.presenters.base.ErrorDialogConfiguration;
import com.renretix.presenters.base.Retriable;
import com.renretix.repository.verticaltext.VerticalTextManager;
import com.renretix.servicecore.internal.scheduler.TaskScheduler;
import com.renretix.servicecore.repositories.RecentlySearchRepository;
import com.renretix.services.restaurantmanager.interfaces.PagingManager;
import com.renretix.services.restaurantmanager.interfaces.ShopFiltersManager;
import com.renretix.home.filter.UserRestaurantFilterPreference;
import com.renretix.shoplist.converter.ShopListConverter;
import com.renretix.shoplist.converter.ShopListDataEntity;
import com.renretix.shoplist.manager.ShopListDataManager;
import com.renretix.shoplist.search.SearchExpandedContract;
import com.renretix.shoplist.search.suggestedSearch.SearchConverter;
import com.renretix.shoplist.ui.presenter.callbacks.SearchFilteredTaskCallback;
import com.renretix.shoplist.ui.presenter.managers.InitialDataManager;
import com.renretix.shoplist.ui.presenter.tasks.SearchFilteredTask;
import com.renretix.shoplist.ui.presenter.tasks.UpdateFavoriteTask;
import com.renretix.shoplist.ui.vo.VerticalUIModel;
import com.renretix.shoplist.utils.ShopListGroceriesLayout;
import com.renretix.shoplist.wrappers.SaveInstanceWrapper;
import com.renretix.shoplist.wrappers.ShopListContextWrapper;
import com.renretix.shoplist.wrappers.ShopListTrackingWrapper;
import com.renretix.suggester.businesslogic.tracking.SuggesterTracking;
import com.renretix.suggester.services.dtos.Suggestion;
import com.renretix.suggester.services.dtos.TrackingFlag;
import com.renretix.utils.StringFormatter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

/**
 * Presenter for searchExpanded screen.
 */
public class SearchExpandedPresenter extends BasePresenter implements SearchExpandedContract.Presenter<SearchExpandedContract.View>, SearchFilteredTaskCallback {

    /**
     * Key of the flag requested in invokeFlags; its result sets isEnableNoResultSuggestions, which
     * decides whether fallback responses are shown as suggested shops or as a zero-results screen.
     */
    private static final String FLAG_NO_RESULT_SEARCH_VIEW = "and-rest-noresult-searchview";
    /**
     * Key of the autocomplete flag, which is only requested when a vertical is set; its variation
     * decides whether the view's text watcher runs autocomplete.
     */
    private static final String FLAG_SHOP_LIST_AUTOCOMPLETE = "and-shopList-autocomplete";
    private static final int OFFSET_SHOPS = 0; // Always start at index 0
    /**
     * Cap on shops shown from a fallback response. It applies only when the no-result flag is on
     * and the page has more than 12 shops: 20 shops are cut to indices 0 to 11, while exactly 12
     * are kept unchanged.
     */
    private static final int LIMIT_SHOPS_BY_FALLBACK = 12;
    @NonNull
    private final CurrentState currentState = PeyaKoinJavaComponent.get(CurrentState.class);
    @NonNull
    private final ShopFiltersManager shopFiltersManager = PeyaKoinJavaComponent.get(ShopFiltersManager.class);
    /**
     * Set by start and set to null by dropView; callbacks that may arrive late check it for null
     * before use.
     */
    private SearchExpandedContract.View view;
    private ShopListConverter shopListConverter;
    private RecentlySearchRepository recentlySearchRepository;
    /**
     * Last text sent through searchText; rebuildFilters reuses it, and on success it is saved as a
     * recent search.
     */
    private String searchText;
    /**
     * Together with selectedRecent, records how the current search began; both null means the text
     * was typed, which lets a fallback response be tracked as SEARCH_FALLBACK.
     */
    private String selectedSuggestion;
    /**
     * Non-null only for searches started from a recent entry; trackSearchUpdate reports this as a
     * recent search.
     */
    private RecentlySearchText selectedRecent;
    private PagingManager pagingManager;
    private Vertical currentVertical;
    private List<Channel> channels;
    private List<Vertical> verticals;
    private ShopListContextWrapper contextWrapper;
    @NonNull
    private VerticalUIModel verticalUIModel;
    @NonNull
    private ShopListTrackingWrapper trackingWrapper;
    @NonNull
    private List<Shop> shopList = new ArrayList<>();
    /**
     * Paging gate: only pagingInvoked claims it, through compareAndSet, and enablePaging releases
     * it after a success or after an error that leaves shops on screen.
     */
    private AtomicBoolean retrieveRestaurantsInProgress = new AtomicBoolean(false);
    /**
     * Zero when the session has no user hash; recent searches are stored and read under this id.
     */
    private long userId;
    private UserRestaurantFilterPreference filterPreference;
    /**
     * Empty until setCurrentChannel is called; any non-empty value makes the tracking origin
     * CHANNEL.
     */
    private String channelName = "";
    private RestaurantsForFilterQueryParameters queryParameters;
    private SearchConverter searchConverter;
    private InitialDataManager initialDataManager;
    private final FwfExecutor fwfExecutor = PeyaKoinJavaComponent.get(FwfExecutor.class);
    /**
     * Stays false until the flag callback arrives, so responses that come first are handled as if
     * the flag were off.
     */
    private boolean isEnableNoResultSuggestions = false;
    private boolean isEnableAutocomplete = false;
    /**
     * Kept until trackAutocompleteAB sends it, then cleared, so the flag event is tracked at most
     * once per result.
     */
    @Nullable
    private FwfResult fwfResultAutocomplete = null;
    private LocationDataRepository locationDataRepository = PeyaKoinJavaComponent.get(LocationDataRepository.class);
    private SuggesterTracking suggesterTracking = PeyaKoinJavaComponent.get(SuggesterTracking.class);
    private VerticalTextManager verticalTextManager;
    private SearchFilteredTask filteredTask;
    private UpdateFavoriteTask updateFavoriteTask;
    /**
     * Set by searchText and used up by updateFilters, so filters are rebuilt from the first
     * response of a new search only; refine and paging responses keep the current filter setup.
     */
    private boolean isNewSearch;
    /**
     * Replaced with each response's search info and sent with click and search-update tracking.
     */
    private SearchInfo searchInfo;

    /**
     * Constructor for this presenter.
     */
    public SearchExpandedPresenter(final Session session, final TaskScheduler taskScheduler, final RestaurantsForFilterQueryParameters queryParameters, final ShopListConverter shopListConverter,
            final InitialDataManager initialDataManager) {
        // Most collaborators come from the dependency container; the query parameters, converter
        // and initial-data manager are supplied by the caller.
        super(session, taskScheduler);
        this.filteredTask = PeyaKoinJavaComponent.get(SearchFilteredTask.class);
        this.updateFavoriteTask = PeyaKoinJavaComponent.get(UpdateFavoriteTask.class);
        // The container is asked for the concrete paging class, and the result is stored through
        // the interface type.
        this.pagingManager = (PagingManager) PeyaKoinJavaComponent.inject(com.renretix.services.restaurantmanager.paging.PagingManager.class).getValue();
        this.contextWrapper = PeyaKoinJavaComponent.inject(ShopListContextWrapper.class).getValue();
        this.trackingWrapper = PeyaKoinJavaComponent.inject(ShopListTrackingWrapper.class).getValue();
        this.queryParameters = queryParameters;
        this.shopListConverter = shopListConverter;
        this.searchConverter = PeyaKoinJavaComponent.inject(SearchConverter.class).getValue();
        this.recentlySearchRepository = PeyaKoinJavaComponent.get(RecentlySearchRepository.class);
        this.initialDataManager = initialDataManager;
        this.verticalTextManager = PeyaKoinJavaComponent.get(VerticalTextManager.class);
    }

    @Override
    public void start(final SearchExpandedContract.View view) {
        // Must run before initView: when no vertical is given, invokeFlags calls
        // view.addTextWatcher at once.
        this.view = view;
    }

    @Override
    public void initView(final Vertical vertical) {
        this.channels = this.initialDataManager.getChannels();
        this.verticals = this.initialDataManager.getLauncherVerticals();
        this.currentVertical = vertical;
        this.verticalUIModel = new VerticalUIModel(vertical, this.verticalTextManager);
        // Zero stands for an anonymous user, so recent searches without a login share one bucket
        // per business type.
        this.userId = getSession().hasUserHash() ? getSession().getUserId() : 0;
        // Query parameters are built from the current location point, the country id and context
        // tracking values; the vertical is set afterwards, just below.
        this.queryParameters.createQueryParams(
                this.locationDataRepository.getCurrentPoint(),
                getCountryId(),
                null,
                contextWrapper.getIncludePaymentMethods(getSession()),
                contextWrapper.getGaDefaultTrackingId(),
                contextWrapper.getGaClientId()
        );
        this.queryParameters.setVertical(vertical);
        // One preference object is shared by this presenter and the filters manager, so the search
        // request and the filter state read the same query parameters and paging manager.
        UserRestaurantFilterPreference preference = new UserRestaurantFilterPreference(this.queryParameters, this.pagingManager);
        filterPreference = preference;
        shopFiltersManager.setFilterPreference(preference);
        // Runs last because the flag callbacks and loadRecentlySearchItems read currentVertical
        // and userId, which are set above.
        invokeFlags();
    }

    @Override
    public ShopFiltersManager getFiltersConfig() {
        return this.shopFiltersManager;
    }

    @Override
    public void deleteRecently(RecentlySearchText recentlySearchText) {
        // After the delete, the list is read again for the same user and business type (GENERIC
        // without a vertical), and the callback hands the new list to the view.
        this.recentlySearchRepository.deleteData(recentlySearchText);

        this.recentlySearchRepository.getItems(this.userId, this.currentVertical != null ? this.currentVertical.getBusinessType() : BusinessType.GENERIC.getValue(),
                recentlySearchTexts -> this.onRecentSearchesLoadedAfterDelete(recentlySearchTexts));

        trackingWrapper.trackSearchExpandedDeleted(currentVertical, recentlySearchText.getText());

    }

    @Override
    public void onRefineApply(final RefineOptions refineOptions) {
        // Clears loaded shops and the page number but does not set isNewSearch, so the response
        // does not rebuild filters and the user's refine choices are kept.
        resetSearch();
        trackingWrapper.setUpdateAction(UpdateActions.FILTER);
        shopFiltersManager.setSelectedPaymentMethod(refineOptions.getSelectedPaymentMethods());
        shopFiltersManager.setSelectedSortingOption(refineOptions.getSelectedSortingOption());
        shopFiltersManager.setFilterableChannels(refineOptions.getSelectedChannels());
        // Runs after the selections are applied, so the payment-method setup sees the chosen
        // methods.
        shopFiltersManager.setUpAllAvailablePaymentMethods();
        executeSearchWithFiltersTask();
    }

    @Override
    public void pagingInvoked() {
        // compareAndSet lets only one page request run at a time; scroll events that arrive while
        // one is in flight are dropped until enablePaging releases the gate.
        if (canRetrieveRestaurants()) {
            executeSearchWithFiltersTask();
            view.showPagingCell();
        }
    }

    @Override
    public void onPreRetry() {
        view.showLoader();
    }

    @Override
    public void gotoRestaurantDetail(final Long restaurantId, final int position, final String title, final String galleryId) {
        // Only shops already in shopList can be opened; an unknown id does nothing, not even
        // tracking.
        final Shop restaurant = getRestaurant(restaurantId);
        if (restaurant != null) {
            trackShopClicked(restaurant, position, title, galleryId);
            // The pick-up point check comes before the pre-order check, so a shop that is both
            // shows the pick-up dialog.
            if (PickUpPointCampaign.isPickUpPoint(restaurant, currentState.getFwfPickupPoint())) {
                view.showPickUpPointDialog(restaurant);
            } else if (restaurant.isPreorderAvailable()) {
                view.showPreOrderDialog(restaurant);
            } else {
                // The restaurant click is tracked here only for direct navigation; after the
                // pre-order dialog, onFinishPreOrderDialog tracks it.
                trackRestaurantClicked(restaurant);
                // Passes false for the pick-up flag because pick-up shops were sent to their
                // dialog above.
                view.gotoShopDetail(restaurant, false, filterPreference.getCategoryIdSelected(), filterPreference.getSelectedSearchText());
            }
        }
    }

    @Override
    public void onFinishPreOrderDialog(final Shop shop) {
        trackRestaurantClicked(shop);
        // The pick-up flag is worked out again here because this path starts from a dialog, not
        // from the branch in gotoRestaurantDetail.
        final boolean isPickUpPointCampaign = PickUpPointCampaign.isPickUpPoint(shop, currentState.getFwfPickupPoint());
        // The dialog can finish after dropView has cleared the view.
        if (view != null) {
            view.gotoShopDetail(shop, isPickUpPointCampaign, filterPreference.getCategoryIdSelected(), filterPreference.getSelectedSearchText());
        }
    }

    @Override
    public void search(final String input) {
        // A typed search clears both selection markers, so tracking and the fallback action treat
        // it as typed text.
        this.selectedRecent = null;
        this.selectedSuggestion = null;
        // Input is capitalized before searching, so the same text is stored and sent as a recent
        // search.
        String parsedInput = StringFormatter.capitalizeAllText(input);
        this.trackingWrapper.setUpdateAction(UpdateActions.SEARCH);
        searchText(parsedInput);
    }

    @Override
    public void searchRecently(final RecentlySearchText item) {
        // The search box shows the recent text, and the item is kept so tracking can report a
        // recent search.
        view.updateSearchText(item.getText());
        this.selectedRecent = item;
        this.trackingWrapper.setUpdateAction(UpdateActions.SEARCH_PAST_SEARCHES);
        searchText(item.getText());
    }

    @Override
    public void searchSuggestion(String query, String suggestion, int pos, List<Suggestion> suggestions) {
        // The chosen suggestion replaces the box text; the original query, the full list and the
        // position go to suggestion tracking.
        view.updateSearchText(suggestion);
        this.selectedRecent = null;
        this.selectedSuggestion = suggestion;
        this.trackingWrapper.setUpdateAction(UpdateActions.SEARCH_AUTOCOMPLETE);
        searchText(suggestion);
        // Business type is sent as an empty string when no vertical is set.
        suggesterTracking.sendSearchSuggestionsClicked(currentVertical != null ? currentVertical.getBusinessType() : "", query, suggestions, pos, suggestion);
    }

    @Override
    public void processUnavailableError() {
        view.processUnavailableError();
    }

    @Override
    public void onError(final ErrorDialogConfiguration errorDialogConfiguration, final Retriable retriable) {
        // With no shops loaded, the full-screen error with a retry is shown; otherwise an error
        // cell is added below the list and the paging gate is released so scrolling can try the
        // page again.
        final int shopsQuantity = shopList == null ? 0 : shopList.size();
        if (shopsQuantity == 0) {
            trackingWrapper.trackConnectionErrorView(getSession());
            view.hideLoader();
            view.showError(retriable);
        } else {
            view.showErrorCell();
            enablePaging();
        }
    }

    @Override
    public void onSearchSuccess(final SearchFilteredTask.ResponseValue update) {
        // The total is set first because building the list entity reads getTotalShopsQuantity.
        shopFiltersManager.setTotal(update.getTotal());
        // Adds this page to shopList and converts the whole list collected so far, not just the
        // new page.
        ArrayList<Object> components = processSearchResponse(update);
        final boolean hasMorePages = hasMorePages(update);
        final boolean isSuggestedFallBack = isSuggestedFallBack(update);
        view.updateRestaurantsList(components, hasMorePages, isSuggestedFallBack);
        enablePaging();
        trackPaging();
        // Passes the server info flags from the response on to tracking.
        trackingWrapper.trackServerFlags(update.getInfoFlags());
        // Uses the raw fallback flag from the response, so fallback results are never saved as
        // recent searches, whatever the no-result flag says.
        insertRecentlySearch(update.isSuggestedFallBack());
    }

    @Override
    public void onFilteredSearchInitialDataSuccess(@NotNull final SearchFilteredTask.ResponseValue response) {
        // A fallback response counts as empty only when the no-result flag is off. Flag off with
        // fallback goes to onSearchEmpty; flag on with fallback goes through the normal path and
        // shows suggested shops.
        final boolean isSuggestedFallBack = !isEnableNoResultSuggestions && response.isSuggestedFallBack();
        if (isSuggestedFallBack) {
            onSearchEmpty();
        } else {
            onInitialSearchSuccess(response);
        }
    }

    @Override
    public void onSearchEmpty() {
        view.hideLoader();
        view.showZeroResults();
        // Passing true makes the search-update event report a total of zero instead of the paging
        // manager's total.
        trackSearchUpdate(true);
        trackingWrapper.trackFiltersErrorView(getSession());
    }

    //region getTrackingData
    private void trackPaging() {
        // The business type is tracked as an empty string when there is no vertical or its
        // business type is null.
        String currentVertical = null;
        int shopQuantityShown = shopList != null ? shopList.size() : 0;

        if (this.currentVertical != null) {
            currentVertical = this.currentVertical.getBusinessType();
        }

        currentVertical = currentVertical == null ? "" : currentVertical;

        // The action is always SEARCH here, whatever update action is currently set. Counts come
        // from the collected shops and the paging manager, so this runs after the new page is
        // added.
        ShopListPageData shopListPageData = new ShopListPageData.Builder()
                .withShops(shopList)
                .withAction(UpdateActions.SEARCH.id)
                .withShopQuantityShown(shopQuantityShown)
                .withShopQuantityTotal(pagingManager.getTotalItems())
                .withPageShopQuantity(pagingManager.getPageSize())
                .withPage(pagingManager.getCurrentPage())
                .withCurrentVertical(currentVertical)
                .build();

        trackingWrapper.trackPaging(shopListPageData);
    }

    private void trackShopClicked(final Shop shop, final int position, final String title, final String galleryId) {
        // Combines the clicked shop with the channel list and the current search context,
        // including the last search info and channel name.
        ShopListCollectionsData shListCollectionsData = new ShopListCollectionsData(shop, channels);

        ShopListEventData shopListEventData =
                new ShopListEventData(filterPreference, locationDataRepository.getLastSearchTpe(), position, title, locationDataRepository.getCurrentPoint(), galleryId, searchInfo, channelName, this.getSession().getDeepLink().getCompleteUrl());

        trackingWrapper.trackShopClicked(shListCollectionsData, shopListEventData, new TrackingSwimlane());
    }

    private void trackSearchUpdate() {
        trackSearchUpdate(false);
    }

    private void trackSearchUpdate(final boolean isEmptySearch) {
        // The list of recommended shops is left empty; shown shops, widget channels and launcher
        // verticals go with the event.
        ShopListCollectionsData collectionsData = new ShopListCollectionsData(
                shopList,
                new ArrayList<>(),
                shopFiltersManager.getChannelsToShowInWidget(),
                verticals
        );
        String vertical = currentVertical != null ? currentVertical.getBusinessType() : null;
        boolean recentSearch = selectedRecent != null;
        ShopListEventData eventData = new ShopListEventData(
                filterPreference,
                isEmptySearch ? 0 : pagingManager.getTotalItems(),
                locationDataRepository.getLastSearchTpe(),
                recentSearch,
                vertical,
                getTrackingOrigin(),
                searchInfo,
                getSession().getDeepLink().getCompleteUrl(), channelName);

        trackingWrapper.trackSearchUpdate(collectionsData, eventData, new TrackingSwimlane());
    }

    private void trackRestaurantClicked(final Shop shop) {
        trackingWrapper.trackRestaurantClicked(shop);
    }

    //endregion
    @Override
    public SaveInstanceWrapper onSaveInstance(final SaveInstanceWrapper wrapper) {
        // Only the current vertical is saved.
        wrapper.saveData(this.currentVertical);
        return wrapper;
    }

    @Override
    public void dropView() {
        // Pending tasks are cleared before the view is dropped; callbacks that still arrive must
        // check the view for null, as onFinishPreOrderDialog, onFwfResponse and
        // applyAutocompleteFlag do.
        getTaskScheduler().clear();
        view = null;
    }

    private void rebuildFilters(RestaurantAvailableSearchFilters filters) {
        // The order matters: reset the filters, restore the search text, load the filters
        // available in the response, then push every available payment-method id into the query
        // parameters before the filtered channels are worked out.
        shopFiltersManager.resetFilterConfiguration();
        shopFiltersManager.setSelectedSearchText(searchText);
        shopFiltersManager.setShopAvailableSearchFilters(filters);
        this.queryParameters.setOnlinePaymentMethodsIdList(shopFiltersManager.getAllAvailablePaymentMethodsIdList());
        this.initialDataManager.calculateFilteredChannels(shopFiltersManager);
        // The refine options and the widget channels are set up only when the filters manager says
        // it can start filters; otherwise they are left as they are after the reset.
        if (shopFiltersManager.canInitFilters()) {
            shopFiltersManager.setUpFiltersForRefine(initialDataManager.getChannels(), this.contextWrapper.getSortingConfiguration(getSession()));
            shopFiltersManager.setUpChannelsToShowInWidget(initialDataManager.getFilteredChannels());
        }
    }

    @Override
    public void setCurrentChannel(String channelName) {
        this.channelName = channelName;
    }

    @Override
    public void setChannelsIds(String fwfFiltersChannels) {
        this.shopFiltersManager.setChannelsIds(fwfFiltersChannels);
    }

    @Override
    public void setOnlinePaymentMethodIds(String paymentString) {
        this.shopFiltersManager.setOnlinePaymentMethodIds(paymentString);
    }

    @Override
    public void updateFavoriteByUser(long restaurantId, final boolean currentIsFavorite) {
        // The current favorite state goes into the request, and this presenter is passed as the
        // task callback; the scheduler keeps the task so dropView can cancel it.
        final UpdateFavoriteTask.RequestValues values = new UpdateFavoriteTask.RequestValues(restaurantId, currentIsFavorite);
        getTaskScheduler().add(this.updateFavoriteTask.execute(values, this));
    }

    //region FWF Feature
    public void callDeliveryCostAB() {
        // Asks for a single feature, with false as its default, and hands the result map to
        // onFwfResponse.
        List<FwfFeature> fwfFeatures = new ArrayList<>();
        fwfFeatures.add(new FwfFeature(Features.DELIVERY_COST_FILTER.getValue(), false));
        fwfExecutor.getListFeatures(fwfFeatures, true,
                feature -> relayFwfResponse(feature));
    }

    private void onFwfResponse(@NotNull HashMap<String, FwfResult> features) {
        final String flag = Features.DELIVERY_COST_FILTER.getValue();
        FwfResult result = null;
        // A map without the delivery-cost key is ignored, and the view is not told anything; a
        // null entry is tracked and reported as disabled.
        if (features.containsKey(flag)) {
            result = features.get(flag);
            tackFwfResult(result);
            if (view != null) {
                view.onDeliveryCostABReady(result != null && result.isEnabled());
            }
        }
    }

    protected boolean showCategorizedLayout() {
        // Needs a vertical on the query parameters whose business type the groceries-layout helper
        // accepts.
        return queryParameters.getVertical() != null && ShopListGroceriesLayout.haveToShowGroceriesLayout(queryParameters.getVertical().getBusinessType());
    }

    private void tackFwfResult(FwfResult result) {
        trackingWrapper.trackFwfEvent(result);
    }
    //endregion

    //region PRIVATE
    private boolean hasMorePages(final SearchFilteredTask.ResponseValue update) {
        final boolean isSuggestedFallBack = update.isSuggestedFallBack();
        // A fallback response never offers more pages, even when the paging manager reports more.
        return this.pagingManager.hasMorePages() && !isSuggestedFallBack;
    }

    private void invokeFlags() {
        // The no-result flag is always requested. Without a vertical, recent searches load at once
        // and the text watcher starts with autocomplete off; with a vertical, both wait for the
        // autocomplete flag callback.
        this.fwfExecutor.getFeature(FLAG_NO_RESULT_SEARCH_VIEW, false, true, true, featureResult -> applyNoResultSuggestionsFlag(featureResult));
        if (currentVertical != null) {
            this.fwfExecutor.getFeature(FLAG_SHOP_LIST_AUTOCOMPLETE, false, false, false, featureResult -> applyAutocompleteFlag(featureResult));
        } else {
            loadRecentlySearchItems();
            this.view.addTextWatcher(false);
        }
    }

    private Unit applyNoResultSuggestionsFlag(final FwfResult featureResult) {
        this.isEnableNoResultSuggestions = featureResult.isEnabled();
        return Unit.INSTANCE;
    }

    private Unit applyAutocompleteFlag(final FwfResult featureResult) {
        if (this.view != null) {
            // Autocomplete is on only when the variation is exactly "Variation1"; a null or any
            // other variation leaves it off. If the view is already gone, nothing is applied and
            // recent searches are not loaded.
            this.isEnableAutocomplete = featureResult.getVariation() != null && featureResult.getVariation().equals("Variation1");
            this.fwfResultAutocomplete = featureResult;
            loadRecentlySearchItems();
            this.view.addTextWatcher(isEnableAutocomplete);
        }
        return Unit.INSTANCE;
    }

    private OpenOrigin getTrackingOrigin() {
        OpenOrigin trackingOrigin;
        // Channel takes precedence over vertical: a non-empty channelName gives CHANNEL even when
        // a vertical is set, and LAUNCHER_SEARCH is used only with no channel and no vertical.
        if (!this.channelName.isEmpty()) {
            trackingOrigin = OpenOrigin.CHANNEL;
        } else if (currentVertical == null) {
            trackingOrigin = OpenOrigin.LAUNCHER_SEARCH;
        } else {
            trackingOrigin = OpenOrigin.VERTICAL;
        }
        return trackingOrigin;
    }

    @NonNull
    private ArrayList<Object> processSearchResponse(final SearchFilteredTask.ResponseValue update) {
        // Keeps this response's search info for later tracking, then appends the shops and hides
        // the filter on fallback.
        searchInfo = update.getSearchInfo();
        final boolean isSuggestedFallBack = update.isSuggestedFallBack();
        ShopListDataEntity shopListEntity = getShopListEntity(update.getShops(), isSuggestedFallBack);
        hideFilterOnFallback(isSuggestedFallBack);
        return getComponents(shopListEntity, isSuggestedFallBack);
    }

    @NonNull
    private ArrayList<Object> getComponents(ShopListDataEntity shopListEntity, boolean isSuggestedFallBack) {
        // The suggested-shops model is used only when the response is a fallback and the no-result
        // flag is on; every other case uses the full search list model.
        return isSuggestedFallBack && isEnableNoResultSuggestions ? shopListConverter.getSuggested(shopListEntity) : shopListConverter.getSearchFullUiModelList(shopListEntity);
    }

    @NonNull
    private ShopListDataEntity getShopListEntity(final List<Shop> shops, final boolean isSuggestedFallBack) {
        // The local list may be a capped sublist. Its shops are passed through the payment-method
        // filter helper and appended to the field, and the entity is built from all collected
        // shops.
        final List<Shop> shopList = withLimitByFallback(shops, isSuggestedFallBack);
        this.shopList.addAll(SpreedlyUtils.filterShopsWithSpreedlyPaymentMethod(shopList));
        return getShopListDataEntity(this.shopList);
    }

    private void hideFilterOnFallback(final boolean isSuggestedFallBack) {
        if (isSuggestedFallBack) {
            view.hideFilter();
        }
    }

    private boolean isSuggestedFallBack(final SearchFilteredTask.ResponseValue update) {
        // Differs from update.isSuggestedFallBack() by also requiring the no-result flag, so the
        // view's fallback mode follows the flag.
        return this.isEnableNoResultSuggestions && update.isSuggestedFallBack();
    }

    @NotNull
    private List<Object> processInitialSearchResponse(final SearchFilteredTask.ResponseValue value) {
        searchInfo = value.getSearchInfo();
        final boolean isSuggestedFallBack = value.isSuggestedFallBack();
        // The loader is hidden before conversion, unlike the paging path, which leaves the loader
        // to the list update.
        view.hideLoader();
        final ShopListDataEntity entity = getShopListEntity(value.getShops(), isSuggestedFallBack);
        updateTrackingActionByFallback(isSuggestedFallBack);
        hideFilterOnFallback(isSuggestedFallBack);
        return getComponents(entity, isSuggestedFallBack);
    }

    private void onInitialSearchSuccess(final SearchFilteredTask.ResponseValue value) {
        // Total and filters are set before processing because the list entity reads the total shop
        // count and the selected filter quantity.
        this.shopFiltersManager.setTotal(value.getTotal());
        // Rebuilds filters only on the first response after searchText.
        updateFilters(value.getRestaurantAvailableSearchFilters());
        // Records the country code for the last search in the shop list data manager.
        ShopListDataManager.setLastCountryCodeSearch(locationDataRepository.getCountryCode());
        List<Object> components = processInitialSearchResponse(value);
        final boolean isSuggestedFallBack = isSuggestedFallBack(value);
        final boolean hasMorePages = hasMorePages(value);
        view.showResults(components, shopFiltersManager.getTotalShopsQuantity(), hasMorePages, isSuggestedFallBack);
        enablePaging();
        trackSearchUpdate();
        trackingWrapper.trackServerFlags(value.getInfoFlags());
        insertRecentlySearch(isSuggestedFallBack);
    }

    private void searchText(final String text) {
        // Set before the task runs, so its first successful response rebuilds filters from the
        // server's available filters.
        this.isNewSearch = true;
        resetSearch();
        // The filter setup is reset and only the new text is kept, so the request starts from
        // blank filters plus the text.
        shopFiltersManager.resetFilterConfiguration();
        shopFiltersManager.setSelectedSearchText(text);
        this.searchText = text;
        executeSearchWithFiltersTask();
    }

    private void resetSearch() {
        // Shows the loader, drops the previous shops and resets the page number, so the next
        // request loads the first page into an empty list.
        view.showLoader();
        shopList.clear();
        pagingManager.resetPageNumber();
    }

    private void updateTrackingActionByFallback(final boolean isSuggestedFallBack) {
        // A fallback is tracked as SEARCH_FALLBACK only for typed searches; searches from a recent
        // entry or a suggestion keep their own action.
        if (isSuggestedFallBack && this.selectedRecent == null && this.selectedSuggestion == null) {
            trackingWrapper.setUpdateAction(UpdateActions.SEARCH_FALLBACK);
        }
    }

    @NonNull
    private List<Shop> withLimitByFallback(final List<Shop> originShops, final boolean isSuggestedFallBack) {
        final boolean shouldLimitByFallback = this.isEnableNoResultSuggestions && isSuggestedFallBack && originShops.size() > LIMIT_SHOPS_BY_FALLBACK;
        // subList gives a view of the first twelve shops of the original list; the caller's addAll
        // then copies them into shopList.
        return shouldLimitByFallback ? originShops.subList(OFFSET_SHOPS, LIMIT_SHOPS_BY_FALLBACK) : originShops;
    }

    private Unit relayFwfResponse(final HashMap<String, FwfResult> feature) {
        onFwfResponse(feature);
        return null;
    }

    @Nullable
    private Shop getRestaurant(final long restaurantId) {
        // Linear search in load order; the first shop with a matching id wins, and null means it
        // is not loaded.
        if (shopList != null) {
            for (Shop shop : shopList) {
                if (shop.getId() == restaurantId) {
                    return shop;
                }
            }
        }
        return null;
    }

    private void updateFilters(RestaurantAvailableSearchFilters restaurantAvailableSearchFilters) {
        // The flag is cleared before rebuilding, so later pages of the same search never rebuild
        // filters.
        if (isNewSearch) {
            isNewSearch = false;
            rebuildFilters(restaurantAvailableSearchFilters);
        }
    }

    private Unit onRecentSearchesLoaded(List<RecentlySearchText> searchTexts) {
        // The view gets a new copy of the list, along with the current autocomplete state.
        view.loadRecentSearches(new ArrayList<>(searchTexts), isEnableAutocomplete);
        // The number of recent searches loaded is tracked along with the vertical, channel and
        // deep link.
        trackingWrapper.trackSearchExpandedLoaded(currentVertical, searchTexts.size(), channelName, this.getSession().getDeepLink().getCompleteUrl());

        return Unit.INSTANCE;
    }

    private Unit onRecentSearchesLoadedAfterDelete(List<RecentlySearchText> searchTexts) {
        // Same handling as onRecentSearchesLoaded, used after a delete, so the shown list and
        // tracking reflect what is left.
        view.loadRecentSearches(new ArrayList<>(searchTexts), isEnableAutocomplete);
        trackingWrapper.trackSearchExpandedLoaded(currentVertical, searchTexts.size(), channelName, this.getSession().getDeepLink().getCompleteUrl());

        return Unit.INSTANCE;
    }

    private Unit updateSuggestedRecentSearches(String text, List<RecentlySearchText> recentlySearchTexts) {
        // The converter builds suggestions from the stored recent searches and the typed text.
        view.updateRecentSearches(searchConverter.getListSuggested(recentlySearchTexts, text), isEnableAutocomplete);
        return Unit.INSTANCE;
    }

    @Override
    public void trackAutocompleteAB() {
        // Sends the stored autocomplete flag result once, then clears it; later calls do nothing
        // until applyAutocompleteFlag stores a new result.
        if (fwfResultAutocomplete != null) {
            FwfEventKt.trackFwfEvent(fwfResultAutocomplete);
            fwfResultAutocomplete = null;
        }
    }

    private long getCountryId() {
        return this.locationDataRepository.getCountryId();
    }

    private boolean isEnablePaymentMethodInfoCard() {
        // Reads the groceries flag for the payment-method info card from the shared current state.
        return FwfUtilSupport.isEnable(currentState.getGroceriesFlags().getFlagPaymentMethodInfoCard());
    }

    private ShopListDataEntity getShopListDataEntity(final List<Shop> shopList) {
        // Bundles the shops with the current channels, vertical model, total count, layout choice,
        // info-card flag and selected filter quantity for the converter.
        return ShopListDataEntity
                .builder()
                .withShopList(shopList)
                .withChannels(channels)
                .withVerticalUIModel(verticalUIModel)
                .withShopsQuantity(shopFiltersManager.getTotalShopsQuantity())
                .withShowCategorizedLayout(showCategorizedLayout())
                .withEnablePaymentMethodInfoCard(isEnablePaymentMethodInfoCard())
                .withQuantityFilterApplied(shopFiltersManager.getSelectedQuantity(true, true))
                .build();
    }

    @Override
    public void updateRecentSearches(String text) {
        // Reads the recent searches for the user and business type, then shows the ones the
        // converter suggests for the typed text.
        this.recentlySearchRepository.getItems(this.userId, this.currentVertical != null ? this.currentVertical.getBusinessType() : BusinessType.GENERIC.getValue(),
                searchTexts -> this.updateSuggestedRecentSearches(text, searchTexts));
    }

    private void loadRecentlySearchItems() {
        this.recentlySearchRepository.getItems(this.userId, this.currentVertical != null ? this.currentVertical.getBusinessType() : BusinessType.GENERIC.getValue(),
                recentlySearchTexts -> this.onRecentSearchesLoaded(recentlySearchTexts));
    }

    private void createSearchRecently(final String text) {
        // New recent entries are stamped with the current time, the user id, and the vertical's
        // business type or GENERIC.
        RecentlySearchText recentlySearchText = new RecentlySearchText(text, Calendar.getInstance().getTime(), this.userId,
                this.currentVertical != null ? this.currentVertical.getBusinessType() : BusinessType.GENERIC.getValue());
        this.recentlySearchRepository.insertData(recentlySearchText);
    }

    private void updateSearchRecently(final RecentlySearchText recentlySearchText) {
        // An existing entry only gets a new updated date.
        recentlySearchText.setUpdatedDate(Calendar.getInstance().getTime());
        this.recentlySearchRepository.updateData(recentlySearchText);
    }

    private void insertRecentlySearch(final boolean isFallback) {
        // Fallback results are not stored, so only searches that found matches become recent
        // entries.
        if (!isFallback) {
            insertRecentlySearch(this.searchText);
        }
    }

    private void insertRecentlySearch(final String currentText) {
        // The lookup uses only the text and the user id; the callback creates an entry when none
        // is found and updates the found one otherwise.
        this.recentlySearchRepository.getItemByText(currentText, this.userId, recentlySearchText -> insertOrUpdateRecentSearch(currentText, recentlySearchText));
    }

    private Unit insertOrUpdateRecentSearch(String currentText, RecentlySearchText recentlySearchText) {
        this.insertRecentlySearch(recentlySearchText, currentText);
        return Unit.INSTANCE;
    }

    private void insertRecentlySearch(RecentlySearchText recentlySearchText, final String currentText) {
        if (recentlySearchText == null) {
            this.createSearchRecently(currentText);
        } else {
            this.updateSearchRecently(recentlySearchText);
        }
    }

    @Override
    public void clearSearchText() {
        // Clearing the text is tracked as a search update with the REMOVE_SEARCH action.
        this.trackingWrapper.setUpdateAction(UpdateActions.REMOVE_SEARCH);
        trackSearchUpdate();
    }

    @Override
    public void loadSuggestions(String text, List<Suggestion> suggestions, List<TrackingFlag> flags) {
        // Reports which suggestions were shown for the text, with an empty business type when no
        // vertical is set.
        suggesterTracking.sendSearchSuggestionsShown(currentVertical != null ? currentVertical.getBusinessType() : "", text, suggestions, flags);
    }

    private boolean canRetrieveRestaurants() {
        // Returns true only to the caller that moves the gate from false to true; every other
        // caller gets false until enablePaging runs.
        return this.retrieveRestaurantsInProgress.compareAndSet(false, true);
    }

    private void enablePaging() {
        // Opens the gate again so the next pagingInvoked can request a page.
        this.retrieveRestaurantsInProgress.set(false);
    }

    private void executeSearchWithFiltersTask() {
        // The request carries the shared filter preference, the context tracking ids and the
        // paging manager; the task is added to the scheduler so dropView can cancel it.
        SearchFilteredTask.RequestValues values = new SearchFilteredTask.RequestValues(
                filterPreference, contextWrapper.getGaDefaultTrackingId(), contextWrapper.getGaClientId(), pagingManager);

        getTaskScheduler().add(this.filteredTask.execute(values, this));
    }
    //endregion
}
