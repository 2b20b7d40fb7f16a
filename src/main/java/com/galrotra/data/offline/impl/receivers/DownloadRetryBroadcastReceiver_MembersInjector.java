/*
 * Writes four dependencies into a DownloadRetryBroadcastReceiver by assigning its package-visible
 * fields directly. Unlike the cancel, pause and resume injectors, this one also sets a
 * notification manager.
 */
package com.galrotra.data.offline.impl.receivers;

import androidx.core.app.NotificationManagerCompat;

import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase;
import com.galrotra.data.offline.OfflineMapRepository;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DownloadRetryBroadcastReceiver_MembersInjector
        {
    /**
     * Bare field write with no null check; the four methods may run in any order, and repeating
     * one overwrites its field.
     */
    public static void injectDefaultDispatcher(DownloadRetryBroadcastReceiver instance,
            CoroutineDispatcher coroutineDispatcher) {
        instance.defaultDispatcher = coroutineDispatcher;
    }

    public static void injectOfflineMapRepository(DownloadRetryBroadcastReceiver instance,
            OfflineMapRepository offlineMapRepository) {
        instance.offlineMapRepository = offlineMapRepository;
    }

    /**
     * Sets the notificationManager field, which the cancel, pause and resume receivers' injectors
     * do not set.
     */
    public static void injectNotificationManager(DownloadRetryBroadcastReceiver instance,
            NotificationManagerCompat notificationManagerCompat) {
        instance.notificationManager = notificationManagerCompat;
    }

    public static void injectSendAnalyticsEvent(DownloadRetryBroadcastReceiver instance,
            SendAnalyticsEventUseCase sendAnalyticsEvent) {
        instance.sendAnalyticsEvent = sendAnalyticsEvent;
    }
}
