/*
 * Writes four dependencies into a DownloadUpdatesBroadcastReceiver by assigning its
 * package-visible fields directly. It sets ioDispatcher where the other receivers' injectors set
 * defaultDispatcher, and it also sets a notification manager.
 */
package com.galrotra.data.offline.impl.receivers;

import androidx.core.app.NotificationManagerCompat;

import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase;
import com.galrotra.data.offline.OfflineMapRepository;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DownloadUpdatesBroadcastReceiver_MembersInjector
        {
    /**
     * Fills ioDispatcher, not defaultDispatcher, so a dispatcher bound for the other receivers
     * does not reach this field through this method.
     */
    public static void injectIoDispatcher(DownloadUpdatesBroadcastReceiver instance,
            CoroutineDispatcher coroutineDispatcher) {
        instance.ioDispatcher = coroutineDispatcher;
    }

    public static void injectOfflineMapRepository(DownloadUpdatesBroadcastReceiver instance,
            OfflineMapRepository offlineMapRepository) {
        instance.offlineMapRepository = offlineMapRepository;
    }

    /**
     * Bare assignment with no null check; any order of these four calls gives the same result.
     */
    public static void injectNotificationManager(DownloadUpdatesBroadcastReceiver instance,
            NotificationManagerCompat notificationManagerCompat) {
        instance.notificationManager = notificationManagerCompat;
    }

    public static void injectSendAnalyticsEvent(DownloadUpdatesBroadcastReceiver instance,
            SendAnalyticsEventUseCase sendAnalyticsEvent) {
        instance.sendAnalyticsEvent = sendAnalyticsEvent;
    }
}
