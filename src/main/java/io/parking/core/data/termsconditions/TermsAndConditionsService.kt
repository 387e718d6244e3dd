package io.parking.core.data.termsconditions

import androidx.lifecycle.LiveData

import e.a.v

import io.parking.core.data.api.ApiResponse

import retrofit2.q.a_2
import retrofit2.q.f_2
import retrofit2.q.m

interface TermsAndConditionsService {

    data class AcceptedDocs(val documentIds: List<String>)

    /**
     * This path has a leading slash and is resolved from the host root, unlike the relative
     * acceptance paths below.
     */
    @f_2("/v1/parking/documents")
    fun getDocuments(): LiveData<ApiResponse<List<TermsAndConditions>>>

    @f_2("v1/parking/users/acceptance")
    fun getUnacceptedDocumentsAsync(): v<List<TermsAndConditions>>

    /**
     * The same path is used to read unaccepted documents and to post accepted ids.
     */
    @m("v1/parking/users/acceptance")
    fun postAccepted(@a_2 acceptedDocs: AcceptedDocs): v<List<String>>
}
