/*
 * Opens the expanded search screen from a search deep link, passing the search term from the
 * "query" parameter and a vertical matched from the optional "businessType" parameter. Both values
 * come from queryParams, which is inherited from the base handler.
 */
package com.renretix.deeplinks.activities

import android.app.Activity
import com.renretix.commons.deeplinks.NoHostDeepLink
import com.renretix.models.models.ChannelData
import com.renretix.models.models.filter.shops.Vertical
import com.renretix.routing.businesslogic.handlers.BaseDeeplinkHandler
import com.renretix.servicecore.repositories.VerticalTextRepository
import com.renretix.shoplist.ui.activity.SearchExpandedActivity
import java.util.Locale

@NoHostDeepLink("//shoplist/search")
class SearchDeepLinkerHandler(
    private val verticalRepository: VerticalTextRepository
) : BaseDeeplinkHandler() {

    override fun gotoActivity(source: Activity, failedEvaluation: (() -> Unit)?) {
        val searchTerm = queryParams[QUERY_KEY]
        val vertical = findVertical(queryParams[BUSINESS_TYPE_KEY])

        source.startActivity(
            SearchExpandedActivity.getIntent(
                source,
                vertical,
                ChannelData(),
                searchTerm
            )
        )
    }

    private fun findVertical(businessType: String?): Vertical? =
        businessType?.run {
            // Only the parameter is upper-cased, using English rules so that results do not depend
            // on the device locale. For example, "food" matches a vertical whose businessType is
            // "FOOD". A missing parameter or one with no match gives a null vertical, and the
            // screen still opens.
            verticalRepository.getVerticals().find { it.businessType == uppercase(Locale.ENGLISH) }
        }

    companion object {
        const val QUERY_KEY = "query"
        const val BUSINESS_TYPE_KEY = "businessType"
    }
}
