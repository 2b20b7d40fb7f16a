package com.galrotra.galrotra.dagger.modules

import android.content.Context
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.galrotra.galrotra.R
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.dagger.modules.interceptors.AuthorizationInterceptor
import com.galrotra.galrotra.map.interceptors.ONXEnvironmentInterceptor
import com.galrotra.galrotra.retrofit.XgpsAPI
import com.galrotra.galrotra.retrofit.XgpsAPIV2
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The account server's APIs (XgpsAPI, XgpsAPIV2) as XgpsApiModule builds them: server_url with the
 * environment and the version, snake-case JSON with its date format. Stands in while XgpsApiModule
 * is out of the build (its layer, basemap and sharing Gson adapters need the layers.data DBFlow
 * models, which are not in the tree); remove it when XgpsApiModule is in. The client is the base
 * one with the user's token and the environment's server, in ClientModule's order (authorization
 * first, environment last), as ClientModule's authenticated client would give them.
 */
@Module
@InstallIn(SingletonComponent::class)
object AccountApiModule {

    private val GSON: Gson by lazy {
        GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ")
            .create()
    }

    private fun retrofit(
        okHttpClient: OkHttpClient,
        authorizationInterceptor: AuthorizationInterceptor,
        environmentInterceptor: ONXEnvironmentInterceptor,
        baseUrl: String,
    ): Retrofit = Retrofit.Builder()
        .addConverterFactory(GsonConverterFactory.create(GSON))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .baseUrl(baseUrl)
        .client(okHttpClient.newBuilder().addInterceptor(authorizationInterceptor).addInterceptor(environmentInterceptor).build())
        .build()

    @Provides
    fun provideXgpsAPI(
        okHttpClient: OkHttpClient,
        authorizationInterceptor: AuthorizationInterceptor,
        environmentInterceptor: ONXEnvironmentInterceptor,
        apiDatasource: APIDatasource,
        @ApplicationContext context: Context,
    ): XgpsAPI = retrofit(
        okHttpClient, authorizationInterceptor, environmentInterceptor,
        context.getString(R.string.server_url, apiDatasource.apiEnvironment, "v1"),
    ).create(XgpsAPI::class.java)

    @Provides
    fun provideXgpsAPIV2(
        okHttpClient: OkHttpClient,
        authorizationInterceptor: AuthorizationInterceptor,
        environmentInterceptor: ONXEnvironmentInterceptor,
        apiDatasource: APIDatasource,
        @ApplicationContext context: Context,
    ): XgpsAPIV2 = retrofit(
        okHttpClient, authorizationInterceptor, environmentInterceptor,
        context.getString(R.string.server_url, apiDatasource.apiEnvironment, "v2"),
    ).create(XgpsAPIV2::class.java)
}
