/*
 * Wires the layer management service as singletons: one LmsRemoteDataSource and one LmsCache feed
 * LMSRepository, and that same repository is handed to StylesheetRepository and LmsClient, so
 * every consumer sees one in-memory user state.
 */
package galrotra.layermanagementservice.api.di

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import galrotra.layermanagementservice.api.LmsClient
import galrotra.layermanagementservice.api.network.LmsRemoteDataSource
import galrotra.layermanagementservice.api.repository.LMSRepository
import galrotra.layermanagementservice.api.repository.LmsCache
import galrotra.layermanagementservice.api.repository.StylesheetRepository
import galrotra.layermanagementservice.api.split.LMSSplitProvider
import java.io.File
import javax.inject.Singleton
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import org.json.JSONObject

/**
 * Builds the layer management service from what the app supplies: its HTTP client ([LmsHttpClient]), the service
 * address ([LmsBaseUrl]), the rollout phase ([LMSSplitProvider]) and the tag rule ([LmsTagShouldBeActive]).
 */
@Module
@InstallIn(SingletonComponent::class)
object LmsModule {
    /**
     * Cached documents and pending choices live in an "lms" folder under app-private files;
     * LmsCache.clear deletes that whole folder on sign-out.
     */
    @Provides
    @Singleton
    fun provideLmsCache(@ApplicationContext context: Context): LmsCache = LmsCache(File(context.filesDir, "lms"))

    /**
     * Each request path (user-layers, stylesheet, user-layers/state) is appended to the base URL's
     * path.
     */
    @Provides
    @Singleton
    fun provideLmsRemoteDataSource(@LmsHttpClient client: OkHttpClient, @LmsBaseUrl baseUrl: HttpUrl): LmsRemoteDataSource =
        LmsRemoteDataSource(client, baseUrl)

    @Provides
    @Singleton
    fun provideLmsRepository(
        remote: LmsRemoteDataSource,
        cache: LmsCache,
        @LmsTagShouldBeActive shouldTagBeActive: @JvmSuppressWildcards (String, JSONObject) -> Boolean,
    ): LMSRepository = LMSRepository(remote, cache, shouldTagBeActive)

    /**
     * Gets the same remote and cache singletons and the shared LMSRepository.
     */
    @Provides
    @Singleton
    fun provideStylesheetRepository(remote: LmsRemoteDataSource, cache: LmsCache, lmsRepository: LMSRepository): StylesheetRepository =
        StylesheetRepository(remote, cache, lmsRepository)

    /**
     * LmsClient reads the rollout phase from the split provider and routes legacy carry-over
     * through the shared repository.
     */
    @Provides
    @Singleton
    fun provideLmsClient(splitProvider: LMSSplitProvider, lmsRepository: LMSRepository): LmsClient =
        LmsClient(splitProvider, lmsRepository)
}
