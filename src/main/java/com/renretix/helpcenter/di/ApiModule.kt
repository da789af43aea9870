package com.renretix.helpcenter.di

import com.renretix.helpcenter.services.apiclient.HelpCenterApi
import com.renretix.servicecore.internal.core.ApiClient
import org.koin.dsl.module

/**
 * The help-center service client, built by the app's ApiClient from HelpCenterApi's annotations.
 */
val apiModule = module {
    factory { get<ApiClient>().create(HelpCenterApi::class, HelpCenterApi::getHelpCenterUrl) }
}
