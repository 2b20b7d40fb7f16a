/*
 * Tells Hilt, at application scope, how to build the user-created-content data sources and their
 * helpers from the injected database, DAOs and API clients. Each markup kind's local source gets
 * the database, its own DAO and the ContentItemDao, while photos use their DAO alone. Photo access
 * chains: PhotoDao feeds PhotoDataSource, which feeds PhotoRepository, which feeds
 * GetApiMarkupForUccItem, which the content remote source takes beside the routes and markups
 * APIs. Every provider except provideGetApiMarkupForUccItem is a singleton, so each dependent
 * receives the same instance.
 */
package com.galrotra.usercreatedcontent.data.di

import com.galrotra.core.supergraph.SupergraphClient
import com.galrotra.graphql.UccGraphqlRepository
import com.galrotra.network.collections.api.CollectionsAPI
import com.galrotra.network.markups.api.MarkupsAPI
import com.galrotra.network.markups.converters.GetApiMarkupForUccItem
import com.galrotra.network.photos.api.PhotosAPI
import com.galrotra.network.routes.api.RoutesAPI
import com.galrotra.usercreatedcontent.data.localdata.datasource.AreaDataSourceImpl
import com.galrotra.usercreatedcontent.data.localdata.datasource.CollectionDataSourceImpl
import com.galrotra.usercreatedcontent.data.localdata.datasource.ContentItemDataSourceImpl
import com.galrotra.usercreatedcontent.data.localdata.datasource.LineDataSourceImpl
import com.galrotra.usercreatedcontent.data.localdata.datasource.PhotoDataSourceImpl
import com.galrotra.usercreatedcontent.data.localdata.datasource.RouteDataSourceImpl
import com.galrotra.usercreatedcontent.data.localdata.datasource.TrackDataSourceImpl
import com.galrotra.usercreatedcontent.data.localdata.datasource.WaypointDataSourceImpl
import com.galrotra.usercreatedcontent.data.localdata.db.UserCreatedContentDatabase
import com.galrotra.usercreatedcontent.data.localdata.db.area.AreaDao
import com.galrotra.usercreatedcontent.data.localdata.db.collection.CollectionDao
import com.galrotra.usercreatedcontent.data.localdata.db.contentitem.ContentItemDao
import com.galrotra.usercreatedcontent.data.localdata.db.line.LineDao
import com.galrotra.usercreatedcontent.data.localdata.db.photos.PhotoDao
import com.galrotra.usercreatedcontent.data.localdata.db.route.RouteDao
import com.galrotra.usercreatedcontent.data.localdata.db.track.TrackDao
import com.galrotra.usercreatedcontent.data.localdata.db.waypoint.WaypointDao
import com.galrotra.usercreatedcontent.data.remotedata.UserCreatedCollectionRemoteDataSourceImpl
import com.galrotra.usercreatedcontent.data.remotedata.UserCreatedContentRemoteDataSourceImpl
import com.galrotra.usercreatedcontent.data.remotedata.UserCreatedPhotosRemoteDataSourceImpl
import com.galrotra.usercreatedcontent.data.repository.localdatasource.AreaDataSource
import com.galrotra.usercreatedcontent.data.repository.localdatasource.CollectionDataSource
import com.galrotra.usercreatedcontent.data.repository.localdatasource.ContentItemDataSource
import com.galrotra.usercreatedcontent.data.repository.localdatasource.LineDataSource
import com.galrotra.usercreatedcontent.data.repository.localdatasource.PhotoDataSource
import com.galrotra.usercreatedcontent.data.repository.localdatasource.RouteDataSource
import com.galrotra.usercreatedcontent.data.repository.localdatasource.TrackDataSource
import com.galrotra.usercreatedcontent.data.repository.localdatasource.WaypointDataSource
import com.galrotra.usercreatedcontent.data.repository.remotedatasource.UserCreatedCollectionRemoteDataSource
import com.galrotra.usercreatedcontent.data.repository.remotedatasource.UserCreatedContentRemoteDataSource
import com.galrotra.usercreatedcontent.data.repository.remotedatasource.UserCreatedPhotosRemoteDataSource
import com.galrotra.repository.PhotoRepositoryImpl
import com.usercreatedcontent.domain.repository.PhotoRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * The user-created-content data sources and the photo repository: local ones over the Room database and its DAOs (from
 * [ContentItemDataModule]), remote ones over the markups, routes, collections and photos APIs,
 * and the GraphQL calls the sync workers make.
 */
@Module
@InstallIn(SingletonComponent::class)
class UccDataSourceModule {
    /**
     * Argument order differs from the other local sources: the DAO is passed before the database
     * here.
     */
    @Singleton
    @Provides
    fun provideContentItemDataSource(db: UserCreatedContentDatabase, dao: ContentItemDao): ContentItemDataSource =
        ContentItemDataSourceImpl(dao, db)

    /**
     * Takes the ContentItemDao beside its own DAO; the track, line, area, route and collection
     * sources below get the same three kinds of input in the same order.
     */
    @Singleton
    @Provides
    fun provideWaypointDataSource(db: UserCreatedContentDatabase, dao: WaypointDao, items: ContentItemDao): WaypointDataSource =
        WaypointDataSourceImpl(db, dao, items)

    @Singleton
    @Provides
    fun provideTrackDataSource(db: UserCreatedContentDatabase, dao: TrackDao, items: ContentItemDao): TrackDataSource =
        TrackDataSourceImpl(db, dao, items)

    @Singleton
    @Provides
    fun provideLineDataSource(db: UserCreatedContentDatabase, dao: LineDao, items: ContentItemDao): LineDataSource =
        LineDataSourceImpl(db, dao, items)

    @Singleton
    @Provides
    fun provideAreaDataSource(db: UserCreatedContentDatabase, dao: AreaDao, items: ContentItemDao): AreaDataSource =
        AreaDataSourceImpl(db, dao, items)

    @Singleton
    @Provides
    fun provideRouteDataSource(db: UserCreatedContentDatabase, dao: RouteDao, items: ContentItemDao): RouteDataSource =
        RouteDataSourceImpl(db, dao, items)

    @Singleton
    @Provides
    fun provideCollectionDataSource(db: UserCreatedContentDatabase, dao: CollectionDao, items: ContentItemDao): CollectionDataSource =
        CollectionDataSourceImpl(db, dao, items)

    /**
     * Needs neither the database nor the ContentItemDao, unlike the other local sources.
     */
    @Singleton
    @Provides
    fun providePhotoDataSource(dao: PhotoDao): PhotoDataSource = PhotoDataSourceImpl(dao)

    /**
     * The only repository this module builds; UccRepositoryModule hands it to
     * PhotoMarkupSynchronizer, so both photo paths share one repository over one PhotoDataSource.
     */
    @Singleton
    @Provides
    fun providePhotoRepository(photoDataSource: PhotoDataSource): PhotoRepository = PhotoRepositoryImpl(photoDataSource)

    /**
     * Unscoped, so Hilt builds a new converter for each injection; the singleton remote source
     * below keeps the one it received first.
     */
    @Provides
    fun provideGetApiMarkupForUccItem(photoRepository: PhotoRepository): GetApiMarkupForUccItem =
        GetApiMarkupForUccItem(photoRepository)

    /**
     * Combines the routes and markups APIs, built in UccRepositoryModule, with the markup
     * converter; RouteRepository and the markup and route synchronizers all receive this single
     * instance.
     */
    @Singleton
    @Provides
    fun provideUserCreatedContentRemoteDataSource(
        routesAPI: RoutesAPI,
        markupsAPI: MarkupsAPI,
        getApiMarkupForUccItem: GetApiMarkupForUccItem,
    ): UserCreatedContentRemoteDataSource = UserCreatedContentRemoteDataSourceImpl(routesAPI, markupsAPI, getApiMarkupForUccItem)

    /**
     * Collections and photos have separate remote sources, each wrapping its own API alone.
     */
    @Singleton
    @Provides
    fun provideUserCreatedCollectionRemoteDataSource(collectionsAPI: CollectionsAPI): UserCreatedCollectionRemoteDataSource =
        UserCreatedCollectionRemoteDataSourceImpl(collectionsAPI)

    /**
     * FetchCloudinarySignatureUseCase in UccRepositoryModule is built over this source.
     */
    @Singleton
    @Provides
    fun provideUserCreatedPhotosRemoteDataSource(photosAPI: PhotosAPI): UserCreatedPhotosRemoteDataSource =
        UserCreatedPhotosRemoteDataSourceImpl(photosAPI)

    /**
     * Wraps the injected supergraph client, the same binding UccRepositoryModule gives the event
     * API.
     */
    @Singleton
    @Provides
    fun provideUccGraphqlRepository(supergraphClient: SupergraphClient): UccGraphqlRepository =
        UccGraphqlRepository(supergraphClient)
}
