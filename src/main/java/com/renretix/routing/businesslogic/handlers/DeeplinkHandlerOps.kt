package com.renretix.routing.businesslogic.handlers

import android.app.Activity

/**
 * What the router asks of a deep link handler: run the link from [activity]. A null
 * finishActivityOnFinish leaves it to the handler whether the source is finished.
 */
interface DeeplinkHandlerOps {
    fun evaluateAndExecute(
        activity: Activity?,
        failedEvaluation: (() -> Unit)? = null,
        deepLink: String?,
        isFromIntentUri: Boolean,
        finishActivityOnFinish: Boolean?
    )

    fun evaluateAndExecute(
        activity: Activity?,
        failedEvaluation: (() -> Unit)? = null,
        deepLink: String?,
        isFromIntentUri: Boolean,
        finishActivityOnFinish: Boolean
    )
}
