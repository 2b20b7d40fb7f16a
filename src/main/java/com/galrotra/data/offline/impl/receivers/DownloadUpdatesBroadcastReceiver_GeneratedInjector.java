/*
 * Entry point that Hilt_DownloadUpdatesBroadcastReceiver casts its component to before injecting a
 * receiver.
 */
package com.galrotra.data.offline.impl.receivers;

public interface DownloadUpdatesBroadcastReceiver_GeneratedInjector {
    void injectDownloadUpdatesBroadcastReceiver(DownloadUpdatesBroadcastReceiver downloadUpdatesBroadcastReceiver);
}
