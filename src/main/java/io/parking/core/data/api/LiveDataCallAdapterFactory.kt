/*
 * Picks the adapter for service methods that return LiveData<ApiResponse<T>>. Other return types
 * yield null, so Retrofit can try other factories. LiveData of anything else, or of a raw
 * ApiResponse, is rejected.
 */
package io.parking.core.data.api

import androidx.lifecycle.LiveData
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.CallAdapter
import retrofit2.Retrofit

class LiveDataCallAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != LiveData::class.java) {
            return null
        }
        val type = getParameterUpperBound(0, returnType as ParameterizedType)

        if (getRawType(type) != ApiResponse::class.java) {
            throw IllegalArgumentException("type must be a resource")
        }

        if (type !is ParameterizedType) {
            throw IllegalArgumentException("resource must be parametrized")
        }

        // For example, LiveData<ApiResponse<List<String>>> gives List<String> as the body type.
        val bodyType = getParameterUpperBound(0, type)

        return LiveDataCallAdapter<Any>(bodyType)

    }
}
