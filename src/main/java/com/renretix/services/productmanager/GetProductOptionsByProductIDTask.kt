package com.renretix.services.productmanager

import android.os.AsyncTask
import com.renretix.detail.businesslogic.datasource.ProductRemoteDataSource
import com.renretix.detail.entities.network.request.GetProductOptionsRequest
import com.renretix.di.java.PeyaKoinJavaComponent
import com.renretix.models.results.GetProductOptionsByProductIDResult
import com.renretix.services.core.ServiceTaskCallback
import kotlinx.coroutines.runBlocking
import java.net.HttpURLConnection

/**
 * Fetches a product's options (params: product id, shop id) off the main thread; the callback gets
 * them, or onFail when the service did not answer.
 */
@Suppress("DEPRECATION")
class GetProductOptionsByProductIDTask : AsyncTask<Any, Void, GetProductOptionsByProductIDResult?>() {

    private var callback: ServiceTaskCallback<GetProductOptionsByProductIDResult>? = null

    fun setCallback(callback: ServiceTaskCallback<GetProductOptionsByProductIDResult>) {
        this.callback = callback
    }

    override fun doInBackground(vararg params: Any?): GetProductOptionsByProductIDResult? {
        val productId = params[0] as Long
        val shopId = params[1] as Long
        val dataSource = PeyaKoinJavaComponent.get(ProductRemoteDataSource::class.java)
        return runBlocking { dataSource.getOptions(GetProductOptionsRequest(productId, shopId, ALL_OPTIONS)) }
            .data?.apply { responseCode = HttpURLConnection.HTTP_OK }
    }

    override fun onPostExecute(result: GetProductOptionsByProductIDResult?) {
        if (result != null) callback?.onSuccess(result) else callback?.onFail()
    }

    private companion object {
        /** The options service's page size: every option of the product. */
        const val ALL_OPTIONS = "100"
    }
}
