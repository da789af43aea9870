/*
 * Holds one home answer split into two parallel halves, the shop list and the swimlanes, each with
 * its own SearchInfo and match count. It has no setters, so its values come only from how the
 * answer is read into its fields, and the getters hand back the stored objects themselves.
 */
package com.renretix.models.results;

import com.renretix.models.models.filter.shops.RestaurantAvailableSearchFilters;
import com.renretix.models.models.filter.shops.SimpleVertical;
import com.renretix.models.models.shopping.Shop;
import com.renretix.models.models.shopping.shop.SearchInfo;
import com.renretix.models.models.shopping.shop.Swimlane;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the home: the shop list and the swimlanes, each with its info and the number of
 * shops its query matched, the filters the list offers and the verticals available there.
 */
public class ShopListResult extends WSResult {
    private ArrayList<Shop> listShops = new ArrayList<>();
    /**
     * No default, so it is null when the answer has no info; callers must check before reading it.
     */
    private SearchInfo info;
    /**
     * Unlike the list fields it starts as null, not as an empty object.
     */
    private RestaurantAvailableSearchFilters listRestaurantAvailableSearchFilters;
    private int listNumberOfRestaurantsInvolvedInQuery;
    private List<Swimlane> swimlanes = new ArrayList<>();
    private SearchInfo swimlaneInfo;
    /**
     * Kept apart from listNumberOfRestaurantsInvolvedInQuery, and 0 when the answer leaves it out.
     */
    private int swimlanesNumberOfRestaurantsInvolvedInQuery;
    private List<SimpleVertical> verticals = new ArrayList<>();

    /**
     * Returns the live list, not a copy, so changing it changes this result.
     */
    public ArrayList<Shop> getListShops() {
        return listShops;
    }

    public SearchInfo getInfo() {
        return info;
    }

    public RestaurantAvailableSearchFilters getListRestaurantAvailableSearchFilters() {
        return listRestaurantAvailableSearchFilters;
    }

    public int getListNumberOfRestaurantsInvolvedInQuery() {
        return listNumberOfRestaurantsInvolvedInQuery;
    }

    public List<Swimlane> getSwimlanes() {
        return swimlanes;
    }

    public SearchInfo getSwimlaneInfo() {
        return swimlaneInfo;
    }

    public int getSwimlanesNumberOfRestaurantsInvolvedInQuery() {
        return swimlanesNumberOfRestaurantsInvolvedInQuery;
    }

    public List<SimpleVertical> getVerticals() {
        return verticals;
    }
}
