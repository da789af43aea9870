/*
 * Registers Koin factory definitions for the shop detail feature, so each injection builds a fresh
 * instance. The API client is built from the shared ApiClient, ApiManager and ServiceErrorManager.
 * The repository receives that client through get(), so both must resolve from the same Koin
 * graph.
 */
package com.renretix.shopdetail.di

import com.renretix.servicecore.apiclients.manager.ApiManager
import com.renretix.servicecore.erros.ServiceErrorManager
import com.renretix.servicecore.internal.core.ApiClient
import com.renretix.shopdetail.cells.feedbackbutton.FeedbackButtonTracking
import com.renretix.shopdetail.cells.feedbackbutton.FeedbackButtonViewModel
import com.renretix.shopdetail.cells.feedbackbutton.FeedbackOptionAdapter
import com.renretix.shopdetail.repositories.RestaurantDetailRepository
import com.renretix.shopdetail.repositories.RestaurantDetailRepositoryImpl
import com.renretix.shopdetail.services.apiclient.RestaurantDetailApiClient
import com.renretix.shopdetail.services.apiclient.RestaurantDetailApiClientImpl
import org.koin.core.module.Module

/**
 * Typed as a receiver lambda on Module, so it registers nothing until it is invoked on a Module.
 */
internal val foodShopDetailModule: Module.() -> Unit = {
    factory<RestaurantDetailApiClient> {
        RestaurantDetailApiClientImpl(get<ApiClient>(), get<ApiManager>(), get<ServiceErrorManager>())
    }
    factory<RestaurantDetailRepository> { RestaurantDetailRepositoryImpl(get()) }
    factory { FeedbackButtonViewModel() }
    factory { FeedbackButtonTracking() }
    factory { FeedbackOptionAdapter() }
}
