/*
 * Static setters that each write one dependency into a non-private field of OnxOnyxView. They do
 * no checks and share no state, so they can run in any order.
 */
package com.galrotra.map.onyx;

import com.galrotra.core.network.connectivity.ConnectivityUtils;
import com.galrotra.location.map.MapUserPositionLocationProvider;
import com.galrotra.map.MapNetworkProvider;
import com.galrotra.map.MapPluginFactory;
import com.galrotra.map.onyx.plugins.OnyxLayerFilterProvider;

import kotlinx.coroutines.CoroutineDispatcher;

import okhttp3.HttpUrl;

import galrotra.layermanagementservice.api.LmsClient;

public final class OnxOnyxView_MembersInjector {
    public static void injectStyleUrl(OnxOnyxView onxOnyxView, HttpUrl httpUrl) {
        onxOnyxView.styleUrl = httpUrl;
    }

    /**
     * Only a main dispatcher is injected here, whereas the Mapbox view takes main, default and io
     * dispatchers.
     */
    public static void injectMainDispatcher(OnxOnyxView onxOnyxView, CoroutineDispatcher coroutineDispatcher) {
        onxOnyxView.mainDispatcher = coroutineDispatcher;
    }

    public static void injectMapPluginFactory(OnxOnyxView onxOnyxView, MapPluginFactory mapPluginFactory) {
        onxOnyxView.mapPluginFactory = mapPluginFactory;
    }

    /**
     * The MapNetworkProvider is stored in a field named mapHttpService. The names differ, so
     * search for the field when tracing its use.
     */
    public static void injectMapHttpService(OnxOnyxView onxOnyxView, MapNetworkProvider mapNetworkProvider) {
        onxOnyxView.mapHttpService = mapNetworkProvider;
    }

    public static void injectConnectivityUtils(OnxOnyxView onxOnyxView, ConnectivityUtils connectivityUtils) {
        onxOnyxView.connectivityUtils = connectivityUtils;
    }

    /**
     * UserIdProvider is resolved from this package, so it needs no import.
     */
    public static void injectUserIdProvider(OnxOnyxView onxOnyxView, UserIdProvider userIdProvider) {
        onxOnyxView.userIdProvider = userIdProvider;
    }

    public static void injectLmsClient(OnxOnyxView onxOnyxView, LmsClient lmsClient) {
        onxOnyxView.lmsClient = lmsClient;
    }

    /**
     * The field here is onxLocationProvider, while the Mapbox view's setter for the same provider
     * type writes locationProvider.
     */
    public static void injectOnxLocationProvider(OnxOnyxView onxOnyxView, MapUserPositionLocationProvider mapUserPositionLocationProvider) {
        onxOnyxView.onxLocationProvider = mapUserPositionLocationProvider;
    }

    public static void injectLayerFilterProvider(OnxOnyxView onxOnyxView, OnyxLayerFilterProvider onyxLayerFilterProvider) {
        onxOnyxView.layerFilterProvider = onyxLayerFilterProvider;
    }
}
