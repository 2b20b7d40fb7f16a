/*
 * Declares the Retrofit call for autocomplete suggestions and returns the raw Response, so callers
 * can check its status.
 */
package com.galrotra.search.network

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/** The autocomplete service (R.string.autocomplete_api_url). */
interface AutocompleteApi {
    /**
     * Retrofit leaves null arguments out of the query string; limit is always sent.
     */
    @GET("autocomplete")
    suspend fun getAutocompleteSuggestions(
        @Query("limit") limit: Int,
        @Query("q") query: String?,
        @Query("scope") scope: String?,
        @Query("states") states: String?,
        @Query("near") nearTile: String?,
    ): Response<AutocompleteResponse>
}
