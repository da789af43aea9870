package com.renretix.services.pizzapizzamanager

import android.os.AsyncTask
import com.renretix.di.java.PeyaKoinJavaComponent
import com.renretix.models.results.PizzaPizzaProductResult
import com.renretix.services.core.ServiceTaskCallback
import com.renretix.services.core.connection.ConnectionManagerProvider
import java.net.HttpURLConnection

/**
 * Fetches a Pizza Pizza product's options (param: product id) off the main thread; the callback
 * gets them, or onFail when the service did not answer.
 */
@Suppress("DEPRECATION")
class PizzaPizzaProductTask : AsyncTask<Any, Void, PizzaPizzaProductResult?>() {

    private var callback: ServiceTaskCallback<PizzaPizzaProductResult>? = null

    fun setCallback(callback: ServiceTaskCallback<PizzaPizzaProductResult>) {
        this.callback = callback
    }

    @Suppress("TooGenericExceptionCaught")
    override fun doInBackground(vararg params: Any?): PizzaPizzaProductResult? = try {
        PeyaKoinJavaComponent.get(ConnectionManagerProvider::class.java).menuPPConnectionManager
            .getProduct(params[0] as Long).apply { responseCode = HttpURLConnection.HTTP_OK }
    } catch (e: Exception) {
        null
    }

    override fun onPostExecute(result: PizzaPizzaProductResult?) {
        if (result != null) callback?.onSuccess(result) else callback?.onFail()
    }
}
