/*
 * Builds the cancelled-order screen model from an order status response. A null response or any
 * missing part falls back to empty strings or default values. The cancellation incident is the
 * first CANCELLATION incident of the first in-progress step, and its keyed params fill the texts
 * through getParam. The primary button comes from the CANCELLATION_BUTTON action, and
 * cancelHasReorder decides whether the secondary button is shown.
 */
package com.renretix.orderstatus.view.uimodels

import android.content.Context
import com.renretix.commons.util.extensions.toFormattedDateString
import com.renretix.commons.util.extensions.toDate
import com.renretix.orderstatus.R
import com.renretix.orderstatus.extensions.cancelHasReorder
import com.renretix.orderstatus.services.dtos.OrderStatusResponse
import com.renretix.orderstatus.services.dtos.StepIncident
import com.renretix.orderstatus.utils.enums.OrderState

class CanceledScreenConverter(private val context: Context) {
    fun getCanceledScreenUi(order: OrderStatusResponse?): CanceledScreenUi {
        // If no step is in progress or that step has no CANCELLATION incident, incident is null
        // and every incident-based field below is empty.
        val incident = order
            ?.steps
            ?.firstOrNull { it.state == OrderState.IN_PROGRESS.value }
            ?.incidents
            ?.firstOrNull { it.code == CANCELLATION_INDEX }
        return CanceledScreenUi(
            shopName = order?.vendor?.name ?: "",
            dateFrom = order?.deliveryAt?.from?.toDate("yyyy-MM-dd'T'HH:mm:ssZ")?.toFormattedDateString("dd/MM/yy") ?: "",
            iconUrl = incident?.icon ?: "",
            mainTitle = incident.getParam(MAIN_TITLE),
            mainBody = incident.getParam(MAIN_BODY),
            extraInfoTitle = incident.getParam(EXTRA_INFO_TITLE),
            extraInfoBody = incident.getParam(EXTRA_INFO_BODY),
            extraInfoIcon = incident.getParam(EXTRA_INFO_ICON),
            primaryButton = order?.actions?.firstOrNull { it.code == CANCELLATION_BUTTON }.let {
                ButtonActionUi(
                    text = it?.description ?: context.getString(R.string.order_status_ok_button),
                    action = it?.params?.firstOrNull { it.key == DEEP_LINK }?.value ?: "close_action",
                    activated = true,
                    visible = true
                )
            },
            secondaryButton = ButtonActionUi(
                text = context.getString(R.string.order_status_no_reorder),
                action = "close_action",
                activated = order.cancelHasReorder(),
                visible = order.cancelHasReorder()
            )
        )
    }

    /**
     * Returns the value of the first param with a matching key, or an empty string when the
     * incident, its params or the key is missing.
     */
    private fun StepIncident?.getParam(paramName: String): String =
        this?.params?.firstOrNull { it.key == paramName }?.value.orEmpty()

    companion object {

        private const val DEEP_LINK = "deepLink"
        private const val MAIN_TITLE = "mainTitle"
        private const val MAIN_BODY = "mainBody"
        private const val EXTRA_INFO_TITLE = "extraInfoTitle"
        private const val EXTRA_INFO_BODY = "extraInfoBody"
        private const val EXTRA_INFO_ICON = "extraInfoIcon"
        private const val CANCELLATION_INDEX = "CANCELLATION"
        private const val CANCELLATION_BUTTON = "CANCELLATION_BUTTON"
    }
}
