/*
 * A local search suggestion that reports its searchQuery as the query through the Searched
 * interface.
 */
package com.renretix.detail.entities.ui.shelve

import androidx.annotation.DrawableRes
import com.renretix.detail.R
import com.renretix.detail.businesslogic.filter.Searched

data class LocalSuggestionUiModel @JvmOverloads constructor(
    @DrawableRes val icon: Int = R.drawable.ic_time,
    val searchQuery: String,
    val shopId: Long,
    val saved: Boolean = false
) : Searched {

    /**
     * Starts at -1 and can be set after construction; it is left out of equals and hashCode.
     */
    var userId: Long = -1

    override fun getQuery(): String {
        return searchQuery
    }
}
