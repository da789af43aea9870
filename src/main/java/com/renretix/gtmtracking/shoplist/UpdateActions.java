/*
 * Lists shop-list update actions, each paired with an id string. nonOverridableActions picks out
 * the enter and leave actions for channels, swimlanes and verticals, plus the search, restore and
 * remove-search actions.
 */
package com.renretix.gtmtracking.shoplist;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

@Deprecated
public enum UpdateActions implements Serializable {
    FILTER("filter"),
    REMOVE_FILTER("remove_filter"),
    RESTORE("restore"),
    SORTING("sorting"),
    CHANGE_ADDRESS("change_address"),
    SEARCH("search"),
    SEARCH_FALLBACK("search_fallback"),
    SEARCH_PAST_SEARCHES("search_past_searches"),
    SEARCH_AUTOCOMPLETE("search_autocomplete"),
    REMOVE_SEARCH("remove_search"),
    REFRESH("refresh"),
    VERTICAL("vertical"),
    ENTER_CHANNEL("enter_channel"),
    LEAVE_CHANNEL("leave_channel"),
    ENTER_SWIMLANE("enter_swimlane"),
    LEAVE_SWIMLANE("leave_swimlane"),
    ENTER_VERTICAL("enter_vertical"),
    LEAVE_VERTICAL("leave_vertical");

    /**
     * Each id equals its constant's name in lowercase, for example LEAVE_SWIMLANE has
     * "leave_swimlane".
     */
    public final String id;

    private UpdateActions(String id) {
        this.id = id;
    }

    /**
     * Builds a new mutable HashSet on each call, so a caller can change it without affecting
     * others. It holds 12 of the 18 constants; FILTER, REMOVE_FILTER, SORTING, CHANGE_ADDRESS,
     * REFRESH and VERTICAL are left out.
     */
    public static Set<UpdateActions> nonOverridableActions() {
        Set<UpdateActions> actions = new HashSet<>();
        actions.add(ENTER_CHANNEL);
        actions.add(ENTER_SWIMLANE);
        actions.add(ENTER_VERTICAL);
        actions.add(LEAVE_CHANNEL);
        actions.add(LEAVE_SWIMLANE);
        actions.add(LEAVE_VERTICAL);
        actions.add(SEARCH);
        actions.add(SEARCH_PAST_SEARCHES);
        actions.add(SEARCH_AUTOCOMPLETE);
        actions.add(SEARCH_FALLBACK);
        actions.add(RESTORE);
        actions.add(REMOVE_SEARCH);
        return actions;
    }
}
