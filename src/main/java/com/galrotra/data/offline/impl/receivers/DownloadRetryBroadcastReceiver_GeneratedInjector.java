/*
 * Entry point that Hilt_DownloadRetryBroadcastReceiver casts its component to before filling
 * fields.
 */
package com.galrotra.data.offline.impl.receivers;

public interface DownloadRetryBroadcastReceiver_GeneratedInjector {
    void injectDownloadRetryBroadcastReceiver(DownloadRetryBroadcastReceiver downloadRetryBroadcastReceiver);
}
