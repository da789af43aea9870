/*
 * Holds the two value objects of the home-page request: an immutable request and a response. The
 * response has two constructors. The full one marks the page as carrying initial data. The short
 * one fills channels, food and business categories and verticals with empty lists and marks the
 * page as without it. Every response field except total is final, and total is set after
 * construction.
 */
package com.renretix.shoplist.ui.presenter.tasks;

import com.renretix.home.enums.HomeTypeUI;
import com.renretix.models.models.filter.shops.BusinessCategory;
import com.renretix.models.models.filter.shops.FoodCategory;
import com.renretix.models.models.filter.shops.RestaurantAvailableSearchFilters;
import com.renretix.models.models.filter.shops.SimpleVertical;
import com.renretix.models.models.filter.shops.Vertical;
import com.renretix.models.models.shopping.Channel;
import com.renretix.models.models.shopping.Shop;
import com.renretix.models.models.shopping.shop.InfoFlag;
import com.renretix.models.models.shopping.shop.SearchInfo;
import com.renretix.models.models.shopping.shop.Swimlane;
import com.renretix.models.results.PagingManager;
import com.renretix.presenters.base.Task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * What the home page (ShopListTask) is asked with and answers: the request and the response of
 * the launcher's shop list and swimlanes.
 */
public final class LauncherTask {

    /**
     * The constructor is private and nothing here calls it, so the class only serves as a
     * namespace for the nested types.
     */
    private LauncherTask() {
    }

    /**
     * Where and what to load: point, country, area, vertical (a business type, or none for the
     * launcher), the list's and the swimlanes' paging, the price range and the tracking ids.
     */
    public static class RequestValues extends Task.RequestValues {
        private final String point;
        private final Long country;
        private final Long area;
        private final String vertical;
        private final String includePaymentMethods;
        private final String gaTrackingId;
        private final String gaClientId;
        /**
         * The shop list and the swimlanes each get their own PagingManager rather than sharing
         * one.
         */
        private final PagingManager shopListPaging;
        private final PagingManager swimlanesPaging;
        /**
         * These are boxed Integers, so either price bound can be null.
         */
        private final Integer minimumPrice;
        private final Integer maximumPrice;

        /**
         * Each argument is stored as given, with nothing copied or checked, so the PagingManager
         * objects passed in are the same instances the getters later return.
         */
        public RequestValues(final String point, final Long country, final Long area, final String vertical,
                             final String includePaymentMethods, final String gaTrackingId, final String gaClientId,
                             final PagingManager shopListPaging, final PagingManager swimlanesPaging,
                             final Integer minimumPrice, final Integer maximumPrice) {
            this.point = point;
            this.country = country;
            this.area = area;
            this.vertical = vertical;
            this.includePaymentMethods = includePaymentMethods;
            this.gaTrackingId = gaTrackingId;
            this.gaClientId = gaClientId;
            this.shopListPaging = shopListPaging;
            this.swimlanesPaging = swimlanesPaging;
            this.minimumPrice = minimumPrice;
            this.maximumPrice = maximumPrice;
        }

        public String getPoint() {
            return point;
        }

        public Long getCountry() {
            return country;
        }

        public Long getArea() {
            return area;
        }

        public String getVertical() {
            return vertical;
        }

        public String getIncludePaymentMethods() {
            return includePaymentMethods;
        }

        public String getGaTrackingId() {
            return gaTrackingId;
        }

        public String getGaClientId() {
            return gaClientId;
        }

        public PagingManager getShopListPaging() {
            return shopListPaging;
        }

        public PagingManager getSwimlanesPaging() {
            return swimlanesPaging;
        }

        public Integer getMinimumPrice() {
            return minimumPrice;
        }

        public Integer getMaximumPrice() {
            return maximumPrice;
        }
    }

    /**
     * One page of the home: shops, swimlanes, the server's info and flags, the filters offered and
     * the verticals there, with the home type chosen for it; the first page also carries the
     * initial data (channels, food and business categories, every vertical).
     */
    public static class ResponseValue extends Task.ResponseValue {
        /**
         * This is declared as ArrayList, so getShops hands callers this same mutable list
         * instance.
         */
        private final ArrayList<Shop> shops;
        private final List<Swimlane> swimlanes;
        private final List<Channel> channels;
        private final SearchInfo info;
        private final List<InfoFlag> flags;
        private final RestaurantAvailableSearchFilters restaurantAvailableSearchFilters;
        private final List<FoodCategory> foodCategories;
        private final List<BusinessCategory> businessCategories;
        private final List<Vertical> verticals;
        private final List<SimpleVertical> availableVerticals;
        private final HomeTypeUI homeType;
        /**
         * This is kept separate from info. SwimlanesManager.addSwimlanes takes a SearchInfo for
         * swimlanes and keeps only its midasRequestId, building a SwimlaneResultInfo from it.
         */
        private final SearchInfo swimlaneInfo;
        /**
         * Fixed by whichever constructor ran: true for the full one, false for the short one.
         * hasInitialData reports it.
         */
        private final boolean withInitialData;
        /**
         * This field is not final and neither constructor sets it, so it stays 0 until setTotal is
         * called.
         */
        private int total;

        /**
         * The full constructor stores every list exactly as passed, nulls included, and sets
         * withInitialData to true.
         */
        public ResponseValue(final ArrayList<Shop> shops, final List<Swimlane> swimlanes, final List<Channel> channels,
                             final SearchInfo info, final List<InfoFlag> flags,
                             final RestaurantAvailableSearchFilters restaurantAvailableSearchFilters,
                             final List<FoodCategory> foodCategories, final List<BusinessCategory> businessCategories,
                             final List<Vertical> verticals, final List<SimpleVertical> availableVerticals,
                             final HomeTypeUI homeType, final SearchInfo swimlaneInfo) {
            this.shops = shops;
            this.swimlanes = swimlanes;
            this.channels = channels;
            this.info = info;
            this.flags = flags;
            this.restaurantAvailableSearchFilters = restaurantAvailableSearchFilters;
            this.foodCategories = foodCategories;
            this.businessCategories = businessCategories;
            this.verticals = verticals;
            this.availableVerticals = availableVerticals;
            this.homeType = homeType;
            this.swimlaneInfo = swimlaneInfo;
            this.withInitialData = true;
        }

        /**
         * The short constructor takes no channels, food or business categories, or verticals. It
         * still takes shops, swimlanes, info, flags, filters, available verticals, home type and
         * swimlane info.
         */
        public ResponseValue(final ArrayList<Shop> shops, final List<Swimlane> swimlanes, final SearchInfo info,
                             final List<InfoFlag> flags, final RestaurantAvailableSearchFilters restaurantAvailableSearchFilters,
                             final List<SimpleVertical> availableVerticals, final HomeTypeUI homeType,
                             final SearchInfo swimlaneInfo) {
            this.shops = shops;
            this.swimlanes = swimlanes;
            // Empty immutable lists are used instead of null, so callers can iterate these on any
            // page. Calling add on them throws UnsupportedOperationException.
            this.channels = Collections.emptyList();
            this.info = info;
            this.flags = flags;
            this.restaurantAvailableSearchFilters = restaurantAvailableSearchFilters;
            this.foodCategories = Collections.emptyList();
            this.businessCategories = Collections.emptyList();
            this.verticals = Collections.emptyList();
            // availableVerticals comes from the caller on both pages, unlike verticals, which is
            // empty here.
            this.availableVerticals = availableVerticals;
            this.homeType = homeType;
            this.swimlaneInfo = swimlaneInfo;
            this.withInitialData = false;
        }

        public ArrayList<Shop> getShops() {
            return shops;
        }

        public List<Swimlane> getSwimlanes() {
            return swimlanes;
        }

        public List<Channel> getChannels() {
            return channels;
        }

        public SearchInfo getInfo() {
            return info;
        }

        public List<InfoFlag> getFlags() {
            return flags;
        }

        public RestaurantAvailableSearchFilters getRestaurantAvailableSearchFilters() {
            return restaurantAvailableSearchFilters;
        }

        public List<FoodCategory> getFoodCategories() {
            return foodCategories;
        }

        public List<BusinessCategory> getBusinessCategories() {
            return businessCategories;
        }

        public List<Vertical> getVerticals() {
            return verticals;
        }

        public List<SimpleVertical> getAvailableVerticals() {
            return availableVerticals;
        }

        public HomeTypeUI getHomeType() {
            return homeType;
        }

        public SearchInfo getSwimlaneInfo() {
            return swimlaneInfo;
        }

        /** Whether the initial data (channels, categories, every vertical) came with this page. */
        public boolean hasInitialData() {
            return withInitialData;
        }

        /**
         * Returns 0 unless setTotal ran before this call.
         */
        public int getTotal() {
            return total;
        }

        /**
         * This is the only response value that can change after construction, and it is stored as
         * given without any range check.
         */
        public void setTotal(final int total) {
            this.total = total;
        }
    }
}
