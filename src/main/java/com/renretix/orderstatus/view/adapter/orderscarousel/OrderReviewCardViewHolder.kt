/*
 * Shows a review card for one order and opens a review screen when the card or one of its five
 * star views is tapped. bind copies the order id, the survey flag and the survey, resource and
 * origin entries into holder fields, and registers the holder as the click listener, so it must
 * run before any click. onClick turns the tapped view's id into a star rating and passes it to
 * openReview. openReview records that rating in the shared map and then opens either the web
 * feedback flow, which takes the map, or the review flow, which takes the order id and rating.
 */
package com.renretix.orderstatus.view.adapter.orderscarousel

import android.content.Context
import android.view.View
import com.renretix.commons.flows.feedback.FeedbackFlows
import com.renretix.commons.flows.reviews.ReviewFlows
import com.renretix.orderstatus.R
import com.renretix.orderstatus.databinding.OrderStatusCardOrderReviewBinding
import com.renretix.orderstatus.extensions.getResourceId
import com.renretix.orderstatus.extensions.getSurveyId
import com.renretix.orderstatus.extensions.isFeedbackSurveyEnabled
import com.renretix.orderstatus.services.dtos.Order
import com.renretix.orderstatus.utils.helper.OrderStatusFlagState
import org.koin.core.inject

class OrderReviewCardViewHolder(
    private val binding: OrderStatusCardOrderReviewBinding,
    isFullSize: Boolean
) : OrderCardViewHolder(
    binding = binding,
    isFullSize = isFullSize
), View.OnClickListener {
    /**
     * Set on every bind, and read in openReview together with the global web review flag to choose
     * the route.
     */
    private var isFeedbackSurvey: Boolean = false
    private var orderId: Long = 0
    private val reviewFlows: ReviewFlows by inject()
    private val feedbackFlows: FeedbackFlows by inject()
    /**
     * One map is reused across binds and clicks. bind overwrites the survey, resource and origin
     * keys, and only setPreselectedValue touches the preselected key.
     */
    private val dataMap = hashMapOf<String, String>()

    private fun openReview(context: Context, reviewValue: ReviewFlows.StarRating) {
        // Runs before the route is chosen, so the map is already current if the web route is
        // taken; the other route does not read the map.
        setPreselectedValue(reviewValue = reviewValue.value)
        if (OrderStatusFlagState.isFeedbackWebReviewForVertical() && isFeedbackSurvey) {
            feedbackFlows.goToFeedbackWebReview(context = context, feedbackData = dataMap)
        } else {
            reviewFlows.goToVerticalsReview(context = context, orderId = orderId, initialRating = reviewValue)
        }
    }

    private fun setPreselectedValue(reviewValue: Int) {
        // A rating whose value is v is stored as the JSON text {"star":"v"}.
        if (reviewValue != ReviewFlows.StarRating.NO_SELECTED.value) {
            dataMap[PARAM_PRESELECTED] = "{\"star\":\"$reviewValue\"}"
        } else {
            // The map outlives a single click, so without this a star tapped earlier would still
            // be sent when the card body is tapped later.
            dataMap.remove(PARAM_PRESELECTED)
        }
    }

    override fun bind(order: Order) {
        orderId = order.id
        dataMap[PARAM_SURVEY] = order.getSurveyId().toString()
        dataMap[PARAM_RESOURCE] = order.getResourceId().toString()
        dataMap[PARAM_ORIGIN] = ORIGIN
        isFeedbackSurvey = order.isFeedbackSurveyEnabled()
        binding.tvVendorName.text = order.vendor
        // The holder itself handles all six clicks, and onClick tells them apart by view id.
        binding.clOrderReviewCard.setOnClickListener(this)
        binding.ivStart1.setOnClickListener(this)
        binding.ivStart2.setOnClickListener(this)
        binding.ivStart3.setOnClickListener(this)
        binding.ivStart4.setOnClickListener(this)
        binding.ivStart5.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        // A null view is ignored and nothing opens.
        if (view != null) {
            when (view.id) {
                // Tapping the card outside the stars opens the review with no rating selected.
                R.id.cl_order_review_card -> openReview(context = view.context, reviewValue = ReviewFlows.StarRating.NO_SELECTED)
                R.id.iv_start1 -> openReview(context = view.context, reviewValue = ReviewFlows.StarRating.ONE_STAR)
                R.id.iv_start2 -> openReview(context = view.context, reviewValue = ReviewFlows.StarRating.TWO_STAR)
                R.id.iv_start3 -> openReview(context = view.context, reviewValue = ReviewFlows.StarRating.THREE_STAR)
                R.id.iv_start4 -> openReview(context = view.context, reviewValue = ReviewFlows.StarRating.FOUR_STAR)
                R.id.iv_start5 -> openReview(context = view.context, reviewValue = ReviewFlows.StarRating.FIVE_STAR)
            }
        }
    }

    companion object {
        private const val ORIGIN = "blueCard:vertical"
        private const val PARAM_ORIGIN = "origin"
        private const val PARAM_PRESELECTED = "preselected"
        private const val PARAM_RESOURCE = "resource"
        private const val PARAM_SURVEY = "survey"
    }
}
