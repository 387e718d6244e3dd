/*
 * Adapts a Retrofit Call into an RxJava Single of ApiResponse, and each subscription performs a
 * request. HTTP responses, including error statuses, are emitted wrapped with the error parser.
 * Transport failures surface through onError instead of as an ApiResponse.
 */
package io.parking.core.data.api

import io.reactivex.Single
import java.lang.reflect.Type
import java.util.concurrent.atomic.AtomicBoolean
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response

class SingleCallAdapter<R>(
        private val responseType: Type,
        private val errorParser: ErrorParser = BasicErrorParser()
) : CallAdapter<R, Single<ApiResponse<R>>> {

    override fun responseType(): Type = responseType

    override fun adapt(call: Call<R>): Single<ApiResponse<R>> {
        // Created once per adapted call and shared by every subscription, because a Retrofit Call
        // can be enqueued only once. A retried Single therefore sends a clone.
        val started = AtomicBoolean(false)
        return Single.create { single ->
            // The first subscriber enqueues the call; later subscribers enqueue a clone of it
            (if (started.compareAndSet(false, true)) call else call.clone()).let { target ->
                target.enqueue(object : Callback<R> {
                    override fun onResponse(call: Call<R>, response: Response<R>) {
                        single.onSuccess(ApiResponse(response, errorParser = errorParser))
                    }

                    override fun onFailure(call: Call<R>, t: Throwable) {
                        single.onError(t)
                    }
                })
            }
        }
    }
}
