/*
 * Routes a menu fetch response to the presenter's success, failure or unavailable handler
 * according to its subtype.
 */
package com.renretix.shopdetail.presenter

import com.renretix.models.response.Response
import com.renretix.models.results.GetMenuByRestaurantIDResult

internal fun MenuPresenter.handleMenuResponse(response: Response<*>) {
    if (response is Response.Success) {
        // The success output must be a GetMenuByRestaurantIDResult, or the cast throws.
        menuRetrieveDidSuccess(response.output as GetMenuByRestaurantIDResult)
    } else if (response is Response.Error) {
        menuRetrieveDidFail()
    } else {
        processUnavailableError()
    }
}
