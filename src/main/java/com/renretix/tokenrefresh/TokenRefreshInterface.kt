package com.renretix.tokenrefresh

import com.renretix.models.results.TokenRefreshResult
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The token service of the legacy connection layer: a fresh API token for the app.
 */
interface TokenRefreshInterface {

    @GET("apiToken")
    fun getToken(@Query("appParamId") appParamId: String?): Observable<TokenRefreshResult>
}
