/*
 * Shows a rider-review card in the orders carousel and routes taps to a review screen. bind stores
 * the order's id, survey and resource ids and feedback flag, fills the text, and registers this
 * holder as click listener. onClick maps the tapped view to a rating for openReview, which picks
 * the web feedback flow or the native rider review. bind must run before any click, since
 * openReview reads the fields it sets.
 */
package com.renretix.orderstatus.view.adapter.orderscarousel

import android.content.Context
import android.view.View
import com.renretix.commons.flows.feedback.FeedbackFlows
import com.renretix.commons.flows.reviews.ReviewFlows
import com.renretix.orderstatus.R
import com.renretix.orderstatus.businesslogic.handlers.placeholder.OrderStatusPlaceholder
import com.renretix.orderstatus.databinding.OrderStatusCardRiderReviewBinding
import com.renretix.orderstatus.extensions.getResourceId
import com.renretix.orderstatus.extensions.getSurveyId
import com.renretix.orderstatus.extensions.isFeedbackSurveyEnabled
import com.renretix.orderstatus.services.dtos.Order
import com.renretix.orderstatus.utils.helper.OrderStatusFlagState
import kotlin.LazyThreadSafetyMode
import kotlin.lazy

class RiderReviewCardViewHolder(
    private val binding: OrderStatusCardRiderReviewBinding,
    isFullSize: Boolean,
) : OrderCardViewHolder(binding, isFullSize), View.OnClickListener {

    /**
     * Resolved from Koin on first access only; NONE skips locking, so all access should come from
     * one thread.
     */
    private val orderStatusPlaceholder: OrderStatusPlaceholder
        by lazy(LazyThreadSafetyMode.NONE) {
            getKoin().get(OrderStatusPlaceholder::class)
        }

    private val reviewFlows: ReviewFlows
        by lazy(LazyThreadSafetyMode.NONE) {
            getKoin().get(ReviewFlows::class)
        }

    private val feedbackFlows: FeedbackFlows
        by lazy(LazyThreadSafetyMode.NONE) {
            getKoin().get(FeedbackFlows::class)
        }

    private var orderId: Long = 0
    /**
     * Reused across bound orders: bind overwrites survey, resource and origin, and openReview sets
     * or removes preselected before each use.
     */
    private var dataMap: HashMap<String, String> = HashMap()
    private var isFeedbackSurvey: Boolean = false

    override fun bind(order: Order) {
        orderId = order.id
        dataMap[PARAM_SURVEY] = order.getSurveyId().toString()
        dataMap[PARAM_RESOURCE] = order.getResourceId().toString()
        dataMap[PARAM_ORIGIN] = ORIGIN
        isFeedbackSurvey = order.isFeedbackSurveyEnabled()
        binding.tvRiderReviewTitle.text =
                orderStatusPlaceholder.getRiderReviewTitle(order.riderName)
        binding.tvVendorName.text = order.vendor
        binding.clRiderReviewCard.setOnClickListener(this)
        binding.ivThumbsUp.setOnClickListener(this)
        binding.ivThumbsDown.setOnClickListener(this)
        binding.executePendingBindings()
    }

    override fun onClick(v: View?) {
        // A null view is ignored, and ids other than the three below do nothing.
        v ?: return
        when (v.id) {
            R.id.cl_rider_review_card -> openReview(v.context, ReviewFlows.PolarRating.NO_SELECTED)
            R.id.iv_thumbs_up -> openReview(v.context, ReviewFlows.PolarRating.POSITIVE)
            R.id.iv_thumbs_down -> openReview(v.context, ReviewFlows.PolarRating.NEGATIVE)
        }
    }

    private fun openReview(context: Context, reviewValue: ReviewFlows.PolarRating) {
        setPreselectedValue(reviewValue.value)
        // The web flow needs both the global flag and this order's survey flag; otherwise the
        // native review gets the id and rating directly.
        if (OrderStatusFlagState.isFeedbackWebReviewForRider && isFeedbackSurvey) {
            feedbackFlows.goToFeedbackWebReview(context, dataMap)
        } else {
            reviewFlows.goToRiderReview(context, orderId, reviewValue)
        }
    }

    private fun setPreselectedValue(preselected: Int) {
        // If value is 2, the entry becomes {"thumb":"2"}; a tap on the card body removes it so an
        // earlier thumb does not carry over.
        if (preselected != ReviewFlows.PolarRating.NO_SELECTED.value) {
            dataMap[PARAM_PRESELECTED] = "{\"thumb\":\"" + preselected + "\"}"
        } else {
            dataMap.remove(PARAM_PRESELECTED)
        }
    }

    companion object {
        private const val ORIGIN = "blueCard:rider"
        private const val PARAM_PRESELECTED = "preselected"
        private const val PARAM_SURVEY = "survey"
        private const val PARAM_RESOURCE = "resource"
        private const val PARAM_ORIGIN = "origin"
    }
}
