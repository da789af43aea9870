/*
 * Lists shop-list update actions, each carrying a lowercase string id.
 */
package com.renretix.home.tracking.values

import java.io.Serializable

enum class UpdateActions(val id: String) : Serializable {
    FILTER("filter"),
    REMOVE_FILTER("remove_filter"),
    RESTORE("restore"),
    SORTING("sorting"),
    CHANGE_ADDRESS("change_address"),
    SEARCH("search"),
    REMOVE_SEARCH("remove_search"),
    REFRESH("refresh"),
    VERTICAL("vertical"),
    ENTER_CHANNEL("enter_channel"),
    LEAVE_CHANNEL("leave_channel"),
    ENTER_SWIMLANE("enter_swimlane"),
    LEAVE_SWIMLANE("leave_swimlane"),
    ENTER_VERTICAL("enter_vertical"),
    LEAVE_VERTICAL("leave_vertical");

    companion object {
        /**
         * Builds a new set of nine actions on each call: entering and leaving a channel, swimlane
         * or vertical, plus SEARCH, RESTORE and REMOVE_SEARCH. FILTER, REMOVE_FILTER, SORTING,
         * CHANGE_ADDRESS, REFRESH and VERTICAL are not in it.
         */
        fun nonOverridableActions(): Set<UpdateActions> {
            return HashSet<UpdateActions>().apply {
                add(ENTER_CHANNEL)
                add(ENTER_SWIMLANE)
                add(ENTER_VERTICAL)
                add(LEAVE_CHANNEL)
                add(LEAVE_SWIMLANE)
                add(LEAVE_VERTICAL)
                add(SEARCH)
                add(RESTORE)
                add(REMOVE_SEARCH)
            }
        }
    }
}
