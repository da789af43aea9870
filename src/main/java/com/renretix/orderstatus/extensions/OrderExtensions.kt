/*
 * Reads an Order's action list to decide which features are enabled, which orders to show, and
 * which card type renders each order. Each lookup uses the first action with a matching code, so a
 * later duplicate code is ignored. The remaining helpers convert an order into an OrderInProgress
 * and read survey parameters from its feedback survey action.
 */
package com.renretix.orderstatus.extensions

import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.models.models.filter.shops.VerticalType
import com.renretix.models.models.orderstatus.OrderInProgress
import com.renretix.orderstatus.services.dtos.Order
import com.renretix.orderstatus.utils.enums.ActionCode
import com.renretix.orderstatus.utils.enums.CardType
import com.renretix.orderstatus.utils.enums.OrderState
import com.renretix.orderstatus.utils.enums.ParamKeys
import com.renretix.orderstatus.utils.helper.OrderStatusFlagState

internal fun Order.isRiderReviewEnabled(): Boolean {
    return this.actions.firstOrNull { action -> action.code == ActionCode.RIDER_REVIEW.value }?.activated.toNotNullable()
}

internal fun Order.isFeedbackSurveyEnabled(): Boolean {
    return this.actions.firstOrNull { action -> action.code == ActionCode.FEEDBACK_SURVEY.value }?.activated.toNotNullable()
}

internal fun Order.isQrPayEnable(): Boolean {
    // A missing action or a null activated flag both give false.
    return this.actions.firstOrNull { action -> action.code == ActionCode.QR_PAY.value }?.activated ?: false
}

// Drops completed orders unless they still have a rider review pending
internal fun List<Order>.filterCompletedOrders(): List<Order> {
    // Keeps every non-completed order; a completed order stays only while its rider review action
    // is activated.
    return this.filter { order ->
        !((order.state == OrderState.COMPLETED.value) && !order.isRiderReviewEnabled())
    }
}

internal fun Order.getCardType(): Int {
    // The review check runs first, so a completed order awaiting review gets a review card; any
    // other state, including completed without review, falls through to the canceled card.
    return if (this.isRiderReviewEnabled()) {
        getReviewCardType()
    } else if (this.state == OrderState.IN_PROGRESS.value) {
        CardType.ORDER_IN_PROGRESS.type
    } else if (this.state == OrderState.PENDING.value) {
        CardType.PENDING.type
    } else {
        CardType.CANCELED_ORDER.type
    }
}

private fun Order.getReviewCardType(): Int {
    // A null business never equals the restaurant name, so it takes the new-verticals branch when
    // the flag is on.
    return if ((this.business != VerticalType.RESTAURANT.name) && OrderStatusFlagState.isNewVerticalsReview()) {
        CardType.ORDER_REVIEW.type
    } else {
        CardType.RIDER_REVIEW.type
    }
}

/**
 * A null business or vendor becomes an empty string, and the id is stored as text.
 */
internal fun Order.convertToOrderInProgress(): OrderInProgress {
    return OrderInProgress(
        type = this.type,
        id = this.id.toString(),
        code = this.code,
        state = this.state,
        verticalType = this.business.orEmpty(),
        restaurantName = this.vendor.orEmpty()
    )
}

internal fun Order.getSurveyId(): String? {
    // Null when there is no feedback survey action, it has no params, or no param has the survey
    // id key.
    return this.actions
        .firstOrNull { it.code == ActionCode.FEEDBACK_SURVEY.value }
        ?.params
        ?.firstOrNull { it.key == ParamKeys.SURVEY_ID.value }
        ?.value
}

internal fun Order.getResourceId(): String? {
    // Same lookup as getSurveyId, but it reads the resource id param.
    return this.actions
        .firstOrNull { it.code == ActionCode.FEEDBACK_SURVEY.value }
        ?.params
        ?.firstOrNull { it.key == ParamKeys.RESOURCE_ID.value }
        ?.value
}
