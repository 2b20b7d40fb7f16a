/*
 * Wires the sharing feature into the app-wide Hilt graph. It binds the offline sharing contract to
 * the nearby implementation and builds two Retrofit clients that share the authenticated OkHttp
 * client but differ in base URL. It also picks a folder action button generator for the app's
 * vertical and assembles the delete and save use cases from smaller ones. The two Retrofit
 * providers repeat the same JSON setup, so a change to decoding rules has to be made in both.
 */
package com.galrotra.galrotra.sharing.di

import com.galrotra.galrotra.dagger.modules.Authenticated
import android.content.Context
import com.galrotra.core.coroutines.DefaultDispatcher
import com.galrotra.core.coroutines.IODispatcher
import com.galrotra.data.sharing.SharingApi
import com.galrotra.galrotra.R
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.account.usecases.FetchAccountInfoUseCase
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.content.common.buttons.BackcountryFolderActionButtonListGenerator
import com.galrotra.galrotra.content.common.buttons.FolderActionButtonListGenerator
import com.galrotra.galrotra.content.common.buttons.HuntFolderActionButtonListGenerator
import com.galrotra.galrotra.content.common.buttons.OffroadFolderActionButtonListGenerator
import com.galrotra.galrotra.sharing.data.api.referral.ReferralApi
import com.galrotra.galrotra.sharing.offline.data.OfflineSharingManager
import com.galrotra.galrotra.sharing.offline.data.nearby.NearbySharingManager
import com.galrotra.galrotra.sharing.offline.domain.usecases.DecodePayloadUseCase
import com.galrotra.galrotra.sharing.offline.domain.usecases.EncodePayloadUseCase
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.galrotra.sharing.domain.usecases.storage.DeleteShareableCollectionsUseCase
import com.galrotra.galrotra.sharing.domain.usecases.storage.DeleteShareableContentUseCase
import com.galrotra.galrotra.sharing.domain.usecases.storage.DeleteShareableMarkupsUseCase
import com.galrotra.galrotra.sharing.domain.usecases.storage.DeleteShareableRoutesUseCase
import com.galrotra.galrotra.sharing.domain.usecases.storage.SaveShareableContentUseCase
import com.galrotra.galrotra.sharing.domain.usecases.SavePayloadUseCase
import com.galrotra.galrotra.sync.Synchronizer
import com.usercreatedcontent.domain.repository.ContentItemRepository
import com.galrotra.galrotra.utils.handleVerticalSpecificBehavior
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * Each provider builds a new instance on every call, so how widely an instance is shared is left
 * to the caller; the nearby sharing manager is the one exception: one for the app, so what the
 * screen that starts nearby sharing receives reaches the main screen, which shows it.
 */
@Module
@InstallIn(SingletonComponent::class)
object SharingModule {

    /**
     * Callers that ask for OfflineSharingManager receive a NearbySharingManager. Its arguments are
     * positional and both dispatchers have the same type, so swapping the default and IO
     * dispatchers here would still compile and would run work on the wrong pool.
     */
    @Provides
    @Singleton
    fun provideOfflineSharingManager(
        @ApplicationContext context: Context,
        scope: CoroutineScope,
        moshi: Moshi,
        encodePayloadUseCase: EncodePayloadUseCase,
        decodePayloadUseCase: DecodePayloadUseCase,
        fetchAccountInfoUseCase: FetchAccountInfoUseCase,
        @DefaultDispatcher defaultDispatcher: CoroutineDispatcher,
        @IODispatcher ioDispatcher: CoroutineDispatcher
    ): OfflineSharingManager =
        NearbySharingManager(
            context,
            scope,
            moshi,
            encodePayloadUseCase,
            decodePayloadUseCase,
            fetchAccountInfoUseCase,
            defaultDispatcher,
            ioDispatcher
        )

    @Provides
    fun provideSharingApi(
        @Authenticated okHttpClient: OkHttpClient,
        apiDatasource: APIDatasource,
        @ApplicationContext context: Context
    ): SharingApi {
        // The server_url resource is a format string filled with the API environment and the
        // version segment "v1". Retrofit requires the result to end in a slash, or baseUrl throws
        // IllegalArgumentException.
        val url = context.getString(R.string.server_url, apiDatasource.apiEnvironment, "v1")
        // Response fields that the SharingApi models do not declare are skipped instead of failing
        // the whole decode.
        val json = Json { ignoreUnknownKeys = true }
        val contentType = "application/json; charset=UTF8".toMediaType()
        return Retrofit.Builder()
            .baseUrl(url)
            .client(okHttpClient)
            .addConverterFactory(json.asConverterFactory(contentType))
            .build()
            .create(SharingApi::class.java)
    }

    @Provides
    fun provideReferralMapperApi(
        @Authenticated okHttpClient: OkHttpClient,
        apiDatasource: APIDatasource,
        @ApplicationContext context: Context
    ): ReferralApi {
        // The referral host is read as-is, with no environment or version substituted, unlike the
        // sharing API; a local API server named in the employee settings serves it. The referee is
        // the signed-in member, whose authorization the request carries.
        val url = apiDatasource.localServer?.toString() ?: context.getString(R.string.referral_mapping_url)
        // Decoding is set up exactly as for the sharing API, so extra response fields are ignored
        // here too; keep the two in step.
        val json = Json { ignoreUnknownKeys = true }
        val contentType = "application/json; charset=UTF8".toMediaType()
        return Retrofit.Builder()
            .baseUrl(url)
            .client(okHttpClient)
            .addConverterFactory(json.asConverterFactory(contentType))
            .build()
            .create(ReferralApi::class.java)
    }

    /**
     * The subscription is read when a generator is built, not later, and because this provider is
     * unscoped each injection reads it again. A null subscription counts as not free tier, because
     * only isBasic() returning true yields true.
     */
    @Provides
    fun provideActionButtonListGenerator(viewerRepository: ViewerRepository): FolderActionButtonListGenerator {
        // handleVerticalSpecificBehavior decides which of the four factories runs. The third and
        // fourth both build the Backcountry generator, so those two cases behave the same.
        return handleVerticalSpecificBehavior(
            { HuntFolderActionButtonListGenerator(isFreeTierAccount = viewerRepository.subscription?.isBasic() == true) },
            { OffroadFolderActionButtonListGenerator(isFreeTierAccount = viewerRepository.subscription?.isBasic() == true) },
            { BackcountryFolderActionButtonListGenerator(isFreeTierAccount = viewerRepository.subscription?.isBasic() == true) },
            { BackcountryFolderActionButtonListGenerator(isFreeTierAccount = viewerRepository.subscription?.isBasic() == true) }
        )
    }

    /**
     * Only the collections step is built here, directly from the markup and content repositories
     * plus the synchronizer. The markup and route steps come from the graph, and the three are
     * passed in that order.
     */
    @Provides
    fun provideDeleteShareableContentUseCase(
        wrapperMarkupRepository: WrapperMarkupRepository,
        contentItemRepository: ContentItemRepository,
        synchronizer: Synchronizer,
        deleteShareableMarkups: DeleteShareableMarkupsUseCase,
        deleteShareableRoutes: DeleteShareableRoutesUseCase,
    ): DeleteShareableContentUseCase = DeleteShareableContentUseCase(
        DeleteShareableCollectionsUseCase(wrapperMarkupRepository, contentItemRepository, synchronizer),
        deleteShareableMarkups,
        deleteShareableRoutes,
    )

    /**
     * The payload saver receives only the content saver, so every save a payload triggers goes
     * through SaveShareableContentUseCase.
     */
    @Provides
    fun provideSavePayloadUseCase(saveShareableContent: SaveShareableContentUseCase): SavePayloadUseCase =
        SavePayloadUseCase(saveShareableContent)
}
