/*
 * Retrofit endpoints for the document list and for the user's acceptance state: fetching documents
 * not yet accepted, and posting the ids the user accepted.
 */
package io.parking.core.data.termsconditions

import androidx.lifecycle.LiveData

import io.reactivex.Single

import io.parking.core.data.api.ApiResponse

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface TermsAndConditionsService {

    /**
     * Request body for postAccepted, carrying the accepted document ids.
     */
    data class AcceptedDocs(val documentIds: List<String>)

    @GET("/v1/parking/documents")
    fun getDocuments(): LiveData<ApiResponse<List<TermsAndConditions>>>

    @GET("v1/parking/users/acceptance")
    fun getUnacceptedDocumentsAsync(): Single<List<TermsAndConditions>>

    @POST("v1/parking/users/acceptance")
    fun postAccepted(@Body acceptedDocs: AcceptedDocs): Single<List<String>>
}
