/*
 * Turns shop-list screen activity into analytics events: each public method gathers values from
 * the shop collections, the event data, the location repository and the session into a
 * string-keyed map, then pushes it under one event name. Any exception thrown while building or
 * sending that map is caught and logged under the same event name. shopListUpdateEvent differs
 * from the others: it sends through ShopListTrackingManager, and it reads and rewrites the sort,
 * search word, filter text and filter count kept in the injected ShopListTrackerState. The
 * classification of each update (sorting, search, filter, removal) therefore depends on what the
 * previous update stored.
 */
package com.renretix.gtmtracking.shoplist;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.renretix.R;
import com.renretix.di.java.PeyaKoinJavaComponent;
import com.renretix.gtmtracking.shoplist.datamodels.ShopListCollectionsData;
import com.renretix.gtmtracking.shoplist.datamodels.ShopListEventData;
import com.renretix.gtmtracking.shoplist.datamodels.ShopListPageData;
import com.renretix.gtmtracking.shoplist.datamodels.SwimlanesData;
import com.renretix.handlers.gtmtracking.gtmconstants.HeaderLocationActions;
import com.renretix.handlers.gtmtracking.gtmhandlers.BaseGTMHandler;
import com.renretix.handlers.gtmtracking.gtmhandlers.GetCommonVariable;
import com.renretix.handlers.gtmtracking.orderstatus.OrderStatusTrackingEnum;
import com.renretix.home.tracking.ShopListTrackingManager;
import com.renretix.location_core.utils.CoordinatesUtil;
import com.renretix.models.enums.OpenOrigin;
import com.renretix.models.enums.SearchType;
import com.renretix.utils.ShopUtils;
import com.renretix.models.location.repositories.LocationDataRepository;
import com.renretix.models.models.Session;
import com.renretix.models.models.banner.FeaturedProduct;
import com.renretix.models.models.filter.shops.FoodCategoryViewModel;
import com.renretix.models.models.filter.shops.PaymentMethodForRefine;
import com.renretix.models.models.filter.shops.SortingOption;
import com.renretix.models.models.filter.shops.Vertical;
import com.renretix.models.models.orderstatus.OrderInProgress;
import com.renretix.models.models.payment.PaymentMethod;
import com.renretix.models.models.shopping.Channel;
import com.renretix.models.models.shopping.RepeatOrderBasicInfo;
import com.renretix.models.models.shopping.Shop;
import com.renretix.models.models.shopping.shop.SearchInfo;
import com.renretix.models.tracking.TrackingSwimlane;
import com.renretix.models.utils.StringUtils;
import com.renretix.shoplist.services.BaseFilterPreference;
import com.renretix.shoplist.ui.presenter.managers.InitialDataManager;
import com.renretix.tracking.TrackingManager;
import com.renretix.tracking.core.Events;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

/**
 * Tracker for shop-list screen events, built on BaseGTMHandler; pushData and logException are
 * inherited from it. The session, state, location repository and initial-data manager are fetched
 * from the Koin component when each instance is created, while the Context is passed to the
 * constructor and used only to read the sort-option string array.
 */
@Deprecated
public class ShopListTracker extends BaseGTMHandler {

    /**
     * English sort keys matched index for index with the localized entries of
     * R.array.home_filter_sort_options; getSortingName reads the entry at the same index as the
     * matching localized label, so both arrays must keep the same order.
     */
    public static String[] sortingTraduction = {"recommended", "nearest", "rating", "delivery_time", "delivery_cost", "newest", "alphabetical"};
    /**
     * Suffix that getMidasProductType appends after "True: " when a Midas request id exists and no
     * named cuisine category is selected.
     */
    private static final String MIDAS_PRODUCT_TYPE_PREMIUM = "premium_placements__NA";
    private static final String MIDAS_PRODUCT_TYPE_CUISINE = "cuisine_placements__NA";
    /**
     * Value sent as shopSponsoring when a clicked shop has no sponsoring or is not gold VIP.
     */
    public static final String PLACEMENT_TRUE_CASE = "True";
    public static final String PLACEMENT_FALSE_CASE = "False";
    /**
     * Prefix placed in front of the shop's vendorSponsoring value for gold VIP shops when no
     * category is selected; CUISINE_PLACEMENT is used instead when a category is selected.
     */
    public static final String CPC_PREMIUM_PLACEMENT = "True: premium_placements__";
    public static final String CUISINE_PLACEMENT = "True: cuisine_placements__";
    public static final String STRING = "String";
    public static final String PRICE = "PRICE";
    public static final String INFO_CARD = "infocard";
    public static final String PLUS = "+";
    public static final String SEPARATOR = "|";
    public static final String COMMA = ",";
    /**
     * Marker for swimlane tracking data with no swimlanes, checked in noSwimlanesDisplayed, and
     * the value validOrigin returns for an origin it does not accept.
     */
    private static final String NOT_SET = "(not_set)";

    private static final String PROP_PICK_UP_SHOWN = "pickupShown";

    private static final String PRICE_RANGE_AVAILABLE = "priceRangeAvailable";
    private static final String PRICE_RANGE_SELECTED = "priceRangeSelected";

    private Context context;
    private final Session session = PeyaKoinJavaComponent.get(Session.class);
    /**
     * Holds the previous update's sort, search word, filter text and filter count, which
     * shopListUpdateEvent compares against and then overwrites.
     */
    private final ShopListTrackerState state = PeyaKoinJavaComponent.inject(ShopListTrackerState.class).getValue();
    private final LocationDataRepository locationDataRepository = PeyaKoinJavaComponent.get(LocationDataRepository.class);
    private final InitialDataManager initialDataManager = PeyaKoinJavaComponent.get(InitialDataManager.class);
    private static final String SCREEN_LAUNCHER = "LAUNCHER";

    @Inject
    public ShopListTracker(Context context) {
        this.context = context;
    }

    /**
     * Builds the SHOP_LIST_LOAD event. Shop counts and filter fields come from
     * loadFiltersAndQuantityOnMap, swimlane fields come from getSwimlanesData, and several entries
     * get "(not set)" when their source is null. A null searchInfo, shop list, vertical list,
     * repeatable-order list or search type throws inside a helper, and the catch block then logs
     * it so no event is pushed.
     */
    public void shopListLoadedEvent(ShopListCollectionsData data, ShopListEventData eventData) {
        try {
            HashMap<String, Object> hasp = new HashMap<>();
            // Encoded as "count:entry|entry", or "0" when there are no featured products.
            String idList = getFeatureProductsId(data.featuredProducts);
            // Comma-separated ids of the first shops in the list, up to eleven of them.
            String ids = firstRestaurantIds(data.shopArrayList);
            // loadFiltersAndQuantityOnMap fills and returns the same map it receives, so hash and
            // hasp refer to one object from here on.
            Map<String, Object> hash = loadFiltersAndQuantityOnMap(eventData.filters, data.shopArrayList, eventData.totalRestaurantsQuantity, hasp, data.channelsShown);
            // Adds "repeatedOrder" directly into hash, so the entry is included in the pushed
            // event.
            trackingRepeatOrderWidget(data.repeatableOrders, hash);
            SearchAreaType searchType = getSearchType(eventData.searchType);
            SwimlanesData swimlanesData = getSwimlanesData(data.swimlanes);
            String businessType = getBusinessType(eventData.currentVertical, eventData.isChain);

            // Counts every shop whose SUGGESTED info-card image is shared with another shop. For
            // example, images a, b, a, c, a, b give 3 + 2 = 5.
            hash.put("shopRepeatedFallbackImagesQuantity", getRepeatedFallbackImagesQuantity(data.shopArrayList));
            // Both Midas helpers dereference eventData.searchInfo without a null check, unlike the
            // salesArea line below.
            hash.put("midasRequestId", getMidasRequestId(eventData));
            hash.put("shopSponsoring", getMidasProductType(eventData));
            // A load is reported as entering a vertical or the launcher, depending on
            // eventData.isVertical().
            hash.put("action", eventData.isVertical() ? "enter_vertical" : "enter_launcher");
            hash.put("locationArea", locationDataRepository.getAreaId());
            hash.put("swimlanesShown", eventData.swimlaneTrackingData);
            hash.put("swimlaneRequestId", eventData.requestId != null ? eventData.requestId: "(not set)");
            hash.put("swimlaneConfiguration", eventData.configName != null ? eventData.configName : "(not set)");
            hash.put("content_ids", ids);
            hash.put("featuredProduct", idList);
            hash.put("searchType", searchType.getValue());
            hash.put("channel", eventData.currentChannel);
            hash.put("shopListBusinessIndex", getVerticalKeys(data.verticalsShown));
            hash.put("shopListBusinessType", getBusinessType(eventData.currentVertical, eventData.isChain));
            hash.put("swimlaneTitle", !TextUtils.isEmpty(eventData.currentSwimlane) ? eventData.currentSwimlane : "(not set)");
            hash.put("swimlaneTitleList", swimlanesData.getCodes());
            hash.put("swimlanePersonalizationList", swimlanesData.getPersonalizations());
            hash.put("swimlaneStrategyList", swimlanesData.getStrategies());
            hash.put("swimlaneView",  swimlanesData.getView());
            hash.put("salesArea", eventData.searchInfo != null ? getSaleAreaId(eventData.searchInfo) : "(not set)");
            // The action id is empty here, so swimlanes are counted as hidden only when the
            // tracking data equals NOT_SET. The result has the form "total_shown".
            hash.put("swimlaneTotal", getSwimlanesQuantity(data.swimlanes, data.repeatableOrders, data.ordersInProgress, businessType, eventData.swimlaneTrackingData, ""));

            hash.put("deeplink", eventData.deeplink != null ? eventData.deeplink : "(not set)");
            // Each order becomes "id,state,type" in lower case. Orders are separated by "| " when
            // there are two or more.
            hash.put(OrderStatusTrackingEnum.VAR_ORDER_IN_PROGRESS.getValue(), data.ordersInProgress != null ? getListStates(data.ordersInProgress) : "(not set)");

            // The pickup flag is added only when it is known; a null leaves the key out instead of
            // sending null.
            Boolean pickupShown = eventData.isPickupShown();
            if (pickupShown != null) {
                hash.put(PROP_PICK_UP_SHOWN, pickupShown);
            }

            pushData(hash, Events.SHOP_LIST_LOAD);
        } catch (Exception e) {
            logException(e, Events.SHOP_LIST_LOAD);
        }
    }

    /**
     * Builds the SHOP_LIST_UPDATE event after a filter, sort or search change. The incoming
     * filters are compared with the values in state to pick the action, then state is updated with
     * the new values. The order matters: getCurrentAction and loadRemoveFilterOnHaspMap must read
     * the old state before the setters below replace it.
     */
    @Deprecated
    public void shopListUpdateEvent(ShopListCollectionsData data, ShopListEventData eventData, TrackingSwimlane trackingSwimlane) {
        try {
            Map<String, Object> hasp = new ArrayMap<>();
            int shopsFilterQuantity = 0;
            String stringPreference = "";
            // With null filters the count stays 0 and the filter text stays empty. Later, state
            // still receives these defaults, but the last sort and search word are left as they
            // were.
            if (eventData.filters != null) {
                ArrayList<String> array = getFiltersSelectedQuantity(eventData.filters);
                // Entry 0 is the filter count and entry 1 is the dash-joined filter text. For
                // example, one channel "x", cuisine "pizza" and payments "A" and "B" give 4 and
                // "x-pizza-A,B-".
                shopsFilterQuantity = Integer.parseInt(array.get(0));
                stringPreference = array.get(1);
                // Actions in UpdateActions.nonOverridableActions() keep the caller's value. Any
                // other action, including null, is recalculated from the differences with the
                // stored state.
                if (eventData.updateAction == null || !isActionNonOverridable(eventData.updateAction))
                    eventData.updateAction = getCurrentAction(eventData.updateAction, eventData.filters.getSelectedSearchText(), shopsFilterQuantity, eventData.filters.getSelectedSort());
                // Written only after getCurrentAction has compared against the previous sort and
                // search word.
                state.setLastSortSelected(eventData.filters.getSelectedSort());
                state.setSearchedWord(eventData.filters.getSelectedSearchText());
            }

            String idList = getFeatureProductsId(data.featuredProducts);
            // Written into hasp before the filter fields; the map below is the same object, so the
            // entry is sent.
            trackingRepeatOrderWidget(data.repeatableOrders, hasp);

            // Only the three search actions report an error value: "no_results" for an empty shop
            // list, otherwise "false". Every other action gets "(not set)".
            String noResults = ((UpdateActions.SEARCH.equals(eventData.updateAction) || UpdateActions.SEARCH_PAST_SEARCHES.equals(eventData.updateAction) || UpdateActions.SEARCH_AUTOCOMPLETE.equals(eventData.updateAction)) ? data.shopArrayList.isEmpty() ? "no_results" : "false" : "(not set)");

            hasp.put("swimlaneRequestId", eventData.requestId != null ? eventData.requestId: "(not set)");
            hasp.put("swimlaneConfiguration", eventData.configName != null ? eventData.configName : "(not set)");

            String ids = firstRestaurantIds(data.shopArrayList);
            // hash is the same ArrayMap as hasp, so the swimlane and repeat-order entries added
            // above stay in it.
            Map<String, Object> hash = loadFiltersAndQuantityOnMap(eventData.filters, data.shopArrayList, eventData.totalRestaurantsQuantity, hasp, data.channelsShown);
            // For a removal, shopFilteringSelected is overwritten with the filters that were in
            // the previous text and are missing from the current one.
            if (UpdateActions.REMOVE_FILTER.equals(eventData.updateAction)) {
                loadRemoveFilterOnHaspMap(stringPreference, hash);
            }
            // When the removal leaves no filters at all, the removed-filter list is replaced by
            // "(not set)".
            if (UpdateActions.REMOVE_FILTER.equals(eventData.updateAction) && shopsFilterQuantity == 0) {
                hash.put("shopFilteringSelected", "(not set)");
            }
            // Stored only after loadRemoveFilterOnHaspMap has read the previous value, so the next
            // removal compares against this update's filters.
            state.setLastFiltersSelected(stringPreference);

            SearchAreaType searchType = getSearchType(eventData.searchType);
            SwimlanesData swimlanesData = getSwimlanesData(data.swimlanes);
            ShopListTrackerUtils.getCategoryIndex(data.shopArrayList, data.businessCategories);
            // An empty TrackingSwimlane stands in for null, so the swimlane getters below can be
            // called; the entries that depend on hasData() then fall back to "(not set)".
            trackingSwimlane = trackingSwimlane == null ? new TrackingSwimlane() : trackingSwimlane;

            String swimlanesTracking = eventData.swimlaneTrackingData;
            // Stays "sorting" when no update action was given or calculated.
            String action = "sorting";

            boolean isFallback = false;

            if (eventData.updateAction != null) {

                // A search fallback is reported as a normal search, with is_fallback set to true.
                if (eventData.updateAction == UpdateActions.SEARCH_FALLBACK) {

                    isFallback = true;
                    action = UpdateActions.SEARCH.id;

                } else {

                    action = eventData.updateAction.id;

                }
            }

            String businessType = getBusinessType(eventData.currentVertical, eventData.isChain);

            hash.put("shopRepeatedFallbackImagesQuantity", getRepeatedFallbackImagesQuantity(data.shopArrayList));
            hash.put("midasRequestId", getMidasRequestId(eventData));
            hash.put("shopSponsoring", getMidasProductType(eventData));
            hash.put("locationArea", locationDataRepository.getAreaId());
            // Sends "(not set)" for filter and sorting actions and when the tracking data equals
            // NOT_SET; otherwise sends the raw swimlane tracking text.
            hash.put("swimlanesShown", getSwimlanesShown(swimlanesTracking, action));
            hash.put("action", action);
            hash.put("is_fallback", isFallback);
            hash.put("searchFallback", getSafeFallbackStrategy(eventData.searchInfo));
            hash.put("content_ids", ids);
            hash.put("featuredProduct", idList);
            hash.put("searchType", searchType.getValue());
            // Reads the search word that was just saved to state. When filters are null this is
            // the word from an earlier update.
            hash.put("searched", TextUtils.isEmpty(state.getSearchedWord()) ? "(not set)" : state.getSearchedWord());
            hash.put("errorMessage", noResults);
            hash.put("channel", eventData.currentChannel);
            hash.put("shopListBusinessIndex", getVerticalKeys(data.verticalsShown));
            // A null vertical is reported as the launcher origin here, unlike shopListLoadedEvent,
            // which reports "(not set)" in that case.
            hash.put("shopListBusinessType", (eventData.currentVertical == null) ? OpenOrigin.LAUNCHER.getOrigin() : getBusinessType(eventData.currentVertical, eventData.isChain));
            // Recent searches are sent as the fixed marker STRING, not the search text itself.
            hash.put("recentSearch", eventData.recentSearch ? STRING : "(not set)");
            hash.put("swimlaneTitle", trackingSwimlane.getCode());
            hash.put("swimlanePersonalization", trackingSwimlane.hasData() ? String.valueOf(trackingSwimlane.isPersonalized()) : "(not set)");
            hash.put("swimlanePosition", trackingSwimlane.hasData() ? trackingSwimlane.getPosition() : "(not set)");
            hash.put("swimlaneStrategy", trackingSwimlane.getStrategy());
            hash.put("swimlaneLength", trackingSwimlane.hasData() ? trackingSwimlane.getTotal() : "(not set)");
            hash.put("swimlaneView", trackingSwimlane.getView());
            // Hidden for filter and sorting actions or a NOT_SET tracking value, using the same
            // rule as swimlanesShown.
            hash.put("swimlaneTitleList", getSwimlaneTitleList(eventData, swimlanesData, action));
            hash.put("swimlanePersonalizationList", swimlanesData.getPersonalizations());
            hash.put("swimlaneStrategyList", swimlanesData.getStrategies());
            hash.put("shopListOrigin", eventData.origin != null ? eventData.origin.getOrigin() : "(not set)");
            // Uses the resolved action, so filter and sorting updates report 0 shown swimlanes
            // while still reporting the total.
            hash.put("swimlaneTotal", getSwimlanesQuantity(data.swimlanes, data.repeatableOrders, data.ordersInProgress, businessType, eventData.swimlaneTrackingData, action));
            hash.put("salesArea", eventData.searchInfo != null ? getSaleAreaId(eventData.searchInfo) : "(not set)");
            hash.put("deeplink", eventData.deeplink != null ? eventData.deeplink : "(not set)");
            hash.put(OrderStatusTrackingEnum.VAR_ORDER_IN_PROGRESS.getValue(), data.ordersInProgress != null ? getListStates(data.ordersInProgress) : "(not set)");
            hash.put(PRICE_RANGE_AVAILABLE, eventData.getPriceRangeAvailable());
            hash.put(PRICE_RANGE_SELECTED, eventData.getPriceRangeSelected());

            Boolean pickupShown = eventData.isPickupShown();
            if (pickupShown != null) {
                hash.put(PROP_PICK_UP_SHOWN, pickupShown);
            }

            // When a refine is applied, the event is sent only if the previous or the new filter
            // count is non-zero, so applying a refine with no filters before or after sends
            // nothing.
            if (eventData.isApplyRefine) {
                if (state.getLastSearchFilterQuantity() != 0 || shopsFilterQuantity != 0) {
                    sendShopListUpdated(hash);
                }
            } else {
                sendShopListUpdated(hash);
            }
            // Saved even when no event was sent, so the next update compares against this filter
            // count.
            state.setLastSearchFilterQuantity(shopsFilterQuantity);

        } catch (Exception e) {
            logException(e, Events.SHOP_LIST_UPDATE);
        }
    }

    /**
     * Collects code, strategy and personalization for each swimlane in list order. A null list
     * yields an empty SwimlanesData sized 0.
     */
    private SwimlanesData getSwimlanesData(List<TrackingSwimlane> swimLanes) {
        if (swimLanes != null) {
            SwimlanesData swimlaneData = new SwimlanesData(swimLanes.size());
            for (TrackingSwimlane swimlane: swimLanes) {
                swimlaneData.addCode(swimlane.getCode());
                swimlaneData.addStrategy(swimlane.getStrategy());
                swimlaneData.addpersonalization(String.valueOf(swimlane.isPersonalized()));
            }
            return swimlaneData;
        } else {
            return new SwimlanesData(0);
        }
    }

    /**
     * True when the tracking data equals NOT_SET or the action is filter or sorting. A null
     * tracking string throws, and the calling event's catch block logs it.
     */
    private boolean noSwimlanesDisplayed(String swimlaneTracking, String actionId) {
        return swimlaneTracking.equals(NOT_SET)
                || actionId.equals(UpdateActions.FILTER.id)
                || actionId.equals(UpdateActions.SORTING.id);
    }

    /**
     * Sends the swimlane codes only when swimlanes count as displayed for this action.
     */
    private String getSwimlaneTitleList(ShopListEventData eventData, SwimlanesData swimlanesData, String actionId) {
        return noSwimlanesDisplayed(eventData.swimlaneTrackingData, actionId) ? "(not set)" : swimlanesData.getCodes();
    }

    private String getSwimlanesShown(String swimlaneTracking, String actionId) {
        return noSwimlanesDisplayed(swimlaneTracking, actionId) ? "(not set)" : swimlaneTracking;
    }

    /**
     * Sums the occurrences of every fallback image that appears more than once; images that appear
     * only once add nothing. repeatedChecked makes sure each distinct image is counted only once.
     * The nested scan is quadratic in the number of SUGGESTED cards.
     */
    private int getRepeatedFallbackImagesQuantity(List<Shop> shops) {
        int repeatedImagesQuantity = 0;
        List<String> fallbackImages = getFallbackImages(shops);
        List<String> repeatedChecked = new ArrayList<>();
        for (String imageFileName : fallbackImages){
            if (!repeatedChecked.contains(imageFileName)){
                int count = 0;
                for (String image : fallbackImages){
                    if (imageFileName.equals(image)){
                        count++;
                    }
                }
                if (count > 1) {
                    repeatedImagesQuantity += count;
                }
                repeatedChecked.add(imageFileName);
            }
        }
        return repeatedImagesQuantity;
    }

    /**
     * Image of each shop whose info card is of type "SUGGESTED", in list order, with duplicates
     * kept. A null shop list throws.
     */
    @NotNull
    private List<String> getFallbackImages(List<Shop> shops) {
        List<String> fallbackImages = new ArrayList<>();
        for (Shop shop : shops){
            if (shop.getInfoCard() != null && shop.getInfoCard().getType().equals("SUGGESTED")){
                fallbackImages.add(shop.getInfoCard().getImage());
            }
        }
        return fallbackImages;
    }

    /**
     * Actions in this set are kept as given and never recalculated by getCurrentAction.
     */
    private boolean isActionNonOverridable(UpdateActions storedAction) {
        return UpdateActions.nonOverridableActions().contains(storedAction);
    }

    /**
     * Update events go through ShopListTrackingManager instead of the inherited pushData.
     */
    @Deprecated
    private void sendShopListUpdated(Map<String, Object> hash) {
        ShopListTrackingManager.trackShopListUpdated(hash);
    }

    /**
     * Writes filter, sorting and shop-count entries into the given map and returns that same map.
     * With null preferences the filter fields become 0 and an empty string and the sort stays
     * "recommended". With a null shop list all counts stay 0 and shopVisible is empty.
     */
    private Map<String, Object> loadFiltersAndQuantityOnMap(BaseFilterPreference preference, List<Shop> shopList, int quantityTotal, Map<String, Object> hasp, List<Channel> channelsShown) {
        int quantityRestaurants = 0;
        // Default sort key, replaced only when a sort is selected and its label is found in the
        // resource array.
        String shopFilteringSelectedQuantity = "recommended";
        String filterQuantity = "";

        if (preference != null) {
            ArrayList<String> array = getFiltersSelectedQuantity(preference);
            int filtersSelectedQuantity = Integer.parseInt(array.get(0));
            filterQuantity = array.get(1);

            // Localized sort labels whose positions match sortingTraduction.
            String[] sortingArray = context.getResources().getStringArray(R.array.home_filter_sort_options);
            if (preference.getSelectedSort() != null) {
                shopFilteringSelectedQuantity = getSortingName(sortingArray, preference.getSelectedSort().getName());
            }

            hasp.put("shopFilterQuantitySelected", filtersSelectedQuantity);
            hasp.put("shopFilteringSelected", filterQuantity);
        } else {
            hasp.put("shopFilterQuantitySelected", 0);
            hasp.put("shopFilteringSelected", "");
        }

        // Empty model so that the counts read below are available even when the shop list is null.
        RestaurantQuantityModel restaurantQuantityModel = new RestaurantQuantityModel();
        if (shopList != null) {
            restaurantQuantityModel = loadRestaurantQuantity(shopList, channelsShown);
            quantityRestaurants = shopList.size();
        }
        // Shop ids joined as "1, 2, 3", the ArrayList text without brackets.
        String shopIds = arrayToString(restaurantQuantityModel.getShopIds());
        // Distinct business type ids of the listed shops, joined by commas. They come from a
        // HashSet, so their order is not defined.
        hasp.put("businessType", TextUtils.join(COMMA, getAllBusinessTypes(shopList)));
        hasp.put("shopSortingSelected", shopFilteringSelectedQuantity);
        hasp.put("shopQuantityShown", quantityRestaurants);
        hasp.put("shopQuantityTotal", quantityTotal);
        hasp.put("shopOpenQuantity", restaurantQuantityModel.getShopOpenQuantity());
        hasp.put("shopClosedPreOrderQuantity", restaurantQuantityModel.getShopClosedPreOrderQuantity());
        hasp.put("shopClosedNoPreOrderQuantity", restaurantQuantityModel.getShopClosedNoPreOrderQuantity());
        hasp.put("shopClosedTodayQuantity", restaurantQuantityModel.getShopClosedTodayQuantity());
        hasp.put("shopDiscountQuantity", restaurantQuantityModel.getShopDiscountQuantity());
        hasp.put("shopNewQuantity", restaurantQuantityModel.getShopNewQuantity());
        hasp.put("channelIndex", restaurantQuantityModel.getQuantityRestaurantWithChannels());
        hasp.put("shopOnlinePaymentQuantity", restaurantQuantityModel.getShopOnlinePaymentQuantity());
        hasp.put("shopDeliveryGuaranteeQuantity", restaurantQuantityModel.getShopDeliveryGuaranteeQuantity());
        hasp.put("shopMarketingQuantity", restaurantQuantityModel.getShopMarketingQuantity());
        hasp.put("shopStampsQuantity", restaurantQuantityModel.getShopStampsQuantity());
        hasp.put("shopGoldVip", restaurantQuantityModel.getShopGoldVip());
        hasp.put("shopVisible", shopIds);
        return hasp;
    }

    /**
     * Returns "True: " plus the cuisine or premium placement suffix when a Midas request id
     * exists, and "False" otherwise. The cuisine suffix is chosen when a category with a name is
     * selected. searchInfo must be non-null, and filters must be non-null when a request id
     * exists.
     */
    private String getMidasProductType(ShopListEventData eventData) {
        String midasRequestId = null;
        String midasProductType = "False";
        if (eventData.searchInfo.getMidasRequestId() != null) {
            midasRequestId = eventData.searchInfo.getMidasRequestId();
        }

        if (midasRequestId != null) {
            midasProductType = PLACEMENT_TRUE_CASE + ": " + (eventData.filters.hasSelectedCategoryWithName() ? MIDAS_PRODUCT_TYPE_CUISINE : MIDAS_PRODUCT_TYPE_PREMIUM);
        }
        return midasProductType;
    }

    /**
     * Returns the Midas request id from searchInfo, or "(not set)" when it is null; searchInfo
     * itself must be non-null.
     */
    private String getMidasRequestId(ShopListEventData eventData) {
        String midasRequestId = "(not set)";

        if (eventData.searchInfo.getMidasRequestId() != null) {
            midasRequestId = eventData.searchInfo.getMidasRequestId();
        }
        return midasRequestId;
    }

    /**
     * Produces "areaId,type", or an empty string when there is no advertising area id.
     */
    private String getSaleAreaId(SearchInfo searchInfo) {
        StringBuilder saleAreaId = new StringBuilder();
        if (!TextUtils.isEmpty(searchInfo.getAdvertisingAreaId())) {
            saleAreaId.append(searchInfo.getAdvertisingAreaId());
            saleAreaId.append(COMMA);
            // A type of 0 or below is sent as 1. For example, area "42" with type 0 becomes
            // "42,1".
            saleAreaId.append(searchInfo.getAdvertisingAreaType() > 0 ? searchInfo.getAdvertisingAreaType() : 1);
        }
        return saleAreaId.toString();
    }

    /**
     * Static and independent of instance state: it sends a bare "search_bar.clicked" event through
     * TrackingManager.
     */
    public static void sendSearchBarClicked() {
        try {
            TrackingManager.createEvent("search_bar.clicked").send();
        } catch (Exception e) {
            TrackingManager.logException(e, "search_bar.clicked");
        }
    }

    /**
     * Sends the clicked category together with its swimlane context. trackingSwimlane and origin
     * must be non-null, because their methods are called directly; otherwise the exception is
     * caught and logged.
     */
    public void categoryClickedEvent(FoodCategoryViewModel categoryClicked, ShopListEventData eventData, TrackingSwimlane trackingSwimlane, String origin) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("swimlaneTitle", !TextUtils.isEmpty(trackingSwimlane.getCode()) ? trackingSwimlane.getCode() : "(not set)");
            map.put("swimlanePosition", trackingSwimlane.getPosition());
            map.put("swimlaneView", trackingSwimlane.getView());
            map.put("swimlaneLength", trackingSwimlane.getTotal());
            map.put("categoryPosition", eventData.position);
            map.put("categoryId", categoryClicked.getId());
            map.put("categoryName", categoryClicked.getName());
            map.put("shopListBusinessType", getBusinessType(eventData.currentVertical, eventData.isChain));
            // Any origin outside the four accepted values is replaced by NOT_SET.
            map.put("origin", validOrigin(origin));

            pushData(map, Events.SHOP_LIST_CATEGORY_CLICKED);
        } catch (Exception e) {
            logException(e, Events.SHOP_LIST_CATEGORY_CLICKED);
        }
    }

    /**
     * Accepts only the shop-list and category view-all or change origins. Calling equals on a null
     * origin throws.
     */
    private String validOrigin(String origin) {
        if (origin.equals(OpenOrigin.SHOPLIST.getOrigin())
                || origin.equals(OpenOrigin.CATEGORY_VIEW_ALL_CARD.getOrigin())
                || origin.equals(OpenOrigin.CATEGORY_VIEW_ALL_LINK.getOrigin())
                || origin.equals(OpenOrigin.CATEGORY_CHANGE_LINK.getOrigin())) {
            return origin;
        }
        return NOT_SET;
    }

    /**
     * Sends a PAGING_INVOKED event when a further page of shops is shown. The open-shop count uses
     * Shop.isOpen() rather than the status codes used by loadRestaurantQuantity.
     */
    public void shopPageInvokedEvent(ShopListPageData eventData){
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("shopRepeatedFallbackImagesQuantity", getRepeatedFallbackImagesQuantity(eventData.getShops()));
            map.put("action", eventData.getVerticalAction());
            map.put("shopOpenQuantity", getShopOpenQuantity(eventData.getShops()));
            // Reads the search word kept in state by the last update event.
            map.put("searched", TextUtils.isEmpty(state.getSearchedWord()) ? "(not set)" : state.getSearchedWord());
            map.put("shopListBusinessType", eventData.getCurrentVerticalOrNotSet());
            map.put("businessType", TextUtils.join(COMMA, getAllBusinessTypes(eventData.getShops())));
            map.put("shopQuantityShown", eventData.getShopQuantityShown());
            map.put("shopQuantityTotal", eventData.getShopQuantityTotal());
            map.put("channel", !TextUtils.isEmpty(eventData.getChannel()) ? eventData.getChannel() : "(not set)");
            map.put("pageShopQuantity", eventData.getPageShopQuantity());
            map.put("page", eventData.getPage());
            map.put("swimlaneTitle", !TextUtils.isEmpty(eventData.getCurrentSwimLane()) ? eventData.getCurrentSwimLane() : "(not set)" );
            // The title list is always sent as an empty string for paging.
            map.put("swimlaneTitleList", "");

            pushData(map, Events.PAGING_INVOKED);
        } catch (Exception e) {
            logException(e, Events.PAGING_INVOKED);
        }
    }

    /**
     * Sends SEARCH_VIEW_LOADED. The business type field reports the channel origin whenever a
     * channel is set.
     */
    public void searchViewLoaded(Vertical businessType, int recentSearchesQuantity, String channel, String deepLink) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("shopListBusinessType", getSearchViewBusinessType(businessType, channel));
            map.put("recentSearchesQuantity", recentSearchesQuantity);
            // Recent categories are always reported as 0.
            map.put("recentCategoriesQuantity", 0);
            map.put("channel", channel);
            map.put("deeplink", deepLink);

            pushData(map, Events.SEARCH_VIEW_LOADED);
        } catch (Exception e) {
            logException(e, Events.SEARCH_VIEW_LOADED);
        }
    }

    /**
     * A null vertical is reported as "(not set)". The deleted search text is sent as searched, and
     * recentSearch gets the fixed STRING marker.
     */
    public void searchViewDeleted(@Nullable Vertical businessType, String recentSearch) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("shopListBusinessType", businessType != null ? businessType.getBusinessType() : "(not set)");
            map.put("recentSearch", STRING);
            map.put("searched", recentSearch);

            pushData(map, Events.SEARCH_RECENTLY_DELETED);
        } catch (Exception e) {
            logException(e, Events.SEARCH_RECENTLY_DELETED);
        }
    }

    /**
     * Walks the shops once, recording ids in list order, counting shops per shown channel, and
     * counting open and closed shops by status. The channel key is the channel's key name with "-"
     * replaced by "_". For example, shops with channels {1,2} and {2}, where 1 and 2 have key
     * names "x-y" and "z", give {x_y:1, z:2}. A null channelsShown throws as soon as the list
     * holds a shop.
     */
    public RestaurantQuantityModel loadRestaurantQuantity(List<Shop> shopList, List<Channel> channelsShown) {
        RestaurantQuantityModel restaurantQuantityModel = new RestaurantQuantityModel();
        Map<String, Integer> channels = new HashMap<>();
        ArrayList<Long> shopsIds = new ArrayList<>();
        for (Shop shop : shopList) {
            shopsIds.add(shop.getId());
            // Channels with no key name are skipped, and each shown channel the shop belongs to
            // adds 1 to that channel's count.
            for (Channel channelShown : channelsShown) {
                if (shop.getChannels() != null && shop.getChannels().contains(channelShown.getId()) && !StringUtils.isNullOrEmptyString(channelShown.getKeyName())) {
                    String keyName = channelShown.getKeyName().replace("-", "_");
                    if (!channels.containsKey(keyName)) {
                        channels.put(keyName, 1);
                    } else {
                        Integer quantity = channels.get(keyName);
                        quantity = (quantity != null) ? quantity + 1 : 1;
                        channels.put(keyName, quantity);
                    }
                }
            }

            // Opening status codes: 1 open, 2 closed, 5 closed for today
            if (shop.getOpened() == Shop.ShopStatus.OPEN.getStatus()) {
                loadRestaurantQuantityOpen(shop, restaurantQuantityModel);
            }
            // Shops that open later are split by whether they accept pre-orders.
            if (shop.getOpened() == Shop.ShopStatus.OPEN_LATER.getStatus()) {
                if (shop.isAcceptsPreOrder()) {
                    restaurantQuantityModel.addShopClosedPreOrderQuantity();
                }else{
                    restaurantQuantityModel.addShopClosedNoPreOrderQuantity();
                }
            }
            if (shop.getOpened() == Shop.ShopStatus.CLOSED.getStatus()) {
                restaurantQuantityModel.addShopClosedTodayQuantity();
            }
        }
        // The channel map and id list are attached only after every shop has been seen.
        restaurantQuantityModel.setQuantityRestaurantWithChannels(channels);
        restaurantQuantityModel.setShopIds(shopsIds);
        return restaurantQuantityModel;
    }

    /**
     * Counts one open shop and then its features. Online payment counts at most once per shop
     * because of the break. Discount, gold VIP, new and stamps are counted only for open shops. A
     * null payment list throws.
     */
    private void loadRestaurantQuantityOpen(Shop shop, RestaurantQuantityModel restaurantQuantityModel) {
        restaurantQuantityModel.addShopOpenQuantity();
        for (PaymentMethod payment : shop.getPaymentMethods()) {
            if (payment.isOnline()) {
                restaurantQuantityModel.addtShopOnlinePaymentQuantity();
                break;
            }
        }
        if (shop.isDiscountEnabled()) {
            restaurantQuantityModel.addShopDiscountQuantity();
        }
        if (shop.isGoldVip()) {
            restaurantQuantityModel.addShopGoldVip();
        }
        if (shop.isNew()) {
            restaurantQuantityModel.addShopNewQuantity();
        }
        if (shop.getStamps() != null) {
            restaurantQuantityModel.addShopStampsQuantity();
        }
    }

    /**
     * Starts from the action passed in; each later check that matches replaces the result, so
     * filter count changes win over search changes, which win over sort changes. For example, a
     * stored count of 2 and a new count of 1 give REMOVE_FILTER even if the search word also
     * changed. Sort options are compared with != against the last stored option.
     */
    private UpdateActions getCurrentAction(UpdateActions public_updateAction, String getSearchWord, int filtersSelectedQuantity, SortingOption sortingOption) {
        UpdateActions updateActions = public_updateAction;
        if (sortingOption != state.getLastSortSelected()) {
            updateActions = UpdateActions.SORTING;
        }
        // A search word that was stored and is now empty means the search was removed; an empty
        // stored word with a new word means a new search.
        if (!TextUtils.isEmpty(state.getSearchedWord())
                && TextUtils.isEmpty(getSearchWord)) {
            updateActions = UpdateActions.REMOVE_SEARCH;
        }
        if (TextUtils.isEmpty(state.getSearchedWord())
                && !TextUtils.isEmpty(getSearchWord)) {
            updateActions = UpdateActions.SEARCH;
        }
        if (state.getLastSearchFilterQuantity() > filtersSelectedQuantity) {
            updateActions = UpdateActions.REMOVE_FILTER;
        }
        if (state.getLastSearchFilterQuantity() < filtersSelectedQuantity) {
            updateActions = UpdateActions.FILTER;
        }
        return updateActions;
    }

    /**
     * Removed filters are the tokens in the previous filter text that are missing from the current
     * one. Dashes are turned into commas so that channels, cuisine and payments become one list.
     * For example, previous "x-pizza--" and current "x---" leave "pizza".
     */
    private void loadRemoveFilterOnHaspMap(String filterQuantity, Map<String, Object> hasp) {
        String list = filterQuantity.replace("-", ",");
        String stateLastFiltersSelected = state.getLastFiltersSelected().replace("-", ",");

        // String.split drops trailing empty tokens, but a leading empty token, from empty channel
        // text, stays in both lists.
        ArrayList<String> pastFilters = new ArrayList<>(Arrays.asList(stateLastFiltersSelected.split(",")));
        ArrayList<String> currentFilters = new ArrayList<>(Arrays.asList(list.split(",")));
        // removeAll removes every copy of each current token, so only the tokens that disappeared
        // remain.
        pastFilters.removeAll(currentFilters);

        String removedFilters = arrayToString(pastFilters);
        hasp.put("shopFilteringSelected", removedFilters);
    }

    /**
     * Key names of the shown channels the shop belongs to, joined by commas with the dashes kept.
     * Returns "(not set)" when either list is null or nothing matches.
     */
    private String getChannels(Shop shop, List<Channel> channelsShown) {
        String channels = "(not set)";
        if (channelsShown != null && shop.getChannels() != null) {
            ArrayList<String> channelsName = new ArrayList<>();
            for (Channel oneChannel : channelsShown) {
                if (shop.getChannels().contains(oneChannel.getId())) {
                    String name = oneChannel.getKeyName();
                    channelsName.add(name);
                }
            }
            if (channelsName.size() != 0) {
                channels = TextUtils.join(COMMA, channelsName);
            }
        }
        return channels;
    }

    /**
     * Sends the chosen side-menu option as the event type.
     */
    public void sideMenuClicked(String menuOption) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("type", menuOption);
            pushData(map, Events.SHOP_LIST_SIDE_MENU_CLICKED);
        } catch (Exception e) {
            logException(e, Events.SHOP_LIST_SIDE_MENU_CLICKED);
        }
    }

    /**
     * Turns an ArrayList such as [1, 2] into "1, 2".
     */
    private String arrayToString(ArrayList<?> array) {
        return array.toString().replace("[", "").replace("]", "").trim();
    }

    /**
     * Sends SHOP_LIST_CLICKED with the selected shop's details, the active filters and sort, the
     * distance from the user, and the swimlane context. data.shopSelected, its delivery time and
     * trackingSwimlane must be non-null; otherwise the exception is caught and logged and nothing
     * is sent.
     */
    public void shopClickedEvent(ShopListCollectionsData data, ShopListEventData eventData,
                                 TrackingSwimlane trackingSwimlane) {
        try {
            Map<String, Object> map = new ArrayMap<>();
            Shop shop = data.shopSelected;
            int nos = 0;
            String filterQuantity = "", shopFilteringSelectedQuantity = "recommended", searched = "";

            if (eventData.filters != null) {
                // Passes the event's selected cuisine, which counts as one filter when the
                // preferences hold no named category.
                ArrayList<String> array = getFiltersSelectedQuantity(eventData.filters, eventData.getCuisineSelected());
                nos = Integer.parseInt(array.get(0));
                filterQuantity = array.get(1);

                String[] sortingArray = context.getResources().getStringArray(R.array.home_filter_sort_options);
                if (eventData.filters.getSelectedSort() != null) {
                    shopFilteringSelectedQuantity = getSortingName(sortingArray, eventData.filters.getSelectedSort().getName());
                }
                searched = eventData.filters.getSelectedSearchText();
            }

            // An empty touched zone makes clickLocation fall back to INFO_CARD.
            if (eventData.touchedZone == null) {
                eventData.touchedZone = "";
            }

            // Cleans the delivery-time text: apostrophes and spaces are removed, every "y" becomes
            // "-", and "Entre" is removed. For example, "Entre 30' y 45'" becomes "30-45".
            String deliveryTime = shop.getDeliveryTime().replace("'", "").replace("y", "-").replace(" ", "");
            deliveryTime = deliveryTime.replace("Entre", "");
            String layoutName = INFO_CARD;

            String paymentOnline = "(not set)";
            if (shop.getPaymentMethods() != null) {
                paymentOnline = arrayToString(getOnlinePayments(shop.getPaymentMethods()));
            }

            String amountStamps = "(not set)";
            if (shop.getStamps() != null) {
                amountStamps = Integer.toString(shop.getStamps().getHas());
            }
            String shopStatus = GetCommonVariable.getRestaurantStatus(shop);
            // Distance in whole metres, or 0 when no coordinates are given.
            int meters = getMeterDiff(eventData.coordinates, shop);
            String shopSponsoring = PLACEMENT_FALSE_CASE;

            // Without a vendorSponsoring value the field stays "False"; with one, it depends on
            // gold VIP status and the selected category.
            if (shop.getVendorSponsoring() != null) {
                shopSponsoring = getShopSponsoringTrackingValue(shop.getVendorSponsoring(), shop.isGoldVip(), eventData.filters);
            }

            map.put("shopSponsoring", shopSponsoring);
            map.put("shopListImageType", shop.getInfoCard() != null ? shop.getInfoCard().getType().toLowerCase() : "(not set)");
            map.put("imageFileName", shop.getInfoCard() != null ? shop.getInfoCard().getImage() : "(not set)");
            // Only gold VIP shops carry the Midas request id; this call still needs
            // eventData.searchInfo to be non-null.
            map.put("midasRequestId", shop.isGoldVip() ? getMidasRequestId(eventData) : "(not set)");
            map.put("shopId", shop.getId());
            map.put("shopName", shop.getName());
            map.put("searchType", getSearchType(eventData.searchType).getValue());
            map.put("shopGoldVip", shop.isGoldVip());
            map.put("shopMainCuisine", ShopUtils.obtainMainCuisine(shop, initialDataManager.getBusinessCategories()));
            map.put("position", eventData.position);
            // Always sent as "true", whatever the shop data says.
            map.put("shopDeliversToLocation", "true");
            map.put("shopRatingQuality", shop.getRatingScore());
            map.put("shopRatingQuantity", shop.getValidReviewsCount());
            map.put("shopIsFavorite", shop.isFavorite());
            map.put("shopFilterQuantitySelected", nos);
            map.put("shopFilteringSelected", filterQuantity);
            map.put("shopSortingSelected", shopFilteringSelectedQuantity);
            map.put("locationArea", locationDataRepository.getAreaId());
            map.put("searched", TextUtils.isEmpty(searched) ? "(not set)" : searched);
            map.put("layout", layoutName);
            map.put("clickLocation", !TextUtils.isEmpty(eventData.touchedZone) ? eventData.touchedZone : INFO_CARD);
            map.put("shopDistance", meters);
            map.put("shopDeliveryTime", deliveryTime);
            map.put("shopDeliveryFee", shop.getShippingAmount());
            map.put("shopMinimumOrderValue", shop.getMinDeliveryAmount());
            map.put("currencyCode", locationDataRepository.getSelectedCountry().getCurrencyIsoCode());
            map.put("discount", shop.getDiscount());
            // An empty online-payment id list is sent as "(not set)".
            map.put("shopPaymentMethods", paymentOnline.isEmpty() ? "(not set)" : paymentOnline);
            map.put("shopChannels", getChannels(shop, data.channelsShown));
            map.put("shopAmountStamps", amountStamps);
            map.put("shopStatus", shopStatus);
            map.put("channel", eventData.currentChannel);
            map.put("swimlaneTitle", trackingSwimlane.getCode());
            map.put("swimlanePersonalization", trackingSwimlane.hasData() ? String.valueOf(trackingSwimlane.isPersonalized()) : "(not set)");
            map.put("swimlaneStrategy", trackingSwimlane.getSwimLaneId());
            map.put("swimlanePosition", trackingSwimlane.hasData() ? trackingSwimlane.getPosition() : "(not set)");
            map.put("deeplink", TextUtils.isEmpty(eventData.deeplink) ? "(not set)" : eventData.deeplink);
            map.put("swimlaneLength", trackingSwimlane.hasData() ? trackingSwimlane.getTotal() : "(not set)");
            map.put("shopListBusinessType", getBusinessType(eventData.currentVertical, eventData.isChain));
            map.put("shopClickOrigin", eventData.shopClickOrigin != null ? eventData.shopClickOrigin : "(not set)");
            map.put("swimlaneBusinessTypes", TextUtils.isEmpty(trackingSwimlane.getFullContentSwimlane()) ? "(not set)" : trackingSwimlane.getFullContentSwimlane().toLowerCase());
            map.put("swimlaneRequestId", eventData.requestId != null ?eventData.requestId : "(not set)");
            // Sends the boolean true or the text "(not set)", never false.
            map.put("swimlaneView", trackingSwimlane.isFullVibilitySwimlane() ? true : "(not set)");
            map.put("salesArea", eventData.searchInfo != null ? getSaleAreaId(eventData.searchInfo) : "(not set)");

            pushData(map, Events.SHOP_LIST_CLICKED);
        } catch (Exception e) {
            logException(e, Events.SHOP_LIST_CLICKED);
        }
    }

    /**
     * Ids of the online payment methods, in list order.
     */
    private ArrayList<Long> getOnlinePayments(ArrayList<PaymentMethod> paymentMethods) {
        ArrayList<Long> payments = new ArrayList<>();
        for (PaymentMethod payment : paymentMethods) {
            if (payment.isOnline()) {
                payments.add(payment.getId());
            }
        }
        return payments;
    }

    /**
     * Expects coordinates as "lat,lng". Parses both parts and truncates the distance from the shop
     * to an int. A malformed string throws, and the click handler's catch block logs it.
     */
    private int getMeterDiff(String coordinates, Shop shop) {
        int meterDiff = 0;
        if (coordinates != null) {
            double latitudes = Double.parseDouble(coordinates.split(",")[0]);
            double longitudes = Double.parseDouble(coordinates.split(",")[1]);
            meterDiff = (int) CoordinatesUtil.distFrom(latitudes, longitudes, shop.getLatitude(), shop.getLongitude());
        }
        return meterDiff;
    }

    /**
     * Sends SHOP_LIST_FP_CLICKED for a featured product. midasRequestId is always "(not set)"
     * here, and shop and product ids are sent as strings.
     */
    public void featureProductClickedEvent(FeaturedProduct featuredProduct, ShopListEventData eventData) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("midasRequestId", "(not set)");
            map.put("locationArea", locationDataRepository.getAreaId());
            map.put("featuredProductQuantity", eventData.count);
            map.put("featuredProductPosition", eventData.position);
            map.put("shopId", String.valueOf(featuredProduct.getRestaurantId()));
            map.put("shopName", featuredProduct.getRestauranteName());
            map.put("productSku", String.valueOf(featuredProduct.getProductId()));
            map.put("productName", featuredProduct.getTitle());
            map.put("productUnitSalePrice", featuredProduct.getPrice());
            map.put("productUnitPrice", featuredProduct.getOldPrice());
            map.put("currencyCode", locationDataRepository.getSelectedCountry().getCurrencyIsoCode());
            map.put("clickLocation", eventData.touchedZone);
            // A product that is not organic is reported as paid.
            map.put("isPaid", !featuredProduct.isOrganic());
            map.put("isCustom", featuredProduct.isPersonalized());
            map.put("isSlot", featuredProduct.isSlot());
            map.put("shopListBusinessType", getBusinessType(eventData.currentVertical, eventData.isChain));
            map.put("discount", !TextUtils.isEmpty(eventData.discountTrack) ? eventData.discountTrack : "(not set)");
            map.put("salesArea", eventData.searchInfo != null ? getSaleAreaId(eventData.searchInfo) : "(not set)");
            // A schedule id is sent only when it is positive; otherwise the field is an empty
            // string.
            map.put("schedule", (featuredProduct.getSchedule() != null && featuredProduct.getSchedule().getId() > 0)
                    ? String.valueOf(featuredProduct.getSchedule().getId())
                    : "");

            pushData(map, Events.SHOP_LIST_FP_CLICKED);
        } catch (Exception e) {
            logException(e, Events.SHOP_LIST_FP_CLICKED);
        }
    }

    /**
     * Sends the chosen option's value and the address text when the location header closes.
     */
    public void headerLocationClosed(HeaderLocationActions option, String locationAddress) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("option", option.getValue());
            map.put("locationAddress", locationAddress);
            pushData(map, Events.SHOP_LIST_HEADER_LOCATION_CLOSED);
        } catch (Exception e) {
            logException(e, Events.SHOP_LIST_HEADER_LOCATION_CLOSED);
        }
    }

    /**
     * Reports whether GPS was the trigger, the login state, and the saved-address count, or "(not
     * set)" when that list is null.
     */
    public void headerLocationOpen(boolean main) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("gps", main);
            map.put("userLoggedIn", session.isLogged());
            map.put("myAddressesQuantity", locationDataRepository.getMyLocations() != null
                    ? locationDataRepository.getMyLocations().size() : "(not set)");
            pushData(map, Events.SHOP_LIST_HEADER_LOCATION_OPEN);
        } catch (Exception e) {
            logException(e, Events.SHOP_LIST_HEADER_LOCATION_OPEN);
        }
    }

    /**
     * Null-safe read of the search fallback strategy, returning "(not set)" for a null searchInfo,
     * null fallback or empty strategy.
     */
    private String getSafeFallbackStrategy(@Nullable SearchInfo searchInfo) {
        String fallbackStrategy = "(not set)";
        if (searchInfo != null && searchInfo.getFallback() != null) {
            String strategy = searchInfo.getFallback().getStrategy();
            fallbackStrategy = !TextUtils.isEmpty(strategy) ? strategy : "(not set)";
        }
        return fallbackStrategy;
    }

    /**
     * Counts shops whose isOpen() is true; a null list throws.
     */
    private int getShopOpenQuantity(List<Shop> shopList) {
        int count = 0;
        for (Shop shop : shopList){
            if (shop.isOpen()){
                count++;
            }
        }
        return count;
    }

    /**
     * Produces "id,state,type" for one order.
     */
    private String getStateAndType(OrderInProgress order) {
        return order.getId() + COMMA + order.getState() + COMMA + order.getType();
    }

    /**
     * Despite its name, returns true for every index except the final one, and only when the list
     * has two or more orders; it decides where the separator is added.
     */
    private boolean isLastPosition(List<OrderInProgress> orderInProgressList, int i) {
        return orderInProgressList.size() > 1 && i != orderInProgressList.size() - 1;
    }

    /**
     * For example, two orders give "1,a,b| 2,c,d". A single order gets no separator, and an empty
     * list gives "".
     */
    private String getListStates(List<OrderInProgress> orderInProgressList) {
        List<String> values = new ArrayList<>();
        for (int i = 0; i <= orderInProgressList.size() - 1; i++) {
            String item = getStateAndType(orderInProgressList.get(i));
            if (isLastPosition(orderInProgressList, i)) {
                item += SEPARATOR;
            }
            values.add(item.toLowerCase());
        }
        return TextUtils.join(" ", values).trim();
    }

    /**
     * Each featured product becomes "restaurantId,productId,paid,personalized,slot,schedule", with
     * paid written as 0 for organic and 1 otherwise, and the list is prefixed by its size. For
     * example, one organic product of restaurant 5, id 9, with no schedule gives
     * "1:5,9,0,false,false,".
     */
    private String getFeatureProductsId(List<FeaturedProduct> featuredProducts) {
        if (featuredProducts != null && featuredProducts.size() != 0) {
            ArrayList<String> featureProductsQuantity = new ArrayList<>();
            for (FeaturedProduct fp : featuredProducts) {
                String schedule = (fp.getSchedule() != null && fp.getSchedule().getId() > 0) ? String.valueOf(fp.getSchedule().getId()) : "";
                featureProductsQuantity.add(fp.getRestaurantId() + COMMA + fp.getProductId() + COMMA + (fp.isOrganic() ? "0" : "1") + COMMA + fp.isPersonalized() + COMMA + fp.isSlot() + COMMA + schedule);
            }
            return featureProductsQuantity.size() + ":" + TextUtils.join("|", featureProductsQuantity);
        }
        // A null or empty list is sent as "0", without the colon.
        return "0";
    }

    /**
     * Skips null ids, and the loop condition allows up to eleven ids because the 11th is added
     * while the list still holds ten.
     */
    private String firstRestaurantIds(List<Shop> shopsList) {
        ArrayList<Long> ids = new ArrayList<>();
        if (shopsList != null) {
            for (int i = 0; i < shopsList.size() && ids.size() <= 10; i++) {
                if (shopsList.get(i).getId() != null) {
                    ids.add(shopsList.get(i).getId());
                }
            }
        }
        return ids.toString().replace("[", "").replace("]", "").trim();
    }

    /**
     * Gold VIP shops get the cuisine placement prefix when a category is selected and the premium
     * prefix otherwise, followed by the vendor sponsoring value; all other shops get "False".
     */
    @NotNull
    private String getShopSponsoringTrackingValue(String vendorSponsoring, boolean isGoldVip, BaseFilterPreference preference) {
        if (isGoldVip) {
            if (preference != null && preference.getSelectedCategory() != null) {
                return CUISINE_PLACEMENT + vendorSponsoring;
            } else {
                return CPC_PREMIUM_PLACEMENT + vendorSponsoring;
            }
        }
        return PLACEMENT_FALSE_CASE;
    }

    /**
     * Same as the two-argument form with no cuisine supplied.
     */
    private ArrayList<String> getFiltersSelectedQuantity(BaseFilterPreference preference) {
        return getFiltersSelectedQuantity(preference, "");
    }

    /**
     * Returns [count, text], where the text is the channels, cuisine and payment parts joined by
     * "-" with a trailing "-". Each selected channel and each payment method adds 1 to the count,
     * and so does a cuisine. A price range adds ",PRICE" to the channel part but does not change
     * the count.
     */
    private ArrayList<String> getFiltersSelectedQuantity(BaseFilterPreference preference, @NonNull String cuisine){
        List<String> listPreference = new ArrayList<>();
        int filtersSelected = 0;
        String stringPreference = "", payment = "";

        // Channel key names use "_" for "-" so that the "-" separators below stay unambiguous;
        // ArrayList text joins them with ", ".
        if (preference.hasSelectedChannel()) {
            for (int i = 0; preference.getSelectedFilterableChannels().size() > i; i++) {
                filtersSelected++;
                listPreference.add(preference.getSelectedFilterableChannels().get(i).getKeyName().replace("-", "_"));
            }
            stringPreference = listPreference.toString().replace("[", "").replace("]", "").trim();
        }

        // Both price bounds must be non-null and above 0 for PRICE to be added.
        if (preference.getMaximumPrice() != null && preference.getMaximumPrice().intValue() > 0 && preference.getMinimumPrice() != null && preference.getMinimumPrice().intValue() > 0) {
            stringPreference += "," + PRICE;
        }

        // A named category in the preferences replaces the cuisine passed in. Otherwise a
        // non-empty cuisine argument still counts as one filter.
        if (preference.hasSelectedCategoryWithName()) {
            filtersSelected++;
            cuisine = preference.getSelectedCategoryName();
        } else if (!cuisine.isEmpty()) {
            filtersSelected++;
        } else {
            cuisine = "";
        }

        if (preference.getSelectedPaymentMethods() != null && preference.getSelectedPaymentMethods().size() > 0) {
            filtersSelected += preference.getSelectedPaymentMethods().size();
            payment = getSelectedPaymentMethods(preference.getSelectedPaymentMethods());
        }

        // Empty parts keep their position. For example, cuisine only gives "-pizza-", and the
        // trailing "-" is added next.
        String filterQuantity = TextUtils.join("-", new String[] {stringPreference, cuisine, payment});
        ArrayList<String> array = new ArrayList<>();
        array.add(Integer.toString(filtersSelected));
        array.add(filterQuantity + "-");

        return array;
    }

    /**
     * Payment descriptions taken from getDescriptionES, joined by commas.
     */
    private String getSelectedPaymentMethods(List<PaymentMethodForRefine> selectedPaymentMethods) {
        List<String> value = new ArrayList<>();
        for (PaymentMethodForRefine paymentMethod : selectedPaymentMethods) {
            value.add(paymentMethod.getDescriptionES());
        }
        return TextUtils.join(COMMA, value);
    }

    /**
     * Scans every localized label and keeps the English key at the position of the last
     * case-insensitive match, or "" when none match. A match at a position beyond
     * sortingTraduction's seven entries would throw.
     */
    private String getSortingName(String[] travel, String name) {
        String shopFilteringSelectedQuantity = "";
        for (int i = 0; (travel.length - 1) >= i; i++) {
            if (name.equalsIgnoreCase(travel[i])) {
                shopFilteringSelectedQuantity = sortingTraduction[i];
            }
        }
        return shopFilteringSelectedQuantity;
    }

    /**
     * Saved addresses and entered streets map to POINT, AREA maps to AREA, and every other value
     * maps to GEO_LOCATION. A null search type throws in the switch.
     */
    private SearchAreaType getSearchType(SearchType searchtype) {
        SearchAreaType searchAreaType;
        switch (searchtype) {
            case SAVED_ADDRESS:
            case ENTERED_STREET:
                searchAreaType = SearchAreaType.POINT;
                break;
            case AREA:
                searchAreaType = SearchAreaType.AREA;
                break;
            default:
                searchAreaType = SearchAreaType.GEO_LOCATION;
                break;
        }
        return searchAreaType;
    }

    /**
     * Business type ids of all shops without duplicates; a null list gives an empty set.
     */
    private Set<String> getAllBusinessTypes(@Nullable List<Shop> shopsList){
        if (shopsList == null){
            return new HashSet<>();
        }
        List<String> values = new ArrayList<>();
        for (Shop shop : shopsList){
            values.add(shop.getBusinessTypeId());
        }
        return new HashSet<>(values);
    }

    /**
     * Chains and empty verticals are reported as "(not set)".
     */
    private String getBusinessType(String businessType, boolean isChain){
        if (isChain || TextUtils.isEmpty(businessType)) {
            return "(not set)";
        }
        return businessType;
    }

    /**
     * Business types of the shown verticals, joined by commas, or "(not set)" when there are none;
     * a null list throws.
     */
    private String getVerticalKeys(List<Vertical> verticalsShown) {
        List<String> values = new ArrayList<>();
        for (Vertical vertical : verticalsShown) {
            values.add(vertical.getBusinessType());
        }
        if (values.size() == 0) {
            return "(not set)";
        }
        return TextUtils.join(",", values);
    }

    /**
     * A non-empty channel wins; otherwise the vertical's business type is used, or the launcher
     * origin when there is no vertical.
     */
    private String getSearchViewBusinessType(@Nullable Vertical businessType, @Nullable String channel) {
        if (!TextUtils.isEmpty(channel)) {
            return OpenOrigin.CHANNEL.getOrigin();
        } else {
            return businessType != null ? businessType.getBusinessType() : OpenOrigin.LAUNCHER.getOrigin();
        }
    }

    /**
     * Returns "total_shown". The total is the number of tracked swimlanes, and shown is that
     * number or 0 when swimlanes count as hidden. On the launcher, the repeat-order and
     * in-progress widgets each add 1 to both numbers when they have entries. For example, 4
     * swimlanes after a filter action with both widgets present give "6_2".
     */
    private String getSwimlanesQuantity(List<TrackingSwimlane> trackingSwimlanes, List<RepeatOrderBasicInfo> repeatableOrders, List<OrderInProgress> ordersInProgress, String businessType, String swimlaneTrackingData, String actionId) {

        int swimlaneQuantityTotal = trackingSwimlanes != null ? trackingSwimlanes.size() : 0;
        int swimlaneQuantityShown = swimlaneQuantityTotal;

        if (noSwimlanesDisplayed(swimlaneTrackingData, actionId)) {
            swimlaneQuantityShown = 0;
        }


        // businessType comes from getBusinessType, so this matches only when the vertical value is
        // exactly "LAUNCHER".
        if (businessType.equals(SCREEN_LAUNCHER)) {

            if (repeatableOrders != null && repeatableOrders.size() > 0) {
                swimlaneQuantityShown++;
                swimlaneQuantityTotal++;
            }
            if (ordersInProgress != null && ordersInProgress.size() > 0) {
                swimlaneQuantityShown++;
                swimlaneQuantityTotal++;
            }
        }

        return swimlaneQuantityTotal + "_" + swimlaneQuantityShown;

    }

    /**
     * Writes "count:id|id", for example "2:7|8", or "0:" for an empty list; a null list throws and
     * aborts the calling event.
     */
    private void trackingRepeatOrderWidget(List<RepeatOrderBasicInfo> repeatableOrders, Map<String, Object> map) {

        ArrayList<Object> ids = new ArrayList<>();
        for(RepeatOrderBasicInfo info : repeatableOrders) {
            ids.add(info.getId());
        }

        map.put("repeatedOrder", ids.size() + ":" + TextUtils.join("|", ids));
    }
}
