/*
 * Koin bindings for the review screen. Factories build a new instance on each request, the deep
 * link handler is a single instance, and ReviewViewModel is bound as a view model. Dependencies
 * fetched by get() must come from other loaded modules, or resolution fails when they are first
 * requested.
 */
package com.renretix.review.di

import com.renretix.commons.flows.reviews.ReviewFlows
import com.renretix.review.businesslogic.tracking.ReviewTracking
import com.renretix.review.businesslogic.viewmodels.ReviewViewModel
import com.renretix.review.commons.FlowImpl
import com.renretix.review.deeplinks.ReviewDeepLinkHandler
import com.renretix.review.services.repositories.ReviewRepository
import com.renretix.review.services.repositories.ReviewRepositoryImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val reviewModule = module {
    factory<ReviewFlows> { FlowImpl(feedbackFlows = get()) }
    factory<ReviewRepository> { ReviewRepositoryImpl(apiClient = get(), apiManager = get()) }
    factory { ReviewTracking() }
    single { ReviewDeepLinkHandler() }
    viewModel {
        ReviewViewModel(
            reviewRepository = get(),
            reviewTracking = get(),
            helpCenterFlows = get(),
        )
    }
}
