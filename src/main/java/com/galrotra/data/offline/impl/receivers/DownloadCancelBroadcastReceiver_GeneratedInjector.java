/*
 * Entry point that the Hilt_DownloadCancelBroadcastReceiver base casts its component to before
 * filling fields.
 */
package com.galrotra.data.offline.impl.receivers;

public interface DownloadCancelBroadcastReceiver_GeneratedInjector {
    void injectDownloadCancelBroadcastReceiver(DownloadCancelBroadcastReceiver downloadCancelBroadcastReceiver);
}
