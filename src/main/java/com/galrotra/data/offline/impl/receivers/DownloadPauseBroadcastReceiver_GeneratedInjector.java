/*
 * Entry point that Hilt_DownloadPauseBroadcastReceiver casts its component to when it fills
 * fields.
 */
package com.galrotra.data.offline.impl.receivers;

public interface DownloadPauseBroadcastReceiver_GeneratedInjector {
    void injectDownloadPauseBroadcastReceiver(DownloadPauseBroadcastReceiver downloadPauseBroadcastReceiver);
}
