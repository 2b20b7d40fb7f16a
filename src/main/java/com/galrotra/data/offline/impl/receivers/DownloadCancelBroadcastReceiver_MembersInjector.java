/*
 * Writes dependencies into a DownloadCancelBroadcastReceiver by assigning its package-visible
 * fields directly, with one static method per field.
 */
package com.galrotra.data.offline.impl.receivers;

import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase;
import com.galrotra.data.offline.OfflineMapRepository;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DownloadCancelBroadcastReceiver_MembersInjector
        {
    /**
     * Plain assignment with no null check; the methods may run in any order, and a second call
     * overwrites the earlier value.
     */
    public static void injectDefaultDispatcher(DownloadCancelBroadcastReceiver instance,
            CoroutineDispatcher coroutineDispatcher) {
        instance.defaultDispatcher = coroutineDispatcher;
    }

    public static void injectOfflineMapRepository(DownloadCancelBroadcastReceiver instance,
            OfflineMapRepository repository) {
        instance.offlineMapRepository = repository;
    }

    public static void injectSendAnalyticsEvent(DownloadCancelBroadcastReceiver instance,
            SendAnalyticsEventUseCase sendAnalyticsEvent) {
        instance.sendAnalyticsEvent = sendAnalyticsEvent;
    }
}
