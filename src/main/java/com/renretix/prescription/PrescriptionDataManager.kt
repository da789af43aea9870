/*
 * Sends a cart's prescription photo as a multipart upload and reports the outcome through the
 * three Callback methods. postPrescription first builds the Retrofit request from
 * PrescriptionInterface, then hands the call to the connection manager, which runs it and reports
 * back. The caller keeps the returned Disposable to cancel the upload.
 */
package com.renretix.prescription

import com.renretix.services.core.ServiceInfo
import com.renretix.services.core.connection.ConnectionCallback
import com.renretix.services.core.connection.ConnectionError
import com.renretix.services.core.connection.ConnectionManager
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import okhttp3.MultipartBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

/**
 * Sends a pharmacy order's prescription photo, attached to the cart it belongs to.
 */
class PrescriptionDataManager(private val connectionManager: ConnectionManager<PrescriptionResult, PrescriptionInterface>) {

    /**
     * The screen that started the upload; exactly one of these methods is called for each
     * postPrescription that gets past building the request.
     */
    interface Callback {
        fun onPostPrescriptionSuccess(result: PrescriptionResult?)
        /**
         * Receives no ConnectionError, so every service failure looks alike to the screen.
         */
        fun onPostPrescriptionFailed()
        /** The request could not be built. */
        fun onDataManagerFail()
    }

    /**
     * Building the request may throw any exception, so the broad catch below is needed.
     */
    @Suppress("TooGenericExceptionCaught")
    fun postPrescription(callback: Callback, cartGuid: String, photo: MultipartBody.Part): Disposable? {
        val request = try {
            connectionManager.createRequest(PrescriptionInterface::class.java)
        } catch (e: Exception) {
            // When the request cannot be built, the screen hears onDataManagerFail and the caller
            // gets null instead of a Disposable.
            callback.onDataManagerFail()
            return null
        }
        // Returns the connection manager's subscription for this upload.
        return connectionManager.executeService(request.postPrescription(cartGuid, photo), object : ConnectionCallback<PrescriptionResult> {
            override fun serviceDidSuccess(result: PrescriptionResult) = callback.onPostPrescriptionSuccess(result)

            override fun serviceDidFail(connectionError: ConnectionError) = callback.onPostPrescriptionFailed()
        })
    }

    /**
     * Gives the connection manager the service's name and base address for createRequest.
     */
    @ServiceInfo(name = "Prescription", url = "https://mobile-api.food-orders.example/mobile/v3/")
    interface PrescriptionInterface {
        /**
         * Sends the photo as one multipart part; cartGuid fills the {cartGuid} segment of the
         * path.
         */
        @Multipart
        @POST("carts/{cartGuid}/prescription")
        fun postPrescription(@Path("cartGuid") cartGuid: String, @Part photo: MultipartBody.Part): Observable<PrescriptionResult>
    }
}
