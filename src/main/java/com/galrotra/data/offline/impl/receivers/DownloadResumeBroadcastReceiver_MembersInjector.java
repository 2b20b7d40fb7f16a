/*
 * Writes dependencies into a DownloadResumeBroadcastReceiver by assigning its package-visible
 * fields directly, with one static method per field.
 */
package com.galrotra.data.offline.impl.receivers;

import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase;
import com.galrotra.data.offline.OfflineMapRepository;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DownloadResumeBroadcastReceiver_MembersInjector
        {
    /**
     * No null check or required order; each call simply overwrites one field, and a later call
     * replaces an earlier value.
     */
    public static void injectDefaultDispatcher(DownloadResumeBroadcastReceiver instance,
            CoroutineDispatcher coroutineDispatcher) {
        instance.defaultDispatcher = coroutineDispatcher;
    }

    public static void injectOfflineMapRepository(DownloadResumeBroadcastReceiver instance,
            OfflineMapRepository offlineMapRepository) {
        instance.offlineMapRepository = offlineMapRepository;
    }

    public static void injectSendAnalyticsEvent(DownloadResumeBroadcastReceiver instance,
            SendAnalyticsEventUseCase sendAnalyticsEvent) {
        instance.sendAnalyticsEvent = sendAnalyticsEvent;
    }
}
