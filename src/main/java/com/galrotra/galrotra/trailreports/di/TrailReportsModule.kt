/*
 * Wires trail-report networking and on-device storage into Hilt's application component. It
 * provides the GraphQL trail-report client on the IO dispatcher and one database behind both the
 * user-report and photo repositories. It also provides the offline-submit work manager, the
 * add-report repository and the photo-upload use case.
 */
package com.galrotra.galrotra.trailreports.di

import android.content.Context
import androidx.work.WorkManager
import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.galrotra.retrofit.graphql.GraphQLClient
import com.galrotra.galrotra.trailreports.addtrailreport.AddTrailReportRepository
import com.galrotra.galrotra.trailreports.data.ApolloTrailReportClient
import com.galrotra.galrotra.trailreports.domain.SaveAndEnqueuePhotoUploadUseCase
import com.galrotra.galrotra.trailreports.domain.SaveReportPhotosUseCase
import com.galrotra.galrotra.trailreports.offline.SubmitReportOfflineWorkManager
import com.galrotra.galrotra.trailreports.upload.UploadReportPhotosWorkManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import galrotra.userreports.data.ReportPhotosRepositoryImpl
import galrotra.userreports.data.UserReportsDatabase
import galrotra.userreports.data.UserReportsRepository
import galrotra.userreports.data.UserReportsRepositoryImpl
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/** The trail-report client on the supergraph, its calls on the IO dispatcher; the reports and photos kept on the device. */
@Module
@InstallIn(SingletonComponent::class)
object TrailReportsModule {
    /**
     * This is unscoped, so each injection builds a new client around the injected GraphQLClient.
     */
    @Provides
    fun provideApolloTrailReportClient(graphQLClient: GraphQLClient): ApolloTrailReportClient =
        ApolloTrailReportClient(graphQLClient, Dispatchers.IO)

    /**
     * There is one database per application, shared by the report and photo repositories below.
     */
    @Provides
    @Singleton
    fun provideUserReportsDatabase(@ApplicationContext context: Context) = UserReportsDatabase(context)

    /**
     * This is a singleton, so the interface binding and the offline work manager both receive this
     * same instance.
     */
    @Provides
    @Singleton
    fun provideUserReportsRepositoryImpl(database: UserReportsDatabase) = UserReportsRepositoryImpl(database, Dispatchers.IO)

    /**
     * Exposes the singleton impl under its interface; the binding itself is unscoped but always
     * returns that one instance.
     */
    @Provides
    fun provideUserReportsRepository(impl: UserReportsRepositoryImpl): UserReportsRepository = impl

    @Provides
    @Singleton
    fun provideReportPhotosRepositoryImpl(database: UserReportsDatabase) = ReportPhotosRepositoryImpl(database)

    /**
     * It takes the impl type directly rather than the interface, along with the application's
     * injected CoroutineScope.
     */
    @Provides
    @Singleton
    fun provideSubmitReportOfflineWorkManager(@ApplicationContext context: Context, reports: UserReportsRepositoryImpl, scope: CoroutineScope) =
        SubmitReportOfflineWorkManager(WorkManager.getInstance(context), reports, scope)

    /**
     * This is a singleton, so the repository's queueing flag is shared app-wide and
     * enqueueSubmitOfflineTrailReports is called at most once per component.
     */
    @Provides
    @Singleton
    fun provideAddTrailReportRepository(
        client: ApolloTrailReportClient,
        connectivityUtils: ConnectivityUtils,
        reports: UserReportsRepository,
        workManager: SubmitReportOfflineWorkManager,
    ) = AddTrailReportRepository(client, connectivityUtils, reports, workManager)

    /**
     * This is unscoped, so each injection builds a fresh use case, save step and upload work
     * manager; the save step and the use case both get the IO dispatcher.
     */
    @Provides
    fun provideSaveAndEnqueuePhotoUploadUseCase(@ApplicationContext context: Context, photos: ReportPhotosRepositoryImpl) =
        SaveAndEnqueuePhotoUploadUseCase(SaveReportPhotosUseCase(photos, Dispatchers.IO), UploadReportPhotosWorkManager(WorkManager.getInstance(context)), Dispatchers.IO)
}
