/*
 * Handles a `search` deep link with no host. It opens the search screen filtered by the business
 * types given in the link's query.
 */
package com.renretix.search.deeplink

import android.app.Activity

import com.renretix.commons.deeplinks.NoHostDeepLink
import com.renretix.routing.businesslogic.handlers.BaseDeeplinkHandler
import com.renretix.search.suggestions.presentation.view.RawBusinessTypes
import com.renretix.search.suggestions.presentation.view.SearchActivity

@NoHostDeepLink("//search")
class SearchDeepLinkHandler : BaseDeeplinkHandler() {

    override fun gotoActivity(source: Activity, failedEvaluation: (() -> Unit)?) {
        // A missing `businessTypes` parameter gives an empty list. Example: `businessTypes=a,b`
        // splits into ["a", "b"].
        val rawTypeParams = queryParams[BUSINESS_TYPES_KEY] as String?
        val types = rawTypeParams?.split(",") ?: emptyList()
        source.startActivity(SearchActivity.getIntent(source, RawBusinessTypes(types)))
    }

    companion object {
        const val BUSINESS_TYPES_KEY = "businessTypes"
    }
}
