/*
 * Adapts a Retrofit Call into a LiveData that starts the request when it first gains an active
 * observer and posts the outcome as an ApiResponse. HTTP responses are wrapped together with the
 * error parser, and transport failures are wrapped from their throwable. The result stays cached,
 * so observers that attach later receive it without a new request.
 */
package io.parking.core.data.api

import androidx.lifecycle.LiveData
import java.lang.reflect.Type
import java.util.concurrent.atomic.AtomicBoolean
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response

class LiveDataCallAdapter<R>(
        private val responseType: Type,
        private val errorParser: ErrorParser = BasicErrorParser()
) : CallAdapter<R, LiveData<ApiResponse<R>>> {

    override fun responseType(): Type = responseType

    override fun adapt(call: Call<R>): LiveData<ApiResponse<R>> {
        return object : LiveData<ApiResponse<R>>() {

            /**
             * Held per LiveData instance, so going inactive and active again does not enqueue the
             * same call twice.
             */
            var started = AtomicBoolean(false)

            override fun onActive() {
                super.onActive()

                // Enqueue the call only once, on the first activation
                if (started.compareAndSet(false, true)) {
                    call.enqueue(object : Callback<R> {
                        override fun onResponse(call: Call<R>, response: Response<R>) {
                            postValue(ApiResponse(response, errorParser = errorParser))
                        }

                        override fun onFailure(call: Call<R>, throwable: Throwable) {
                            postValue(ApiResponse<R>(throwable))
                        }
                    })
                }
            }
        }
    }
}
