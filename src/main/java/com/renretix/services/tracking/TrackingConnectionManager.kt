/*
 * Runs the marketing campaign lookup. The given parameters go through TrackingInterface, and
 * executeService passes the result or the error to the callback, which the campaign tracking
 * manager uses to store or skip.
 */
package com.renretix.services.tracking

import com.renretix.models.tracking.TrackingResult
import com.renretix.services.core.connection.ConnectionCallback
import com.renretix.services.core.connection.ConnectionManager
import io.reactivex.disposables.Disposable

class TrackingConnectionManager(private val connectionManager: ConnectionManager<TrackingResult, TrackingInterface>) {

    /**
     * The caller owns the returned Disposable and can dispose it to cancel the request.
     */
    fun invokeGetTrackingInfo(params: Map<String, String>, callback: ConnectionCallback<TrackingResult>): Disposable {
        val request = connectionManager.createRequest(TrackingInterface::class.java)
        // params is sent as the query map as given, one query parameter per entry.
        return connectionManager.executeService(request.getTrackingInfo(params), callback)
    }
}
