/*
 * Implements ReviewRepository on ReviewApi. Each call has apiClient create the API, starts the
 * request, and hands the Deferred to apiManager, which routes failure to onError and the result to
 * onSuccess.
 */
package com.renretix.review.services.repositories

import com.renretix.models.errors.ServiceError
import com.renretix.review.businesslogic.entities.ReviewResult
import com.renretix.review.businesslogic.entities.Survey
import com.renretix.review.services.apiclient.ReviewApi
import com.renretix.servicecore.apiclients.manager.ApiManager
import com.renretix.servicecore.internal.core.ApiClient

class ReviewRepositoryImpl(
    private val apiClient: ApiClient,
    private val apiManager: ApiManager
) : ReviewRepository {

    override fun getSurvey(orderId: Long, type: String, onError: (ServiceError) -> Unit, onSuccess: (Survey) -> Unit) {
        // apiClient.create runs on every request; no API instance is kept in a field.
        val survey = apiClient.create(ReviewApi::class, ReviewApi::getSurveyAsync).getSurveyAsync(orderId, type)
        apiManager.call(survey, onError) { onSuccess(it) }
    }

    override fun saveReview(orderId: Long, reviewResult: ReviewResult, onError: (ServiceError) -> Unit, onSuccess: () -> Unit) {
        val saved = apiClient.create(ReviewApi::class, ReviewApi::saveReviewAsync).saveReviewAsync(orderId, reviewResult)
        // The response body is dropped, so the success callback takes no value.
        apiManager.call(saved, onError) { onSuccess() }
    }
}
