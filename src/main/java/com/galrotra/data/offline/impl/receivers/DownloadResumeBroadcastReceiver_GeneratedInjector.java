/*
 * Entry point that Hilt_DownloadResumeBroadcastReceiver casts its component to before injecting a
 * receiver.
 */
package com.galrotra.data.offline.impl.receivers;

public interface DownloadResumeBroadcastReceiver_GeneratedInjector {
    void injectDownloadResumeBroadcastReceiver(DownloadResumeBroadcastReceiver downloadResumeBroadcastReceiver);
}
