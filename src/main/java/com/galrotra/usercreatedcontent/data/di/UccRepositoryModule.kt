/*
 * Supplies Hilt, at application scope, the API clients that UccDataSourceModule's remote sources
 * need, then the repositories, use cases and synchronizers built on those sources. The
 * collections, markups, routes and photos APIs share the authenticated OkHttpClient and take a
 * base URL formatted from a string resource with the API environment and "v1"; toHttpUrl throws
 * IllegalArgumentException if the formatted string is not a valid URL. Repositories and
 * synchronizers share one singleton SyncWorkManager, and UccSyncOrchestrator ties the collections,
 * markup and route synchronizers together. Providers without @Singleton give a new object per
 * injection.
 */
package com.galrotra.usercreatedcontent.data.di

import android.content.Context
import androidx.work.WorkManager
import com.galrotra.core.coroutines.DefaultDispatcher
import com.galrotra.core.coroutines.IODispatcher
import com.galrotra.core.supergraph.SupergraphClient
import com.galrotra.galrotra.R
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.dagger.modules.Authenticated
import com.galrotra.network.collections.api.CollectionsAPI
import com.galrotra.network.di.UserCreatedContentNetworkModule
import com.galrotra.network.markups.api.MarkupsAPI
import com.galrotra.network.photos.api.PhotosAPI
import com.galrotra.network.routes.api.RoutesAPI
import com.galrotra.repository.AreaRepositoryImpl
import com.galrotra.repository.CollectionRepositoryImpl
import com.galrotra.repository.ContentItemRepositoryImpl
import com.galrotra.repository.LineRepositoryImpl
import com.galrotra.repository.RouteRepositoryImpl
import com.galrotra.repository.TrackRepositoryImpl
import com.galrotra.repository.WaypointRepositoryImpl
import com.galrotra.sync.SyncWorkManager
import com.galrotra.sync.UccEventCheckerUtility
import com.galrotra.sync.UccSyncOrchestratorImpl
import com.galrotra.sync.collections.CollectionsSynchronizerImpl
import com.galrotra.sync.markups.MarkupSynchronizerImpl
import com.galrotra.sync.markups.UpsertUccMarkupsUseCase
import com.galrotra.sync.photo.FetchCloudinarySignatureUseCase
import com.galrotra.sync.photo.PhotoMarkupDownloadManagerV2Impl
import com.galrotra.sync.photo.PhotoMarkupSynchronizer
import com.galrotra.sync.routes.RouteSynchronizerImpl
import com.galrotra.sync.synchronizers.CollectionsSynchronizer
import com.galrotra.sync.synchronizers.MarkupSynchronizer
import com.galrotra.sync.synchronizers.RouteSynchronizer
import com.galrotra.usercreatedcontent.data.repository.localdatasource.AreaDataSource
import com.galrotra.usercreatedcontent.data.repository.localdatasource.CollectionDataSource
import com.galrotra.usercreatedcontent.data.repository.localdatasource.ContentItemDataSource
import com.galrotra.usercreatedcontent.data.repository.localdatasource.LineDataSource
import com.galrotra.usercreatedcontent.data.repository.localdatasource.RouteDataSource
import com.galrotra.usercreatedcontent.data.repository.localdatasource.TrackDataSource
import com.galrotra.usercreatedcontent.data.repository.localdatasource.WaypointDataSource
import com.galrotra.usercreatedcontent.data.repository.remotedatasource.UserCreatedCollectionRemoteDataSource
import com.galrotra.usercreatedcontent.data.repository.remotedatasource.UserCreatedContentRemoteDataSource
import com.galrotra.usercreatedcontent.data.repository.remotedatasource.UserCreatedPhotosRemoteDataSource
import com.galrotra.usercreatedcontentevents.UserCreatedContentEventManager
import com.galrotra.usercreatedcontentevents.UserCreatedContentEventManagerConfig
import com.galrotra.usercreatedcontentevents.data.api.UserCreatedContentEventApiGraphQL
import com.usercreatedcontent.domain.repository.AreaRepository
import com.usercreatedcontent.domain.repository.CollectionRepository
import com.usercreatedcontent.domain.repository.ContentItemRepository
import com.usercreatedcontent.domain.repository.LineRepository
import com.usercreatedcontent.domain.repository.PhotoRepository
import com.usercreatedcontent.domain.repository.RouteRepository
import com.usercreatedcontent.domain.repository.TrackRepository
import com.usercreatedcontent.domain.repository.WaypointRepository
import com.usercreatedcontent.domain.sync.UccSyncOrchestrator
import com.usercreatedcontent.domain.usecase.GetUccDomainObjectForContentItemUseCase
import com.usercreatedcontent.domain.sync.photo.PhotoMarkupDownloadManagerV2
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineDispatcher
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import javax.inject.Singleton

/**
 * The user-created-content repositories over the data sources of [UccDataSourceModule], the
 * WorkManager queue their writes go through, and the markup and route synchronizers.
 */
@Module
@InstallIn(SingletonComponent::class)
class UccRepositoryModule {
    /** The collections endpoint (content-collections v1) on the app's REST server, over the signed-in user's client. */
    @Singleton
    @Provides
    fun provideCollectionsAPI(
        @Authenticated okHttpClient: OkHttpClient,
        apiDatasource: APIDatasource,
        @ApplicationContext context: Context,
    ): CollectionsAPI = UserCreatedContentNetworkModule.providesCollectionsAPI(
        okHttpClient,
        context.getString(R.string.content_collections_url, apiDatasource.apiEnvironment, "v1").toHttpUrl(),
    )

    /** The markups endpoint (v1) on the app's REST server, over the signed-in user's client. */
    @Singleton
    @Provides
    fun provideMarkupsAPI(
        @Authenticated okHttpClient: OkHttpClient,
        apiDatasource: APIDatasource,
        @ApplicationContext context: Context,
    ): MarkupsAPI = UserCreatedContentNetworkModule.providesMarkupsAPI(
        okHttpClient,
        context.getString(R.string.server_url, apiDatasource.apiEnvironment, "v1").toHttpUrl(),
    )

    /** The routes endpoint (v1) on the app's REST server, over the signed-in user's client. */
    @Singleton
    @Provides
    fun provideRoutesAPI(
        @Authenticated okHttpClient: OkHttpClient,
        apiDatasource: APIDatasource,
        @ApplicationContext context: Context,
    ): RoutesAPI = UserCreatedContentNetworkModule.providesRoutesAPI(
        okHttpClient,
        context.getString(R.string.server_url, apiDatasource.apiEnvironment, "v1").toHttpUrl(),
    )

    /**
     * The photos endpoint (v1: photos, cloudinary/signature) on the app's REST server, as XgpsAPI reaches it: the
     * signed-in user's client and the environment's server_url (the server signs only photos its user posted).
     */
    @Singleton
    @Provides
    fun providePhotosAPI(
        @Authenticated okHttpClient: OkHttpClient,
        apiDatasource: APIDatasource,
        @ApplicationContext context: Context,
    ): PhotosAPI = UserCreatedContentNetworkModule.providePhotosAPI(
        okHttpClient,
        context.getString(R.string.server_url, apiDatasource.apiEnvironment, "v1").toHttpUrl(),
    )

    /**
     * Unscoped: each injection gets a new use case over the singleton photos remote source, whose
     * API is built above.
     */
    @Provides
    fun provideFetchCloudinarySignatureUseCase(remoteDataSource: UserCreatedPhotosRemoteDataSource): FetchCloudinarySignatureUseCase =
        FetchCloudinarySignatureUseCase(remoteDataSource)

    /** The UCC event subscription with its default settings (no debug logging). */
    @Provides
    fun provideUserCreatedContentEventManagerConfig(): UserCreatedContentEventManagerConfig =
        UserCreatedContentEventManagerConfig()

    /**
     * Unscoped: each injection wraps the shared supergraph client in a new event API.
     */
    @Provides
    fun provideUserCreatedContentEventApiGraphQL(supergraphClient: SupergraphClient): UserCreatedContentEventApiGraphQL =
        UserCreatedContentEventApiGraphQL(supergraphClient)

    /**
     * One instance shared by every repository here and every synchronizer except
     * PhotoMarkupSynchronizer; WorkManager.getInstance returns the process-wide WorkManager for
     * the context.
     */
    @Singleton
    @Provides
    fun provideSyncWorkManager(@ApplicationContext context: Context): SyncWorkManager =
        SyncWorkManager(WorkManager.getInstance(context))

    /**
     * Passed to the waypoint, track, line and area repositories only; content items, collections
     * and routes get no event checker.
     */
    @Singleton
    @Provides
    fun provideUccEventCheckerUtility(uccEventManager: UserCreatedContentEventManager): UccEventCheckerUtility =
        UccEventCheckerUtility(uccEventManager)

    /**
     * Content items and, below, collections get just their local source and the sync queue.
     */
    @Singleton
    @Provides
    fun provideContentItemRepository(dataSource: ContentItemDataSource, syncWorkManager: SyncWorkManager): ContentItemRepository =
        ContentItemRepositoryImpl(dataSource, syncWorkManager)

    /**
     * Waypoint, track, line and area repositories take the same three inputs in the same order:
     * local source, sync queue, event checker.
     */
    @Singleton
    @Provides
    fun provideWaypointRepository(
        dataSource: WaypointDataSource,
        syncWorkManager: SyncWorkManager,
        uccEventChecker: UccEventCheckerUtility,
    ): WaypointRepository = WaypointRepositoryImpl(dataSource, syncWorkManager, uccEventChecker)

    @Singleton
    @Provides
    fun provideTrackRepository(
        dataSource: TrackDataSource,
        syncWorkManager: SyncWorkManager,
        uccEventChecker: UccEventCheckerUtility,
    ): TrackRepository = TrackRepositoryImpl(dataSource, syncWorkManager, uccEventChecker)

    @Singleton
    @Provides
    fun provideLineRepository(
        dataSource: LineDataSource,
        syncWorkManager: SyncWorkManager,
        uccEventChecker: UccEventCheckerUtility,
    ): LineRepository = LineRepositoryImpl(dataSource, syncWorkManager, uccEventChecker)

    @Singleton
    @Provides
    fun provideAreaRepository(
        dataSource: AreaDataSource,
        syncWorkManager: SyncWorkManager,
        uccEventChecker: UccEventCheckerUtility,
    ): AreaRepository = AreaRepositoryImpl(dataSource, syncWorkManager, uccEventChecker)

    @Singleton
    @Provides
    fun provideCollectionRepository(dataSource: CollectionDataSource, syncWorkManager: SyncWorkManager): CollectionRepository =
        CollectionRepositoryImpl(dataSource, syncWorkManager)

    /**
     * The only repository here given the remote content source as well as its local one.
     */
    @Singleton
    @Provides
    fun provideRouteRepository(
        dataSource: RouteDataSource,
        remoteDataSource: UserCreatedContentRemoteDataSource,
        syncWorkManager: SyncWorkManager,
    ): RouteRepository = RouteRepositoryImpl(dataSource, remoteDataSource, syncWorkManager)

    /**
     * Unscoped: each injection gets a new use case over the six singleton repositories.
     */
    @Provides
    fun provideGetUccDomainObjectForContentItemUseCase(
        waypointRepository: WaypointRepository,
        trackRepository: TrackRepository,
        lineRepository: LineRepository,
        areaRepository: AreaRepository,
        routeRepository: RouteRepository,
        collectionRepository: CollectionRepository,
    ): GetUccDomainObjectForContentItemUseCase = GetUccDomainObjectForContentItemUseCase(
        waypointRepository, trackRepository, lineRepository, areaRepository, routeRepository, collectionRepository,
    )

    /**
     * Works on the four markup data sources directly rather than on repositories, so it holds no
     * SyncWorkManager or event checker; routes and collections are not part of it.
     */
    @Provides
    fun provideUpsertUccMarkupsUseCase(
        areaDataSource: AreaDataSource,
        lineDataSource: LineDataSource,
        trackDataSource: TrackDataSource,
        waypointDataSource: WaypointDataSource,
    ): UpsertUccMarkupsUseCase = UpsertUccMarkupsUseCase(areaDataSource, lineDataSource, trackDataSource, waypointDataSource)

    /**
     * A separate manager from SyncWorkManager but over the same process-wide WorkManager instance.
     */
    @Singleton
    @Provides
    fun providePhotoMarkupDownloadManagerV2(@ApplicationContext context: Context): PhotoMarkupDownloadManagerV2 =
        PhotoMarkupDownloadManagerV2Impl(WorkManager.getInstance(context))

    /**
     * Runs on the IO dispatcher, while the markup and route synchronizers below take the default
     * dispatcher; it reaches photos through the PhotoRepository built in UccDataSourceModule.
     */
    @Singleton
    @Provides
    fun providePhotoMarkupSynchronizer(
        @IODispatcher ioDispatcher: CoroutineDispatcher,
        downloadManager: PhotoMarkupDownloadManagerV2,
        photoRepository: PhotoRepository,
    ): PhotoMarkupSynchronizer = PhotoMarkupSynchronizer(ioDispatcher, downloadManager, photoRepository)

    /**
     * Gets the area, line, track and waypoint sources both directly and inside
     * UpsertUccMarkupsUseCase; that use case is unscoped but built only once here because this
     * synchronizer is a singleton. Arguments pass to MarkupSynchronizerImpl by position in the
     * order of this function's parameters.
     */
    @Singleton
    @Provides
    fun provideMarkupSynchronizer(
        areaDataSource: AreaDataSource,
        @DefaultDispatcher defaultDispatcher: CoroutineDispatcher,
        contentItemDataSource: ContentItemDataSource,
        lineDataSource: LineDataSource,
        remoteDataSource: UserCreatedContentRemoteDataSource,
        photoMarkupSynchronizer: PhotoMarkupSynchronizer,
        syncWorkManager: SyncWorkManager,
        upsertUccMarkupsUseCase: UpsertUccMarkupsUseCase,
        trackDataSource: TrackDataSource,
        waypointDataSource: WaypointDataSource,
    ): MarkupSynchronizer = MarkupSynchronizerImpl(
        areaDataSource, defaultDispatcher, contentItemDataSource, lineDataSource, remoteDataSource,
        photoMarkupSynchronizer, syncWorkManager, upsertUccMarkupsUseCase, trackDataSource, waypointDataSource,
    )

    /**
     * Same inputs as the markup synchronizer minus the markup sources, photo synchronizer and
     * upsert use case, with the route source in their place.
     */
    @Singleton
    @Provides
    fun provideRouteSynchronizer(
        routeDataSource: RouteDataSource,
        @DefaultDispatcher defaultDispatcher: CoroutineDispatcher,
        contentItemDataSource: ContentItemDataSource,
        remoteDataSource: UserCreatedContentRemoteDataSource,
        syncWorkManager: SyncWorkManager,
    ): RouteSynchronizer = RouteSynchronizerImpl(routeDataSource, defaultDispatcher, contentItemDataSource, remoteDataSource, syncWorkManager)

    /**
     * Unlike the markup and route synchronizers, works through CollectionRepository rather than a
     * local data source, together with the collections remote source.
     */
    @Singleton
    @Provides
    fun provideCollectionsSynchronizer(
        remoteDataSource: UserCreatedCollectionRemoteDataSource,
        syncWorkManager: SyncWorkManager,
        collectionRepository: CollectionRepository,
    ): CollectionsSynchronizer = CollectionsSynchronizerImpl(remoteDataSource, syncWorkManager, collectionRepository)

    /**
     * All three synchronizers are singletons, so the orchestrator drives the same instances any
     * other injection point receives, with the shared SyncWorkManager.
     */
    @Singleton
    @Provides
    fun provideUccSyncOrchestrator(
        collectionsSynchronizer: CollectionsSynchronizer,
        markupSynchronizer: MarkupSynchronizer,
        routeSynchronizer: RouteSynchronizer,
        syncWorkManager: SyncWorkManager,
    ): UccSyncOrchestrator = UccSyncOrchestratorImpl(collectionsSynchronizer, markupSynchronizer, routeSynchronizer, syncWorkManager)
}
