package com.galrotra.galrotra.retrofit

import com.galrotra.galrotra.collections.APIContentCollectionResponse
import retrofit2.Call
import retrofit2.http.GET

/**
 * Content collections (content_collections_url with "v1"). XgpsApiModule adds no call adapter, so
 * only Call is used.
 */
interface CollectionsAPI {
    /** Every collection of the user, with its entities. */
    @GET("?includeEntities=true")
    fun getAllCollections(): Call<List<APIContentCollectionResponse>>
}
