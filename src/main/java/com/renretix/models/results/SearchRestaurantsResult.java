package com.renretix.models.results;

import com.renretix.models.models.filter.shops.RestaurantAvailableSearchFilters;
import com.renretix.models.models.shopping.Shop;
import com.renretix.models.models.shopping.shop.InfoFlag;
import com.renretix.models.models.shopping.shop.SearchInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a shop search: its shops, the search's info and info flags, what the shops offer to
 * refine by and how many shops the query matched in all.
 */
public class SearchRestaurantsResult extends WSResult {
    private ArrayList<Shop> shops = new ArrayList<>();
    private SearchInfo info;
    private RestaurantAvailableSearchFilters restaurantAvailableSearchFilters = new RestaurantAvailableSearchFilters();
    private List<InfoFlag> infoFlags = new ArrayList<>();
    private int numberOfRestaurantsInvolvedInQuery;

    public ArrayList<Shop> getShops() {
        return shops;
    }

    public SearchInfo getInfo() {
        return info;
    }

    public RestaurantAvailableSearchFilters getRestaurantAvailableSearchFilters() {
        return restaurantAvailableSearchFilters;
    }

    public List<InfoFlag> getInfoFlags() {
        return infoFlags;
    }

    public int getNumberOfRestaurantsInvolvedInQuery() {
        return numberOfRestaurantsInvolvedInQuery;
    }

    /**
     * The sales area of the search; 0 without search info.
     */
    public long getAreaId() {
        return info == null ? 0 : info.getAreaId();
    }
}
