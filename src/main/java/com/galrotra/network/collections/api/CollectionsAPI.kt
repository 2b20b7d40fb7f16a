/*
 * Declares the Retrofit endpoints for content collections: two GET reads and six POST writes that
 * send a JSON request body. Each method returns an unexecuted Call, so nothing goes over the
 * network until the caller runs execute or enqueue. Paths are relative to the Retrofit base URL,
 * and the POST writes return Call<Unit>, so their response bodies are not read.
 */
package com.galrotra.network.collections.api

import com.galrotra.network.collections.models.APIContentCollectionAddEntitiesRequest
import com.galrotra.network.collections.models.APIContentCollectionAddEntityRequest
import com.galrotra.network.collections.models.APIContentCollectionCreateRequest
import com.galrotra.network.collections.models.APIContentCollectionDeleteRequest
import com.galrotra.network.collections.models.APIContentCollectionRemoveEntityRequest
import com.galrotra.network.collections.models.APIContentCollectionResponse
import com.galrotra.network.collections.models.APIContentCollectionUpdateMetadataRequest

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface CollectionsAPI {
    /**
     * "." resolves to the base URL itself, so listing all collections has no path segment of its
     * own.
     */
    @GET(".")
    fun getAllCollections(
        @Query("type") entityTypes: String?,
        @Query("includeEntities") includeEntities: Boolean
    ): Call<List<APIContentCollectionResponse>>

    @GET("collection/{uuid}")
    fun getCollection(@Path("uuid") uuid: String?): Call<APIContentCollectionResponse?>

    /**
     * The create, delete and metadata POST bodies come from the converters in this package, which
     * copy the uuid from the domain Collection's contentItemId.
     */
    @POST("create_content_collection")
    fun createCollection(@Body body: APIContentCollectionCreateRequest?): Call<Unit>

    @POST("delete_content_collection")
    fun deleteCollection(@Body body: APIContentCollectionDeleteRequest?): Call<Unit>

    @POST("update_content_collection_metadata")
    fun updateCollectionMetadata(@Body body: APIContentCollectionUpdateMetadataRequest?): Call<Unit>

    @POST("add_entity")
    fun addEntity(@Body body: APIContentCollectionAddEntityRequest?): Call<Unit>

    @POST("add_entities")
    fun addEntities(@Body body: APIContentCollectionAddEntitiesRequest?): Call<Unit>

    @POST("remove_entity")
    fun removeEntity(@Body body: APIContentCollectionRemoveEntityRequest?): Call<Unit>
}
