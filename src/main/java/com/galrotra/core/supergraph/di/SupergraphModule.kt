/*
 * Wires the supergraph stack into the Hilt singleton graph. A base ApolloClient carrying the
 * server URL and authorization is wrapped by a second, unqualified client. That client adds a SQL
 * normalized cache, keyed by the cache-key specifications, plus automatic persisted queries, and
 * it is the client handed to the cache-key extractor and the SupergraphClient. Saved queries live
 * in a separate Room database behind the saved-query manager, which also backs the stale-query use
 * case. The SupergraphClient joins the configured client, the manager and the WorkManager-backed
 * scheduler.
 */
package com.galrotra.core.supergraph.di

import android.content.Context
import androidx.room.Room
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.cache.normalized.api.NormalizedCacheFactory
import com.apollographql.apollo.cache.normalized.normalizedCache
import com.apollographql.apollo.cache.normalized.sql.SqlNormalizedCacheFactory
import com.apollographql.apollo.network.okHttpClient
import androidx.work.WorkManager
import com.galrotra.core.coroutines.DefaultDispatcher
import com.galrotra.core.supergraph.ApolloSupergraphClient
import com.galrotra.core.supergraph.CacheKeySpecification
import com.galrotra.core.supergraph.DelegatingCacheKeyGenerator
import com.galrotra.core.supergraph.DelegatingCacheResolver
import com.galrotra.core.supergraph.SavedQueryScheduler
import com.galrotra.core.supergraph.SavedQuerySchedulerConfig
import com.galrotra.core.supergraph.SupergraphClient
import com.galrotra.core.supergraph.cache.ApolloCacheKeyExtractor
import com.galrotra.core.supergraph.cache.CacheKeyExtractor
import com.galrotra.core.supergraph.data.SavedQueryDatabase
import com.galrotra.core.supergraph.data.DefaultSavedQueryManager
import com.galrotra.core.supergraph.data.DefaultSavedQueryScheduler
import com.galrotra.core.supergraph.data.SavedQueryManager
import com.galrotra.core.supergraph.data.localdatasource.cachkeyreference.RoomCacheKeyReferenceLocalDataSource
import com.galrotra.core.supergraph.data.localdatasource.savedquery.RoomSavedQueryLocalDataSource
import com.galrotra.core.supergraph.data.usecase.DefaultGetStaleQueriesByPriorityUseCase
import com.galrotra.core.supergraph.data.usecase.GetStaleQueriesByPriorityUseCase
import com.galrotra.galrotra.R
import com.galrotra.galrotra.dagger.modules.interceptors.AuthorizationInterceptor
import com.galrotra.core.supergraph.KnowledgeGraphCacheKeySpecification
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Provider
import javax.inject.Qualifier
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.datetime.Clock
import okhttp3.OkHttpClient

/**
 * Marks the plain ApolloClient (server URL only) that provideConfiguredApolloClient builds on.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class BaseApolloClient

/**
 * Bindings marked Singleton are built once per process. The base client's server URL is therefore
 * read from preferences once, and a changed preference takes effect only after a restart.
 */
@Module
@InstallIn(SingletonComponent::class)
object SupergraphModule {
    /**
     * The server address is the supergraph_server_url string resource, so each build or flavour
     * can point at its own endpoint; a supergraph on this machine that the employee preferences
     * name takes its place. Its requests (subscriptions too) carry the signed-in member's
     * authorization, as the REST clients' do.
     */
    @Provides
    @Singleton
    @BaseApolloClient
    internal fun provideBaseApolloClient(
        @ApplicationContext context: Context,
        okHttpClient: OkHttpClient,
        authorizationInterceptor: AuthorizationInterceptor,
    ): ApolloClient = ApolloClient.Builder()
        .okHttpClient(okHttpClient.newBuilder().addInterceptor(authorizationInterceptor).build())
        .serverUrl(
            context.getSharedPreferences(context.getString(R.string.pref_employee_shared_preferences_name), Context.MODE_PRIVATE)
                .getString(context.getString(R.string.pref_employee_local_supergraph_server), null)
                ?: context.getString(R.string.supergraph_server_url),
        )
        .build()

    /**
     * Unscoped, so each injection builds a fresh list. The list order is the order in which
     * generators and resolvers reach the delegating implementations.
     */
    @Provides
    internal fun provideCacheKeySpecifications(): List<CacheKeySpecification> =
        listOf(KnowledgeGraphCacheKeySpecification)

    @Provides
    @Singleton
    internal fun provideNormalizedCacheFactory(
        @ApplicationContext context: Context,
    ): NormalizedCacheFactory {
        // A database file separate from the saved-query Room database, holding Apollo's normalized
        // records; the singleton scope keeps one factory for it.
        return SqlNormalizedCacheFactory(
            context = context,
            name = "SupergraphNormalizedCache.db",
        )
    }

    @Provides
    @Singleton
    internal fun provideOfflineQueryDatabase(
        @ApplicationContext context: Context,
    ): SavedQueryDatabase {
        // fallbackToDestructiveMigration means a schema version change with no migration drops and
        // recreates the tables, losing every saved query and cache-key reference.
        return Room.databaseBuilder(
            context,
            SavedQueryDatabase::class.java,
            "offline_queries.db"
        ).fallbackToDestructiveMigration().build()
    }

    /**
     * Unqualified, so this is the ApolloClient that every plain ApolloClient injection receives;
     * the base client is reachable only through its qualifier. JvmSuppressWildcards keeps the
     * parameter type as List of CacheKeySpecification rather than a wildcard type, so it matches
     * the list binding above.
     */
    @Provides
    @Singleton
    internal fun provideConfiguredApolloClient(
        @BaseApolloClient apolloClient: ApolloClient,
        normalizedCacheFactory: NormalizedCacheFactory,
        cacheKeySpecifications: @JvmSuppressWildcards List<CacheKeySpecification>,
    ): ApolloClient {
        // newBuilder keeps the base client's network setup and authorization and adds the cache
        // and persisted-query settings on top. Both delegate lists are mapped from the same
        // specification list, and map preserves order. With persisted queries on by default,
        // requests send a query hash first and fall back to the full document when the server does
        // not know the hash.
        return apolloClient.newBuilder()
            .normalizedCache(
                normalizedCacheFactory = normalizedCacheFactory,
                cacheKeyGenerator = DelegatingCacheKeyGenerator(
                    delegates = cacheKeySpecifications.map { it.generator },
                ),
                cacheResolver = DelegatingCacheResolver(
                    resolvers = cacheKeySpecifications.map { it.resolver },
                ),
            )
            .autoPersistedQueries(
                enableByDefault = true,
            )
            .build()
    }

    /**
     * Unscoped, so each injection gets a new config.
     */
    @Provides
    internal fun provideSavedQuerySchedulerConfig(): SavedQuerySchedulerConfig {
        // Every field takes the config's default value.
        return SavedQuerySchedulerConfig()
    }

    /**
     * Receives the configured, cache-enabled ApolloClient. Unscoped, so each injection creates a
     * new extractor.
     */
    @Provides
    internal fun provideCacheKeyExtractor(
        apolloClient: ApolloClient,
    ): CacheKeyExtractor {
        return ApolloCacheKeyExtractor(
            apolloClient = apolloClient,
        )
    }

    /**
     * Unscoped; each new use-case instance reads through the singleton saved-query manager.
     */
    @Provides
    internal fun provideGetStaleQueriesByPriorityUseCase(
        savedQueryManager: SavedQueryManager,
    ): GetStaleQueriesByPriorityUseCase {
        return DefaultGetStaleQueriesByPriorityUseCase(
            savedQueryManager = savedQueryManager,
        )
    }

    /** Saved queries and their cache-key references live in the saved-query database. */
    @Provides
    @Singleton
    internal fun provideSavedQueryManager(
        database: Provider<SavedQueryDatabase>,
        cacheKeyExtractor: CacheKeyExtractor,
        @DefaultDispatcher defaultDispatcher: CoroutineDispatcher,
    ): SavedQueryManager = DefaultSavedQueryManager(
        savedQueryLocalDataSource = RoomSavedQueryLocalDataSource(database, defaultDispatcher),
        cacheKeyReferenceLocalDataSource = RoomCacheKeyReferenceLocalDataSource(database, defaultDispatcher),
        cacheKeyExtractor = cacheKeyExtractor,
        clock = Clock.System,
    )

    /**
     * WorkManager.getInstance requires WorkManager to be initialised for the application. Because
     * the binding is a singleton, the instance is fetched once.
     */
    @Provides
    @Singleton
    internal fun provideSavedQueryScheduler(
        config: SavedQuerySchedulerConfig,
        @ApplicationContext context: Context,
    ): SavedQueryScheduler = DefaultSavedQueryScheduler(config, WorkManager.getInstance(context))

    /**
     * Public, unlike the other providers here. As a singleton, every consumer shares one client,
     * and with it one manager and one scheduler.
     */
    @Provides
    @Singleton
    fun provideSupergraphClient(
        apolloClient: ApolloClient,
        savedQueryManager: SavedQueryManager,
        scheduler: SavedQueryScheduler,
        @DefaultDispatcher defaultDispatcher: CoroutineDispatcher,
    ): SupergraphClient {
        // The dispatcher comes from the same DefaultDispatcher binding that is given to the
        // saved-query data sources.
        return ApolloSupergraphClient(
            apolloClient = apolloClient,
            savedQueryManager = savedQueryManager,
            scheduler = scheduler,
            defaultDispatcher = defaultDispatcher,
        )
    }
}
