package com.galrotra.galrotra.retrofit

import com.galrotra.search.response.elasticsearch.APIElasticSearchResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * The search service (search_url), built by XgpsApiModule with COMMON_GSON and RxJava2.
 */
interface SearchAPI {
    /**
     * Searches with the given query parameters (type, bbox, q, size...). Retrofit rejects a null
     * value in the map when the call is built, so the Single fails with IllegalArgumentException.
     */
    @GET("search")
    fun search(@QueryMap params: Map<String, String?>): Single<APIElasticSearchResponse>
}
