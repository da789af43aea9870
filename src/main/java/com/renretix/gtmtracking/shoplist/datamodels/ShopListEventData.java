/*
 * Gathers, in one serializable object, whatever a shop-list event knows when it fires. Each
 * constructor sets only its own fields, so the rest keep Java defaults (null, false, 0), except
 * cuisineSelected, which starts as an empty string. Three constructors chain: two shop-click
 * shapes reuse the channel shop-click body, and the swimlane-configuration shape reuses the
 * list-updated body. Public fields can also be assigned after construction, while the private
 * extras (cuisine, home vendors type, price ranges, pickup) change only through their setters.
 */
package com.renretix.gtmtracking.shoplist.datamodels;

import android.text.TextUtils;

import com.renretix.gtmtracking.shoplist.UpdateActions;
import com.renretix.models.enums.OpenOrigin;
import com.renretix.models.enums.SearchType;
import com.renretix.models.models.shopping.shop.SearchInfo;
import com.renretix.shoplist.services.BaseFilterPreference;

import java.io.Serializable;

/**
 * The state of a shop list when one of its events is tracked: the filters applied, the vertical
 * and channel, the search, the shop clicked (position, zone, origin) and the swimlanes shown. Each
 * constructor takes what its event knows; the rest stays unset.
 */
public class ShopListEventData implements Serializable {
    private static final String LAUNCHER = "LAUNCHER";

    public UpdateActions updateAction;
    public boolean isApplyRefine;
    public boolean isChain;
    public BaseFilterPreference filters;
    public String currentChannel;
    public String currentVertical;
    public String currentSwimlane;
    public String deeplink;
    /**
     * Left at 0 by the click constructors, so a 0 here does not by itself mean an empty list.
     */
    public int totalRestaurantsQuantity;
    public SearchType searchType;
    public String requestOrigin;
    public OpenOrigin origin;
    public boolean newSearch;
    public boolean recentSearch;
    public SearchInfo searchInfo;
    public String swimlaneTrackingData;
    public String configName;
    public String requestId;
    /**
     * Left at 0 by every constructor except the shop-click and category-click ones.
     */
    public int position;
    /**
     * No constructor sets count; callers assign it directly.
     */
    public int count;
    public String touchedZone;
    public String coordinates;
    public String shopClickOrigin;
    public String discountTrack;
    /**
     * The only field with a non-null starting value: getCuisineSelected returns an empty string
     * until the setter stores another value, and returns null if null is stored.
     */
    private String cuisineSelected = "";
    private String homeVendorsType;
    private String priceRangeAvailable;
    private String priceRangeSelected;
    private Boolean pickupShown;

    /** A channel entered, left or filtered. */
    public ShopListEventData(final UpdateActions updateAction, final boolean isApplyRefine, final boolean isChain,
                             final BaseFilterPreference filters, final String currentChannel, final String currentVertical,
                             final String deeplink, final int totalRestaurantsQuantity, final SearchType searchType,
                             final String requestOrigin) {
        // The only constructor that sets updateAction, isApplyRefine, isChain and requestOrigin,
        // so these stay null or false for every other event.
        this.updateAction = updateAction;
        this.isApplyRefine = isApplyRefine;
        this.isChain = isChain;
        this.filters = filters;
        this.currentChannel = currentChannel;
        this.currentVertical = currentVertical;
        this.deeplink = deeplink;
        this.totalRestaurantsQuantity = totalRestaurantsQuantity;
        this.searchType = searchType;
        this.requestOrigin = requestOrigin;
    }

    /** A shop clicked in a channel or a subscription program. */
    public ShopListEventData(final BaseFilterPreference filters, final String currentChannel, final SearchType searchType,
                             final int position, final String touchedZone, final String coordinates, final String deeplink,
                             final String shopClickOrigin) {
        // Base for all three shop-click shapes: the other two pass through here, so whatever this
        // body sets holds for every click event.
        this.filters = filters;
        this.currentChannel = currentChannel;
        this.searchType = searchType;
        this.position = position;
        this.touchedZone = touchedZone;
        this.coordinates = coordinates;
        this.deeplink = deeplink;
        this.shopClickOrigin = shopClickOrigin;
    }

    /** A shop clicked in the shop list or the favourites. */
    public ShopListEventData(final BaseFilterPreference filters, final SearchType searchType, final int position,
                             final String touchedZone, final String coordinates, final String deeplink,
                             final String currentVertical, final String shopClickOrigin, final SearchInfo searchInfo) {
        // Passes null for currentChannel, so a click from the list or the favourites carries no
        // channel unless one is assigned later; the vertical and searchInfo are added afterwards.
        this(filters, null, searchType, position, touchedZone, coordinates, deeplink, shopClickOrigin);
        this.currentVertical = currentVertical;
        this.searchInfo = searchInfo;
    }

    /** A shop clicked in the search results. */
    public ShopListEventData(final BaseFilterPreference filters, final SearchType searchType, final int position,
                             final String touchedZone, final String coordinates, final String shopClickOrigin,
                             final SearchInfo searchInfo, final String currentChannel, final String deeplink) {
        // Differs from the list/favourites overload mainly in where SearchInfo sits among the
        // String parameters, so swapped String arguments still compile and pick the wrong
        // overload. Here the channel is passed on and currentVertical stays null.
        this(filters, currentChannel, searchType, position, touchedZone, coordinates, deeplink, shopClickOrigin);
        this.searchInfo = searchInfo;
    }

    /** The search results updated. */
    public ShopListEventData(final BaseFilterPreference filters, final int totalRestaurantsQuantity, final SearchType searchType,
                             final boolean recentSearch, final String currentVertical, final OpenOrigin origin,
                             final SearchInfo searchInfo, final String deeplink, final String currentChannel) {
        // The only constructor that sets recentSearch; swimlane data, position and the click
        // fields stay unset.
        this.filters = filters;
        this.totalRestaurantsQuantity = totalRestaurantsQuantity;
        this.searchType = searchType;
        this.recentSearch = recentSearch;
        this.currentVertical = currentVertical;
        this.origin = origin;
        this.searchInfo = searchInfo;
        this.deeplink = deeplink;
        this.currentChannel = currentChannel;
    }

    /** The shop list updated. */
    public ShopListEventData(final BaseFilterPreference filters, final String currentVertical, final int totalRestaurantsQuantity,
                             final SearchType searchType, final String deeplink, final OpenOrigin origin,
                             final SearchInfo searchInfo, final String swimlaneTrackingData) {
        // Base of the list-updated shapes; newSearch stays false here.
        this.filters = filters;
        this.currentVertical = currentVertical;
        this.totalRestaurantsQuantity = totalRestaurantsQuantity;
        this.searchType = searchType;
        this.deeplink = deeplink;
        this.origin = origin;
        this.searchInfo = searchInfo;
        this.swimlaneTrackingData = swimlaneTrackingData;
    }

    /** The shop list loaded or updated, with the swimlanes' configuration and request. */
    public ShopListEventData(final BaseFilterPreference filters, final String currentVertical, final int totalRestaurantsQuantity,
                             final SearchType searchType, final String deeplink, final boolean newSearch, final OpenOrigin origin,
                             final SearchInfo searchInfo, final String swimlaneTrackingData, final String configName,
                             final String requestId) {
        // Reuses the list-updated body, then adds newSearch, configName and requestId, which no
        // other constructor sets.
        this(filters, currentVertical, totalRestaurantsQuantity, searchType, deeplink, origin, searchInfo, swimlaneTrackingData);
        this.newSearch = newSearch;
        this.configName = configName;
        this.requestId = requestId;
    }

    /** A category clicked. */
    public ShopListEventData(final int position, final String currentVertical) {
        // Category click: only position and vertical are set, so filters and searchType stay null.
        this.position = position;
        this.currentVertical = currentVertical;
    }

    /**
     * A list of a vertical: any business type but the launcher's.
     */
    public boolean isVertical() {
        // A null or empty vertical counts as no vertical. For example, "LAUNCHER" gives false and
        // any other non-empty name gives true. "launcher" in lower case also gives true, because
        // equals matches case exactly.
        return !TextUtils.isEmpty(currentVertical) && !LAUNCHER.equals(currentVertical);
    }

    /**
     * Returns a boxed Boolean that is null until the setter runs; unboxing that null into a
     * boolean throws NullPointerException.
     */
    public Boolean isPickupShown() {
        return pickupShown;
    }

    public void setPickupShown(final Boolean pickupShown) {
        this.pickupShown = pickupShown;
    }

    public String getCuisineSelected() {
        return cuisineSelected;
    }

    public void setCuisineSelected(final String cuisineSelected) {
        this.cuisineSelected = cuisineSelected;
    }

    public void setHomeVendorsType(final String homeVendorsType) {
        this.homeVendorsType = homeVendorsType;
    }

    public String getPriceRangeAvailable() {
        return priceRangeAvailable;
    }

    public void setPriceRangeAvailable(final String priceRangeAvailable) {
        this.priceRangeAvailable = priceRangeAvailable;
    }

    public String getPriceRangeSelected() {
        return priceRangeSelected;
    }

    public void setPriceRangeSelected(final String priceRangeSelected) {
        this.priceRangeSelected = priceRangeSelected;
    }
}
