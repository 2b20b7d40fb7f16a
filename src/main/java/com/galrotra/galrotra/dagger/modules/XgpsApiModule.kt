/*
 * Supplies the app's Retrofit service interfaces through Hilt, each bound to a base URL made by
 * formatting a string resource with APIDatasource.apiEnvironment and sometimes a version segment.
 * Gson-based services share the lazily built COMMON_GSON, which carries snake-case field naming,
 * one date format and the custom type adapters, while both Snotel services decode with Moshi. A
 * qualifier on each OkHttpClient parameter chooses which client binding a service uses. Every
 * service except CollectionsAPI also gets the RxJava2 call adapter, and the Snotel base URL can be
 * redirected to APIDatasource.localServer.
 */
package com.galrotra.galrotra.dagger.modules

import android.content.Context
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.galrotra.common.color.RGBAColor
import com.galrotra.common.color.RGBAColorGSONSerializer
import com.galrotra.common.data.EnumByValueAdapter
import com.galrotra.common.map.LayerType
import com.galrotra.common.migration.MarkupPermissions
import com.galrotra.common.migration.MarkupType
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.utils.LayerGroupType
import com.galrotra.galrotra.R
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.basemaps.v2.vector.VectorBasemapIdentifierDeserializer
import com.galrotra.galrotra.basemaps.v2.vector.VectorBasemapIdentifierResponse
import com.galrotra.galrotra.collections.permissions.ContentCollectionPermission
import com.galrotra.galrotra.layers.data.CollectionTypeGsonAdapter
import com.galrotra.galrotra.layers.data.ILayer
import com.galrotra.galrotra.layers.data.ILayerDeserializer
import com.galrotra.galrotra.layers.data.LayerGroupTypeGsonAdapter
import com.galrotra.galrotra.layers.data.LayerTypeGsonAdapter
import com.galrotra.galrotra.markups.APIAttachments
import com.galrotra.galrotra.markups.APIAttachmentsJsonSerializer
import com.galrotra.galrotra.markups.APIMarkupTypeGsonAdapter
import com.galrotra.galrotra.markups.permissions.MarkupPermissionsGSONSerializer
import com.galrotra.galrotra.moshi.adapters.InstantAdapter
import com.galrotra.galrotra.retrofit.CollectionsAPI
import com.galrotra.galrotra.retrofit.SearchAPI
import com.galrotra.galrotra.retrofit.SnotelAPI
import com.galrotra.galrotra.retrofit.TileserverAPI
import com.galrotra.galrotra.retrofit.XgpsAPI
import com.galrotra.galrotra.retrofit.XgpsAPIV2
import com.galrotra.galrotra.sharing.data.api.markups.SharedGrantDataDeserializer
import com.galrotra.galrotra.sharing.data.api.markups.SharedUUIDModel
import com.galrotra.galrotra.utils.constants.CollectionType
import com.galrotra.search.response.ONXPointDeserializer
import com.galrotra.search.response.elasticsearch.APIElasticSearchResponse
import com.galrotra.search.response.elasticsearch.ElasticSearchHitGeometryDeserializer
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * No provider here carries a scope annotation, so Hilt runs a provider again, building a new
 * Retrofit instance, for each injection of its type.
 */
@Module
@InstallIn(SingletonComponent::class)
object XgpsApiModule {
    /**
     * Built on first access by a synchronized lazy and then shared by every Gson converter in this
     * module, so a change here alters the decoding of XgpsAPI, XgpsAPIV2, SearchAPI,
     * CollectionsAPI and TileserverAPI together. registerTypeAdapter matches only the exact
     * declared type, so ILayerDeserializer is used for fields declared as ILayer, not for fields
     * typed as an implementing class.
     */
    val COMMON_GSON: Gson by lazy {
        // With this policy a property named apiEnvironment is read from and written as
        // api_environment unless it carries @SerializedName; the date pattern governs
        // java.util.Date fields handled by Gson's default date adapter.
        GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ")
            .registerTypeAdapter(LayerType::class.java, LayerTypeGsonAdapter())
            .registerTypeAdapter(CollectionType::class.java, CollectionTypeGsonAdapter())
            .registerTypeAdapter(LayerGroupType::class.java, LayerGroupTypeGsonAdapter())
            .registerTypeAdapter(ILayer::class.java, ILayerDeserializer())
            .registerTypeAdapter(ONXPoint::class.java, ONXPointDeserializer())
            .registerTypeAdapter(RGBAColor::class.java, RGBAColorGSONSerializer())
            .registerTypeAdapter(MarkupType::class.java, APIMarkupTypeGsonAdapter())
            .registerTypeAdapter(MarkupPermissions::class.java, MarkupPermissionsGSONSerializer())
            .registerTypeAdapter(ContentCollectionPermission::class.java, EnumByValueAdapter<ContentCollectionPermission>())
            .registerTypeAdapter(APIAttachments::class.java, APIAttachmentsJsonSerializer())
            .registerTypeAdapter(APIElasticSearchResponse.ElasticSearchHit.ElasticSearchHitGeometry::class.java, ElasticSearchHitGeometryDeserializer())
            .registerTypeAdapter(VectorBasemapIdentifierResponse::class.java, VectorBasemapIdentifierDeserializer())
            .registerTypeAdapter(SharedUUIDModel::class.java, SharedGrantDataDeserializer())
            .create()
    }

    @Provides
    fun provideXgpsAPI(@Authenticated okHttpClient: OkHttpClient, apiDatasource: APIDatasource, @ApplicationContext context: Context): XgpsAPI =
        Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(COMMON_GSON))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .baseUrl(context.getString(R.string.server_url, apiDatasource.apiEnvironment, "v1"))
            .client(okHttpClient)
            .build().create(XgpsAPI::class.java)

    /**
     * Differs from provideXgpsAPI only in the "v2" path argument and the interface created, so
     * both share the same converter, call adapter and client.
     */
    @Provides
    fun provideXgpsAPIV2(@Authenticated okHttpClient: OkHttpClient, apiDatasource: APIDatasource, @ApplicationContext context: Context): XgpsAPIV2 =
        Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(COMMON_GSON))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .baseUrl(context.getString(R.string.server_url, apiDatasource.apiEnvironment, "v2"))
            .client(okHttpClient)
            .build().create(XgpsAPIV2::class.java)

    /**
     * Uses Moshi with InstantAdapter rather than COMMON_GSON, so the Gson adapters and the
     * snake-case naming policy do not apply to SnotelAPI responses. A local API server named in the
     * employee settings (APIDatasource.localServer) serves it under v3/.
     */
    @Provides
    fun provideRetrofitSnotel(okHttpClient: OkHttpClient, apiDatasource: APIDatasource, @ApplicationContext context: Context): SnotelAPI =
        Retrofit.Builder()
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(
                MoshiConverterFactory.create(Moshi.Builder().add(InstantAdapter).add(KotlinJsonAdapterFactory()).build())
            )
            .baseUrl(apiDatasource.localServer?.resolve("v3/")?.toString() ?: context.getString(R.string.weather_v3_url, apiDatasource.apiEnvironment))
            .client(okHttpClient)
            .build().create(SnotelAPI::class.java)

    @Provides
    @SnotelCache
    fun provideRetrofitSnotelCache(okHttpClient: OkHttpClient, apiDatasource: APIDatasource, @ApplicationContext context: Context): SnotelAPI =
        Retrofit.Builder()
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(
                MoshiConverterFactory.create(Moshi.Builder().add(InstantAdapter).add(KotlinJsonAdapterFactory()).build())
            )
            .baseUrl(apiDatasource.localServer?.resolve("v3/")?.toString() ?: context.getString(R.string.weather_v3_url, apiDatasource.apiEnvironment))
            .client(okHttpClient)
            .build().create(SnotelAPI::class.java)

    @Provides
    fun provideSearchAPI(@Named("standard") okHttpClient: OkHttpClient, apiDatasource: APIDatasource, @ApplicationContext context: Context): SearchAPI =
        Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(context.getString(R.string.search_url, apiDatasource.apiEnvironment))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(COMMON_GSON))
            .build().create(SearchAPI::class.java)

    /**
     * No RxJava2 call adapter is registered here, so CollectionsAPI methods can only use return
     * types that Retrofit handles without one, such as Call.
     */
    @Provides
    fun provideCollectionsAPI(
        @Named("standard") okHttpClient: OkHttpClient,
        apiDatasource: APIDatasource,
        @ApplicationContext context: Context
    ): CollectionsAPI = Retrofit.Builder()
        .addConverterFactory(GsonConverterFactory.create(COMMON_GSON))
        .baseUrl(context.getString(R.string.content_collections_url, apiDatasource.apiEnvironment, "v1"))
        .client(okHttpClient)
        .build().create(CollectionsAPI::class.java)

    /**
     * Same pattern as SearchAPI, with the "standard" client and tileserver_url formatted with the
     * environment and "v1".
     */
    @Provides
    fun provideTileserverAPI(@Named("standard") okHttpClient: OkHttpClient, apiDatasource: APIDatasource, @ApplicationContext context: Context): TileserverAPI =
        Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(COMMON_GSON))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .baseUrl(context.getString(R.string.tileserver_url, apiDatasource.apiEnvironment, "v1"))
            .client(okHttpClient)
            .build().create(TileserverAPI::class.java)
}
