/*
 * Picks the adapter for service methods that return Single<ApiResponse<T>>. Other return types
 * yield null, Single of another type or of a raw ApiResponse throws, and T becomes the body type.
 */
package io.parking.core.data.api

import io.reactivex.Single
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.CallAdapter
import retrofit2.Retrofit

class SingleCallAdapterFactory : CallAdapter.Factory() {

    override fun get(type: Type?, annotations: Array<Annotation>?, retrofit: Retrofit?): CallAdapter<*, *>? {
        val cl = getRawType(type)

        if (cl != Single::class.java) {
            return null
        }

        // A raw Single with no type argument fails this cast with ClassCastException.
        val t = getParameterUpperBound(0, type as ParameterizedType)
        val responseType = getRawType(t)
        if (responseType != ApiResponse::class.java) {
            throw IllegalArgumentException("type must be a resource")
        }

        if (t !is ParameterizedType) {
            throw IllegalArgumentException("resource must be parametrized")
        }

        val bodyType = getParameterUpperBound(0, t)

        return SingleCallAdapter<Any>(bodyType)
    }
}
