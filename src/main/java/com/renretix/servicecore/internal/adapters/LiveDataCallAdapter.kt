/*
 * For each service method Retrofit asks the nested factory for an adapter. It accepts only
 * LiveData<Response<T>> and builds an adapter whose responseType is T, so the converter parses the
 * body as T. adapt then wraps each Call in a LiveData that enqueues the call on its first
 * activation.
 */
package com.renretix.servicecore.internal.adapters

import androidx.lifecycle.LiveData
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.concurrent.atomic.AtomicBoolean
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Lets a service method return LiveData<Response<T>>: the call starts when the LiveData gets its
 * first observer and posts the response (or a failed Response-less null) once.
 */
class LiveDataCallAdapter<R>(private val responseType: Type) : CallAdapter<R, LiveData<Response<R>?>> {

    override fun responseType(): Type = responseType

    override fun adapt(call: Call<R>): LiveData<Response<R>?> = object : LiveData<Response<R>?>() {
        private val started = AtomicBoolean(false)

        override fun onActive() {
            super.onActive()
            // Only the first activation enqueues; a later observer gets the value LiveData already
            // holds instead of a second request.
            if (started.compareAndSet(false, true)) {
                call.enqueue(object : Callback<R> {
                    // postValue works from any thread, whichever executor runs the callback.
                    override fun onResponse(call: Call<R>, response: Response<R>) = postValue(response)
                    // Only transport failures post null; an HTTP error status still arrives
                    // through onResponse as a Response.
                    override fun onFailure(call: Call<R>, throwable: Throwable) = postValue(null)
                })
            }
        }
    }

    class LiveDataCallAdapterFactory : CallAdapter.Factory() {
        override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
            // Returning null lets Retrofit try the next factory.
            if (getRawType(returnType) != LiveData::class.java) return null
            val observableType = getParameterUpperBound(0, returnType as ParameterizedType)
            // A raw LiveData<Response> without a type argument fails here with
            // IllegalArgumentException.
            require(getRawType(observableType) == Response::class.java && observableType is ParameterizedType) {
                "LiveData must hold a retrofit2.Response<T>"
            }
            // Example: LiveData<Response<User>> gives responseType User.
            return LiveDataCallAdapter<Any>(getParameterUpperBound(0, observableType))
        }
    }
}
