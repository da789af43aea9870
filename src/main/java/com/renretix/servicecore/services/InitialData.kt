package com.renretix.servicecore.services

import com.renretix.models.apidata.AppInitRequest
import com.renretix.models.results.ApplicationInitResult
import com.renretix.models.results.InitialDataResult
import com.renretix.models.results.TokenRefreshResult
import com.renretix.servicecore.internal.annotations.CacheInfo
import com.renretix.servicecore.internal.annotations.ParseVersion
import com.renretix.servicecore.internal.annotations.ServiceInfo
import com.renretix.servicecore.internal.utils.UrlProvider
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.Deferred
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The app's start services: the API token, app init, the country's initial data and the remote
 * configuration flags. The functions without a Retrofit annotation only carry the service
 * annotations that ApiClient reads for their Deferred twins.
 */
interface InitialData {

    @GET("apiToken")
    @ServiceInfo(type = UrlProvider.Type.WS_GW1)
    @ParseVersion
    fun getToken(
        @Query("appParamId") appParamId: String?,
        @Query("userHash") userHash: String?
    ): Single<TokenRefreshResult>

    @GET("apiToken")
    fun getTokenDeferred(
        @Query("appParamId") appParamId: String?,
        @Query("userHash") userHash: String?
    ): Deferred<TokenRefreshResult>

    @ServiceInfo(type = UrlProvider.Type.WS_GW1)
    @ParseVersion
    @CacheInfo(key = APP_INIT_PATH, isByLocation = false)
    fun getAppInit()

    @POST("appInit")
    fun getAppInitSingle(
        @Query("appParamId") appParamId: String?,
        @Query("userHash") userHash: String?,
        @Body body: AppInitRequest
    ): Single<ApplicationInitResult>

    @POST("appInit")
    fun getAppInitDeferred(
        @Query("appParamId") appParamId: String?,
        @Query("userHash") userHash: String?,
        @Body body: AppInitRequest
    ): Deferred<ApplicationInitResult>

    @GET("initialData")
    @ServiceInfo(type = UrlProvider.Type.WS3)
    @ParseVersion
    fun getInitialData(@Query("countryId") countryId: Long): Deferred<InitialDataResult>

    @GET("initialData")
    @ServiceInfo(type = UrlProvider.Type.WS_GW2)
    @ParseVersion
    fun getInitialNewData(@Query("countryId") countryId: Long): Deferred<InitialDataResult>

    @GET("appConfig")
    @ServiceInfo(type = UrlProvider.Type.WS_GW1)
    @ParseVersion
    fun getAppConfig(@Query("appParamId") appParamId: String?): Observable<AppConfigResult>

    /**
     * The remote flags, by key.
     */
    data class AppConfigResult(val result: Map<String, Boolean> = emptyMap())

    companion object {
        /**
         * The cache key of the last app init answer (served when offline, dropped when the user's
         * data changes).
         */
        const val APP_INIT_PATH = "appInit"
    }
}
