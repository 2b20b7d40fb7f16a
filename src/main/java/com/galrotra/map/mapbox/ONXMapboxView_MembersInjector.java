/*
 * Static setters, one per dependency, that write each value straight into a non-private field of
 * ONXMapboxView. They hold no state and check nothing, so they may run in any order. A repeated
 * call replaces the earlier value, and a null argument is stored as it is.
 */
package com.galrotra.map.mapbox;

import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase;
import com.galrotra.core.network.connectivity.ConnectivityUtils;
import com.galrotra.location.map.MapUserPositionLocationProvider;
import com.galrotra.map.MapPluginFactory;
import com.galrotra.map.plugins.ActiveLayerFilter;
import com.galrotra.performance.api.Tracer;

import kotlinx.coroutines.CoroutineDispatcher;

import okhttp3.HttpUrl;

import galrotra.layermanagementservice.api.LmsClient;
import galrotra.layermanagementservice.api.repository.StylesheetRepository;

public final class ONXMapboxView_MembersInjector {
    public static void injectMapPluginFactory(ONXMapboxView oNXMapboxView, MapPluginFactory mapPluginFactory) {
        oNXMapboxView.mapPluginFactory = mapPluginFactory;
    }

    public static void injectActiveLayerFilter(ONXMapboxView oNXMapboxView, ActiveLayerFilter activeLayerFilter) {
        oNXMapboxView.activeLayerFilter = activeLayerFilter;
    }

    public static void injectLocationProvider(ONXMapboxView oNXMapboxView, MapUserPositionLocationProvider mapUserPositionLocationProvider) {
        oNXMapboxView.locationProvider = mapUserPositionLocationProvider;
    }

    /**
     * Stores the style URL exactly as given; nothing here parses or validates it.
     */
    public static void injectStyleUrl(ONXMapboxView oNXMapboxView, HttpUrl httpUrl) {
        oNXMapboxView.styleUrl = httpUrl;
    }

    /**
     * The use case lands in a field named send, not in one named after its type.
     */
    public static void injectSend(ONXMapboxView oNXMapboxView, SendAnalyticsEventUseCase sendAnalyticsEventUseCase) {
        oNXMapboxView.send = sendAnalyticsEventUseCase;
    }

    public static void injectLmsClient(ONXMapboxView oNXMapboxView, LmsClient lmsClient) {
        oNXMapboxView.lmsClient = lmsClient;
    }

    public static void injectStylesheetRepository(ONXMapboxView oNXMapboxView, StylesheetRepository stylesheetRepository) {
        oNXMapboxView.stylesheetRepository = stylesheetRepository;
    }

    /**
     * This setter and the next two take the same CoroutineDispatcher type. Swapping the main,
     * default and io dispatchers still compiles, and the mistake only shows at runtime in which
     * threads the view's work runs on.
     */
    public static void injectMainDispatcher(ONXMapboxView oNXMapboxView, CoroutineDispatcher coroutineDispatcher) {
        oNXMapboxView.mainDispatcher = coroutineDispatcher;
    }

    public static void injectDefaultDispatcher(ONXMapboxView oNXMapboxView, CoroutineDispatcher coroutineDispatcher) {
        oNXMapboxView.defaultDispatcher = coroutineDispatcher;
    }

    public static void injectIoDispatcher(ONXMapboxView oNXMapboxView, CoroutineDispatcher coroutineDispatcher) {
        oNXMapboxView.ioDispatcher = coroutineDispatcher;
    }

    /**
     * The tracer is only stored for the view's own use; nothing here starts or stops a trace.
     */
    public static void injectTracer(ONXMapboxView oNXMapboxView, Tracer tracer) {
        oNXMapboxView.tracer = tracer;
    }

    public static void injectConnectivityUtils(ONXMapboxView oNXMapboxView, ConnectivityUtils connectivityUtils) {
        oNXMapboxView.connectivityUtils = connectivityUtils;
    }

    /**
     * FeatureQueryListMapper is in this package, so it needs no import.
     */
    public static void injectFeatureQueryListMapper(ONXMapboxView oNXMapboxView, FeatureQueryListMapper featureQueryListMapper) {
        oNXMapboxView.featureQueryListMapper = featureQueryListMapper;
    }
}
