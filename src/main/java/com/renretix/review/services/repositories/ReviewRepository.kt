/*
 * Callback access to an order's survey: fetch it by order and type, or save the answers. Failures
 * arrive as a ServiceError through onError.
 */
package com.renretix.review.services.repositories

import com.renretix.models.errors.ServiceError
import com.renretix.review.businesslogic.entities.ReviewResult
import com.renretix.review.businesslogic.entities.Survey

interface ReviewRepository {
    fun getSurvey(orderId: Long, type: String, onError: (ServiceError) -> Unit, onSuccess: (Survey) -> Unit)

    fun saveReview(orderId: Long, reviewResult: ReviewResult, onError: (ServiceError) -> Unit, onSuccess: () -> Unit)
}
