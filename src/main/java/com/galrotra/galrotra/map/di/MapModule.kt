package com.galrotra.galrotra.map.di

import android.content.Context
import com.galrotra.landareas.data.repository.LandAreasRepository
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.core.coroutines.DefaultDispatcher
import com.galrotra.core.coroutines.IODispatcher
import com.galrotra.core.coroutines.MainDispatcher
import com.galrotra.galrotra.R
import com.galrotra.galrotra.account.domain.UserRepository
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.domain.markups.MarkupEventManager
import com.galrotra.galrotra.map.mapbox.MbGalrotraMapPluginFactory
import com.galrotra.galrotra.map.mapboxnext.MapboxFilterExpressions
import com.galrotra.data.offline.OfflineMapRepository
import com.galrotra.galrotra.performance.impl.TracerImpl
import com.galrotra.location.AreLocationPermissionsGrantedUseCase
import com.galrotra.location.OnXGpsLocationManagerImpl
import com.galrotra.location.compass.CompassHandler
import com.galrotra.location.di.OnxGpsLocationManagerFactory
import com.galrotra.location.map.LocationRepository
import com.galrotra.location.map.MapUserPositionLocationProvider
import com.galrotra.map.MapPluginFactory
import com.galrotra.map.mapbox.FeatureQueryListMapper
import com.galrotra.map.plugins.ActiveLayerFilter
import com.galrotra.performance.api.TraceMetadataProvider
import com.galrotra.performance.api.Tracer
import com.google.firebase.FirebaseApp
import com.google.firebase.perf.metrics.Trace
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * What the map views are built with: the Mapbox map's plugins, layer filters, feature-query mapper
 * and style URL, the user's position (location repository, compass) and the performance tracer.
 */
@Module
@InstallIn(SingletonComponent::class)
object MapModule {

    @Provides
    internal fun provideMapPluginFactory(
        send: SendAnalyticsEventUseCase,
        markupEventManager: MarkupEventManager,
        landAreasRepository: LandAreasRepository,
        offlineMapRepository: OfflineMapRepository,
    ): MapPluginFactory = MbGalrotraMapPluginFactory(send, markupEventManager, landAreasRepository, offlineMapRepository)

    /** The user's trail filters on the map's filterable layers (the variant config lists them). */
    @Provides
    @Singleton
    fun provideActiveLayerFilter(): ActiveLayerFilter = MapboxFilterExpressions()

    @Provides
    fun provideFeatureQueryListMapper(
        @ApplicationContext context: Context,
        @DefaultDispatcher defaultDispatcher: CoroutineDispatcher,
    ): FeatureQueryListMapper = FeatureQueryListMapper(context, defaultDispatcher)

    /** The stylesheet the map loads first, for the current API environment. */
    @Provides
    fun provideStyleUrl(@ApplicationContext context: Context, apiDatasource: APIDatasource): HttpUrl =
        context.getString(R.string.map_style_url, apiDatasource.apiEnvironment).toHttpUrl()

    /**
     * Traces go to Firebase Performance and carry the signed-in user's id. Without a Firebase
     * project (no default FirebaseApp) nothing is traced.
     */
    @Provides
    @Singleton
    fun provideTracer(
        @ApplicationContext context: Context,
        userRepository: UserRepository,
        scope: CoroutineScope,
        @IODispatcher ioDispatcher: CoroutineDispatcher,
    ): Tracer {
        if (FirebaseApp.getApps(context).isEmpty()) return UntracedTracer
        return TracerImpl(userRepository, scope, ioDispatcher)
    }

    @Provides
    fun provideAreLocationPermissionsGrantedUseCase(@ApplicationContext context: Context) =
        AreLocationPermissionsGrantedUseCase(context)

    @Provides
    fun provideOnxGpsLocationManagerFactory(
        @IODispatcher ioDispatcher: CoroutineDispatcher,
    ): OnxGpsLocationManagerFactory = object : OnxGpsLocationManagerFactory {
        override fun create(context: Context, updateDistanceMeters: Float, updateTimeMillis: Long) =
            OnXGpsLocationManagerImpl(context, updateDistanceMeters, updateTimeMillis, ioDispatcher)
    }

    @Provides
    @Singleton
    fun provideCompassHandler(
        @ApplicationContext context: Context,
        scope: CoroutineScope,
        gpsLocationManagerFactory: OnxGpsLocationManagerFactory,
        areLocationPermissionsGranted: AreLocationPermissionsGrantedUseCase,
    ): CompassHandler = CompassHandler(context, scope, gpsLocationManagerFactory, areLocationPermissionsGranted)

    /** One provider for every map, so all of them show the same position. */
    @Provides
    @Singleton
    fun provideMapUserPositionLocationProvider(
        locationRepository: LocationRepository,
        compassHandler: CompassHandler,
        @MainDispatcher mainDispatcher: CoroutineDispatcher,
    ): MapUserPositionLocationProvider = MapUserPositionLocationProvider(locationRepository, compassHandler, mainDispatcher)
}

/** The tracer of an app without a Firebase project: named traces are not recorded. */
private object UntracedTracer : Tracer {
    override fun newTrace(traceName: String, metadataProvider: TraceMetadataProvider?): Trace =
        // A detached trace: with no Firebase project it is never sent, but callers may start, annotate and stop it.
        Trace.create(traceName)

    override fun startNewTrace(name: String, traceName: String, vararg attribute: Pair<String, String?>) = Unit

    override fun stopTrace(name: String, vararg attribute: Pair<String, String?>) = Unit

    override fun addAttributes(name: String, vararg attribute: Pair<String, String?>) = Unit
}
